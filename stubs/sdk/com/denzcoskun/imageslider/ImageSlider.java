// Stand-in for the ImageSlider view (com.denzcoskun:ImageSlideshow, JitPack only): shows its slides' images one after
// the other, loaded with Picasso, moving to the next one by itself every few seconds.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends ImageView {
    private static final long PERIOD = 3000;
    private final List<SlideModel> imageList = new ArrayList<>();
    private int current;
    private final Runnable next = () -> show(current + 1);

    public ImageSlider(Context context) {
        super(context);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<SlideModel> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        show(0);
    }

    /** Shows that slide (the first after the last) and the next one after PERIOD; a detached view holds the next back. */
    private void show(int index) {
        removeCallbacks(next);
        if (imageList.isEmpty()) return;
        current = index % imageList.size();
        SlideModel slide = imageList.get(current);
        setScaleType(slide.getScaleType() == ScaleTypes.FIT ? ScaleType.FIT_XY : ScaleType.valueOf(slide.getScaleType().name()));
        Picasso.get().load(slide.getImageUrl()).into(this);
        postDelayed(next, PERIOD);
    }
}
