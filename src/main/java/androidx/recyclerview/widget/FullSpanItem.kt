package androidx.recyclerview.widget

/** A full-span item of a staggered grid, at adapter position. */
class FullSpanItem(@JvmField var position: Int)
