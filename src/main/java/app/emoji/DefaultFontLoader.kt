package app.emoji

import android.content.Context

/** Loads EmojiCompat's default font for context in the background (DispatchTask kind 2). */
class DefaultFontLoader(val context: Context)
