// Stand-in for Carto's ScreenPos (bundled with the Neshan SDK): a point on the screen in pixels.
package com.carto.core;

public class ScreenPos {
    private final float x;
    private final float y;

    public ScreenPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
