/*
 * Wraps the login layout's view tree in one object holding typed references to its text inputs,
 * buttons, boxes, labels, checkbox and progress bar. A caller either inflates the layout through
 * one of the two inflate methods, both of which end in bind, or passes an existing tree straight
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. Because of this, a constructed instance
 * never holds a null view. The root layout is kept private and is exposed through getRoot and
 * getRootLayout, which return the same object.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  /**
   * Top of the bound tree: the exact view that bind received, which the main field also points to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ConstraintLayout codeBox;

  @NonNull
  public final EditText codeInput1;

  @NonNull
  public final EditText codeInput2;

  @NonNull
  public final EditText codeInput3;

  @NonNull
  public final EditText codeInput4;

  @NonNull
  public final EditText codeInput5;

  @NonNull
  public final EditText fullnameInput;

  @NonNull
  public final TextView harime;

  @NonNull
  public final ConstraintLayout infoBox;

  @NonNull
  public final ImageView logo;

  /**
   * Not looked up by id: bind sets it to the root view itself, so main and rootView are one
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout phoneBox;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton pshtibanibtn;

  @NonNull
  public final EditText referralInput;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView62;

  /**
   * Private so that instances come only from bind, which has already checked every one of these
   * arguments against null.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView appDescription, @NonNull TextView appTitle,
      @NonNull ConstraintLayout codeBox, @NonNull EditText codeInput1, @NonNull EditText codeInput2,
      @NonNull EditText codeInput3, @NonNull EditText codeInput4, @NonNull EditText codeInput5,
      @NonNull EditText fullnameInput, @NonNull TextView harime, @NonNull ConstraintLayout infoBox,
      @NonNull ImageView logo, @NonNull ConstraintLayout main, @NonNull ConstraintLayout phoneBox,
      @NonNull EditText phoneInput, @NonNull ProgressBar progressBar,
      @NonNull ImageButton pshtibanibtn, @NonNull EditText referralInput,
      @NonNull CheckBox termsCheckbox, @NonNull TextView termsText, @NonNull TextView textView33,
      @NonNull TextView textView62) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appDescription = appDescription;
    this.appTitle = appTitle;
    this.codeBox = codeBox;
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
    this.fullnameInput = fullnameInput;
    this.harime = harime;
    this.infoBox = infoBox;
    this.logo = logo;
    this.main = main;
    this.phoneBox = phoneBox;
    this.phoneInput = phoneInput;
    this.progressBar = progressBar;
    this.pshtibanibtn = pshtibanibtn;
    this.referralInput = referralInput;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
    this.textView33 = textView33;
    this.textView62 = textView62;
  }

  /**
   * Returns the root typed as a plain View; getRootLayout hands back the identical object typed as
   * ConstraintLayout for callers that need its methods.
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
   * Inflates with no parent, so the layout root's width and height attributes get no container to
   * resolve against and nothing is attached; the caller must place getRoot into a hierarchy
   * itself.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false even when attachToParent is true makes inflate return the layout's own root
    // rather than parent, which bind needs as its starting point; parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.login, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception comes when the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the missing view's id; because the lookups run in this
    // order, when several views are missing only the first one in this sequence is reported.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the subtrees under the root's children, not the root itself,
      // and its generic result is cast to the declared type of the variable receiving it.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appDescription;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.codeBox;
      ConstraintLayout codeBox = ViewBindings.findChildViewById(rootView, id);
      if (codeBox == null) {
        break missingId;
      }

      id = R.id.codeInput1;
      EditText codeInput1 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput1 == null) {
        break missingId;
      }

      id = R.id.codeInput2;
      EditText codeInput2 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput2 == null) {
        break missingId;
      }

      id = R.id.codeInput3;
      EditText codeInput3 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput3 == null) {
        break missingId;
      }

      id = R.id.codeInput4;
      EditText codeInput4 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput4 == null) {
        break missingId;
      }

      id = R.id.codeInput5;
      EditText codeInput5 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput5 == null) {
        break missingId;
      }

      id = R.id.fullnameInput;
      EditText fullnameInput = ViewBindings.findChildViewById(rootView, id);
      if (fullnameInput == null) {
        break missingId;
      }

      id = R.id.harime;
      TextView harime = ViewBindings.findChildViewById(rootView, id);
      if (harime == null) {
        break missingId;
      }

      id = R.id.infoBox;
      ConstraintLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // main is the root itself, so it is cast instead of looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phoneBox;
      ConstraintLayout phoneBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneBox == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pshtibanibtn;
      ImageButton pshtibanibtn = ViewBindings.findChildViewById(rootView, id);
      if (pshtibanibtn == null) {
        break missingId;
      }

      id = R.id.referralInput;
      EditText referralInput = ViewBindings.findChildViewById(rootView, id);
      if (referralInput == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so the instance ends up holding the
      // same object twice, as rootView and as main.
      return new LoginBinding((ConstraintLayout) rootView, actionButton, appDescription, appTitle,
          codeBox, codeInput1, codeInput2, codeInput3, codeInput4, codeInput5, fullnameInput,
          harime, infoBox, logo, main, phoneBox, phoneInput, progressBar, pshtibanibtn,
          referralInput, termsCheckbox, termsText, textView33, textView62);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/name
    // form, so the message names the absent view, for example ending in id/phoneInput when that
    // field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
