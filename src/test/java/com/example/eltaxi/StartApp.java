package com.example.eltaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: mvn test -Dtest=StartApp): launches Splash, then each screen the shown one
 * opens by itself, and saves every screen as target/screens/NN-Name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    /** Lets the screen run for that long in real time, so that replies arrive and delayed work runs. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = new Intent(context, Splash.class);
        for (int n = 1; intent != null && intent.getComponent() != null; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            run(1000);
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", n, screen.getSimpleName())))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            run(4000);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
