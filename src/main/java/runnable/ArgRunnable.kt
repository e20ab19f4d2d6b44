package runnable

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat.FontRequestCallback

/** Hands a retrieved typeface to the callback. */
class ArgRunnable(private val callback: FontRequestCallback?, private val typeface: Typeface?) : Runnable {
    override fun run() {
        callback?.onTypefaceRetrieved(typeface)
    }
}
