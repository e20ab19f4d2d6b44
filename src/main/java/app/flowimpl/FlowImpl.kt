package app.flowimpl

import app.states.CombineTransform
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Hands values on to collector only from the coroutine that is collecting (collectContext's job),
 * and none once released.
 */
class SafeSink(private val collector: FlowCollector<Any?>, private val collectContext: CoroutineContext) :
    FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released && currentCoroutineContext()[Job] === collectContext[Job]) {
            "Flow invariant is violated: emission from another coroutine or after collection"
        }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}

/** The scope a combine runs in, in the caller's context; uCont is resumed when it ends. */
class ScopedFlowCoroutine(val uCont: Continuation<Unit>, override val coroutineContext: CoroutineContext) :
    CoroutineScope

/**
 * Collects all flows at once and, once each has given a value, hands the latest values (in an
 * array from arrayFactory) to transform with collector on every new value.
 */
class CombineBlock(
    private val flows: Array<Flow<Any?>>,
    private val arrayFactory: () -> Array<Any?>,
    private val transform: CombineTransform,
    private val collector: FlowCollector<Any?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        combine(flows.asIterable()) { it }.collect { transform(collector, it.copyInto(arrayFactory())) }
}
