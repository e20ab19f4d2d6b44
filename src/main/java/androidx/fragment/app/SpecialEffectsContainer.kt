package androidx.fragment.app

import android.view.ViewGroup

/** The special effects (animations) of fragment operations in one container. */
class SpecialEffectsContainer(@JvmField val container: ViewGroup)
