/*
 * Binds the start_safar layout, a ConstraintLayout root holding an osmdroid MapView and many
 * buttons, text fields, images, dividers and nested ConstraintLayouts, each exposed as a final
 * field. The two inflate methods create the tree and pass it to bind, and bind can also take a
 * tree inflated elsewhere. bind runs forty child lookups in a fixed order, stops at the first id
 * it cannot find and throws with that id's resource name. A binding therefore exists only when
 * every child is in place, and its main field is the root itself.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.osmdroid.views.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * refers to a view that was found.
 */
public final class StartSafarBinding {
  /**
   * The same object as main; bind sets both from the root it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxsettingtravel;

  @NonNull
  public final Button btnpardakht;

  @NonNull
  public final ImageButton btnpm;

  @NonNull
  public final Button btnsettakhfif;

  @NonNull
  public final TextView btnsharetravel;

  @NonNull
  public final Button btntavaghof;

  @NonNull
  public final ImageButton btntel;

  @NonNull
  public final ImageButton canselsafar;

  @NonNull
  public final TextView carplak1;

  @NonNull
  public final TextView carplak3;

  @NonNull
  public final TextView carplak4;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  /**
   * The divider fields are typed as plain View, so any view class carrying these ids binds without
   * a cast failure.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  @NonNull
  public final ImageButton exittakhfif;

  @NonNull
  public final ImageButton homebtn;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView9;

  /**
   * Not a child view: bind assigns the root itself here, so main and getRoot() return the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * osmdroid MapView from org.osmdroid.views, not the Mapbox MapView bound in
   * SelectionLocationMapirBinding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final Button numpm;

  @NonNull
  public final ImageView picseltakhfif;

  @NonNull
  public final ImageView picseltakhfif2;

  @NonNull
  public final ImageButton poshtibanibtn;

  @NonNull
  public final TextView seltakhfif;

  @NonNull
  public final TextView seltakhfif2;

  @NonNull
  public final TextView seltakhfif3;

  @NonNull
  public final ConstraintLayout takhfifbox;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textprice;

  @NonNull
  public final EditText textsettakhfif;

  /**
   * Filled from R.id.time_masafat; here, as for trCar, trDrivername and trDriverpic, the field
   * name differs from the underscored id, and the id constant is what must match the layout.
   */
  @NonNull
  public final TextView timeMasafat;

  @NonNull
  public final TextView trCar;

  @NonNull
  public final TextView trDrivername;

