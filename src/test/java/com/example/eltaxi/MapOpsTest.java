/*
 * Drives the Map_ops booking screen under Robolectric and holds the map, location and network
 * helpers that MapMapirTest and MapNeshanTest reuse. Time is moved by hand. idle advances the main
 * looper's clock; settle alternates real sleeps with idling so work done on other threads can post
 * back; moveTo combines both to recentre an osmdroid map and wait for its address. locate and fix
 * feed simulated GPS fixes through the shadow LocationManager. offline swaps the default HTTPS
 * socket factory for one that rejects every server. booked walks the origin and destination picks
 * to a priced trip, which tests then check through views, started intents and Backend.store().
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store.Row;

/** The osmdroid booking screen that Main opens for the "eltaxi" service, on a phone wide enough for its route margins. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MapOpsTest extends AppTest {
    /**
     * Label text the screen writes before the formatted price; tests append the amount, as in
     * PRICE + "80,000".
     */
    static final String PRICE = "قیمت راید اپ:                        ";

    Map_ops open(String phone, boolean locationAllowed) {
        signIn(phone);
        // Without the grant the screen asks for the permission itself, as
        // asksForTheLocationAndCentresOnIt checks.
        if (locationAllowed) shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Map_ops a = Robolectric.buildActivity(Map_ops.class, new Intent().putExtra("model", "eltaxi")).setup().get();
        // Returns only once the activity has put an overlay on the map.
        waitFor(() -> !a.map.getOverlays().isEmpty());
        return a;
    }

    static void idle(long millis) {
        // Runs the main-looper tasks due within that span and moves the Robolectric clock forward.
        // No real time passes, so background threads also need Thread.sleep or settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Moves the map under the centre pin once it is still and waits for the address there (Map_ops asks at most once a
     * second; MapMapir asks at every frame of a camera animation, so those requests drain first or a late reply
     * overwrites the new address).
     */
    static void moveTo(MapView map, TextView address, double lat, double lng, String road) throws InterruptedException {
        // 1.5 s of looper time lets earlier animations end and the once-a-second lookup limit
        // pass. The real second that follows lets replies for the old centre come back from other
        // threads.
        idle(1500);
        Thread.sleep(1000);
        quiet();
        // A short idle after quiet runs whatever those replies posted before the centre moves.
        idle(100);
        map.getController().setCenter(new GeoPoint(lat, lng));
        // After the move, another 1.5 s covers the animation and the next allowed address request,
        // and then the road name must appear.
        idle(1500);
        waitFor(() -> address.getText().toString().contains(road));
    }

    static void fix(double lat, double lng) throws InterruptedException {
        locate(lat, lng);
        settle();
    }

    static void locate(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy, wall time and elapsed realtime are all set and stamped now, so each simulated
        // fix is newer than the one before.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivered through the shadow of the application's LocationManager, which passes it to
        // the GPS listeners the screen registered.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** Lets replies and first-fix callbacks (which come from other threads) land and the map animations end. */
    static void settle() throws InterruptedException {
        // Five rounds of 100 ms real sleep and 300 ms looper time: about 0.5 s real and 1.5 s
        // simulated in all.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            idle(300);
        }
    }

    /** Origin Azadi square, destination Vanak square: 9.1 km, 80,000 from the backend. */
    Map_ops booked(String phone) throws InterruptedException {
        Map_ops a = open(phone, true);
        moveTo(a.map, a.textadress, 35.6997, 51.3380, "آزادی");
        a.butselloc.performClick();
        moveTo(a.map, a.textadress, 35.7575, 51.4100, "ملاصدرا");
        a.butselloc.performClick();
        assertShows(PRICE + "80,000", a.eltaxiprice);
        return a;
    }

    /** Waits for the trip that the user's request made at the backend. */
    static Row tripOf(String phone) {
        // Polls until the row exists, then reads it once more to return it.
        waitFor(() -> Backend.store().find("trip", "iduser", phone) != null);
        return Backend.store().find("trip", "iduser", phone);
    }

    static void assertToast(String text) {
        // Compares only the latest toast, and exactly. An earlier toast with the same text passes
        // while no newer one has shown, which is why showsAPriceError resets toasts before
        // expecting the same message twice.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void picksOriginAndDestinationUnderThePinAndShowsTheServerPrice() throws Exception {
        Map_ops a = booked("09120000101");
        // Once the trip is priced, the price box replaces the address box.
        assertEquals(View.VISIBLE, a.boxprice.getVisibility());
        assertEquals(View.GONE, a.boxaddress.getVisibility());
    }

    @Test
    public void stepsBackToTheOriginThenLeaves() throws Exception {
        Map_ops a = booked("09120000102");
        a.seloption.performClick();
        // The first back from the priced step returns to choosing the destination and hides the
        // price and the options.
        a.backbtn.performClick();
        assertEquals("انتخاب مقصد", a.butselloc.getText().toString());
        assertEquals(View.GONE, a.boxprice.getVisibility());
        assertEquals(View.GONE, a.optionbox.getVisibility()); // its second destination is for step 3
        // Tapping the address opens search; backbtn then only closes it, and the step stays on the
        // destination.
        a.textadress.performClick();
        a.backbtn.performClick();
        assertEquals(View.GONE, a.searchbox.getVisibility());
        assertEquals("انتخاب مقصد", a.butselloc.getText().toString());
        // System back goes one step further, to choosing the origin, and backbtn there closes the
        // screen.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("انتخاب مبدا", a.butselloc.getText().toString());
        a.backbtn.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchListsTheNearestPlaceFirstAndMovesThere() throws Exception {
        Map_ops a = open("09120000103", true);
        moveTo(a.map, a.textadress, 35.6997, 51.3380, "آزادی");
        // The fix at 35.7036 is the point the listed distances are measured from. The centre's
        // address at Azadi comes first and supplies the city.
        fix(35.7036, 51.3958);
        a.textadress.performClick();
        a.searchadress.setText("میدان");
        idle(100);
        waitFor(() -> a.searchrec.getAdapter() != null && a.searchrec.getAdapter().getCount() == 3);
        // Sorted by distance from the fix: 5.2 km first, 11.6 km third.
        assertEquals("خیابان آزادی, تهران (5.2 کیلومتر)", a.searchrec.getAdapter().getItem(0));
        assertEquals("خیابان شریعتی, تهران (11.6 کیلومتر)", a.searchrec.getAdapter().getItem(2));
        // Moving the centre away first shows that the chosen result, not the old centre, decides
        // where the map goes: 35.8047 afterwards.
        a.map.getController().setCenter(new GeoPoint(35.70, 51.40));
        a.searchrec.performItemClick(null, 2, 2);
        idle(1500);
        assertEquals(View.GONE, a.searchbox.getVisibility());
        waitFor(() -> a.textadress.getText().toString().contains("شریعتی"));
        assertEquals(35.8047, a.map.getMapCenter().getLatitude(), 1e-4);
    }

    @Test
    public void searchesBeforeAnyAddressGaveTheCity() throws Exception {
        Map_ops a = open("09120000115", true);
        // The first fix centres the map at zoom 18; the clock stands still, so no address is asked yet.
        locate(35.7036, 51.3958);
        waitFor(() -> a.map.getZoomLevelDouble() == 18);
        assertEquals(context.getString(R.string.choose_location), a.textadress.getText().toString());
        a.textadress.performClick();
        a.searchadress.setText("میدان");
        idle(100);
        // No city to narrow it: every square in Iran, the nearest first.
        waitFor(() -> a.searchrec.getAdapter() != null && a.searchrec.getAdapter().getCount() == 4);
        // The farthest square, 339.7 km away, is listed last.
        assertEquals("خیابان سپه, اصفهان (339.7 کیلومتر)", a.searchrec.getAdapter().getItem(3));
    }

    @Test
    public void asksForTheLocationAndCentresOnIt() throws Exception {
        Map_ops a = open("09120000104", false);
        // Opened without the grant, the screen's most recent permission request must be for fine
        // location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not answer the request on its own, so the grant is made and the result
        // handed in by hand with request code 1.
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        fix(35.7448, 51.3753);
        // Moving the centre away after the fix makes the final check test the setmylocation button
        // rather than the first fix.
        a.map.getController().setCenter(new GeoPoint(35.6, 51.2));
        a.setmylocation.performClick();
        idle(1500);
        assertEquals(35.7448, a.map.getMapCenter().getLatitude(), 1e-4);
        assertEquals(51.3753, a.map.getMapCenter().getLongitude(), 1e-4);
    }

    @Test
    public void aSavedPlaceMovesTheMapThere() throws Exception {
        Map_ops a = open("09120000001", true);
        a.montakhabbtn.performClick();
        // This number's account has two saved places, listed once montakhabbtn opens the box.
        waitFor(() -> a.recmontakhab.getAdapter() != null && a.recmontakhab.getAdapter().getItemCount() == 2);
        // Binds the first saved place with MapNeshanTest.row and clicks its fullbox. The box then
        // closes and the map centres on that place's coordinates.
        MapNeshanTest.row(a.recmontakhab, 0).findViewById(R.id.fullbox).performClick();
        idle(1500);
        assertEquals(View.GONE, a.boxmontakhab.getVisibility());
        assertEquals(35.7219, a.map.getMapCenter().getLatitude(), 1e-4);
        assertEquals(51.3347, a.map.getMapCenter().getLongitude(), 1e-4);
    }

    @Test
    public void optionsPriceTheSecondDestinationAndTheWayBackAndAreSent() throws Exception {
        Map_ops a = booked("09120000105");
        a.seloption.performClick();
        a.switchtavaghf.performClick();
        // Turning on switchtavaghf shows a dialog about the per-minute stop charge, and its exact
        // message is checked.
        assertEquals("هزینه توقف در سفر هر دقیقه2000 تومان محاسبه میگردد",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        a.switchmaghsad2.performClick();
        assertEquals("انتخاب مقصد دوم", a.butselloc.getText().toString());
        moveTo(a.map, a.textadress, 35.8047, 51.4268, "شریعتی");
        a.butselloc.performClick();
        // Prices go from 80,000 one way to 113,000 with the second destination, then to 198,000
        // with that and the way back.
        assertShows(PRICE + "113,000", a.eltaxiprice);
        a.seloption.performClick();
        a.switchgocome.performClick();
        assertShows(PRICE + "198,000", a.eltaxiprice);
        a.senddrivet.performClick();
        waitFor(() -> Backend.store().find("trip", "iduser", "09120000105") != null);
        Row trip = Backend.store().find("trip", "iduser", "09120000105");
        assertEquals("198000", trip.s("userprice"));
        // Both switches are stored as "1", next to the round-trip price of 198,000 and the second
        // destination as the finish point.
        assertEquals("1", trip.s("tavaghof"));
        assertEquals("1", trip.s("gocome"));
        assertEquals(35.8047, Double.parseDouble(trip.s("finishlat")), 1e-4);
        assertTrue(trip.s("finishaddress").contains("شریعتی"));
    }

    @Test
    public void goingBackPastTheSecondDestinationPricesTheNewDestinationAlone() throws Exception {
        Map_ops a = booked("09120000111");
        a.seloption.performClick();
        a.switchmaghsad2.performClick();
        moveTo(a.map, a.textadress, 35.8047, 51.4268, "شریعتی");
        a.butselloc.performClick();
        assertShows(PRICE + "113,000", a.eltaxiprice);
        // The first back leaves the priced step; the second leaves the second destination, turning
        // its switch off and returning to the first destination.
        a.backbtn.performClick();
        a.backbtn.performClick();
        assertEquals("انتخاب مقصد", a.butselloc.getText().toString());
        assertEquals(false, a.switchmaghsad2.isChecked());
        moveTo(a.map, a.textadress, 35.7575, 51.4100, "ملاصدرا");
        a.butselloc.performClick();
        // Re-picking the same destination is then priced one way again: 80,000.
        assertShows(PRICE + "80,000", a.eltaxiprice);
    }

    @Test
    public void turningTheSecondDestinationOffGoesBackToTheOneWayTrip() throws Exception {
        Map_ops a = booked("09120000112");
        a.seloption.performClick();
        a.switchgocome.performClick();
        // The round trip alone gives 135,000; adding the second destination gives 248,000.
        assertShows(PRICE + "135,000", a.eltaxiprice);
        a.seloption.performClick();
        a.switchmaghsad2.performClick();
        moveTo(a.map, a.textadress, 35.8047, 51.4268, "شریعتی");
        a.butselloc.performClick();
        assertShows(PRICE + "248,000", a.eltaxiprice);
        a.seloption.performClick();
        // Turning the second destination off also clears the round trip, so the price returns to
        // 80,000 and the trip stores gocome "0".
        a.switchmaghsad2.performClick();
        assertEquals(false, a.switchgocome.isChecked());
        assertShows(PRICE + "80,000", a.eltaxiprice);
        a.senddrivet.performClick();
        Row trip = tripOf("09120000112");
        assertEquals("80000", trip.s("userprice"));
        assertEquals("0", trip.s("gocome"));
    }

    @Test
    public void steppingBackBeforeTheRouteCameDropsIt() throws Exception {
        Map_ops a = open("09120000113", true);
        moveTo(a.map, a.textadress, 35.6997, 51.3380, "آزادی");
        a.butselloc.performClick();
        moveTo(a.map, a.textadress, 35.7575, 51.4100, "ملاصدرا");
        a.butselloc.performClick();
        // Back is pressed before the route reply arrives. Once replies and callbacks have landed,
        // the step must be the destination again and no Polyline may remain on the map.
        a.backbtn.performClick();
        quiet();
        settle();
        assertEquals("انتخاب مقصد", a.butselloc.getText().toString());
        assertTrue(a.map.getOverlays().stream().noneMatch(o -> o instanceof Polyline));
    }

    @Test
    public void booksFromWhereTheMapOpensBeforeAnyAddressCame() throws Exception {
        Map_ops a = open("09120000114", false);
        // Without location permission the map stays where it opens, so the origin is picked before
        // any address arrived.
        a.butselloc.performClick();
        moveTo(a.map, a.textadress, 29.6255, 52.5582, "گلستان");
        a.butselloc.performClick();
        // sumprice is set once the price arrives, so the test waits on it before booking.
        waitFor(() -> a.sumprice != null);
        a.senddrivet.performClick();
        // The trip stores an empty start address for that origin.
        assertEquals("", tripOf("09120000114").s("startaddress"));
    }

    @Test
    public void booksForSomeoneElseOnlyWithBothFields() throws Exception {
        Map_ops a = booked("09120000106");
        a.seldigari.performClick();
        a.txtnewfullname.setText("مریم");
        // With only the name filled, the form refuses with a toast, clears the name and stays
        // open.
        a.btnsetdigary.performClick();
        assertToast("لطفا هر دو فیلد را کامل کنید");
        assertEquals("", a.txtnewfullname.getText().toString());
        assertEquals(View.VISIBLE, a.digary.getVisibility());
        a.txtnewfullname.setText("مریم");
        a.txtnewphone.setText("09351234567");
        // With both fields filled the form closes, and the trip stores that name and phone as
        // newname and newphone.
        a.btnsetdigary.performClick();
        assertEquals(View.GONE, a.digary.getVisibility());
        a.senddrivet.performClick();
        waitFor(() -> Backend.store().find("trip", "iduser", "09120000106") != null);
        assertEquals("مریم", Backend.store().find("trip", "iduser", "09120000106").s("newname"));
        assertEquals("09351234567", Backend.store().find("trip", "iduser", "09120000106").s("newphone"));
    }

    @Test
    public void refusesAnOfferBelowTheServerPriceAndSendsAHigherOne() throws Exception {
        Map_ops a = booked("09120000107");
        a.gustprice.setText("70000");
        // The offer field reformats the typed digits with a thousands separator.
        assertEquals("70,000", a.gustprice.getText().toString());
        a.senddrivet.performClick();
        // 70,000 is below the server's 80,000, so it is refused. 90,000 is then accepted and
        // stored as userprice.
        assertToast("قیمت پیشنهادی شما نمیتواند از قیمت راید اپ کمتر باشد");
        a.gustprice.setText("90000");
        a.senddrivet.performClick();
        waitFor(() -> Backend.store().find("trip", "iduser", "09120000107") != null);
        assertEquals("90000", Backend.store().find("trip", "iduser", "09120000107").s("userprice"));
    }

    @Test
    public void sendsTheRequestAndWaitsInEntezarForTheTrip() throws Exception {
        Map_ops a = booked("09120000108");
        a.senddrivet.performClick();
        waitFor(a::isFinishing);
        Row trip = Backend.store().find("trip", "iduser", "09120000108");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Entezar.class.getName(), next.getComponent().getClassName());
        // Unlike MapMapir and MapNeshan, this screen passes the new trip's id as idsafar.
        assertEquals(trip.s("id"), next.getStringExtra("idsafar"));
        assertEquals(trip.s("uniccod"), next.getStringExtra("uniccod"));
        assertEquals("80,000", next.getStringExtra("eltaxi"));
        assertEquals("80000", next.getStringExtra("gust"));
        assertEquals("eltaxi", trip.s("model"));
        assertTrue(trip.s("startaddress").contains("آزادی") && trip.s("endaddress").contains("ملاصدرا"));
    }

    @Test
    public void drawsTheRouteWithItsDistanceAndTime() throws Exception {
        Map_ops a = booked("09120000109");
        waitFor(() -> a.map.findViewById(R.id.txtInfo) != null);
        // The route is 9.1 km and 18 minutes, shown in the info view added to the map alongside
        // the route's Polyline.
        assertEquals("🚗 9.1 km\n⏱ 18 دقیقه", ((TextView) a.map.findViewById(R.id.txtInfo)).getText().toString());
        assertTrue(a.map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
    }

    @Test
    public void showsAPriceErrorWhenTheServerCannotBeReached() throws Exception {
        Map_ops a = open("09120000110", true);
        moveTo(a.map, a.textadress, 35.6997, 51.3380, "آزادی");
        a.butselloc.performClick();
        moveTo(a.map, a.textadress, 35.7575, 51.4100, "ملاصدرا");
        // Only the price request runs offline; the offer that follows is sent online and still
        // fails for lack of a server price.
        offline(() -> {
            a.butselloc.performClick();
            assertToast("خطای سرور لطفا مجدد امتحان کنید");
        });
        // Without the server's price an offer can't be weighed: the error shows again.
        ShadowToast.reset();
        a.gustprice.setText("90000");
        a.senddrivet.performClick();
        assertToast("خطای سرور لطفا مجدد امتحان کنید");
        // Nor is there a one-way price to go back to when the round trip, whose price failed too, is turned off.
        offline(() -> {
            a.switchgocome.performClick();
            assertToast("خطای سمت سرور لطفا مجدد تلاش نمایید");
        });
        a.switchgocome.performClick();
        assertNull(Backend.store().find("trip", "iduser", "09120000110"));
    }

    /** Runs the step with every HTTPS request failing, as when the server can't be reached. */
    static void offline(Runnable step) throws Exception {
        // Kept so that finally restores it, even when the step throws or an assertion fails.
        SSLSocketFactory reachable = HttpsURLConnection.getDefaultSSLSocketFactory();
        SSLContext offline = SSLContext.getInstance("TLS");
        // checkServerTrusted throws for every chain, so each HTTPS handshake fails before any
        // request is sent.
        offline.init(null, new TrustManager[] {new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String type) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String type) throws CertificateException {
                throw new CertificateException("offline");
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        // This replaces a JVM-wide default used by HttpsURLConnection, so requests on any thread
        // during the step fail.
        HttpsURLConnection.setDefaultSSLSocketFactory(offline.getSocketFactory());
        try {
            step.run();
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(reachable);
        }
    }
}
