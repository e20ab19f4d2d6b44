/*
 * Wraps the main layout's view tree in one object with typed references to its image buttons, text
 * labels, banner images, a card, a divider, scroll and linear containers, an image slider from an
 * external library and a WebView. Both inflate methods end in bind, and a caller may also pass an
 * already built tree to bind directly. bind resolves each child by id in a fixed order and, at the
 * first view it cannot find, throws a NullPointerException that names that id. Any instance that
 * is returned therefore holds non-null references for every field. The root layout stays private
 * behind getRoot and getRootLayout, which return the same object.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.denzcoskun.imageslider.ImageSlider;
import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class MainBinding {
  /**
   * The exact view passed to bind; the main field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeMsg;

  @NonNull
  public final ImageButton btnbkif;

  @NonNull
  public final ImageButton btnmadrese;

  @NonNull
  public final ImageButton btnmoarefi;

  @NonNull
  public final ImageButton btnmotor;

  @NonNull
  public final ImageButton btnmsg;

  @NonNull
  public final ImageButton btnprof;

  @NonNull
  public final ImageButton btntakhfif;

  @NonNull
  public final ImageButton btntaxi;

  @NonNull
  public final ImageButton btntaxi2;

  @NonNull
  public final ImageButton btnvanet;

  @NonNull
  public final CardView cardslid2;

  @NonNull
  public final View divider2;

  @NonNull
  public final Button exitwebapp;

  @NonNull
  public final ImageButton faalbtn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imagebaner1;

  @NonNull
  public final ImageView imagebaner2;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Set by bind from the root view itself rather than from an id lookup, so it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  /**
   * Typed with the slider class from the com.denzcoskun.imageslider library, so the view under the
   * slider id must be an instance of that class for bind to succeed.
   */
  @NonNull
  public final ImageSlider slider;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textmadrese;

  @NonNull
  public final TextView texttaxi2;

  @NonNull
  public final WebView webapp;

  /**
   * Private so that instances come only from bind, after each of these thirty-one child views has
   * been found.
   */
  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeMsg,
      @NonNull ImageButton btnbkif, @NonNull ImageButton btnmadrese,
      @NonNull ImageButton btnmoarefi, @NonNull ImageButton btnmotor, @NonNull ImageButton btnmsg,
      @NonNull ImageButton btnprof, @NonNull ImageButton btntakhfif, @NonNull ImageButton btntaxi,
      @NonNull ImageButton btntaxi2, @NonNull ImageButton btnvanet, @NonNull CardView cardslid2,
      @NonNull View divider2, @NonNull Button exitwebapp, @NonNull ImageButton faalbtn,
      @NonNull ImageView imageView3, @NonNull ImageView imagebaner1,
      @NonNull ImageView imagebaner2, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nestedScrollView2,
      @NonNull ImageSlider slider, @NonNull TextView textView49, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textmadrese, @NonNull TextView texttaxi2,
      @NonNull WebView webapp) {
    this.rootView = rootView;
    this.badgeMsg = badgeMsg;
    this.btnbkif = btnbkif;
    this.btnmadrese = btnmadrese;
    this.btnmoarefi = btnmoarefi;
    this.btnmotor = btnmotor;
    this.btnmsg = btnmsg;
    this.btnprof = btnprof;
    this.btntakhfif = btntakhfif;
    this.btntaxi = btntaxi;
    this.btntaxi2 = btntaxi2;
    this.btnvanet = btnvanet;
    this.cardslid2 = cardslid2;
    this.divider2 = divider2;
    this.exitwebapp = exitwebapp;
    this.faalbtn = faalbtn;
    this.imageView3 = imageView3;
    this.imagebaner1 = imagebaner1;
    this.imagebaner2 = imagebaner2;
    this.linearLayout = linearLayout;
    this.main = main;
    this.nestedScrollView2 = nestedScrollView2;
    this.slider = slider;
    this.textView49 = textView49;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textmadrese = textmadrese;
    this.texttaxi2 = texttaxi2;
    this.webapp = webapp;
  }

  /**
   * Returns the root typed as View; getRootLayout returns the same object typed as
   * ConstraintLayout.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no container, so nothing is attached and the root's size attributes have no
   * parent to resolve against; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed regardless of attachToParent so that inflate returns the layout root, not
    // parent, which is what bind has to receive.
    View root = inflater.inflate(R.layout.main, parent, false);
    // Attaching happens here by hand; parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child view throws only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, jumping past the return to the throw
    // below while id still holds the missing view's id; with several views missing, only the first
    // in this lookup order is named.
    missingId: {
      // The id constant is badge_msg while the variable and field are badgeMsg, so searching for
      // the field name does not turn up this id.
      id = R.id.badge_msg;
      // findChildViewById walks the root's children and searches each child's subtree, so views at
      // any depth below the root are found, but the root itself is never matched.
      TextView badgeMsg = ViewBindings.findChildViewById(rootView, id);
      if (badgeMsg == null) {
        break missingId;
      }

      id = R.id.btnbkif;
      ImageButton btnbkif = ViewBindings.findChildViewById(rootView, id);
      if (btnbkif == null) {
        break missingId;
      }

      id = R.id.btnmadrese;
      ImageButton btnmadrese = ViewBindings.findChildViewById(rootView, id);
      if (btnmadrese == null) {
        break missingId;
      }

      id = R.id.btnmoarefi;
      ImageButton btnmoarefi = ViewBindings.findChildViewById(rootView, id);
      if (btnmoarefi == null) {
        break missingId;
      }

      id = R.id.btnmotor;
      ImageButton btnmotor = ViewBindings.findChildViewById(rootView, id);
      if (btnmotor == null) {
        break missingId;
      }

      id = R.id.btnmsg;
      ImageButton btnmsg = ViewBindings.findChildViewById(rootView, id);
      if (btnmsg == null) {
        break missingId;
      }

      id = R.id.btnprof;
      ImageButton btnprof = ViewBindings.findChildViewById(rootView, id);
      if (btnprof == null) {
        break missingId;
      }

      id = R.id.btntakhfif;
      ImageButton btntakhfif = ViewBindings.findChildViewById(rootView, id);
      if (btntakhfif == null) {
        break missingId;
      }

      id = R.id.btntaxi;
      ImageButton btntaxi = ViewBindings.findChildViewById(rootView, id);
      if (btntaxi == null) {
        break missingId;
      }

      id = R.id.btntaxi2;
      ImageButton btntaxi2 = ViewBindings.findChildViewById(rootView, id);
      if (btntaxi2 == null) {
        break missingId;
      }

      id = R.id.btnvanet;
      ImageButton btnvanet = ViewBindings.findChildViewById(rootView, id);
      if (btnvanet == null) {
        break missingId;
      }

      id = R.id.cardslid2;
      CardView cardslid2 = ViewBindings.findChildViewById(rootView, id);
      if (cardslid2 == null) {
        break missingId;
      }

      id = R.id.divider2;
      // Declared as plain View, so any view class under the divider2 id satisfies the cast.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.exitwebapp;
      Button exitwebapp = ViewBindings.findChildViewById(rootView, id);
      if (exitwebapp == null) {
        break missingId;
      }

      id = R.id.faalbtn;
      ImageButton faalbtn = ViewBindings.findChildViewById(rootView, id);
      if (faalbtn == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imagebaner1;
      ImageView imagebaner1 = ViewBindings.findChildViewById(rootView, id);
      if (imagebaner1 == null) {
        break missingId;
      }

      id = R.id.imagebaner2;
      ImageView imagebaner2 = ViewBindings.findChildViewById(rootView, id);
      if (imagebaner2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the lookups that follow.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.slider;
      // The assignment fails if the view under this id is not the library's ImageSlider.
      ImageSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textmadrese;
      TextView textmadrese = ViewBindings.findChildViewById(rootView, id);
      if (textmadrese == null) {
        break missingId;
      }

      id = R.id.texttaxi2;
      TextView texttaxi2 = ViewBindings.findChildViewById(rootView, id);
      if (texttaxi2 == null) {
        break missingId;
      }

      id = R.id.webapp;
      // The assignment fails if the view under this id is not a WebView.
      WebView webapp = ViewBindings.findChildViewById(rootView, id);
      if (webapp == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so the instance holds the same
      // object as both rootView and main.
      return new MainBinding((ConstraintLayout) rootView, badgeMsg, btnbkif, btnmadrese, btnmoarefi,
          btnmotor, btnmsg, btnprof, btntakhfif, btntaxi, btntaxi2, btnvanet, cardslid2, divider2,
          exitwebapp, faalbtn, imageView3, imagebaner1, imagebaner2, linearLayout, main,
          nestedScrollView2, slider, textView49, textView5, textView6, textView7, textView8,
          textView9, textmadrese, texttaxi2, webapp);
    }
    // Reached only through a break; getResourceName converts the numeric id to its package:id/name
    // form so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled as a NullPointerException carrying that resource name, not as a
    // more specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
