/*
 * Binds the widgets of the map_taxi layout to typed final fields, so callers reach each view
 * without their own findViewById calls. An instance comes either from inflate, which inflates
 * R.layout.map_taxi, may attach it to a parent and then binds, or from bind, which takes a root
 * that is already inflated. bind looks up each required ID in a fixed order inside one labeled
 * block. The first lookup that returns null jumps out, and that ID's resource name goes into the
 * thrown exception. The private constructor runs only after every lookup has passed, so bind never
 * returns a partly filled binding.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.R;

import org.neshan.mapsdk.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per view, all set in the single private constructor. With no setters,
 * a binding shows the view tree as it was when bind ran. Views added or replaced later under the
 * same IDs are not picked up unless bind is called again on the root.
 */
public final class MapTaxiBinding {
    @NonNull
    public final ImageButton backbtn;

    /**
     * The ConstraintLayout fields other than myloc are nested containers found by ID. Changing
     * one's visibility also affects every view placed inside it.
     */
    @NonNull
    public final ConstraintLayout boxaddress;

    @NonNull
    public final ConstraintLayout boxmontakhab;

    @NonNull
    public final ConstraintLayout boxprice;

    @NonNull
    public final ConstraintLayout boxsettingtravel;

    @NonNull
    public final ImageButton btnmontakhabbluse;

    @NonNull
    public final Button btnsetdigary;

    @NonNull
    public final Button btnsettakhfif;

    /**
     * Typed as TextView, not Button. A click listener can still be set on it, because
     * setOnClickListener is defined on View.
     */
    @NonNull
    public final TextView btnsharetravel;

    @NonNull
    public final Button butselloc;

    @NonNull
    public final TextView chandmaghsad;

    @NonNull
    public final ConstraintLayout constback;

    @NonNull
    public final ConstraintLayout digari;

    /**
     * The six divider fields are typed only as View. Code using them gets View methods such as
     * visibility and background but nothing widget-specific.
     */
    @NonNull
    public final View divider10;

    @NonNull
    public final View divider11;

    @NonNull
    public final View divider12;

    @NonNull
    public final View divider13;

    @NonNull
    public final View divider8;

    @NonNull
    public final View divider88;

    /**
     * The EditText fields hand out the raw text only. This class parses and checks none of what is
     * typed into them.
     */
    @NonNull
    public final EditText eltaxiprice;

    @NonNull
    public final ImageButton exitdigary;

    @NonNull
    public final ImageButton exitmontakhan;

    @NonNull
    public final ImageButton exitoption;

    @NonNull
    public final ImageButton exitsearch;

    @NonNull
    public final ImageButton exittakhfif;

    @NonNull
    public final EditText gustprice;

    @NonNull
    public final ImageButton homebtn;

    @NonNull
    public final ImageView imageView21;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ImageView imageView23;

    @NonNull
    public final ImageView imageView24;

    @NonNull
    public final ImageView imageView26;

    @NonNull
    public final ImageView imageView28;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageback;

    /**
     * Held by reference only. The binding neither configures nor starts the map, so any setup
     * happens in the code that reads this field.
     */
    @NonNull
    public final MapView map;

    @NonNull
    public final TextView modeltxttitle;

    @NonNull
    public final ImageButton montakhabbtn;

    /**
     * Not found by ID. bind assigns the root view itself here, so myloc and getRoot() return the
     * same ConstraintLayout object.
     */
    @NonNull
    public final ConstraintLayout myloc;

    @NonNull
    public final ImageButton opencontact;

    @NonNull
    public final ConstraintLayout optionbox;

    @NonNull
    public final ImageView picseloption;

    @NonNull
    public final ImageView picseltakhfif;

    @NonNull
    public final ImageView picseltakhfif2;

    @NonNull
    public final ImageView picseltakhfif3;

    /**
     * This class sets neither an adapter nor a layout manager on recmontakhab or searchrec.
     * Whatever the layout does not declare must be attached by the caller before items can show.
     */
    @NonNull
    public final RecyclerView recmontakhab;

