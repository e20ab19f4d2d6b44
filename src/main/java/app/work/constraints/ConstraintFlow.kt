/*
 * A Flow whose collect step is picked by kind. Kind 0 collects the source through a
 * GuardedCollector wrapping the caller's collector, kind 1 collects an AbstractFlow safely, and
 * every other kind treats source as an array of flows. A source of the wrong type for its kind
 * fails with ClassCastException at collect time.
 */
package app.work.constraints

import app.coroutines.CoroutineStarter
import app.flowimpl.CombineBlock
import app.flowimpl.SafeSink
import app.flowimpl.ScopedFlowCoroutine
import app.states.CombineTransform
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ConstraintFlow(
    val source: Any,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<*>).collect(GuardedCollector(collector))
            }
            // Collects through a safe sink that is always released afterwards.
            1 -> {
                val safeSink = SafeSink(collector, coroutineContext)
                try {
                    (source as AbstractFlow<Any?>).collectSafely(safeSink)
                } finally {
                    safeSink.releaseIntercepted()
                }
            }
            // Combines all source flows inside a scope bound to the calling coroutine.
            else -> suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                val flow = source as Array<Flow<Any?>>
                // Passed as a function, so each call yields a new array of nulls with one slot per
                // source flow.
                val array = { arrayOfNulls<Any?>(flow.size) }
                val combine = CombineTransform()
                val block = CombineBlock(flow, array, combine, collector)
                val scope = ScopedFlowCoroutine(cont, cont.context)
                val result = CoroutineStarter.startUndispatchedOrReturn(scope, scope, block)
                // If the block suspended, the marker is returned and the caller resumes later
                // through cont; any immediate result is replaced by Unit.
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }
    }
}
