/*
 * Binds the map_ops layout to typed, final references so callers can reach its widgets without
 * repeated findViewById calls. Control enters through either inflate overload, which inflates
 * R.layout.map_ops and hands the tree to bind. bind looks each id up under that tree in turn and
 * throws a NullPointerException naming the first id it cannot find; only after every lookup
 * succeeds does it call the private constructor, which just stores the references. The root view
 * is kept privately and returned by getRoot, and that same root object is also exposed as myloc.
 * No listeners, adapters or text are set here; whoever holds the binding does that.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.R;

import org.osmdroid.views.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after bind has found each required child, so no public field of a returned
 * binding is null. The class is final and its constructor is private, which leaves the static
 * inflate and bind methods as the only ways to obtain one.
 */
public final class MapOpsBinding {
    /**
     * Top-level ConstraintLayout of the inflated tree. It is private so that callers reach it
     * through getRoot, and it is the very object that bind also stores in myloc.
     */
    private final ConstraintLayout rootView;
    /**
     * Fields are public and final. Each is set once by the constructor and points at a view inside
     * rootView's tree. If a view is later removed or replaced in the hierarchy, the field keeps
     * pointing at the old, detached object.
     */
    public final ImageButton backbtn;
    /**
     * The ConstraintLayout-typed fields must be declared in the layout as androidx
     * ConstraintLayout or a subclass. Because bind's generic lookup casts on assignment, any other
     * container class under these ids fails with a ClassCastException rather than the missing-view
     * message.
     */
    public final ConstraintLayout boxaddress;
    public final ConstraintLayout boxmontakhab;
    public final ConstraintLayout boxprice;
    public final ConstraintLayout boxsettingtravel;
    public final ImageButton btnmontakhabbluse;
    public final Button btnsetdigary;
    public final Button btnsettakhfif;
    /**
     * btnsharetravel is typed TextView, although the views named as buttons around it are Button
     * or ImageButton. Callers therefore get only TextView methods on it unless they cast.
     */
    public final TextView btnsharetravel;
    public final Button butselloc;
    public final TextView chandmaghsad;
    public final ConstraintLayout constback;
    public final ConstraintLayout digari;
    /**
     * The divider fields are plain View, so whatever widget class carries these ids satisfies
     * bind. Only their presence is checked.
     */
    public final View divider10;
    public final View divider11;
    public final View divider12;
    public final View divider13;
    public final View divider15;
    public final View divider8;
    public final View divider88;
    /**
     * EditText fields such as eltaxiprice and gustprice come back with whatever text and input
     * type the layout gives them. The binding neither reads nor validates their contents.
     */
    public final EditText eltaxiprice;
    public final ImageButton exitdigary;
    public final ImageButton exitmontakhan;
    public final ImageButton exitoption;
    public final ImageButton exitsearch;
    public final ImageButton exittakhfif;
    public final EditText gustprice;
    public final ImageButton homebtn;
    public final ImageView imageView21;
    public final ImageView imageView22;
    public final ImageView imageView23;
    public final ImageView imageView24;
    public final ImageView imageView26;
    public final ImageView imageView28;
    public final ImageView imageView4;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageback;
    /**
     * osmdroid MapView from org.osmdroid.views. bind only locates it. Tile source, zoom, overlays
     * and the MapView's own onResume and onPause calls are left to the caller.
     */
    public final MapView map;
    public final TextView modeltxttitle;
    public final ImageButton montakhabbtn;
    /**
     * Unlike the other public fields, myloc is not found by id. bind assigns the root view itself,
     * so myloc and getRoot() return the same object, and a change to one, such as visibility or
     * padding, affects the whole inflated screen.
     */
    public final ConstraintLayout myloc;
    public final ImageButton opencontact;
    public final ConstraintLayout optionbox;
    public final ImageView picseloption;
    public final ImageView picseltakhfif2;
    public final ImageView picseltakhfif3;
    /**
     * The binding sets neither a layout manager nor an adapter on recmontakhab. A RecyclerView
     * without a layout manager lays out no items, so both must be supplied before it shows
     * anything.
     */
    public final RecyclerView recmontakhab;
    public final EditText searchadress;
    public final ConstraintLayout searchbox;
    public final ImageButton searchbtn;
    public final ImageButton searchbut;
    /**
     * searchrec is a ListView, not a RecyclerView like recmontakhab. It therefore takes a
     * ListAdapter, and item clicks arrive through AdapterView listeners.
     */
    public final ListView searchrec;
    public final TextView searchtitle;
    public final ImageButton sellocation;
    public final TextView seloptin2;
    public final TextView seloption;
    public final TextView seltakhfif2;
    public final TextView seltakhfif3;
    public final TextView seltakhfif4;
    public final TextView seltakhfif5;
    public final Button senddriver;
    public final ImageButton setmylocation;
    /**
     * These are android.widget.Switch. A layout using SwitchCompat or a Material switch under the
     * same ids would fail bind's cast, because those classes do not extend Switch.
     */
    public final Switch switch4;
    public final Switch switch5;
    public final Switch switch6;
    public final ConstraintLayout takhfifbox;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView23;
    public final TextView textView30;
    public final TextView textView4;
    public final TextView textView55;
    public final TextView textView60;
    public final TextView textView61;
    public final TextView textadress;
    public final EditText textnewname;
    public final EditText textnewphone;
    public final EditText textsettakhfif;
    /**
     * Fields, constructor parameters, assignments and bind's lookups are all sorted by name in
     * character-code order. That is why divider8 follows divider15 and textadress follows
     * textView61; keeping the lists in the same order makes them easy to compare when a view is
     * added.
     */
    public final TextView txtRouteInfo;