  /**
   * RoundedImageView from com.makeramen; the layout must declare this id on that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView trDriverpic;

  @NonNull
  public final TextView txttakhfif1;

  @NonNull
  public final TextView varplak2;

  /**
   * Parameter order must match the argument list in bind exactly; many neighbours share a type,
   * such as carplak1, carplak3 and carplak4, which are all TextView, so a swap would still compile
   * and bind the wrong view to a field.
   */
  private StartSafarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxsettingtravel, @NonNull Button btnpardakht,
      @NonNull ImageButton btnpm, @NonNull Button btnsettakhfif, @NonNull TextView btnsharetravel,
      @NonNull Button btntavaghof, @NonNull ImageButton btntel, @NonNull ImageButton canselsafar,
      @NonNull TextView carplak1, @NonNull TextView carplak3, @NonNull TextView carplak4,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull View divider3, @NonNull View divider8,
      @NonNull View divider9, @NonNull ImageButton exittakhfif, @NonNull ImageButton homebtn,
      @NonNull ImageView imageView11, @NonNull ImageView imageView7, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout main, @NonNull MapView map, @NonNull Button numpm,
      @NonNull ImageView picseltakhfif, @NonNull ImageView picseltakhfif2,
      @NonNull ImageButton poshtibanibtn, @NonNull TextView seltakhfif,
      @NonNull TextView seltakhfif2, @NonNull TextView seltakhfif3,
      @NonNull ConstraintLayout takhfifbox, @NonNull TextView textView36,
      @NonNull TextView textprice, @NonNull EditText textsettakhfif, @NonNull TextView timeMasafat,
      @NonNull TextView trCar, @NonNull TextView trDrivername,
      @NonNull RoundedImageView trDriverpic, @NonNull TextView txttakhfif1,
      @NonNull TextView varplak2) {
    this.rootView = rootView;
    this.boxsettingtravel = boxsettingtravel;
    this.btnpardakht = btnpardakht;
    this.btnpm = btnpm;
    this.btnsettakhfif = btnsettakhfif;
    this.btnsharetravel = btnsharetravel;
    this.btntavaghof = btntavaghof;
    this.btntel = btntel;
    this.canselsafar = canselsafar;
    this.carplak1 = carplak1;
    this.carplak3 = carplak3;
    this.carplak4 = carplak4;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.divider3 = divider3;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.exittakhfif = exittakhfif;
    this.homebtn = homebtn;
    this.imageView11 = imageView11;
    this.imageView7 = imageView7;
    this.imageView9 = imageView9;
    this.main = main;
    this.map = map;
    this.numpm = numpm;
    this.picseltakhfif = picseltakhfif;
    this.picseltakhfif2 = picseltakhfif2;
    this.poshtibanibtn = poshtibanibtn;
    this.seltakhfif = seltakhfif;
    this.seltakhfif2 = seltakhfif2;
    this.seltakhfif3 = seltakhfif3;
    this.takhfifbox = takhfifbox;
    this.textView36 = textView36;
    this.textprice = textprice;
    this.textsettakhfif = textsettakhfif;
    this.timeMasafat = timeMasafat;
    this.trCar = trCar;
    this.trDrivername = trDrivername;
    this.trDriverpic = trDriverpic;
    this.txttakhfif1 = txttakhfif1;
    this.varplak2 = varplak2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as the main field.
    return rootView;
  }

  @NonNull
  public static StartSafarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSafarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the layout root, and bind needs the layout root; the root is
    // added once, by addView below.
    View root = inflater.inflate(R.layout.start_safar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartSafarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Control leaves this labeled block either through the return at its end, with all views
    // found, or through a break to the throw after it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this order is reported; adding it to the layout may then expose the next missing one.
      id = R.id.boxsettingtravel;
      // The result is cast to the declared type at this assignment, so a view with this id but
      // another class throws ClassCastException, not the missing-view exception.
      ConstraintLayout boxsettingtravel = ViewBindings.findChildViewById(rootView, id);
      if (boxsettingtravel == null) {
        break missingId;
      }

      id = R.id.btnpardakht;
      Button btnpardakht = ViewBindings.findChildViewById(rootView, id);
      if (btnpardakht == null) {
        break missingId;
      }

      id = R.id.btnpm;
      ImageButton btnpm = ViewBindings.findChildViewById(rootView, id);
      if (btnpm == null) {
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

      id = R.id.btntavaghof;
      Button btntavaghof = ViewBindings.findChildViewById(rootView, id);
      if (btntavaghof == null) {
        break missingId;
      }

      id = R.id.btntel;
      ImageButton btntel = ViewBindings.findChildViewById(rootView, id);
      if (btntel == null) {
        break missingId;
      }

      id = R.id.canselsafar;
      ImageButton canselsafar = ViewBindings.findChildViewById(rootView, id);
      if (canselsafar == null) {
        break missingId;
      }

      id = R.id.carplak1;
      TextView carplak1 = ViewBindings.findChildViewById(rootView, id);
      if (carplak1 == null) {
        break missingId;
      }

      id = R.id.carplak3;
      TextView carplak3 = ViewBindings.findChildViewById(rootView, id);
      if (carplak3 == null) {
        break missingId;
      }

      id = R.id.carplak4;
      TextView carplak4 = ViewBindings.findChildViewById(rootView, id);
      if (carplak4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.divider3;
      // View-typed results need no narrowing cast, so the dividers accept whatever view class
      // carries their ids.
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.exittakhfif;
      ImageButton exittakhfif = ViewBindings.findChildViewById(rootView, id);
      if (exittakhfif == null) {
        break missingId;
      }

      id = R.id.homebtn;
      ImageButton homebtn = ViewBindings.findChildViewById(rootView, id);
      if (homebtn == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // The root is taken as main without a lookup; this cast runs only after the twenty-two
      // lookups above succeed, so a missing earlier child is reported before a wrong root type is.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.map;
      // The import makes this the osmdroid MapView; a Mapbox MapView under this id would fail the
      // cast at this assignment.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.numpm;
      Button numpm = ViewBindings.findChildViewById(rootView, id);
      if (numpm == null) {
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

      id = R.id.poshtibanibtn;
      ImageButton poshtibanibtn = ViewBindings.findChildViewById(rootView, id);
      if (poshtibanibtn == null) {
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

      id = R.id.takhfifbox;
      ConstraintLayout takhfifbox = ViewBindings.findChildViewById(rootView, id);
      if (takhfifbox == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textprice;
      TextView textprice = ViewBindings.findChildViewById(rootView, id);
      if (textprice == null) {
        break missingId;
      }

      id = R.id.textsettakhfif;
      EditText textsettakhfif = ViewBindings.findChildViewById(rootView, id);
      if (textsettakhfif == null) {
        break missingId;
      }

      // The id is the underscored time_masafat while the local and the field are timeMasafat; the
      // lookups through tr_driverpic follow the same split.
      id = R.id.time_masafat;
      TextView timeMasafat = ViewBindings.findChildViewById(rootView, id);
      if (timeMasafat == null) {
        break missingId;
      }

      id = R.id.tr_car;
      TextView trCar = ViewBindings.findChildViewById(rootView, id);
      if (trCar == null) {
        break missingId;
      }

      id = R.id.tr_drivername;
      TextView trDrivername = ViewBindings.findChildViewById(rootView, id);
      if (trDrivername == null) {
        break missingId;
      }

      id = R.id.tr_driverpic;
      // The cast to RoundedImageView requires the layout to use that class or a subclass for this
      // id.
      RoundedImageView trDriverpic = ViewBindings.findChildViewById(rootView, id);
      if (trDriverpic == null) {
        break missingId;
      }

      id = R.id.txttakhfif1;
      TextView txttakhfif1 = ViewBindings.findChildViewById(rootView, id);
      if (txttakhfif1 == null) {
        break missingId;
      }

      id = R.id.varplak2;
      TextView varplak2 = ViewBindings.findChildViewById(rootView, id);
      if (varplak2 == null) {
        break missingId;
      }

      // rootView is cast again, giving the same object as main; the arguments must stay in the
      // constructor's parameter order.
      return new StartSafarBinding((ConstraintLayout) rootView, boxsettingtravel, btnpardakht,
          btnpm, btnsettakhfif, btnsharetravel, btntavaghof, btntel, canselsafar, carplak1,
          carplak3, carplak4, constraintLayout3, constraintLayout7, constraintLayout8, divider3,
          divider8, divider9, exittakhfif, homebtn, imageView11, imageView7, imageView9, main, map,
          numpm, picseltakhfif, picseltakhfif2, poshtibanibtn, seltakhfif, seltakhfif2, seltakhfif3,
          takhfifbox, textView36, textprice, textsettakhfif, timeMasafat, trCar, trDrivername,
          trDriverpic, txttakhfif1, varplak2);
    }
    // If every lookup through imageView9 succeeds but map is absent, id holds R.id.map and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
