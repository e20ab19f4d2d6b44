/*
 * Robolectric tests for the Karbary profile screen. They cover showing and saving the signed-in
 * user's profile, the past trips tab, and the invoice button on a trip. Tests seed user and trip
 * rows in the backend store, sign in, and open the screen once it shows the user's phone. They
 * then drive the views and check the store rows, the phone Hawk keeps as the user, the toasts and
 * dialogs.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class KarbaryTest extends AppTest {

    /** A finished (level 3) or cancelled (4, 5) trip of the user with the first seeded driver. */
    static void pastTrip(String phone, String price, String level) {
        Backend.store().user(phone);
        // Every past trip uses the same driver id, with price and level as given and fixed
        // addresses, date and time.
        Backend.store().add("trip", "id", Backend.store().nextId(), "iduser", phone, "driver", "0012345678", "price", price,
                "pricetakhfif", "0", "startaddress", "میدان آزادی", "endaddress", "برج میلاد", "date", "1403/02/10",
                "time", "14:20", "level", level);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Karbary open(String phone) {
        signIn(phone);
        Karbary karbary = Robolectric.buildActivity(Karbary.class).setup().get();
        // Waiting for the phone confirms the profile has loaded before a test reads or edits the
        // fields.
        assertShows(phone, karbary.findViewById(R.id.editTextText2));
        return karbary;
    }

    /** The history tab's first row; the device gets its primary shared storage, which the invoice checks. */
    private View historyRow(Karbary karbary) {
        ShadowEnvironment.addExternalDir("emulated");
        karbary.findViewById(R.id.btnpishin).performClick();
        RecyclerView rec = karbary.findViewById(R.id.recpishine);
        // Rows arrive asynchronously; the first child is returned, which for two trips added in
        // turn is the later one (the 40000 trip in listsPastTripsWithTheirPriceAndWhoCancelled).
        waitFor(() -> rec.getChildCount() > 0);
        return rec.getChildAt(0);
    }

    @Test
    public void showsTheProfileWithItsSharayetSwitches() {
        Karbary karbary = open("09120000001");
        assertShows("سارا محمدی", karbary.findViewById(R.id.editTextText));
        assertEquals("sara@example.com", ((EditText) karbary.findViewById(R.id.editTextText4)).getText().toString());
        assertEquals("ایرانی", ((EditText) karbary.findViewById(R.id.editTextText3)).getText().toString());
        assertEquals("بانو", ((Spinner) karbary.findViewById(R.id.spinner)).getSelectedItem());
        // For this seeded user only the first sharayet switch is on.
        assertTrue(((Switch) karbary.findViewById(R.id.switch1)).isChecked());
        assertFalse(((Switch) karbary.findViewById(R.id.switch2)).isChecked());
        assertFalse(((Switch) karbary.findViewById(R.id.switch3)).isChecked());
    }

    @Test
    public void savesTheEditedProfileAndTheNewPhoneAsTheUser() {
        Backend.store().user("09140000001");
        Karbary karbary = open("09140000001");
        ((EditText) karbary.findViewById(R.id.editTextText)).setText("نرگس احمدی");
        ((EditText) karbary.findViewById(R.id.editTextText2)).setText("09140000002");
        ((Switch) karbary.findViewById(R.id.switch2)).setChecked(true);
        ((Switch) karbary.findViewById(R.id.switch3)).setChecked(true);
        ((Spinner) karbary.findViewById(R.id.spinner)).setSelection(1);
        // Idling lets the spinner's selection reach the screen before saving.
        shadowOf(Looper.getMainLooper()).idle();
        karbary.findViewById(R.id.button3).performClick();
        waitForToast("اطلاعات شما ذخیره شد");
        Store.Row user = Backend.store().find("user", "phone", "09140000002");
        assertEquals("نرگس احمدی", user.s("fullname"));
        // With the second and third switches on, the stored sharayet is "bs"; spinner position 1
        // is stored as the jens text checked next.
        assertEquals("bs", user.s("sharayet"));
        assertEquals("بانو", user.s("jens"));
        // After a phone change Hawk holds the new phone as the signed-in user.
        assertEquals("09140000002", Hawk.get("user"));
        // A second save is sent for the new phone.
        ShadowToast.reset();
        ((EditText) karbary.findViewById(R.id.editTextText4)).setText("narges@example.com");
        karbary.findViewById(R.id.button3).performClick();
        waitForToast("اطلاعات شما ذخیره شد");
        // The same row gains the new email, so the second save went to the new phone's row.
        assertEquals("narges@example.com", user.s("email"));
    }

    @Test
    public void showsTheServersErrorWhenTheProfileIsRefused() {
        Backend.store().user("09140000003");
        Karbary karbary = open("09140000003");
        ((EditText) karbary.findViewById(R.id.editTextText2)).setText("123");
        karbary.findViewById(R.id.button3).performClick();
        waitForToast("شماره همراه نامعتبر است");
        assertEquals("09140000003", Hawk.get("user"));
    }

    @Test
    public void listsPastTripsWithTheirPriceAndWhoCancelled() {
        pastTrip("09140000004", "125000", "3");
        pastTrip("09140000004", "40000", "5");
        View row = historyRow(open("09140000004"));
        assertEquals("علی رضایی", ((TextView) row.findViewById(R.id.textdriver)).getText().toString());
        assertEquals("40,000 تومان ", ((TextView) row.findViewById(R.id.texprice)).getText().toString());
        // A trip at level 5 shows the cancelled-by-driver text, and its price is shown with
        // grouping separators.
        assertEquals("سفر توسط راننده لغو شده است", ((TextView) row.findViewById(R.id.canseltext)).getText().toString());
    }

    @Test
    public void saysSoWhenThereIsNoPastTrip() {
        Karbary karbary = open("09120000002");
        karbary.findViewById(R.id.btnpishin).performClick();
        // A user with no trips gets a toast instead of rows.
        waitForToast("درحال حاظر سفری برای نمایش وجود ندارد");
    }

    /** The backend is held busy past Volley's two tries, so the request times out. */
    @Test
    public void takesTheLoadingDialogAwayWhenTheTripsRequestFails() {
        Karbary karbary = open("09120000002");
        // Holding the store's lock stalls the backend, so the request times out inside the block;
        // the toast may be null before then, hence String.valueOf.
        synchronized (Backend.store()) {
            karbary.findViewById(R.id.btnpishin).performClick();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("TimeoutError"));
        }
        // The loading dialog must be dismissed on the error path too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** PdfDocument has no working native part under Robolectric, so the invoice is followed up to its permission check. */
    @Test
    public void asksForAllFilesAccessBeforeSavingTheInvoice() {
        pastTrip("09140000006", "98000", "3");
        Karbary karbary = open("09140000006");
        // Setting the all-files app-op to MODE_ERRORED makes the screen treat the permission as
        // missing.
        shadowOf(karbary.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                karbary.getApplicationInfo().uid, karbary.getPackageName(), AppOpsManager.MODE_ERRORED);
        historyRow(karbary).findViewById(R.id.setfactor).performClick();
        assertEquals("نیاز به مجوز مدیریت فایل\u200cها", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(karbary).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        // Being sent to settings means no invoice folder has been created on shared storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "cabservice").exists());
    }
}