    @NonNull
    public final EditText searchadress;

    @NonNull
    public final ConstraintLayout searchbox;

    /**
     * searchbtn and searchbut are separate IDs and separate fields, and bind requires a view for
     * each.
     */
    @NonNull
    public final ImageButton searchbtn;

    @NonNull
    public final ImageButton searchbut;

    @NonNull
    public final RecyclerView searchrec;

    @NonNull
    public final TextView searchtitle;

    @NonNull
    public final ImageButton sellocation;

    @NonNull
    public final TextView seloptin2;

    @NonNull
    public final TextView seloption;

    @NonNull
    public final TextView seltakhfif;

    @NonNull
    public final TextView seltakhfif2;

    @NonNull
    public final TextView seltakhfif3;

    @NonNull
    public final TextView seltakhfif4;

    @NonNull
    public final TextView seltakhfif5;

    @NonNull
    public final Button senddriver;

    @NonNull
    public final ImageButton setmylocation;

    /**
     * bind only reads references and never changes view state, so the checked state of switch4,
     * switch5 and switch6 is whatever inflation produced.
     */
    @NonNull
    public final Switch switch4;

    @NonNull
    public final Switch switch5;

    @NonNull
    public final Switch switch6;

    @NonNull
    public final ConstraintLayout takhfifbox;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView textView55;

    @NonNull
    public final TextView textView60;

    @NonNull
    public final TextView textView61;

    @NonNull
    public final TextView textadress;

    @NonNull
    public final EditText textnewname;

    @NonNull
    public final EditText textnewphone;

    @NonNull
    public final EditText textsettakhfif;

