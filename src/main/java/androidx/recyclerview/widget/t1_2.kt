package androidx.recyclerview.widget

/** A full-span item of a staggered grid, at adapter position g. */
class t1_2(@JvmField var g: Int)
