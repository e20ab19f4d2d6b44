package dispatch

import androidx.core.provider.FontsContractCompat.FontRequestCallback

/** Tells the callback that the font request failed with code. */
class CodeRunnable(private val code: Int, private val callback: FontRequestCallback?) : Runnable {
    override fun run() {
        callback?.onTypefaceRequestFailed(code)
    }
}
