/*
 * Binds the views of the map_mapir layout to typed, final fields so callers can reach them without
 * repeated lookups. Callers either use one of the inflate overloads, which inflate the layout and
 * pass its root to bind, or call bind directly on a root they already hold. bind searches the
 * root's descendants for each ID in a fixed order, stops at the first ID it cannot find and throws
 * with that ID's resource name; if every ID is found, it passes all the views to the private
 * constructor. The root must be a ConstraintLayout, and it is exposed both by getRoot and as the
 * myloc field.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.R;
import org.osmdroid.views.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and its only call is in bind, so every instance has passed all the
 * missing-view checks. Each public field is final and set once, so a binding always refers to the
 * same inflated hierarchy.
 */
public final class MapMapirBinding {
  /**
   * Top of the inflated hierarchy, returned by getRoot; bind stores the same object in myloc as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The remaining fields are public and final, and holding a binding keeps its whole view tree
   * reachable, so a binding should not outlive the screen that shows it.
   */
  @NonNull
  public final ImageButton backbtn;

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
   * The dividers are typed as plain View, so any view class declared under these IDs satisfies the
   * lookup.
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
  public final View divider15;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider88;

  /**
   * This class only holds the EditText fields; reading, parsing or validating their text is left
   * entirely to the caller.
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
   * This class only stores the osmdroid map reference and makes no call on it, so any setup or
   * lifecycle calls must come from the code that owns the binding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView modeltxttitle;

  @NonNull
  public final ImageButton montakhabbtn;

  /**
   * Holds the same object as rootView, because bind takes it by casting the root instead of
   * searching for it; it can never be missing the way the other views can.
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
  public final ImageView picseltakhfif2;

  @NonNull
  public final ImageView picseltakhfif3;

  /**
   * This RecyclerView is stored as found, with no adapter or layout manager set in this class.
   */
  @NonNull
  public final RecyclerView recmontakhab;

  @NonNull
  public final EditText searchadress;

  @NonNull
  public final ConstraintLayout searchbox;

  @NonNull
  public final ImageButton searchbtn;

  @NonNull
  public final ImageButton searchbut;

  /**
   * This ListView is stored as found, with no adapter attached in this class.
   */
  @NonNull
  public final ListView searchrec;

  @NonNull
  public final TextView searchtitle;

  @NonNull
  public final ImageButton sellocation;

  @NonNull
  public final TextView seloptin2;

