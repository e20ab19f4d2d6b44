package androidx.fragment.app

import android.view.ViewGroup

/** The special effects (animations) of fragment operations in one container, a. */
class n_2(@JvmField val a: ViewGroup)
