/*
 * Checks the checked-in R class against the app's resources. Every field of every nested R type
 * except anim must resolve to an entry of the same name. Every layout must inflate inside a themed
 * activity. All but two layouts must also bind through the databinding class named after them.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.Set;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ResourcesTest {

    @Test
    public void idsOfTheCheckedInRResolveToTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("baseblue", res.getResourceEntryName(R.color.baseblue));
        assertEquals(0xFF1E88E5, res.getColor(R.color.baseblue, null));
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.anim.class) continue;
            for (Field f : type.getFields()) {
                // Entry names may hold dots where R fields have underscores, so dots are mapped
                // before comparing. The message names the type and field that failed.
                assertEquals(type.getSimpleName() + "." + f.getName(), f.getName(), res.getResourceEntryName(f.getInt(null)).replace('.', '_'));
            }
        }
    }

    @Test
    public void everyLayoutInflatesAndBindsWithItsBindingClass() throws Exception {
        // An activity, since content_test_mapir hosts the navigation graph's fragment.
        Context themed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // These two layouts are only inflated; no binding class is looked up for them.
        Set<String> withoutBinding = Set.of("takhfif", "testmap");
        for (Field f : R.layout.class.getFields()) {
            View root = LayoutInflater.from(themed).inflate(f.getInt(null), new FrameLayout(themed), false);
            if (withoutBinding.contains(f.getName())) continue;
            StringBuilder name = new StringBuilder("com.example.eltaxi.databinding.");
            // Each underscore-separated part is capitalised and joined, so a layout named
            // activity_main maps to ActivityMainBinding. An empty part, from a double underscore,
            // would make charAt(0) throw.
            for (String part : f.getName().split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            // bind is static, so null is passed as the receiver; the inflated root is its only
            // argument.
            Object binding = Class.forName(name + "Binding").getMethod("bind", View.class).invoke(null, root);
            assertNotNull(f.getName(), binding);
        }
    }
}
