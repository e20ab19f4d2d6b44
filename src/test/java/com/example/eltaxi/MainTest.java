/*
 * Robolectric tests for the Main home screen. They cover the city label and the booking popup,
 * whose choices open map screens with a model extra. They also cover the service popup on a small
 * screen, the banner slides, the quick buttons and the in-app web page. The rest cover the unread
 * badge, city choice for users without one, and the promo popup. Tests sign in, start the screen
 * and read views through its binding; dialogs are found through ShadowDialog because the promo
 * popup can show at any point.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class MainTest extends AppTest {
    private Main main;

    private void open(String phone) {
        signIn(phone);
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    /** A user the backend holds with this city (or none). */
    private void openAs(String phone, String city) {
        // An empty city stands for a user the backend holds with no city.
        Backend.store().user(phone).put("city", city);
        open(phone);
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    private void assertOpens(String screen, String model) {
        Intent next = nextStarted();
        // A screen is identified by its class in this package and by the model extra it was given.
        assertEquals("com.example.eltaxi." + screen, next.getComponent().getClassName());
        assertEquals(model, next.getStringExtra("model"));
    }

    /** The dialog of this type that is shown (the promo popup may come before or after it). */
    private static <T extends Dialog> T shown(Class<T> type) {
        Object[] found = new Object[1];
        // All shown dialogs are searched, not only the latest, since the promo popup may be shown
        // after the wanted one.
        waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    private void choose(int card) {
        main.binding.btntaxi.performClick();
        // The card is looked up in the latest dialog, the choice popup just opened by btntaxi.
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
    }

    @Test
    public void eachBookingChoiceOpensTheScreenTheBackendNamesForItInTheUsersCity() {
        open("09120000001");
        assertShows("تهران", main.binding.textView49);
        choose(R.id.btntaxi1);
        assertOpens("MapNeshan", "taxi");
        choose(R.id.btneltaxi);
        assertOpens("Map_ops", "eltaxi");
        choose(R.id.btnkhadamati);
        assertOpens("MapMapir", "service");
        // Motor and vanet are opened straight from buttons on the home screen, without the popup.
        main.binding.btnmotor.performClick();
        assertOpens("MapMapir", "motor");
        main.binding.btnvanet.performClick();
        assertOpens("Map_ops", "vanet");
    }

    /** On the README's 360x640 dp screen each service card shows whole with its label, and the last one opens its screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theServicePopupShowsAllFiveCards() {
        open("09120000001");
        main.binding.btntaxi.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Idling lets the popup finish layout before visible rects are measured.
        shadowOf(Looper.getMainLooper()).idle();
        for (int label : new int[] {R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14, R.id.textView15}) {
            View view = popup.findViewById(label);
            Rect shown = new Rect();
            // A label counts as whole only when its visible rect matches its full width and
            // height.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
        }
        popup.findViewById(R.id.btnmodati).performClick();
        assertOpens("MapNeshan", "modati");
    }

    private static int colour(String url) throws IOException {
        // Returns the top-left pixel of the image at the URL, for comparison with what the slider
        // shows.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private static int shown(ImageView view) {
        // Returns 0 while the slider holds no bitmap, so a pending load never matches a real
        // colour.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    /** The banner shows the city's first slide from the backend, then the next one by itself (Picasso hands images on after a short delay). */
    @Test
    public void theBannerShowsTheCitysSlidesOneAfterTheOther() throws IOException {
        int first = colour("https://ride.example/pics/slide_tehran1.png"), second = colour("https://ride.example/pics/slide_tehran2.png");
        open("09120000001");
        // Each poll advances the looper by 10 ms so Picasso's delayed hand-off reaches the slider.
        waitFor(() -> { MapOpsTest.idle(10); return shown(main.binding.slider) == first; });
        // Three thousand virtual milliseconds let the slider move on to the second slide.
        MapOpsTest.idle(3000);
        waitFor(() -> { MapOpsTest.idle(10); return shown(main.binding.slider) == second; });
    }

    @Test
    public void aServiceTheCityLacksListsTheCitiesThatHaveIt() {
        openAs("09125550101", "2");
        assertShows("شیراز", main.binding.textView49);
        choose(R.id.btnwoman);
        // The second city lacks this service, so the toast names the cities that have it.
        waitFor(() -> "این سرویس در شهر شما فعال نیست؛ شهرهای فعال: تهران".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theQuickButtonsOpenTheirScreens() {
        open("09120000001");
        View[] buttons = {main.binding.faalbtn, main.binding.btntakhfif, main.binding.btnbkif, main.binding.btnmsg,
                main.binding.btnmoarefi, main.binding.btnprof};
        // Screen names pair by index with the buttons above, so both arrays must stay the same
        // length and order.
        String[] screens = {"ActiveTravel", "Takhfif", "Kif", "ChatActivity", "ReferralActivity", "Karbary"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals("com.example.eltaxi." + screens[i], nextStarted().getComponent().getClassName());
        }
        main.binding.btntaxi2.performClick();
        // btntaxi2 opens an external view intent instead of an app screen.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void theSchoolServicePageOpensInsideAndCloses() {
        open("09120000001");
        main.binding.btnmadrese.performClick();
        waitFor(() -> main.binding.webapp.getVisibility() == View.VISIBLE);
        // The in-app web view is shown and loads the school service page; the exit button hides it
        // again.
        assertEquals("https://ride.example/rahedanesh.php", shadowOf(main.binding.webapp).getLastLoadedUrl());
        main.binding.exitwebapp.performClick();
        assertEquals(View.GONE, main.binding.webapp.getVisibility());
    }

    @Test
    public void theBadgeCountsUnreadSupportAnswers() {
        String ticket = Backend.store().nextId();
        // An answered ticket with one unread support message should give a badge of 1.
        Backend.store().add("ticket", "id", ticket, "userid", "09125550102", "status", "answered");
        Backend.store().add("ticketmessage", "id", Backend.store().nextId(), "ticket_id", ticket, "sender_type", "support", "read", "0");
        openAs("09125550102", "1");
        assertShows("1", main.binding.badgeMsg);
    }

    @Test
    public void aUserWithoutACityPicksOneAndTheBackendKeepsIt() {
        openAs("09125550103", "");
        // Confirming the first alert leads to the city list; item 2 is the third city, stored as
        // "3".
        shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView cities = shown(CitySelectionDialog.class).findViewById(R.id.cityListView);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        shadowOf(cities).performItemClick(2);
        assertShows("اصفهان", main.binding.textView49);
        assertEquals("3", Backend.store().user("09125550103").s("city"));
    }

    @Test
    public void aUserWithoutACityGetsTheCityOfTheLastFix() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.62);
        fix.setLongitude(52.55);
        fix.setTime(System.currentTimeMillis());
        // A last known fix in the second city is used without asking, and the backend stores city
        // "2".
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        openAs("09125550104", "");
        assertShows("شیراز", main.binding.textView49);
        assertEquals("2", Backend.store().user("09125550104").s("city"));
    }

    @Test
    public void thePromoPopupShowsOnce() {
        open("09120000001");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomPopupDialog);
        CustomPopupDialog popup = (CustomPopupDialog) ShadowDialog.getLatestDialog();
        assertShows("خوش آمدید", popup.findViewById(R.id.popup_title));
        popup.findViewById(R.id.popup_button).performClick();
        assertFalse(popup.isShowing());

        // Reset so only dialogs from the second open are counted.
        ShadowDialog.reset();
        open("09120000001");
        assertShows("تهران", main.binding.textView49);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitClient.getClient().callFactory()).dispatcher();
        // Waiting until Retrofit's OkHttp dispatcher has no running calls and then idling ensures
        // any popup response has been handled before checking that no dialog was shown.
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** A minimum version that is not all numbers passes, as a failed version lookup does. */
    @Test
    public void thePromoPopupShowsWhenTheMinimumVersionHasASuffix() {
        // The first popup row gets a version that is not all numbers, and the popup must still
        // show.
        Store.Row popup = Backend.store().table("popup").get(0);
        popup.put("min_app_version", "1.0-beta");
        try {
            open("09120000001");
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomPopupDialog);
        } finally {
            // Restored in finally so the changed row does not carry over into other tests that use
            // the store.
            popup.put("min_app_version", "1.0");
        }
    }
}
