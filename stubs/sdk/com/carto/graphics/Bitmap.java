// Stand-in for Carto's Bitmap (bundled with the Neshan SDK): holds the Android bitmap it was made from.
package com.carto.graphics;

public class Bitmap {
    private final android.graphics.Bitmap androidBitmap;

    public Bitmap(android.graphics.Bitmap androidBitmap) {
        this.androidBitmap = androidBitmap;
    }
}
