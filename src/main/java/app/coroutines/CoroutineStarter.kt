package app.coroutines

import app.flowimpl.CombineBlock
import app.flowimpl.ScopedFlowCoroutine
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object CoroutineStarter {
    /**
     * Runs block on receiver in the calling thread. Returns its result, or COROUTINE_SUSPENDED when
     * it has to wait; scope's continuation is then resumed, through its dispatcher, when it ends.
     */
    @JvmStatic
    fun startUndispatchedOrReturn(scope: ScopedFlowCoroutine, receiver: ScopedFlowCoroutine, block: CombineBlock): Any? =
        suspend { block(receiver) }.startCoroutineUninterceptedOrReturn(scope.uCont.intercepted())
}
