/*
 * Checks the Takhfif screen, which lists the signed-in user's usable discount codes in a
 * RecyclerView, filters them by category and copies a code to the clipboard. Discount rows come
 * from the backend store. useUp records uses of codes keyed by phone and code, and each test signs
 * in with its own phone, which keeps one test's spent uses out of another's list. open signs in,
 * starts the screen and waits until the list is filled and laid out, keeping the RecyclerView in
 * list so that text can read rows from it.
 */
package com.example.eltaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

public class TakhfifTest extends AppTest {

    private RecyclerView list;

    /** Opens the user's discounts and waits until the list holds that many codes. */
    private Takhfif open(String phone, int codes) {
        signIn(phone);
        Takhfif takhfif = Robolectric.buildActivity(Takhfif.class).setup().get();
        list = takhfif.findViewById(R.id.res);
        // Both conditions are needed: the adapter count rises when the data lands, but rows can
        // only be read once child views exist.
        waitFor(() -> list.getAdapter().getItemCount() == codes && list.getChildCount() > 0);
        return takhfif;
    }

    private String text(int row, int id) {
        // row indexes the laid-out child views, so only rows already on screen can be read.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Spends every use of the codes of that category (all categories when null) for the user. */
    private static void useUp(String phone, String model) {
        // Adds one discountuse row per allowed use under the key phone:code. A code with count 3
        // gets three rows and then has no uses left for that phone.
        for (Store.Row d : Backend.store().table("discount"))
            if (model == null || model.equals(d.s("model")))
                for (long i = 0; i < d.n("count"); i++) Backend.store().add("discountuse", "key", phone + ":" + d.s("code"));
    }

    @Test
    public void showsMyDiscountCodes() {
        open("09160000001", 4);
        // FIRST20 comes first, with one use left and 20 percent off. The second row is a fixed
        // 15,000 toman discount shown with a thousands separator.
        assertEquals("سفر", text(0, R.id.tmodel));
        assertEquals("۲۰ درصد تخفیف برای سفر", text(0, R.id.tpm));
        assertEquals("20 درصد تخفیف", text(0, R.id.ttakhfif));
        assertEquals("مهلت تا 2030-12-31", text(0, R.id.timesel));
        assertEquals("1 استفاده دیگر ", text(0, R.id.tcount));
        assertEquals("FIRST20", text(0, R.id.tcode));
        assertEquals("تخفیف بانوان", text(1, R.id.tpm));
        assertEquals("15,000 تومان تخفیف", text(1, R.id.ttakhfif));
    }

    @Test
    public void saysSoWhenIHaveNoDiscount() {
        // Every code is spent for this phone before the screen opens, so the list comes back empty
        // and the screen says so in a toast.
        useUp("09160000002", null);
        signIn("09160000002");
        Robolectric.buildActivity(Takhfif.class).setup();
        waitFor(() -> "در حال حاضر تخفیفی وجود ندارد".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filtersByCategoryAndSaysSoWhenOneIsEmpty() {
        // NEW5 is a code only this user may use, in the سفر category, so that category holds both
        // FIRST20 and NEW5.
        Backend.store().add("discount", "id", "90", "name", "هدیه عضویت", "code", "NEW5", "time", "2030-12-31", "count", "1",
                "price", "0", "darsad", "5", "model", "سفر", "pm", "", "user", "09160000003",
                "created_at", Store.now("yyyy-MM-dd HH:mm:ss"), "updated_at", "");
        // Spending the وانت codes drops them from the list, which leaves four codes including
        // NEW5.
        useUp("09160000003", "وانت");
        Takhfif takhfif = open("09160000003", 4);
        takhfif.findViewById(R.id.button5).performClick();
        // Idling the looper lets the RecyclerView lay out the filtered rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("FIRST20", text(0, R.id.tcode));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.model).getVisibility());
        assertEquals("NEW5", text(1, R.id.tcode));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.model).getVisibility());
        // button8 picks a category with no usable codes for this user, so the list empties and a
        // toast reports it.
        takhfif.findViewById(R.id.button8).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("تخفیفی در این دسته\u200cبندی یافت نشد", ShadowToast.getTextOfLatestToast());
        // button4 brings back all four codes.
        takhfif.findViewById(R.id.button4).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void copiesACode() {
        open("09160000004", 4);
        list.getChildAt(0).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the code itself on the clipboard as the first item of the primary clip.
        assertEquals("FIRST20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("کد تخفیف کپی شد", ShadowToast.getTextOfLatestToast());
    }
}
