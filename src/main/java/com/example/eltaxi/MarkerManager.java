package com.example.eltaxi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;

public class MarkerManager {
    private MapView mapView;
    private List<Marker> markers;

    public MarkerManager(MapView mapView) {
        this.mapView = mapView;
        this.markers = new ArrayList<>();
    }

    public Marker createMarker(org.neshan.common.model.LatLng location, int drawableResourceId) {
        // ایجاد انیمیشن
        AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
        animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
        animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animStBl.setPhaseInDuration(0.5f);
        animStBl.setPhaseOutDuration(0.5f);
        AnimationStyle animSt = animStBl.buildStyle();

        // ایجاد استایل مارکر
        MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
        markStCr.setSize(40f);
        Bitmap original = BitmapFactory.decodeResource(mapView.getContext().getResources(), drawableResourceId);
        markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(original));
        markStCr.setAnimationStyle(animSt);
        MarkerStyle markSt = markStCr.buildStyle();

        // ایجاد مارکر
        Marker m = new org.neshan.mapsdk.model.Marker(location, markSt);
        markers.add(m);  // اضافه کردن مارکر جدید به لیست مارکرها
        mapView.addMarker(m);  // اضافه کردن مارکر به نقشه
        return m; // بازگرداندن مارکر به عنوان یک شیء
    }

    public List<Marker> getMarkers() {
        return markers;  // بازگرداندن لیست تمامی مارکرها
    }

    public void removeAllMarkers() {
        // حذف تمام مارکرها از لیست و نقشه
        for (Marker marker : markers) {
            mapView.removeMarker(marker);  // حذف از نقشه
        }
        markers.clear();  // پاک کردن لیست مارکرها
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);  // حذف مارکر از لیست
        mapView.removeMarker(marker);  // حذف مارکر از نقشه
    }
}
