package androidx.cardview.widget

import android.graphics.Rect

/** The shadow bounds and content padding that CardView keeps in package fields. */
val CardView.shadowBounds: Rect
    get() = mShadowBounds
val CardView.contentPadding: Rect
    get() = mContentPadding

/**
 * Sets the card's own View padding, which CardView.setPadding leaves alone, through the accessor
 * that CardView's shadow delegate uses for it.
 */
fun CardView.setViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
    val int = Int::class.javaPrimitiveType
    CardView::class.java.getDeclaredMethod("access\$001", CardView::class.java, int, int, int, int)
        .apply { isAccessible = true }
        .invoke(null, this, left, top, right, bottom)
}
