/*
 * Granting permission triggers a single contact load, and applyQuery then rebuilds the shown list
 * from all contacts and the query. The selection lives apart from that list, so searching never
 * drops it. onSendClicked switches the button to SENDING and asks for the share link;
 * ShareInfoCallback hands the link to sendLink or resets the button on failure. Every state change
 * reaches the view through ViewCallbacks, whose methods take no data, so the view re-reads this
 * presenter's getters.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.annotation.Nullable;

import app.contacts.ContactsLoadTask;
import app.contacts.search.ContactFilter;
import app.network.ProfileRequests;

import com.welmelio.guudjob.android.models.Contact;
import com.welmelio.guudjob.android.models.Profile;
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration;
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the device contacts, the search query and the selection. Sending asks the chosen contacts
 * by email to rate the profile, with the profile's share link as the text.
 */
class MainAskForRatingsPresenter extends BasePresenter {

  interface ViewCallbacks {
    void bindSendButton();

    void updateContacts();

    void onSendSuccess();

    void updateAdapterSelection();

    void updatePermissionError();

    void updateNoContactsView();
  }

  enum SendButtonState {
    IDLE, SENDING;

    /**
     * A SENDING button stays disabled even when enabled is true, while IDLE follows enabled; for
     * example, IDLE with false is disabled.
     */
    void apply(Button button, boolean enabled) {
      button.setEnabled(enabled && this == IDLE);
    }
  }

  private final List<Contact> allContacts = new ArrayList<>();
  private final List<Contact> contacts = new ArrayList<>();
  /**
   * Kept independent of the filter and without duplicates, so contacts hidden by a search stay
   * selected.
   */
  private final List<Contact> selectedContacts = new ArrayList<>();
  /**
   * Empty until setProfileId is called; it is the id sent with the share-link request.
   */
  private String profileId = "";
  @Nullable
  private String query;
  private boolean permissionGranted;
  private boolean loading;
  private SendButtonState sendButtonState = SendButtonState.IDLE;

  MainAskForRatingsPresenter(Context context) {
    super(context);
  }

  @Nullable
  private ViewCallbacks getViewCallbacks() {
    // Null when no view is attached or the view lacks ViewCallbacks, so every caller checks before
    // notifying.
    return view instanceof ViewCallbacks ? (ViewCallbacks) view : null;
  }

  void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  /**
   * Contacts are read once, the first time the permission is reported as granted.
   */
  void setPermissionGranted(boolean granted) {
    // Only the first grant loads contacts; a later false never resets the flag, yet the view
    // always refreshes its error state.
    if (granted && !permissionGranted) {
      permissionGranted = true;
      loadContacts();
    }
    ViewCallbacks callbacks = getViewCallbacks();
    if (callbacks != null) {
      callbacks.updatePermissionError();
    }
  }

  private void loadContacts() {
    loading = true;
    new ContactsLoadTask(new ContactsLoadTask.ContactsCallback() {
      @Override
      public void onSuccess(List<? extends Contact> loaded) {
        loading = false;
        allContacts.clear();
        allContacts.addAll(loaded);
        // Re-filtering here makes a query typed during loading apply to the freshly loaded
        // contacts.
        applyQuery();
      }

      @Override
      public void onError() {
        loading = false;
        // The base class reports the failure; the list is then redrawn from whatever allContacts
        // held, which is empty on a first load.
        MainAskForRatingsPresenter.this.onError();
        applyQuery();
      }
    }).execute();
  }

  /**
   * An empty query shows every contact.
   */
  void onSearchQueryChanged(@Nullable String query) {
    this.query = query == null || query.isEmpty() ? null : query;
    applyQuery();
  }

  private void applyQuery() {
    contacts.clear();
    // The predicate accepts every contact, so only the query narrows the list.
    contacts.addAll(new ContactFilter().filterContacts(allContacts, query, contact -> true));
    ViewCallbacks callbacks = getViewCallbacks();
    if (callbacks != null) {
      callbacks.updateContacts();
      callbacks.updateAdapterSelection();
      callbacks.updateNoContactsView();
    }
  }

