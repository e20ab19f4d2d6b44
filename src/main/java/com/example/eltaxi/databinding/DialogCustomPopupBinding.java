/*
 * Gives typed access to the dialog_custom_popup layout: a LinearLayout root with a button, an
 * image, and title and message text views. inflate builds the tree and passes it to bind, which
 * resolves each child by id and throws, naming the first one missing.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCustomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popupButton;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final TextView popupTitle;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private DialogCustomPopupBinding(@NonNull LinearLayout rootView, @NonNull Button popupButton,
      @NonNull ImageView popupImage, @NonNull TextView popupMessage, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupButton = popupButton;
    this.popupImage = popupImage;
    this.popupMessage = popupMessage;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is fixed at false, so attaching happens only through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPopupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The layout ids use underscores while the fields use camel case, so an error names the id as
    // written in the layout. A missing popup_message yields a message ending in id/popup_message,
    // not popupMessage.
    missingId: {
      id = R.id.popup_button;
      Button popupButton = ViewBindings.findChildViewById(rootView, id);
      if (popupButton == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      id = R.id.popup_message;
      TextView popupMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The four views are passed in constructor order. popupMessage and popupTitle share a type,
      // so swapping them would compile but bind each field to the other view.
      return new DialogCustomPopupBinding((LinearLayout) rootView, popupButton, popupImage,
          popupMessage, popupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
