// Stand-in for Carto's AnimationStyleBuilder (bundled with the Neshan SDK).
package com.carto.styles;

public class AnimationStyleBuilder {
    private AnimationType fadeAnimationType;
    private AnimationType sizeAnimationType;
    private float phaseInDuration;
    private float phaseOutDuration;

    public void setFadeAnimationType(AnimationType type) {
        fadeAnimationType = type;
    }

    public void setSizeAnimationType(AnimationType type) {
        sizeAnimationType = type;
    }

    public void setPhaseInDuration(float seconds) {
        phaseInDuration = seconds;
    }

    public void setPhaseOutDuration(float seconds) {
        phaseOutDuration = seconds;
    }

    public AnimationStyle buildStyle() {
        return new AnimationStyle(fadeAnimationType, sizeAnimationType, phaseInDuration, phaseOutDuration);
    }
}