    /**
     * Private and purely positional: bind must pass the views in exactly this parameter order.
     * Many neighbouring parameters share a type, such as runs of View, ImageView and TextView, so
     * swapping two of them in the call still compiles but wires a field to the wrong widget. When
     * adding a view, insert it at the same position in the field list, this list, the assignments
     * and bind's final call.
     */
    private MapOpsBinding(ConstraintLayout rootView, ImageButton backbtn, ConstraintLayout boxaddress,
            ConstraintLayout boxmontakhab, ConstraintLayout boxprice, ConstraintLayout boxsettingtravel,
            ImageButton btnmontakhabbluse, Button btnsetdigary, Button btnsettakhfif, TextView btnsharetravel,
            Button butselloc, TextView chandmaghsad, ConstraintLayout constback, ConstraintLayout digari,
            View divider10, View divider11, View divider12, View divider13, View divider15, View divider8,
            View divider88, EditText eltaxiprice, ImageButton exitdigary, ImageButton exitmontakhan,
            ImageButton exitoption, ImageButton exitsearch, ImageButton exittakhfif, EditText gustprice,
            ImageButton homebtn, ImageView imageView21, ImageView imageView22, ImageView imageView23,
            ImageView imageView24, ImageView imageView26, ImageView imageView28, ImageView imageView4,
            ImageView imageView6, ImageView imageView7, ImageView imageback, MapView map, TextView modeltxttitle,
            ImageButton montakhabbtn, ConstraintLayout myloc, ImageButton opencontact, ConstraintLayout optionbox,
            ImageView picseloption, ImageView picseltakhfif2, ImageView picseltakhfif3, RecyclerView recmontakhab,
            EditText searchadress, ConstraintLayout searchbox, ImageButton searchbtn, ImageButton searchbut,
            ListView searchrec, TextView searchtitle, ImageButton sellocation, TextView seloptin2, TextView seloption,
            TextView seltakhfif2, TextView seltakhfif3, TextView seltakhfif4, TextView seltakhfif5, Button senddriver,
            ImageButton setmylocation, Switch switch4, Switch switch5, Switch switch6, ConstraintLayout takhfifbox,
            TextView textView19, TextView textView20, TextView textView21, TextView textView23, TextView textView30,
            TextView textView4, TextView textView55, TextView textView60, TextView textView61, TextView textadress,
            EditText textnewname, EditText textnewphone, EditText textsettakhfif, TextView txtRouteInfo) {
        // Assignments only. No null checks are repeated here because bind has already thrown for
        // any absent view before it reaches the constructor.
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
        this.divider15 = divider15;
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
        // myloc receives the same object that was stored in rootView above, because bind passes
        // the root both as the first argument and as the myloc argument.
        this.myloc = myloc;
        this.opencontact = opencontact;
        this.optionbox = optionbox;
        this.picseloption = picseloption;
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
        this.textView4 = textView4;
        this.textView55 = textView55;
        this.textView60 = textView60;
        this.textView61 = textView61;
        this.textadress = textadress;
        this.textnewname = textnewname;
        this.textnewphone = textnewphone;
        this.textsettakhfif = textsettakhfif;
        // Last assignment. After it runs the object is fully built, and since every field is
        // final, nothing in it changes afterwards.
        this.txtRouteInfo = txtRouteInfo;
    }