  void onContactSelectionChanged(Contact contact, boolean selected) {
    if (selected) {
      // The check stops a repeated selection from adding the same contact twice.
      if (!selectedContacts.contains(contact)) {
        selectedContacts.add(contact);
      }
    } else {
      selectedContacts.remove(contact);
    }
    ViewCallbacks callbacks = getViewCallbacks();
    if (callbacks != null) {
      callbacks.bindSendButton();
      callbacks.updateNoContactsView();
    }
  }

  /**
   * The share link is requested first; the email is composed when it arrives.
   */
  void onSendClicked() {
    // Also returns while SENDING, so a second tap during the request sends nothing.
    if (!isSendEnabled()) {
      return;
    }
    setSendButtonState(SendButtonState.SENDING);
    new ProfileRequests().getShareProfileInfo2(profileId, new ShareInfoCallback(this));
  }

  private void sendLink(@Nullable String link) {
    // Reset first so the button works again on both the error path and the success path below.
    setSendButtonState(SendButtonState.IDLE);
    // A missing link or a detached view counts as a failure and opens nothing.
    if (link == null || view == null) {
      onError();
      return;
    }
    List<String> emails = new ArrayList<>();
    for (Contact contact : selectedContacts) {
      emails.add(contact.getEmail());
    }
    // ACTION_SENDTO with a mailto URI limits handlers to email apps; the addresses go in BCC and
    // the link is the body.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_BCC, emails.toArray(new String[0]))
        .putExtra(Intent.EXTRA_TEXT, link);
    view.startActivity(Intent.createChooser(intent, null));
    ViewCallbacks callbacks = getViewCallbacks();
    if (callbacks != null) {
      callbacks.onSendSuccess();
    }
  }

  private void setSendButtonState(SendButtonState state) {
    sendButtonState = state;
    ViewCallbacks callbacks = getViewCallbacks();
    if (callbacks != null) {
      callbacks.bindSendButton();
    }
  }

  SendButtonState getSendButtonState() {
    return sendButtonState;
  }

  boolean isSendEnabled() {
    // For example, two selected contacts while SENDING gives false, and no selected contacts gives
    // false in any state.
    return !selectedContacts.isEmpty() && sendButtonState == SendButtonState.IDLE;
  }

  boolean isLoading() {
    return loading;
  }

  List<Contact> getContacts() {
    return contacts;
  }

  List<Contact> getSelectedContacts() {
    return selectedContacts;
  }

  /**
   * Failures are reported by the base class; the send button is made usable again.
   */
  private static class ShareInfoCallback extends app.rating.BasePresenter implements ProfileRequests.ProfileCallback {

    /**
     * A static nested class holds no hidden presenter reference; the presenter goes to the base
     * class and comes back through getView().
     */
    private ShareInfoCallback(MainAskForRatingsPresenter presenter) {
      super(presenter);
    }

    @Override
    public void onProfileLoaded(Profile profile, ProfileDetailConfiguration configuration) {
      MainAskForRatingsPresenter presenter = (MainAskForRatingsPresenter) getView().get();
      if (presenter != null) {
        presenter.sendLink(profile.getLink());
      }
    }

    @Override
    public void notifyNetworkFailure() {
      MainAskForRatingsPresenter presenter = (MainAskForRatingsPresenter) getView().get();
      if (presenter != null) {
        presenter.setSendButtonState(SendButtonState.IDLE);
      }
      // The button is reset before the base class reports, so it is usable again once the error
      // shows.
      super.notifyNetworkFailure();
    }

    @Override
    public void handleError(Exception e) {
      MainAskForRatingsPresenter presenter = (MainAskForRatingsPresenter) getView().get();
      if (presenter != null) {
        presenter.setSendButtonState(SendButtonState.IDLE);
      }
      super.handleError(e);
    }
  }
}
