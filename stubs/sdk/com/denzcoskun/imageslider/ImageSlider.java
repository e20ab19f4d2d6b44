// Stand-in for the ImageSlider view (com.denzcoskun:ImageSlideshow, JitPack only): a plain View holding its list of slides.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends View {
    private final List<SlideModel> imageList = new ArrayList<>();

    public ImageSlider(Context context) {
        super(context);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<SlideModel> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
    }
}
