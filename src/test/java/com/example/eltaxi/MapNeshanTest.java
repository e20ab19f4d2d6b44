/*
 * Drives the MapNeshan activity with model "taxi". Its address comes from location updates, so
 * updateAt points the Neshan camera and then delivers a GPS fix to trigger the lookup. open signs
 * in, grants location and starts the screen. atDestination and booked chain these steps into a
 * picked origin and then a priced trip. Tests click the screen's buttons, then read its views, the
 * intent it starts for Entezar and the backend store. They reuse MapOpsTest's fix, settle, idle,
 * offline and assertToast, and the row and title helpers here read RecyclerView rows.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store.Row;

/** The Neshan booking screen that Main opens for the taxi services: the address under the pin follows each location update. */
public class MapNeshanTest extends AppTest {
    /**
     * Label text the screen writes before the formatted price.
     */
    static final String PRICE = "قیمت رهرو:                        ";

    MapNeshan open(String phone) throws InterruptedException {
        signIn(phone);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapNeshan a = Robolectric.buildActivity(MapNeshan.class, new Intent().putExtra("model", "taxi")).setup().get();
        // Instead of waiting on overlays, settle lets replies and callbacks from other threads
        // land before the test starts clicking.
        MapOpsTest.settle();
        return a;
    }

    static MapView map(MapNeshan a) {
        // Looks the Neshan map view up by its layout id on each call.
        return a.findViewById(R.id.map);
    }

    /** A location update while the camera looks at (lat, lng): the address there shows and is geocoded back. */
    static void updateAt(MapNeshan a, double lat, double lng, String place) throws InterruptedException {
        MapOpsTest.settle();
        map(a).moveCamera(new LatLng(lat, lng), 0);
        // The fix is only the trigger, and its position stays at 35.70, 51.39. The address awaited
        // is the one at the camera target, such as Vanak at 35.7575.
        MapOpsTest.fix(35.70, 51.39);
        waitFor(() -> a.textadress.getText().toString().contains(place));
        // Extra looper time so any late reply lands before the caller's next step.
        MapOpsTest.idle(500);
    }

    /** Origin Azadi square picked, the pin on the destination Vanak square. */
    MapNeshan atDestination(String phone) throws InterruptedException {
        MapNeshan a = open(phone);
        // This first fix places the user at Azadi before updateAt points the camera there.
        MapOpsTest.fix(35.6997, 51.3380);
        updateAt(a, 35.6997, 51.3380, "آزادی");
        // Picks Azadi as the origin. The following updateAt only moves the pin to Vanak, and
        // booked makes the second pick.
        a.butselloc.performClick();
        updateAt(a, 35.7575, 51.4100, "ونک");
        return a;
    }

    /** Azadi to Vanak: 80,000 from the backend. */
    MapNeshan booked(String phone) throws InterruptedException {
        MapNeshan a = atDestination(phone);
        a.butselloc.performClick();
        assertShows(PRICE + "80,000", a.eltaxiprice);
        return a;
    }

    @Test
    public void showsTheAddressUnderThePinAndCentresOnMyLocation() throws Exception {
        MapNeshan a = open("09120000301");
        // Counts Volley threads before any lookup, so the last assertion can check that later
        // address requests started no new ones.
        long threads = volleyThreads();
        MapOpsTest.fix(35.7575, 51.4100);
        // Without any camera move, the first fix both shows its address and centres the camera on
        // it, as the next line checks.
        assertShows("تهران، خیابان ملاصدرا، میدان ونک ,منطقه: 3", a.textadress);
        assertEquals(35.7575, map(a).getCameraTargetPosition().getLatitude(), 1e-6);
        map(a).moveCamera(new LatLng(35.6, 51.2), 0);
        // After the camera is moved away, setmylocation plus a new fix must bring the target back
        // to 35.7448 and show that place's address.
        a.setmylocation.performClick();
        MapOpsTest.fix(35.7448, 51.3753);
        waitFor(() -> Math.abs(map(a).getCameraTargetPosition().getLatitude() - 35.7448) < 1e-6);
        assertShows("تهران، بزرگراه همت، برج میلاد ,منطقه: 2", a.textadress);
        assertTrue("the lookups share the screen's one queue", volleyThreads() <= threads);
    }

    /** Picked before its address came: the map stays where the user moves it, and each point keeps its own address. */
    @Test
    public void aPointPickedBeforeItsAddressCameKeepsTheMapAndItsAddress() throws Exception {
        MapNeshan a = open("09120000305");
        MapOpsTest.fix(35.6997, 51.3380);
        // The origin is picked right after the fix, before any address reply has arrived.
        a.butselloc.performClick();
        map(a).moveCamera(new LatLng(35.7575, 51.4100), 0);
        // settle gives the pending origin reply time to land; the assertion checks that it did not
        // pull the camera back to the origin.
        MapOpsTest.settle();
        assertEquals(35.7575, map(a).getCameraTargetPosition().getLatitude(), 1e-6);
        a.butselloc.performClick();
        waitFor(() -> a.textadress.getText().toString().contains("ونک"));
        // Each point keeps its own address, so the price is the same 80,000 as the Azadi to Vanak
        // trip in booked.
        assertShows(PRICE + "80,000", a.eltaxiprice);
        a.senddrivet.performClick();
        waitFor(a::isFinishing);
        Row trip = Backend.store().find("trip", "iduser", "09120000305");
        assertTrue(trip.s("startaddress").contains("آزادی") && trip.s("endaddress").contains("ونک"));
    }

