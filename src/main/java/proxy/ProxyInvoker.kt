package proxy

/** A call to make later: target computes a result from argument. */
class ProxyInvoker(val target: Target, val argument: Any?) {
    fun interface Target {
        fun compute(argument: Any?): Any?
    }
}
