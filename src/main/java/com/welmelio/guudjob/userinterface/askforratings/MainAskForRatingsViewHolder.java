/*
 * One contact row in the ask-for-ratings list. bindContact stores the contact and fills avatar,
 * name, mail and checkbox. The checked flag lives in the holder and changes only through
 * setChecked or a tap on the row root. A tap flips the flag, updates the checkbox and reports the
 * contact with its new state to the ContactSelectionListener, if one was given.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.Contact;
import com.welmelio.guudjob.userinterface.views.AvatarView;

import java.lang.ref.WeakReference;

import app.avatar.AvatarItem;

class MainAskForRatingsViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.item_main_ask_for_ratings_root)
  View rootView;
  @BindView(R.id.item_main_ask_for_ratings_check)
  CheckBox checkView;
  @BindView(R.id.item_main_ask_for_ratings_picture)
  AvatarView pictureView;
  @BindView(R.id.item_main_ask_for_ratings_name)
  TextView nameView;
  @BindView(R.id.item_main_ask_for_ratings_mail)
  TextView mailView;

  /**
   * May be null, in which case taps still toggle the checkbox but no listener is told.
   */
  private final ContactSelectionListener callback;
  private boolean checked;
  private Contact contact;

  MainAskForRatingsViewHolder(View itemView,
      @Nullable ContactSelectionListener callback) {
    super(itemView);
    this.callback = callback;
    ButterKnife.bind(this, itemView);
    rootView.setOnClickListener(new RootClickListener(this));
  }

  private boolean isChecked() {
    return checked;
  }

  private void toggleSelection() {
    setChecked(!isChecked());
    // No event is sent before a contact is bound, but the flag still flips.
    if (callback != null && contact != null) {
      callback.onContactChanged(contact, isChecked());
    }
  }

  private void updateCheckbox() {
    if (checkView != null) {
      checkView.setChecked(checked);
    }
  }

  /**
   * A null email clears the text, so a reused row never shows an earlier contact's mail.
   */
  private void bindMail() {
    if (mailView != null && contact != null) {
      mailView.setText(contact.getEmail());
    }
  }

  private void bindName() {
    if (nameView != null && contact != null) {
      nameView.setText(contact.getName());
    }
  }

  private void bindPicture() {
    if (pictureView != null && contact != null) {
      String picture = contact.getPicture();
      if (picture == null) {
        // AvatarItem gets an empty string in place of a missing picture, with the contact's name
        // alongside it.
        picture = "";
      }

      pictureView.setItem(new AvatarItem(contact.getName(), picture));
    }
  }

  private void bindAll() {
    bindPicture();
    bindName();
    bindMail();
    updateCheckbox();
  }

  private void onRootClick() {
    toggleSelection();
  }

  void setChecked(boolean checked) {
    this.checked = checked;
    updateCheckbox();
  }

  void bindContact(@NonNull final Contact contact) {
    // checked is left untouched here, so a reused holder keeps the previous row's state until
    // setChecked is called.
    this.contact = contact;
    bindAll();
  }

  private static class RootClickListener implements View.OnClickListener {

    /**
     * Weak reference so the row view's listener does not keep the holder alive.
     */
    private final WeakReference<MainAskForRatingsViewHolder> holderRef;

    private RootClickListener(final MainAskForRatingsViewHolder holder) {
      this.holderRef = new WeakReference<>(holder);
    }

    @Override
    public void onClick(View v) {
      MainAskForRatingsViewHolder holder = holderRef.get();
      if (holder != null) {
        holder.onRootClick();
      }
    }
  }
}