  @NonNull
  public final TextView seloption;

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
   * These fields use the framework android.widget.Switch class, so the layout's views under these
   * IDs must be that class or a subclass of it.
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
  public final TextView textView4;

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
   * The parameters follow the argument list in bind one for one. Many neighbouring parameters
   * share a type, for example the run of TextViews near the end, so if the two lists are reordered
   * inconsistently the code still compiles but silently swaps fields.
   */
  private MapMapirBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backbtn,
      @NonNull ConstraintLayout boxaddress, @NonNull ConstraintLayout boxmontakhab,
      @NonNull ConstraintLayout boxprice, @NonNull ConstraintLayout boxsettingtravel,
      @NonNull ImageButton btnmontakhabbluse, @NonNull Button btnsetdigary,
      @NonNull Button btnsettakhfif, @NonNull TextView btnsharetravel, @NonNull Button butselloc,
      @NonNull TextView chandmaghsad, @NonNull ConstraintLayout constback,
      @NonNull ConstraintLayout digari, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider12, @NonNull View divider13, @NonNull View divider15,
      @NonNull View divider8, @NonNull View divider88, @NonNull EditText eltaxiprice,
      @NonNull ImageButton exitdigary, @NonNull ImageButton exitmontakhan,
      @NonNull ImageButton exitoption, @NonNull ImageButton exitsearch,
      @NonNull ImageButton exittakhfif, @NonNull EditText gustprice, @NonNull ImageButton homebtn,
      @NonNull ImageView imageView21, @NonNull ImageView imageView22, @NonNull ImageView imageView23,
      @NonNull ImageView imageView24, @NonNull ImageView imageView26, @NonNull ImageView imageView28,
      @NonNull ImageView imageView4, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageback, @NonNull MapView map, @NonNull TextView modeltxttitle,
      @NonNull ImageButton montakhabbtn, @NonNull ConstraintLayout myloc,
      @NonNull ImageButton opencontact, @NonNull ConstraintLayout optionbox,
      @NonNull ImageView picseloption, @NonNull ImageView picseltakhfif2,
      @NonNull ImageView picseltakhfif3, @NonNull RecyclerView recmontakhab,
      @NonNull EditText searchadress, @NonNull ConstraintLayout searchbox,
      @NonNull ImageButton searchbtn, @NonNull ImageButton searchbut, @NonNull ListView searchrec,
      @NonNull TextView searchtitle, @NonNull ImageButton sellocation, @NonNull TextView seloptin2,
      @NonNull TextView seloption, @NonNull TextView seltakhfif2, @NonNull TextView seltakhfif3,
      @NonNull TextView seltakhfif4, @NonNull TextView seltakhfif5, @NonNull Button senddriver,
      @NonNull ImageButton setmylocation, @NonNull Switch switch4, @NonNull Switch switch5,
      @NonNull Switch switch6, @NonNull ConstraintLayout takhfifbox, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView23,
      @NonNull TextView textView30, @NonNull TextView textView4, @NonNull TextView textView55,
      @NonNull TextView textView60, @NonNull TextView textView61, @NonNull TextView textadress,
      @NonNull EditText textnewname, @NonNull EditText textnewphone,
      @NonNull EditText textsettakhfif) {
    // Values are stored unchanged with no null checks of their own; bind has already returned
    // early, by throwing, for every lookup that came back null.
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
  }

  /**
   * Returns the ConstraintLayout passed in by bind, which is the view to hand to setContentView or
   * to return from a fragment's view-creation callback.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching it, so the root's layout parameters from the XML
   * are not turned into parameters for any container; use the three-argument form when a parent is
   * known.
   */
  @NonNull
  public static MapMapirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates map_mapir and then binds it; when bind fails, the NullPointerException from bind
   * reaches the caller unchanged.
   */
  @NonNull
  public static MapMapirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters for the root;
    // attaching is always refused here and done below by hand, if at all.
    View root = inflater.inflate(R.layout.map_mapir, parent, false);
    // When attachToParent is true, parent is dereferenced, so a null parent then throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if a required view is missing the root has already
    // been added to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts an existing root, for example a view inflated elsewhere from map_mapir, and returns a
   * binding only if every required ID is present below that root. Only the first missing ID is
   * reported. If both searchbox and textadress were absent, the message would name searchbox,
   * because it is checked earlier.
   */
  @NonNull
  public static MapMapirBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID still in "id".
    int id;
    // A normal exit from this labelled block happens only through the return at the bottom. Each
    // break jumps straight past that return to the code that builds the exception, which is how
    // one failure path serves every lookup.
    missingId: {
      // Each declared type below must match the view's type in the layout; a view found under the
      // right ID but of another class throws ClassCastException instead of the missing-view
      // exception.
      id = R.id.backbtn;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an ID carried only by the root would never be found this way.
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
      // btnmontakhabbluse is looked up as an ImageButton while btnsetdigary below is a Button;
      // ImageButton extends ImageView rather than Button, so the class the layout uses for each ID
      // decides which declaration works.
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
      // Declared as a TextView, so a Button under this ID would also satisfy the lookup, because
      // Button extends TextView.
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

      id = R.id.divider10;
      // Each divider lookup accepts any view class, so only a missing ID can stop bind here.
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

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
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

      id = R.id.eltaxiprice;
      // EditText lookups need an EditText or subclass under these IDs, and a plain TextView in the
      // layout would fail the cast.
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

      // Lookups continue in field order, and each one overwrites id first, so at any break id
      // names exactly the view that was not found.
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

      // map must be an osmdroid MapView; the assignment fails if the layout declares another
      // view class under this ID.
      id = R.id.map;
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

      // myloc is taken from the root by a cast, with no lookup and no null check. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and the check happens here,
      // after every earlier lookup has already succeeded.
      ConstraintLayout myloc = (ConstraintLayout) rootView;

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
      // The declared type is androidx RecyclerView, so the layout must use that class under this
      // ID.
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
      // A ListView is required here, and a RecyclerView under this ID would fail the cast.
      ListView searchrec = ViewBindings.findChildViewById(rootView, id);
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
      // The three switch lookups run in a row; the first one whose ID is absent ends the block and
      // is the only one named in the error.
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

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      // textsettakhfif is the last lookup, so getting past its check means every ID was found and
      // the constructor call below always runs.
      id = R.id.textsettakhfif;
      EditText textsettakhfif = ViewBindings.findChildViewById(rootView, id);
      if (textsettakhfif == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time for rootView; it is the same object
      // already cast into myloc, so both fields refer to one view.
      return new MapMapirBinding((ConstraintLayout) rootView, backbtn, boxaddress, boxmontakhab,
          boxprice, boxsettingtravel, btnmontakhabbluse, btnsetdigary, btnsettakhfif, btnsharetravel,
          butselloc, chandmaghsad, constback, digari, divider10, divider11, divider12, divider13,
          divider15, divider8, divider88, eltaxiprice, exitdigary, exitmontakhan, exitoption,
          exitsearch, exittakhfif, gustprice, homebtn, imageView21, imageView22, imageView23,
          imageView24, imageView26, imageView28, imageView4, imageView6, imageView7, imageback, map,
          modeltxttitle, montakhabbtn, myloc, opencontact, optionbox, picseloption, picseltakhfif2,
          picseltakhfif3, recmontakhab, searchadress, searchbox, searchbtn, searchbut, searchrec,
          searchtitle, sellocation, seloptin2, seloption, seltakhfif2, seltakhfif3, seltakhfif4,
          seltakhfif5, senddriver, setmylocation, switch4, switch5, switch6, takhfifbox, textView19,
          textView20, textView21, textView23, textView30, textView4, textView55, textView60,
          textView61, textadress, textnewname, textnewphone, textsettakhfif);
    }
    // Reached only through a break, with id set to the ID that was not found. getResourceName
    // turns it into the full name in package:type/entry form, such as
    // com.example.eltaxi:id/searchbox.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message names the missing view, so
    // callers catching a missing-layout error must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