    /**
     * Private, so bind is the only way to create an instance. Each argument is copied into the
     * field of the same name. The list is positional, so adding or reordering a view means
     * changing the parameters, these assignments and the call in bind together, in one order.
     */
    private MapTaxiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backbtn,
            @NonNull ConstraintLayout boxaddress, @NonNull ConstraintLayout boxmontakhab,
            @NonNull ConstraintLayout boxprice, @NonNull ConstraintLayout boxsettingtravel,
            @NonNull ImageButton btnmontakhabbluse, @NonNull Button btnsetdigary,
            @NonNull Button btnsettakhfif, @NonNull TextView btnsharetravel,
            @NonNull Button butselloc, @NonNull TextView chandmaghsad,
            @NonNull ConstraintLayout constback, @NonNull ConstraintLayout digari,
            @NonNull View divider10, @NonNull View divider11, @NonNull View divider12,
            @NonNull View divider13, @NonNull View divider8, @NonNull View divider88,
            @NonNull EditText eltaxiprice, @NonNull ImageButton exitdigary,
            @NonNull ImageButton exitmontakhan, @NonNull ImageButton exitoption,
            @NonNull ImageButton exitsearch, @NonNull ImageButton exittakhfif,
            @NonNull EditText gustprice, @NonNull ImageButton homebtn,
            @NonNull ImageView imageView21, @NonNull ImageView imageView22,
            @NonNull ImageView imageView23, @NonNull ImageView imageView24,
            @NonNull ImageView imageView26, @NonNull ImageView imageView28,
            @NonNull ImageView imageView4, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull ImageView imageback, @NonNull MapView map,
            @NonNull TextView modeltxttitle, @NonNull ImageButton montakhabbtn,
            @NonNull ConstraintLayout myloc, @NonNull ImageButton opencontact,
            @NonNull ConstraintLayout optionbox, @NonNull ImageView picseloption,
            @NonNull ImageView picseltakhfif, @NonNull ImageView picseltakhfif2,
            @NonNull ImageView picseltakhfif3, @NonNull RecyclerView recmontakhab,
            @NonNull EditText searchadress, @NonNull ConstraintLayout searchbox,
            @NonNull ImageButton searchbtn, @NonNull ImageButton searchbut,
            @NonNull RecyclerView searchrec, @NonNull TextView searchtitle,
            @NonNull ImageButton sellocation, @NonNull TextView seloptin2,
            @NonNull TextView seloption, @NonNull TextView seltakhfif, @NonNull TextView seltakhfif2,
            @NonNull TextView seltakhfif3, @NonNull TextView seltakhfif4,
            @NonNull TextView seltakhfif5, @NonNull Button senddriver,
            @NonNull ImageButton setmylocation, @NonNull Switch switch4,
            @NonNull Switch switch5, @NonNull Switch switch6,
            @NonNull ConstraintLayout takhfifbox, @NonNull TextView textView19,
            @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView23,
            @NonNull TextView textView30, @NonNull TextView textView55, @NonNull TextView textView60,
            @NonNull TextView textView61, @NonNull TextView textadress,
            @NonNull EditText textnewname, @NonNull EditText textnewphone,
            @NonNull EditText textsettakhfif) {
        this.rootView = rootView;
        this.backbtn = backbtn;
        this.boxaddress = boxaddress;
        this.boxmontakhab = boxmontakhab;
        this.boxprice = boxprice;
        this.boxsettingtravel = boxsettingtravel;
        this.btnmontakhabbluse = btnmontakhabbluse;
        this.btnsetdigary = btnsetdigary;
        this.btnsettakhfif = btnsettakhfif;
        this.btnsharetravel = btnsharetravel;
        this.butselloc = butselloc;
        this.chandmaghsad = chandmaghsad;
        this.constback = constback;
        this.digari = digari;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider13 = divider13;
        this.divider8 = divider8;
        this.divider88 = divider88;
        this.eltaxiprice = eltaxiprice;
        this.exitdigary = exitdigary;
        this.exitmontakhan = exitmontakhan;
        this.exitoption = exitoption;
        this.exitsearch = exitsearch;
        this.exittakhfif = exittakhfif;
        this.gustprice = gustprice;
        this.homebtn = homebtn;
        this.imageView21 = imageView21;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.imageView26 = imageView26;
        this.imageView28 = imageView28;
        this.imageView4 = imageView4;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageback = imageback;
        this.map = map;
        this.modeltxttitle = modeltxttitle;
        this.montakhabbtn = montakhabbtn;
        // Receives the same object that was stored in rootView at the top of the constructor.
        this.myloc = myloc;
        this.opencontact = opencontact;
        this.optionbox = optionbox;
        this.picseloption = picseloption;
        this.picseltakhfif = picseltakhfif;
        this.picseltakhfif2 = picseltakhfif2;
        this.picseltakhfif3 = picseltakhfif3;
        this.recmontakhab = recmontakhab;
        this.searchadress = searchadress;
        this.searchbox = searchbox;
        this.searchbtn = searchbtn;
        this.searchbut = searchbut;
        this.searchrec = searchrec;
        this.searchtitle = searchtitle;
        this.sellocation = sellocation;
        this.seloptin2 = seloptin2;
        this.seloption = seloption;
        this.seltakhfif = seltakhfif;
        this.seltakhfif2 = seltakhfif2;
        this.seltakhfif3 = seltakhfif3;
        this.seltakhfif4 = seltakhfif4;
        this.seltakhfif5 = seltakhfif5;
        this.senddriver = senddriver;
        this.setmylocation = setmylocation;
        this.switch4 = switch4;
        this.switch5 = switch5;
        this.switch6 = switch6;
        this.takhfifbox = takhfifbox;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView23 = textView23;
        this.textView30 = textView30;
        this.textView55 = textView55;
        this.textView60 = textView60;
        this.textView61 = textView61;
        this.textadress = textadress;
        this.textnewname = textnewname;
        this.textnewphone = textnewphone;
        this.textsettakhfif = textsettakhfif;
    }

    /**
     * Returns the root exactly as bind received it, typed as ConstraintLayout. After inflate, this
     * is the view to hand to setContentView or to return from a fragment's onCreateView.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Declared after getRoot but assigned first in the constructor. Java lets getRoot read it
     * regardless of where it appears in the class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflates with no parent, so the root gets no layout params taken from a container. This
     * suits an activity content view, or any case where the caller adds the view itself.
     */
    @NonNull
    public static MapTaxiBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the addView branch in the
        // three-argument form is never taken from here.
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build layout params for the root from that parent's
     * type, even when attachToParent is false and the root is not added.
     */
    @NonNull
    public static MapTaxiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, even when attachment is wanted. That way the inflater
        // returns the layout root and not the parent, and bind needs that root. Attachment is then
        // done by hand below.
        View root = inflater.inflate(R.layout.map_taxi, parent, false);
        // Precondition: attachToParent true needs a non-null parent, because addView is called on
        // it directly. With parent null and attachToParent true, this throws NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach. If a required ID is missing, the exception from
        // bind propagates, and with attachToParent true the root is already a child of parent by
        // then.
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, since it is cast both for myloc and for the constructor
     * call. Every other ID must be present under it with the declared type. The first missing ID
     * throws NullPointerException naming that ID, and a wrong type throws ClassCastException.
     */
    @NonNull
    public static MapTaxiBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break. When a break
        // runs, it holds the ID of the lookup that just failed.
        int id;
        // The labeled block stands in for deep nesting. Each break missingId skips the remaining
        // lookups and the constructor call and lands on the code after the block. Only the return
        // inside the block leaves the method normally.
        missingId: {
            // Lookups run in a fixed order and stop at the first gap. For example, if backbtn is
            // found but boxaddress is absent, id is R.id.boxaddress when the break runs, so the
            // message names boxaddress even if later views such as map are missing too.
            id = R.id.backbtn;
            // Each lookup is assigned to the declared widget type. A view that exists under this ID
            // but has another type throws a ClassCastException right here, not the missing-ID
            // exception.
            ImageButton backbtn = ViewBindings.findChildViewById(rootView, id);
            if (backbtn == null) {
                break missingId;
            }

            id = R.id.boxaddress;
            ConstraintLayout boxaddress = ViewBindings.findChildViewById(rootView, id);
            if (boxaddress == null) {
                break missingId;
            }

            id = R.id.boxmontakhab;
            ConstraintLayout boxmontakhab = ViewBindings.findChildViewById(rootView, id);
            if (boxmontakhab == null) {
                break missingId;
            }

            id = R.id.boxprice;
            ConstraintLayout boxprice = ViewBindings.findChildViewById(rootView, id);
            if (boxprice == null) {
                break missingId;
            }

            id = R.id.boxsettingtravel;
            ConstraintLayout boxsettingtravel = ViewBindings.findChildViewById(rootView, id);
            if (boxsettingtravel == null) {
                break missingId;
            }

            id = R.id.btnmontakhabbluse;
            ImageButton btnmontakhabbluse = ViewBindings.findChildViewById(rootView, id);
            if (btnmontakhabbluse == null) {
                break missingId;
            }

            id = R.id.btnsetdigary;
            Button btnsetdigary = ViewBindings.findChildViewById(rootView, id);
            if (btnsetdigary == null) {
                break missingId;
            }

            id = R.id.btnsettakhfif;
            Button btnsettakhfif = ViewBindings.findChildViewById(rootView, id);
            if (btnsettakhfif == null) {
                break missingId;
            }

            id = R.id.btnsharetravel;
            TextView btnsharetravel = ViewBindings.findChildViewById(rootView, id);
            if (btnsharetravel == null) {
                break missingId;
            }

            id = R.id.butselloc;
            Button butselloc = ViewBindings.findChildViewById(rootView, id);
            if (butselloc == null) {
                break missingId;
            }

            id = R.id.chandmaghsad;
            TextView chandmaghsad = ViewBindings.findChildViewById(rootView, id);
            if (chandmaghsad == null) {
                break missingId;
            }

            id = R.id.constback;
            ConstraintLayout constback = ViewBindings.findChildViewById(rootView, id);
            if (constback == null) {
                break missingId;
            }

            id = R.id.digari;
            ConstraintLayout digari = ViewBindings.findChildViewById(rootView, id);
            if (digari == null) {
                break missingId;
            }

            // The divider lookups assign to plain View, so any widget class is accepted under
            // these IDs. Only absence makes them fail.
            id = R.id.divider10;
            View divider10 = ViewBindings.findChildViewById(rootView, id);
            if (divider10 == null) {
                break missingId;
            }

            id = R.id.divider11;
            View divider11 = ViewBindings.findChildViewById(rootView, id);
            if (divider11 == null) {
                break missingId;
            }

            id = R.id.divider12;
            View divider12 = ViewBindings.findChildViewById(rootView, id);
            if (divider12 == null) {
                break missingId;
            }

            id = R.id.divider13;
            View divider13 = ViewBindings.findChildViewById(rootView, id);
            if (divider13 == null) {
                break missingId;
            }

            id = R.id.divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            id = R.id.divider88;
            View divider88 = ViewBindings.findChildViewById(rootView, id);
            if (divider88 == null) {
                break missingId;
            }

            // EditText is a TextView subclass. A plain TextView under this ID fails the assignment
            // with ClassCastException, while any subclass of EditText is accepted.
            id = R.id.eltaxiprice;
            EditText eltaxiprice = ViewBindings.findChildViewById(rootView, id);
            if (eltaxiprice == null) {
                break missingId;
            }

            id = R.id.exitdigary;
            ImageButton exitdigary = ViewBindings.findChildViewById(rootView, id);
            if (exitdigary == null) {
                break missingId;
            }

            id = R.id.exitmontakhan;
            ImageButton exitmontakhan = ViewBindings.findChildViewById(rootView, id);
            if (exitmontakhan == null) {
                break missingId;
            }

            id = R.id.exitoption;
            ImageButton exitoption = ViewBindings.findChildViewById(rootView, id);
            if (exitoption == null) {
                break missingId;
            }

            id = R.id.exitsearch;
            ImageButton exitsearch = ViewBindings.findChildViewById(rootView, id);
            if (exitsearch == null) {
                break missingId;
            }

            id = R.id.exittakhfif;
            ImageButton exittakhfif = ViewBindings.findChildViewById(rootView, id);
            if (exittakhfif == null) {
                break missingId;
            }

            id = R.id.gustprice;
            EditText gustprice = ViewBindings.findChildViewById(rootView, id);
            if (gustprice == null) {
                break missingId;
            }

            id = R.id.homebtn;
            ImageButton homebtn = ViewBindings.findChildViewById(rootView, id);
            if (homebtn == null) {
                break missingId;
            }

            id = R.id.imageView21;
            ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
            if (imageView21 == null) {
                break missingId;
            }

            id = R.id.imageView22;
            ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
            if (imageView22 == null) {
                break missingId;
            }

            id = R.id.imageView23;
            ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
            if (imageView23 == null) {
                break missingId;
            }

            id = R.id.imageView24;
            ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
            if (imageView24 == null) {
                break missingId;
            }

            id = R.id.imageView26;
            ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
            if (imageView26 == null) {
                break missingId;
            }

            id = R.id.imageView28;
            ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
            if (imageView28 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageback;
            ImageView imageback = ViewBindings.findChildViewById(rootView, id);
            if (imageback == null) {
                break missingId;
            }

            id = R.id.map;
            // MapView comes from the Neshan map SDK; the assignment requires the layout to use
            // that class for this ID.
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.modeltxttitle;
            TextView modeltxttitle = ViewBindings.findChildViewById(rootView, id);
            if (modeltxttitle == null) {
                break missingId;
            }

            id = R.id.montakhabbtn;
            ImageButton montakhabbtn = ViewBindings.findChildViewById(rootView, id);
            if (montakhabbtn == null) {
                break missingId;
            }

            // No ID lookup is made for myloc; the root itself is assigned. If rootView is not a
            // ConstraintLayout, this cast throws ClassCastException here, after every earlier
            // lookup has passed. The id left over from montakhabbtn is then never used.
            ConstraintLayout myloc = (ConstraintLayout) rootView;

            // Lookups go on in the same order, sorted by the characters of each ID name. That is
            // why divider10 comes before divider8 and imageView21 before imageView4. The same
            // order decides which ID is reported when several are missing.
            id = R.id.opencontact;
            ImageButton opencontact = ViewBindings.findChildViewById(rootView, id);
            if (opencontact == null) {
                break missingId;
            }

            id = R.id.optionbox;
            ConstraintLayout optionbox = ViewBindings.findChildViewById(rootView, id);
            if (optionbox == null) {
                break missingId;
            }

            id = R.id.picseloption;
            ImageView picseloption = ViewBindings.findChildViewById(rootView, id);
            if (picseloption == null) {
                break missingId;
            }

            id = R.id.picseltakhfif;
            ImageView picseltakhfif = ViewBindings.findChildViewById(rootView, id);
            if (picseltakhfif == null) {
                break missingId;
            }

            id = R.id.picseltakhfif2;
            ImageView picseltakhfif2 = ViewBindings.findChildViewById(rootView, id);
            if (picseltakhfif2 == null) {
                break missingId;
            }

            id = R.id.picseltakhfif3;
            ImageView picseltakhfif3 = ViewBindings.findChildViewById(rootView, id);
            if (picseltakhfif3 == null) {
                break missingId;
            }

            id = R.id.recmontakhab;
            RecyclerView recmontakhab = ViewBindings.findChildViewById(rootView, id);
            if (recmontakhab == null) {
                break missingId;
            }

            id = R.id.searchadress;
            EditText searchadress = ViewBindings.findChildViewById(rootView, id);
            if (searchadress == null) {
                break missingId;
            }

            id = R.id.searchbox;
            ConstraintLayout searchbox = ViewBindings.findChildViewById(rootView, id);
            if (searchbox == null) {
                break missingId;
            }

            id = R.id.searchbtn;
            ImageButton searchbtn = ViewBindings.findChildViewById(rootView, id);
            if (searchbtn == null) {
                break missingId;
            }

            id = R.id.searchbut;
            ImageButton searchbut = ViewBindings.findChildViewById(rootView, id);
            if (searchbut == null) {
                break missingId;
            }

            id = R.id.searchrec;
            RecyclerView searchrec = ViewBindings.findChildViewById(rootView, id);
            if (searchrec == null) {
                break missingId;
            }

            id = R.id.searchtitle;
            TextView searchtitle = ViewBindings.findChildViewById(rootView, id);
            if (searchtitle == null) {
                break missingId;
            }

            id = R.id.sellocation;
            ImageButton sellocation = ViewBindings.findChildViewById(rootView, id);
            if (sellocation == null) {
                break missingId;
            }

            // seloptin2 and seloption are distinct IDs, both looked up, so the layout must define
            // each of them.
            id = R.id.seloptin2;
            TextView seloptin2 = ViewBindings.findChildViewById(rootView, id);
            if (seloptin2 == null) {
                break missingId;
            }

            id = R.id.seloption;
            TextView seloption = ViewBindings.findChildViewById(rootView, id);
            if (seloption == null) {
                break missingId;
            }

            id = R.id.seltakhfif;
            TextView seltakhfif = ViewBindings.findChildViewById(rootView, id);
            if (seltakhfif == null) {
                break missingId;
            }

            id = R.id.seltakhfif2;
            TextView seltakhfif2 = ViewBindings.findChildViewById(rootView, id);
            if (seltakhfif2 == null) {
                break missingId;
            }

            id = R.id.seltakhfif3;
            TextView seltakhfif3 = ViewBindings.findChildViewById(rootView, id);
            if (seltakhfif3 == null) {
                break missingId;
            }

            id = R.id.seltakhfif4;
            TextView seltakhfif4 = ViewBindings.findChildViewById(rootView, id);
            if (seltakhfif4 == null) {
                break missingId;
            }

            id = R.id.seltakhfif5;
            TextView seltakhfif5 = ViewBindings.findChildViewById(rootView, id);
            if (seltakhfif5 == null) {
                break missingId;
            }

            id = R.id.senddriver;
            Button senddriver = ViewBindings.findChildViewById(rootView, id);
            if (senddriver == null) {
                break missingId;
            }

            id = R.id.setmylocation;
            ImageButton setmylocation = ViewBindings.findChildViewById(rootView, id);
            if (setmylocation == null) {
                break missingId;
            }

            id = R.id.switch4;
            // Switch here is android.widget.Switch. A layout element using a different switch
            // class under this ID fails the assignment.
            Switch switch4 = ViewBindings.findChildViewById(rootView, id);
            if (switch4 == null) {
                break missingId;
            }

            id = R.id.switch5;
            Switch switch5 = ViewBindings.findChildViewById(rootView, id);
            if (switch5 == null) {
                break missingId;
            }

            id = R.id.switch6;
            Switch switch6 = ViewBindings.findChildViewById(rootView, id);
            if (switch6 == null) {
                break missingId;
            }

            id = R.id.takhfifbox;
            ConstraintLayout takhfifbox = ViewBindings.findChildViewById(rootView, id);
            if (takhfifbox == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView55;
            TextView textView55 = ViewBindings.findChildViewById(rootView, id);
            if (textView55 == null) {
                break missingId;
            }

            id = R.id.textView60;
            TextView textView60 = ViewBindings.findChildViewById(rootView, id);
            if (textView60 == null) {
                break missingId;
            }

            id = R.id.textView61;
            TextView textView61 = ViewBindings.findChildViewById(rootView, id);
            if (textView61 == null) {
                break missingId;
            }

            id = R.id.textadress;
            TextView textadress = ViewBindings.findChildViewById(rootView, id);
            if (textadress == null) {
                break missingId;
            }

            id = R.id.textnewname;
            EditText textnewname = ViewBindings.findChildViewById(rootView, id);
            if (textnewname == null) {
                break missingId;
            }

            id = R.id.textnewphone;
            EditText textnewphone = ViewBindings.findChildViewById(rootView, id);
            if (textnewphone == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means every lookup before it gave a
            // non-null view of the declared type.
            id = R.id.textsettakhfif;
            EditText textsettakhfif = ViewBindings.findChildViewById(rootView, id);
            if (textsettakhfif == null) {
                break missingId;
            }

            // The same rootView is passed twice: cast as the root, and again through myloc. Many
            // neighbouring parameters share a type, so a swapped pair here would still compile and
            // would bind the wrong view to a field. The order must match the constructor exactly.
            return new MapTaxiBinding((ConstraintLayout) rootView, backbtn, boxaddress,
                    boxmontakhab, boxprice, boxsettingtravel, btnmontakhabbluse, btnsetdigary,
                    btnsettakhfif, btnsharetravel, butselloc, chandmaghsad, constback, digari,
                    divider10, divider11, divider12, divider13, divider8, divider88, eltaxiprice,
                    exitdigary, exitmontakhan, exitoption, exitsearch, exittakhfif, gustprice,
                    homebtn, imageView21, imageView22, imageView23, imageView24, imageView26,
                    imageView28, imageView4, imageView6, imageView7, imageback, map, modeltxttitle,
                    montakhabbtn, myloc, opencontact, optionbox, picseloption, picseltakhfif,
                    picseltakhfif2, picseltakhfif3, recmontakhab, searchadress, searchbox,
                    searchbtn, searchbut, searchrec, searchtitle, sellocation, seloptin2, seloption,
                    seltakhfif, seltakhfif2, seltakhfif3, seltakhfif4, seltakhfif5, senddriver,
                    setmylocation, switch4, switch5, switch6, takhfifbox, textView19, textView20,
                    textView21, textView23, textView30, textView55, textView60, textView61,
                    textadress, textnewname, textnewphone, textsettakhfif);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:type/entry name from the root's Resources, so the message shows the layout ID
        // and not a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the failure type for a missing view. Callers that catch it can
        // read the ID from the message, and no binding object exists for that attempt.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
