package fontprovider

import android.graphics.Typeface

/** The outcome of a font request: RESULT_OK with the typeface, or a failure code. */
class TypefaceResult(val result: Int, val typeface: Typeface?)
