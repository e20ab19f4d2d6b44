package app.work.constraints

import androidx.lifecycle.t0_2
import androidx.room.p_2
import app.coroutines.CoroutineStarter
import app.flow.FlowSink
import app.flow.FlowSource
import app.flowimpl.CombineBlock
import app.flowimpl.SafeSink
import app.flowimpl.ScopedFlowCoroutine
import app.states.CombineTransform
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ConstraintFlow(
    val source: Any,
    val kind: Int,
) : FlowSource {
    /**
     * The source's type depends on kind, so a kind that doesn't match the source fails with a
     * ClassCastException when collection starts.
     */
    override suspend fun collect(collector: FlowSink) {
        when (kind) {
            0 -> {
                (source as p_2).a(GuardedCollector(collector, 0))
            }
            // Collects through a safe sink that is always released afterwards.
            1 -> {
                val safeSink = SafeSink(collector, coroutineContext)
                try {
                    (source as CollectSource).collectSafely(safeSink)
                } finally {
                    // This runs in finally, so the sink is released even when collection throws or
                    // is cancelled.
                    safeSink.releaseIntercepted()
                }
            }
            // Combines all source flows inside a scope bound to the calling coroutine.
            else -> suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                val flow = source as Array<FlowSource>
                val array = t0_2(flow, 6)
                val combine = CombineTransform(3, null)
                val block = CombineBlock(flow, array, combine, collector, null)
                val scope = ScopedFlowCoroutine(cont, cont.context)
                val result = CoroutineStarter.startUndispatchedOrReturn(scope, scope, block)
                // A suspended start is passed on so the caller resumes when the scope finishes.
                // Otherwise the combine has already completed within this call.
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }
    }
}