    @Test
    public void aFailedPriceOrTripIsShownAndAnOfferOrRoundTripThenDoesNotCrash() throws Exception {
        MapNeshan a = atDestination("09120000306");
        // Inside offline every HTTPS call fails: the price request, the round-trip price when
        // switchgocome turns on, and the booking with and without an offer.
        MapOpsTest.offline(() -> {
            a.butselloc.performClick();
            MapOpsTest.assertToast("خطای سرور لطفا مجدد امتحان کنید");
            a.gustprice.setText("90000");
            a.senddrivet.performClick();
            // Turning the round trip off again right after restores nothing, since no one-way
            // price ever arrived.
            a.switchgocome.performClick();
            MapOpsTest.assertToast("خطای سمت سرور لطفا مجدد تلاش نمایید");
            a.switchgocome.performClick();
            a.gustprice.setText("");
            a.senddrivet.performClick();
            // With the offer cleared the booking itself is sent, and its failure shows as a toast
            // starting with the Volley package name.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley"));
        });
        // No stored trip shows that none of the offline attempts reached the backend.
        assertNull(Backend.store().find("trip", "iduser", "09120000306"));
    }

    @Test
    public void booksWithThePinAndWaitsInEntezarUnderTheTripCode() throws Exception {
        MapNeshan a = booked("09120000302");
        a.senddrivet.performClick();
        waitFor(a::isFinishing);
        Row trip = Backend.store().find("trip", "iduser", "09120000302");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Entezar.class.getName(), next.getComponent().getClassName());
        // idsafar is empty for this screen, as it is for MapMapir.
        assertEquals("", next.getStringExtra("idsafar"));
        assertEquals(trip.s("uniccod"), next.getStringExtra("uniccod"));
        assertEquals("80,000", next.getStringExtra("eltaxi"));
        assertEquals("80000", next.getStringExtra("gust"));
        assertEquals("taxi", trip.s("model"));
        // endlat is the destination booked picked, Vanak at 35.7575.
        assertEquals(35.7575, Double.parseDouble(trip.s("endlat")), 1e-6);
        assertTrue(trip.s("startaddress").contains("آزادی") && trip.s("endaddress").contains("ونک"));
    }

    @Test
    public void addsTheSecondDestinationLegToThePrice() throws Exception {
        MapNeshan a = booked("09120000303");
        a.seloption.performClick();
        a.switchmaghsad2.performClick();
        // With the second destination on, the pick button's label changes to ask for that point.
        assertEquals("انتخاب مقصد دوم", a.butselloc.getText().toString());
        updateAt(a, 35.8047, 51.4268, "تجریش");
        a.butselloc.performClick();
        // The leg to Tajrish raises 80,000 to 113,000. The trip then stores that as userprice, and
        // Tajrish as its finish point.
        assertShows(PRICE + "113,000", a.eltaxiprice);
        a.senddrivet.performClick();
        waitFor(a::isFinishing);
        Row trip = Backend.store().find("trip", "iduser", "09120000303");
        assertEquals("113000", trip.s("userprice"));
        assertEquals(35.8047, Double.parseDouble(trip.s("finishlat")), 1e-6);
        assertTrue(trip.s("finishaddress").contains("تجریش"));
    }

    @Test
    public void goingBackFromTheSecondDestinationPricesTheNewDestinationAlone() throws Exception {
        MapNeshan a = booked("09120000307");
        a.seloption.performClick();
        a.switchmaghsad2.performClick();
        // backbtn turns the second-destination switch off. The next pick at Vanak is then priced
        // as a one-way trip, 80,000 rather than 113,000.
        a.backbtn.performClick();
        assertEquals(false, a.switchmaghsad2.isChecked());
        updateAt(a, 35.7575, 51.4100, "ونک");
        a.butselloc.performClick();
        assertShows(PRICE + "80,000", a.eltaxiprice);
    }

    @Test
    public void searchListsNeshanPlacesNearTheUserAndMovesToTheChosenOne() throws Exception {
        MapNeshan a = open("09120000304");
        // Tapping the address opens the search box.
        a.textadress.performClick();
        a.searchadress.setText("میدا");
        // setText then append makes the last letter arrive as a separate edit. With no fix yet,
        // the search answers with a toast instead of results.
        a.searchadress.getText().append("ن");
        MapOpsTest.assertToast("لطفاً موقعیت خود را فعال کنید");
        MapOpsTest.fix(35.7575, 51.4100);
        a.searchadress.setText("میدا");
        a.searchadress.getText().append("ن");
        // Four results, ordered from the fix at Vanak: Vanak square first, Azadi square third.
        waitFor(() -> a.searchrec.getAdapter() != null && a.searchrec.getAdapter().getItemCount() == 4);
        assertEquals("میدان ونک", title(a.searchrec, 0));
        assertEquals("میدان آزادی", title(a.searchrec, 2));
        // The third result is chosen by clicking its row's fullbox view. This closes the search
        // box and moves the camera to 35.6997.
        row(a.searchrec, 2).findViewById(R.id.fullbox).performClick();
        assertEquals(View.GONE, a.searchbox.getVisibility());
        assertEquals(35.6997, map(a).getCameraTargetPosition().getLatitude(), 1e-6);
    }

    /** The row the list shows at that position (bound whether or not it is on screen). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // View type 0 is passed for every position, so this fits only adapters whose rows share
        // one layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // The holder is bound but never attached to the list, so any listener the bind sets on its
        // views still runs when they are clicked.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String title(RecyclerView list, int position) {
        // Reads the stitle text of a freshly bound row at that position.
        return ((TextView) row(list, position).findViewById(R.id.stitle)).getText().toString();
    }
}
