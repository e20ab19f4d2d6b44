// Stand-in for ImageSlider's ScaleTypes: how a slide's image fills the slider.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT,
    CENTER_CROP,
    CENTER_INSIDE
}
