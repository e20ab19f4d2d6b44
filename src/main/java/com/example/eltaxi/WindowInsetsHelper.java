package com.example.eltaxi;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * Thin wrappers over platform calls. Each call needs the API level its class was added in.
 */
public abstract class WindowInsetsHelper {
    public static int getExtensionVersionR() {
        // 30 is the SDK level for Android R, so this returns the extension version for R.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static void noOp() {}

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(typeMask, interpolator, duration);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static int getExtensionVersionS() {
        // 31 is the SDK level for Android S.
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getExtensionVersionLatest() {
        // A very large level is passed so the call asks for the newest extension version.
        return SdkExtensions.getExtensionVersion(1_000_000);
    }
}
