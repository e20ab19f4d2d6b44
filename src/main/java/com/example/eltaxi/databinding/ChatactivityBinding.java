/*
 * Gives typed access to the chatactivity layout: a ScrollView root holding buttons, text inputs,
 * cards, a spinner, two RecyclerViews and several text views. inflate builds the tree and passes
 * its root to bind. bind resolves every child by id in a fixed order, stops at the first one that
 * is missing and reports it by resource name. The public fields are final and refer to the very
 * View objects inside the tree, so changes made through them show on screen.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

public final class ChatactivityBinding implements ViewBinding {
  /**
   * Same reference as main; typed as ScrollView so callers of getRoot need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateTicket;

  @NonNull
  public final Button btnRefreshTickets;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final CardView cardNewTicket;

  @NonNull
  public final CardView cardTicketDetail;

  @NonNull
  public final TextInputEditText etNewMessage;

  @NonNull
  public final TextInputEditText etTicketContent;

  @NonNull
  public final TextInputEditText etTicketModel;

  @NonNull
  public final TextInputEditText etTicketTitle;

  @NonNull
  public final ImageView imgCloseDetail;

  @NonNull
  public final ImageView imgToggleNewTicket;

  @NonNull
  public final LinearLayout layoutNewTicketForm;

  /**
   * Not looked up by id: bind sets it to the root itself, so it can never be the missing view.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final RecyclerView recyclerViewTickets;

  @NonNull
  public final Spinner spinnerBakhsh;

  @NonNull
  public final TextView tvDetailBakhsh;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailModel;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvNoTickets;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private ChatactivityBinding(@NonNull ScrollView rootView, @NonNull Button btnCreateTicket,
      @NonNull Button btnRefreshTickets, @NonNull Button btnSendMessage,
      @NonNull CardView cardNewTicket, @NonNull CardView cardTicketDetail,
      @NonNull TextInputEditText etNewMessage, @NonNull TextInputEditText etTicketContent,
      @NonNull TextInputEditText etTicketModel, @NonNull TextInputEditText etTicketTitle,
      @NonNull ImageView imgCloseDetail, @NonNull ImageView imgToggleNewTicket,
      @NonNull LinearLayout layoutNewTicketForm, @NonNull ScrollView main,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewMessages,
      @NonNull RecyclerView recyclerViewTickets, @NonNull Spinner spinnerBakhsh,
      @NonNull TextView tvDetailBakhsh, @NonNull TextView tvDetailContent,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailModel,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvNoTickets) {
    // Each field is final and set once here, so a binding always refers to the tree it was created
    // from.
    this.rootView = rootView;
    this.btnCreateTicket = btnCreateTicket;
    this.btnRefreshTickets = btnRefreshTickets;
    this.btnSendMessage = btnSendMessage;
    this.cardNewTicket = cardNewTicket;
    this.cardTicketDetail = cardTicketDetail;
    this.etNewMessage = etNewMessage;
    this.etTicketContent = etTicketContent;
    this.etTicketModel = etTicketModel;
    this.etTicketTitle = etTicketTitle;
    this.imgCloseDetail = imgCloseDetail;
    this.imgToggleNewTicket = imgToggleNewTicket;
    this.layoutNewTicketForm = layoutNewTicketForm;
    this.main = main;
    this.progressBar = progressBar;
    this.recyclerViewMessages = recyclerViewMessages;
    this.recyclerViewTickets = recyclerViewTickets;
    this.spinnerBakhsh = spinnerBakhsh;
    this.tvDetailBakhsh = tvDetailBakhsh;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailModel = tvDetailModel;
    this.tvDetailTitle = tvDetailTitle;
    this.tvNoTickets = tvNoTickets;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets the root get layout params
    // suited to that container before any add.
    View root = inflater.inflate(R.layout.chatactivity, parent, false);
    if (attachToParent) {
      // Runs only on request; a true flag with a null parent fails here, because addView is called
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatactivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw below, carrying the id of the view that
    // failed.
    missingId: {
      id = R.id.btnCreateTicket;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view
      // with this id of another class throws ClassCastException instead of taking the missing-id
      // path.
      Button btnCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTicket == null) {
        break missingId;
      }

      id = R.id.btnRefreshTickets;
      Button btnRefreshTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshTickets == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.cardNewTicket;
      CardView cardNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (cardNewTicket == null) {
        break missingId;
      }

      id = R.id.cardTicketDetail;
      CardView cardTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardTicketDetail == null) {
        break missingId;
      }

      id = R.id.etNewMessage;
      TextInputEditText etNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (etNewMessage == null) {
        break missingId;
      }

      id = R.id.etTicketContent;
      TextInputEditText etTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (etTicketContent == null) {
        break missingId;
      }

      id = R.id.etTicketModel;
      TextInputEditText etTicketModel = ViewBindings.findChildViewById(rootView, id);
      if (etTicketModel == null) {
        break missingId;
      }

      id = R.id.etTicketTitle;
      TextInputEditText etTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTicketTitle == null) {
        break missingId;
      }

      id = R.id.imgCloseDetail;
      ImageView imgCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDetail == null) {
        break missingId;
      }

      id = R.id.imgToggleNewTicket;
      ImageView imgToggleNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleNewTicket == null) {
        break missingId;
      }

      id = R.id.layoutNewTicketForm;
      LinearLayout layoutNewTicketForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewTicketForm == null) {
        break missingId;
      }

      // The cast sits between lookups and changes no id. A root that is not a ScrollView fails
      // here with ClassCastException, after the twelve lookups above have already succeeded.
      ScrollView main = (ScrollView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewMessages;
      RecyclerView recyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.recyclerViewTickets;
      RecyclerView recyclerViewTickets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTickets == null) {
        break missingId;
      }

      id = R.id.spinnerBakhsh;
      Spinner spinnerBakhsh = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBakhsh == null) {
        break missingId;
      }

      id = R.id.tvDetailBakhsh;
      TextView tvDetailBakhsh = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBakhsh == null) {
        break missingId;
      }

      id = R.id.tvDetailContent;
      TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContent == null) {
        break missingId;
      }

      id = R.id.tvDetailDate;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tvDetailModel;
      TextView tvDetailModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailModel == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvNoTickets;
      TextView tvNoTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTickets == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; rootView and main receive the same object.
      return new ChatactivityBinding((ScrollView) rootView, btnCreateTicket, btnRefreshTickets,
          btnSendMessage, cardNewTicket, cardTicketDetail, etNewMessage, etTicketContent,
          etTicketModel, etTicketTitle, imgCloseDetail, imgToggleNewTicket, layoutNewTicketForm,
          main, progressBar, recyclerViewMessages, recyclerViewTickets, spinnerBakhsh,
          tvDetailBakhsh, tvDetailContent, tvDetailDate, tvDetailModel, tvDetailTitle,
          tvNoTickets);
    }
    // id holds the first id that came back null. For example, if every view up to spinnerBakhsh is
    // found but tvDetailBakhsh is not, the message ends with id/tvDetailBakhsh and the later views
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate declare nothing, yet a missing view
    // still stops the binding from being built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
