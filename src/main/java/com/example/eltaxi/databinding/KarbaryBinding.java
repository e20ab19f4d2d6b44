/*
 * Collects the views of the karbary layout into public final fields: a ConstraintLayout holding
 * buttons, switches, a Spinner, EditTexts, a RecyclerView, a RoundedImageView and many TextViews.
 * Callers get an instance through either inflate overload, which builds the layout and forwards
 * its root, or by calling bind directly on an existing root. bind walks a fixed list of ids, stops
 * at the first child it cannot find and throws, naming that id. Only when every lookup succeeds
 * does it call the private constructor. Nothing here sets text, listeners or adapters; the
 * instance only holds references.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class KarbaryBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; it is the same object as
   * the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and, because bind constructs only after all null checks pass,
   * never null on a built instance.
   */
  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button btnetelaat;

  @NonNull
  public final Button btnpishin;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * The divider views are typed as plain View, so any view class under those ids passes the cast
   * in bind.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  /**
   * The four EditTexts are bound by reference only; reading or checking their input is left to
   * code holding the binding.
   */
  @NonNull
  public final EditText editTextText;

  @NonNull
  public final EditText editTextText2;

  @NonNull
  public final EditText editTextText3;

  @NonNull
  public final EditText editTextText4;

  @NonNull
  public final ImageView imageView15;

  /**
   * main is not looked up as a child: bind assigns it from rootView, so this field and getRoot
   * always return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The lookup in bind searches every descendant below the root, so views nested inside containers
   * such as nestedScrollView or pad are found as well as the containers themselves.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout pad;

  /**
   * picdriver's type comes from the com.makeramen roundedimageview library, so that class must be
   * on the classpath and the layout must use it for this id or the cast in bind fails.
   */
  @NonNull
  public final RoundedImageView picdriver;

  /**
   * The RecyclerView is bound without an adapter or layout manager; bind does not configure it.
   */
  @NonNull
  public final RecyclerView recpishine;

  /**
   * spinner receives no adapter here, so its entries depend on the layout or on code run after
   * binding.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * Switch is the framework android.widget.Switch; a view of another class under these ids would
   * fail the cast in bind.
   */
  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final Switch switch3;

  /**
   * textView370 and textView380 are separate ids from textView37 and textView38, each looked up
   * and null-checked on its own.
   */
  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView370;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView380;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView50;

  /**
   * All arguments are positional, and many TextViews, EditTexts and Switches share a type.
   * Swapping two of them at the call site compiles yet binds the wrong fields, so this list and
   * the call in bind must stay in the same order.
   */
  private KarbaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull Button btnetelaat, @NonNull Button btnpishin, @NonNull Button button2,
      @NonNull Button button3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull EditText editTextText,
      @NonNull EditText editTextText2, @NonNull EditText editTextText3,
      @NonNull EditText editTextText4, @NonNull ImageView imageView15,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout pad, @NonNull RoundedImageView picdriver,
      @NonNull RecyclerView recpishine, @NonNull Spinner spinner, @NonNull Switch switch1,
      @NonNull Switch switch2, @NonNull Switch switch3, @NonNull TextView textView18,
      @NonNull TextView textView35, @NonNull TextView textView37, @NonNull TextView textView370,
      @NonNull TextView textView38, @NonNull TextView textView380, @NonNull TextView textView39,
      @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView textView42,
      @NonNull TextView textView43, @NonNull TextView textView44, @NonNull TextView textView45,
      @NonNull TextView textView46, @NonNull TextView textView47, @NonNull TextView textView48,
      @NonNull TextView textView50) {
    this.rootView = rootView;
    this.back = back;
    this.btnetelaat = btnetelaat;
    this.btnpishin = btnpishin;
    this.button2 = button2;
    this.button3 = button3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.editTextText = editTextText;
    this.editTextText2 = editTextText2;
    this.editTextText3 = editTextText3;
    this.editTextText4 = editTextText4;
    this.imageView15 = imageView15;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.pad = pad;
    this.picdriver = picdriver;
    this.recpishine = recpishine;
    this.spinner = spinner;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.textView18 = textView18;
    this.textView35 = textView35;
    this.textView37 = textView37;
    this.textView370 = textView370;
    this.textView38 = textView38;
    this.textView380 = textView380;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView50 = textView50;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KarbaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a container are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KarbaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root instead of parent, letting bind
    // receive it. Attachment happens afterwards through addView, which throws NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.karbary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KarbaryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id first and breaks out on null, leaving id naming the
    // failed view for the code after the block. A successful run returns from inside the block and
    // skips that code.
    missingId: {
      id = R.id.back;
      // findChildViewById skips rootView itself, and its generic result is cast to ImageButton
      // here. A matching id on a view of another class therefore throws ClassCastException rather
      // than the missing-view error.
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnetelaat;
      Button btnetelaat = ViewBindings.findChildViewById(rootView, id);
      if (btnetelaat == null) {
        break missingId;
      }

      id = R.id.btnpishin;
      Button btnpishin = ViewBindings.findChildViewById(rootView, id);
      if (btnpishin == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.editTextText;
      EditText editTextText = ViewBindings.findChildViewById(rootView, id);
      if (editTextText == null) {
        break missingId;
      }

      id = R.id.editTextText2;
      EditText editTextText2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText2 == null) {
        break missingId;
      }

      id = R.id.editTextText3;
      EditText editTextText3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText3 == null) {
        break missingId;
      }

      id = R.id.editTextText4;
      EditText editTextText4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText4 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // Sitting between the lookups, this cast runs only if back through imageView15 were found.
      // If the root is not a ConstraintLayout, it throws ClassCastException before the remaining
      // ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pad;
      LinearLayout pad = ViewBindings.findChildViewById(rootView, id);
      if (pad == null) {
        break missingId;
      }

      // Example: if picdriver is absent, id is R.id.picdriver when the break happens and the
      // lookups for recpishine onward are skipped. The exception then names picdriver even if
      // later views are also missing.
      id = R.id.picdriver;
      RoundedImageView picdriver = ViewBindings.findChildViewById(rootView, id);
      if (picdriver == null) {
        break missingId;
      }

      id = R.id.recpishine;
      RecyclerView recpishine = ViewBindings.findChildViewById(rootView, id);
      if (recpishine == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      Switch switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView370;
      TextView textView370 = ViewBindings.findChildViewById(rootView, id);
      if (textView370 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView380;
      TextView textView380 = ViewBindings.findChildViewById(rootView, id);
      if (textView380 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      return new KarbaryBinding((ConstraintLayout) rootView, back, btnetelaat, btnpishin, button2,
          button3, divider4, divider5, divider6, divider7, editTextText, editTextText2,
          editTextText3, editTextText4, imageView15, main, nestedScrollView, pad, picdriver,
          recpishine, spinner, switch1, switch2, switch3, textView18, textView35, textView37,
          textView370, textView38, textView380, textView39, textView40, textView41, textView42,
          textView43, textView44, textView45, textView46, textView47, textView48, textView50);
    }
    // getResourceName formats the saved id as package:type/name, so a missing spinner yields a
    // message ending in id/spinner. The method throws NullPointerException rather than returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
