// Stand-in for Carto's BitmapUtils (bundled with the Neshan SDK): wraps an Android bitmap for marker styles.
package com.carto.utils;

import com.carto.graphics.Bitmap;

public class BitmapUtils {
    public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap androidBitmap) {
        return new Bitmap(androidBitmap);
    }
}
