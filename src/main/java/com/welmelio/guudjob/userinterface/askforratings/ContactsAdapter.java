/*
 * Keeps its own copies of the contacts to show and of the selected ones; setContacts and
 * setSelected replace a copy and redraw every row. Each bind draws one contact and sets its check
 * mark from the selected copy. The listener is handed to every holder so that rows can report
 * changes.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows with a check mark for the ones in the selected list.
 */
class ContactsAdapter extends RecyclerView.Adapter<MainAskForRatingsViewHolder> {

  private final ContactSelectionListener listener;
  private final List<Contact> contacts = new ArrayList<>();
  private final List<Contact> selected = new ArrayList<>();

  ContactsAdapter(@Nullable ContactSelectionListener listener) {
    this.listener = listener;
  }

  void setContacts(List<Contact> contacts) {
    this.contacts.clear();
    // Because the list is copied, later changes to the caller's list show up only after the next
    // setContacts call.
    this.contacts.addAll(contacts);
    notifyDataSetChanged();
  }

  void setSelected(List<Contact> selected) {
    this.selected.clear();
    this.selected.addAll(selected);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public MainAskForRatingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new MainAskForRatingsViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_ask_for_ratings, parent, false),
        listener);
  }

  @Override
  public void onBindViewHolder(@NonNull MainAskForRatingsViewHolder holder, int position) {
    Contact contact = contacts.get(position);
    holder.bindContact(contact);
    // Set on every bind because holders are reused; membership is decided by Contact.equals.
    holder.setChecked(selected.contains(contact));
  }

  @Override
  public int getItemCount() {
    return contacts.size();
  }
}