    /**
     * Returns the top-level ConstraintLayout the binding was built from. For a binding made by
     * inflate with attachToRoot false, this view has no parent yet and has to be added to a
     * hierarchy before it appears on screen.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that passes a null parent and false, so the layout is inflated
     * detached. With no parent, the inflater cannot build LayoutParams from the root element's
     * layout_ attributes, so those attributes have no effect until the view is given a parent.
     */
    public static MapOpsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates map_ops and binds it, optionally adding it to root. root may be null only when
     * attachToRoot is false; with attachToRoot true and a null root, the root.addView call below
     * throws a NullPointerException.
     */
    public static MapOpsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // false is passed whatever attachToRoot says, so inflate returns the layout's own root
        // rather than the parent. A non-null root is still used to generate matching LayoutParams
        // for the inflated view.
        View view = inflater.inflate(R.layout.map_ops, root, false);
        // Attachment is done by hand after inflation. As a result, the view that bind receives is
        // always the map_ops root, whether or not it was attached.
        if (attachToRoot) {
            root.addView(view);
        }
        // bind runs after addView. If a required view is absent, the exception is thrown while the
        // inflated tree is already a child of root.
        return bind(view);
    }

    /**
     * Builds a binding over an already inflated map_ops tree, so bind can also be called on a tree
     * inflated elsewhere. view must be the layout's root ConstraintLayout: it is cast directly,
     * and each id is searched for beneath it.
     */
    public static MapOpsBinding bind(View view) {
        // A single id variable is reused for each lookup so that the failure branch resolves the
        // name of the id just searched. Setting id before the search is what keeps the message
        // matched to the lookup that failed.
        int id = R.id.backbtn;
        // findChildViewById is generic, so its result is cast to ImageButton at this assignment. A
        // view with this id but a different class, say a plain ImageView, throws
        // ClassCastException here instead of reaching the null check below.
        ImageButton backbtn = ViewBindings.findChildViewById(view, id);
        // A null result means no view beneath the root carries this id. The binding refuses to be
        // built with an absent view, so a layout variant that omits backbtn cannot be bound at
        // all.
        if (backbtn == null) {
            // getResourceName returns the full package:type/entry name. The resulting message
            // therefore ends in :id/backbtn rather than showing a bare integer id.
            String missingId = view.getResources().getResourceName(id);
            // The exception is thrown at the first miss, so later lookups never run. If both
            // backbtn and map were absent, only backbtn would be named.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Each later block repeats this pattern: set id, look up, throw on null. The lookups run
        // in field order, so the first absent id in that order decides the error message.
        id = R.id.boxaddress;
        ConstraintLayout boxaddress = ViewBindings.findChildViewById(view, id);
        if (boxaddress == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.boxmontakhab;
        ConstraintLayout boxmontakhab = ViewBindings.findChildViewById(view, id);
        if (boxmontakhab == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.boxprice;
        ConstraintLayout boxprice = ViewBindings.findChildViewById(view, id);
        if (boxprice == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.boxsettingtravel;
        ConstraintLayout boxsettingtravel = ViewBindings.findChildViewById(view, id);
        if (boxsettingtravel == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.btnmontakhabbluse;
        ImageButton btnmontakhabbluse = ViewBindings.findChildViewById(view, id);
        if (btnmontakhabbluse == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Button, not ImageButton. ImageButton extends ImageView, not Button, so the two types are
        // not interchangeable here; btnsetdigary must be a Button or a subclass of it in the
        // layout.
        id = R.id.btnsetdigary;
        Button btnsetdigary = ViewBindings.findChildViewById(view, id);
        if (btnsetdigary == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.btnsettakhfif;
        Button btnsettakhfif = ViewBindings.findChildViewById(view, id);
        if (btnsettakhfif == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Looked up as TextView, so a Button or EditText with this id would also pass, since both
        // extend TextView. A plain View or an ImageButton would fail the cast.
        id = R.id.btnsharetravel;
        TextView btnsharetravel = ViewBindings.findChildViewById(view, id);
        if (btnsharetravel == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.butselloc;
        Button butselloc = ViewBindings.findChildViewById(view, id);
        if (butselloc == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.chandmaghsad;
        TextView chandmaghsad = ViewBindings.findChildViewById(view, id);
        if (chandmaghsad == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.constback;
        ConstraintLayout constback = ViewBindings.findChildViewById(view, id);
        if (constback == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.digari;
        ConstraintLayout digari = ViewBindings.findChildViewById(view, id);
        if (digari == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Divider lookups ask only for View, so no cast can fail. The null check is the only
        // requirement these ids must meet.
        id = R.id.divider10;
        View divider10 = ViewBindings.findChildViewById(view, id);
        if (divider10 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.divider11;
        View divider11 = ViewBindings.findChildViewById(view, id);
        if (divider11 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.divider12;
        View divider12 = ViewBindings.findChildViewById(view, id);
        if (divider12 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.divider13;
        View divider13 = ViewBindings.findChildViewById(view, id);
        if (divider13 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.divider15;
        View divider15 = ViewBindings.findChildViewById(view, id);
        if (divider15 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.divider8;
        View divider8 = ViewBindings.findChildViewById(view, id);
        if (divider8 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.divider88;
        View divider88 = ViewBindings.findChildViewById(view, id);
        if (divider88 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // EditText lookup. A plain TextView under this id fails the cast, because EditText is a
        // subclass of TextView, not the other way round.
        id = R.id.eltaxiprice;
        EditText eltaxiprice = ViewBindings.findChildViewById(view, id);
        if (eltaxiprice == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.exitdigary;
        ImageButton exitdigary = ViewBindings.findChildViewById(view, id);
        if (exitdigary == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.exitmontakhan;
        ImageButton exitmontakhan = ViewBindings.findChildViewById(view, id);
        if (exitmontakhan == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.exitoption;
        ImageButton exitoption = ViewBindings.findChildViewById(view, id);
        if (exitoption == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.exitsearch;
        ImageButton exitsearch = ViewBindings.findChildViewById(view, id);
        if (exitsearch == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.exittakhfif;
        ImageButton exittakhfif = ViewBindings.findChildViewById(view, id);
        if (exittakhfif == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.gustprice;
        EditText gustprice = ViewBindings.findChildViewById(view, id);
        if (gustprice == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.homebtn;
        ImageButton homebtn = ViewBindings.findChildViewById(view, id);
        if (homebtn == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ImageView lookups also accept an ImageButton, since ImageButton extends ImageView. The
        // reverse does not hold for the ImageButton lookups above.
        id = R.id.imageView21;
        ImageView imageView21 = ViewBindings.findChildViewById(view, id);
        if (imageView21 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView22;
        ImageView imageView22 = ViewBindings.findChildViewById(view, id);
        if (imageView22 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView23;
        ImageView imageView23 = ViewBindings.findChildViewById(view, id);
        if (imageView23 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView24;
        ImageView imageView24 = ViewBindings.findChildViewById(view, id);
        if (imageView24 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView26;
        ImageView imageView26 = ViewBindings.findChildViewById(view, id);
        if (imageView26 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView28;
        ImageView imageView28 = ViewBindings.findChildViewById(view, id);
        if (imageView28 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView4;
        ImageView imageView4 = ViewBindings.findChildViewById(view, id);
        if (imageView4 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView6;
        ImageView imageView6 = ViewBindings.findChildViewById(view, id);
        if (imageView6 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageView7;
        ImageView imageView7 = ViewBindings.findChildViewById(view, id);
        if (imageView7 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.imageback;
        ImageView imageback = ViewBindings.findChildViewById(view, id);
        if (imageback == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout to declare org.osmdroid.views.MapView, or a subclass, under
        // this id. Any other map widget fails here with ClassCastException.
        id = R.id.map;
        MapView map = ViewBindings.findChildViewById(view, id);
        if (map == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.modeltxttitle;
        TextView modeltxttitle = ViewBindings.findChildViewById(view, id);
        if (modeltxttitle == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // montakhabbtn is the last id lookup before myloc. The myloc step below does no search and
        // has no null check, and its cast throws ClassCastException if view is not a
        // ConstraintLayout.
        id = R.id.montakhabbtn;
        ImageButton montakhabbtn = ViewBindings.findChildViewById(view, id);
        if (montakhabbtn == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root layout itself is the myloc view
        ConstraintLayout myloc = (ConstraintLayout) view;
        // Id lookups resume here after myloc. If view were not a ConstraintLayout, the myloc cast
        // just above would already have stopped bind, so none of these lookups would run.
        id = R.id.opencontact;
        ImageButton opencontact = ViewBindings.findChildViewById(view, id);
        if (opencontact == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.optionbox;
        ConstraintLayout optionbox = ViewBindings.findChildViewById(view, id);
        if (optionbox == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.picseloption;
        ImageView picseloption = ViewBindings.findChildViewById(view, id);
        if (picseloption == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.picseltakhfif2;
        ImageView picseltakhfif2 = ViewBindings.findChildViewById(view, id);
        if (picseltakhfif2 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.picseltakhfif3;
        ImageView picseltakhfif3 = ViewBindings.findChildViewById(view, id);
        if (picseltakhfif3 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // RecyclerView from androidx.recyclerview. The layout must use that class under this id
        // for the cast to hold.
        id = R.id.recmontakhab;
        RecyclerView recmontakhab = ViewBindings.findChildViewById(view, id);
        if (recmontakhab == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.searchadress;
        EditText searchadress = ViewBindings.findChildViewById(view, id);
        if (searchadress == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.searchbox;
        ConstraintLayout searchbox = ViewBindings.findChildViewById(view, id);
        if (searchbox == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.searchbtn;
        ImageButton searchbtn = ViewBindings.findChildViewById(view, id);
        if (searchbtn == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.searchbut;
        ImageButton searchbut = ViewBindings.findChildViewById(view, id);
        if (searchbut == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ListView lookup. A RecyclerView under this id fails the cast, because neither class
        // extends the other.
        id = R.id.searchrec;
        ListView searchrec = ViewBindings.findChildViewById(view, id);
        if (searchrec == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.searchtitle;
        TextView searchtitle = ViewBindings.findChildViewById(view, id);
        if (searchtitle == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.sellocation;
        ImageButton sellocation = ViewBindings.findChildViewById(view, id);
        if (sellocation == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.seloptin2;
        TextView seloptin2 = ViewBindings.findChildViewById(view, id);
        if (seloptin2 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.seloption;
        TextView seloption = ViewBindings.findChildViewById(view, id);
        if (seloption == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.seltakhfif2;
        TextView seltakhfif2 = ViewBindings.findChildViewById(view, id);
        if (seltakhfif2 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.seltakhfif3;
        TextView seltakhfif3 = ViewBindings.findChildViewById(view, id);
        if (seltakhfif3 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.seltakhfif4;
        TextView seltakhfif4 = ViewBindings.findChildViewById(view, id);
        if (seltakhfif4 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.seltakhfif5;
        TextView seltakhfif5 = ViewBindings.findChildViewById(view, id);
        if (seltakhfif5 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.senddriver;
        Button senddriver = ViewBindings.findChildViewById(view, id);
        if (senddriver == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.setmylocation;
        ImageButton setmylocation = ViewBindings.findChildViewById(view, id);
        if (setmylocation == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Switch lookups cast to android.widget.Switch. Whether they succeed depends on the class
        // named in the layout, not on how the switch looks.
        id = R.id.switch4;
        Switch switch4 = ViewBindings.findChildViewById(view, id);
        if (switch4 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.switch5;
        Switch switch5 = ViewBindings.findChildViewById(view, id);
        if (switch5 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.switch6;
        Switch switch6 = ViewBindings.findChildViewById(view, id);
        if (switch6 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.takhfifbox;
        ConstraintLayout takhfifbox = ViewBindings.findChildViewById(view, id);
        if (takhfifbox == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView19;
        TextView textView19 = ViewBindings.findChildViewById(view, id);
        if (textView19 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView20;
        TextView textView20 = ViewBindings.findChildViewById(view, id);
        if (textView20 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView21;
        TextView textView21 = ViewBindings.findChildViewById(view, id);
        if (textView21 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView23;
        TextView textView23 = ViewBindings.findChildViewById(view, id);
        if (textView23 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView30;
        TextView textView30 = ViewBindings.findChildViewById(view, id);
        if (textView30 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView4;
        TextView textView4 = ViewBindings.findChildViewById(view, id);
        if (textView4 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView55;
        TextView textView55 = ViewBindings.findChildViewById(view, id);
        if (textView55 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView60;
        TextView textView60 = ViewBindings.findChildViewById(view, id);
        if (textView60 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textView61;
        TextView textView61 = ViewBindings.findChildViewById(view, id);
        if (textView61 == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // textadress is a TextView, while the three ids after it are EditText. Keep each declared
        // type in step with the layout class when editing either side.
        id = R.id.textadress;
        TextView textadress = ViewBindings.findChildViewById(view, id);
        if (textadress == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textnewname;
        EditText textnewname = ViewBindings.findChildViewById(view, id);
        if (textnewname == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textnewphone;
        EditText textnewphone = ViewBindings.findChildViewById(view, id);
        if (textnewphone == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.textsettakhfif;
        EditText textsettakhfif = ViewBindings.findChildViewById(view, id);
        if (textsettakhfif == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Final lookup. Once it passes, every id has been found and type-checked, and the root
        // cast already succeeded for myloc, so the constructor call below cannot fail.
        id = R.id.txtRouteInfo;
        TextView txtRouteInfo = ViewBindings.findChildViewById(view, id);
        if (txtRouteInfo == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // view is cast again for rootView. It is the same object already held in myloc, so the
        // binding's root and myloc are identical. The argument order here must match the
        // constructor's parameter order exactly.
        return new MapOpsBinding((ConstraintLayout) view,
                backbtn, boxaddress, boxmontakhab, boxprice, boxsettingtravel, btnmontakhabbluse,
                btnsetdigary, btnsettakhfif, btnsharetravel, butselloc, chandmaghsad, constback,
                digari, divider10, divider11, divider12, divider13, divider15, divider8, divider88,
                eltaxiprice, exitdigary, exitmontakhan, exitoption, exitsearch, exittakhfif,
                gustprice, homebtn, imageView21, imageView22, imageView23, imageView24, imageView26,
                imageView28, imageView4, imageView6, imageView7, imageback, map, modeltxttitle,
                montakhabbtn, myloc, opencontact, optionbox, picseloption, picseltakhfif2,
                picseltakhfif3, recmontakhab, searchadress, searchbox, searchbtn, searchbut,
                searchrec, searchtitle, sellocation, seloptin2, seloption, seltakhfif2, seltakhfif3,
                seltakhfif4, seltakhfif5, senddriver, setmylocation, switch4, switch5, switch6,
                takhfifbox, textView19, textView20, textView21, textView23, textView30, textView4,
                textView55, textView60, textView61, textadress, textnewname, textnewphone,
                textsettakhfif, txtRouteInfo);
    }
}
