package fontprovider

import android.graphics.Typeface

/** The outcome of a font request: result 0 with the typeface, or a failure code. */
class TypefaceResult(val result: Int, val typeface: Typeface?)
