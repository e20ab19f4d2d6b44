// Stand-in for Carto's AnimationType (bundled with the Neshan SDK): the easing of a marker animation.
package com.carto.styles;

public enum AnimationType {
    ANIMATION_TYPE_SMOOTHSTEP,
    ANIMATION_TYPE_SPRING
}
