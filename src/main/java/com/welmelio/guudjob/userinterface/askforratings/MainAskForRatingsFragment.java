/*
 * Screen where the user picks device contacts to ask for ratings, backed by
 * MainAskForRatingsPresenter, which holds the contact list, selection, loading state and send
 * logic. onCreate passes the profileId argument to the presenter and requests READ_CONTACTS. A
 * grant is forwarded to the presenter, while a denial or cancel shows the permission error view.
 * Search text, send clicks and row toggles reach the presenter through weakly referencing
 * listeners, and the presenter refreshes the list, selection and send button through
 * ViewCallbacks. Skip and a successful send are reported to the host through ActionCallback.
 */
package com.welmelio.guudjob.userinterface.askforratings;

import app.rating.ViewUtils;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.Contact;
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment;

import permission.PermissionRequester;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.support.ColorResources;

public class MainAskForRatingsFragment extends OldPresenterFragment
    implements MainAskForRatingsPresenter.ViewCallbacks {

  @BindView(R.id.main_ask_for_ratings_search)
  SearchView searchView;
  @BindView(R.id.main_ask_for_ratings_list)
  RecyclerView recyclerView;
  @BindView(R.id.main_ask_for_ratings_send)
  Button sendButtonView;
  @BindView(R.id.main_ask_for_ratings_skip)
  View skipButtonView;
  @BindView(R.id.main_ask_for_ratings_permission_error)
  View permissionErrorView;
  @BindView(R.id.main_ask_for_ratings_no_contacts)
  View noContactsView;

  private Unbinder unbinder;
  private PermissionRequester permissionRequester;
  private ContactsAdapter adapter;

  /**
   * Lets the host react when the user skips or when sending succeeds; with no callback set, both
   * are silently dropped.
   */
  interface ActionCallback {
    void onSend();

    void onSkip();
  }

  private ActionCallback callback;

  private void bindSearchListener(SearchTextListener listener) {
    searchView.setOnQueryTextListener(listener);
  }

  private void bindSendListener(SendClickListener listener) {
    sendButtonView.setOnClickListener(listener);
  }

  private void bindSkipListener(SkipClickListener listener) {
    skipButtonView.setOnClickListener(listener);
  }

  private void setupRecyclerView() {
    // Row selection changes go straight to the presenter, not through this fragment.
    adapter = new ContactsAdapter(new ContactSelectionForwarder(getPresenter()));
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
  }

  private void requestContactsPermission() {
    final List<String> permissions = new ArrayList<>();
    permissions.add(Manifest.permission.READ_CONTACTS);
    permissionRequester = new PermissionRequester(permissions,
        getString(R.string.explanation_contacts_permission));
    // The result LiveData is observed with this fragment as owner, so results stop arriving once
    // the fragment is destroyed.
    permissionRequester.getResult().observe(this, this::onPermissionResult);
    // The fragment is attached before request() and later forwards the system answer in
    // onRequestPermissionsResult.
    permissionRequester.setFragment(this);
    permissionRequester.request();
  }

  private void tintSearchTextColor() {
    // SearchView's text field is an inner EditText, so each EditText child is found and its text
    // set to black.
    for (EditText editText : ViewUtils.findChildrenOfType(searchView, EditText.class)) {
      editText.setTextColor(ColorResources.getColor(android.R.color.black));
    }
  }

  private MainAskForRatingsPresenter getPresenter() {
    // Casts the inherited presenter field to the type returned by createPresenter.
    return (MainAskForRatingsPresenter) presenter;
  }

  /**
   * A null result is ignored. Only GRANTED informs the presenter; DENIED and CANCELLED just reveal
   * the error view and leave the presenter's permission flag untouched.
   */
  private void onPermissionResult(@Nullable PermissionRequester.Result result) {
    if (result != null) {
      switch (result) {
        case GRANTED:
          getPresenter().setPermissionGranted(true);
          break;
        case DENIED:
          ViewUtils.setVisibility(permissionErrorView, View.VISIBLE);
          break;
        case CANCELLED:
          ViewUtils.setVisibility(permissionErrorView, View.VISIBLE);
          break;
      }
    }
  }

  /**
   * profileId is kept in the arguments Bundle so it survives fragment recreation; onCreate reads
   * it back with an empty-string default.
   */
  public static MainAskForRatingsFragment newInstance(@NonNull final String profileId) {
    Bundle arguments = new Bundle();
    arguments.putString("profileId", profileId);
    MainAskForRatingsFragment fragment = new MainAskForRatingsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  private void onSkipClicked() {
    if (callback != null) {
      callback.onSkip();
    }
  }

  public void setCallback(final ActionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void bindSendButton() {
    final MainAskForRatingsPresenter presenter = getPresenter();
    // The presenter supplies both the visual state and the enabled flag, and the state object
    // applies them to the button.
    presenter.getSendButtonState().apply(sendButtonView, presenter.isSendEnabled());
  }

  @Override
  protected void refreshViews() {
    super.refreshViews();
    updatePermissionError();
    updateAdapterSelection();
    updateContacts();
    updateNoContactsView();
    bindSendButton();
  }

  @Override
  public void updateContacts() {
    // adapter is null until setupRecyclerView runs in onViewCreated, so earlier calls do nothing.
    if (adapter != null) {
      adapter.setContacts(getPresenter().getContacts());
    }
  }

  @Override
  public void onSendSuccess() {
    if (callback != null) {
      callback.onSend();
    }
  }

  @Override
  public void updateAdapterSelection() {
    final MainAskForRatingsPresenter presenter = getPresenter();
    if (adapter != null) {
      adapter.setSelected(presenter.getSelectedContacts());
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    // Uses the host activity rather than the fragment as the presenter's context.
    return new MainAskForRatingsPresenter(getActivity());
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      final String profileId = args.getString("profileId", "");
      getPresenter().setProfileId(profileId);
    }

    // Requesting in onCreate means permissionRequester is already set when views are refreshed and
    // when permission results arrive.
    requestContactsPermission();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup,
      @Nullable Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.fragment_main_ask_for_ratings, viewGroup, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields so this fragment no longer holds the destroyed view hierarchy.
    unbinder.unbind();
    unbinder = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Listeners are removed while paused and recreated in onResume, so no click or query reaches
    // the presenter while the screen is not in the foreground.
    bindSendListener(null);
    bindSkipListener(null);
    bindSearchListener(null);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the system answer to the requester, whose observer then runs onPermissionResult.
    permissionRequester.onRequestPermissionsResult(requestCode, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    bindSendListener(new SendClickListener(getPresenter()));
    bindSkipListener(new SkipClickListener(this));
    bindSearchListener(new SearchTextListener(getPresenter()));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views must be bound before tinting and list setup, since both use the bound fields.
    unbinder = ButterKnife.bind(this, view);
    tintSearchTextColor();
    setupRecyclerView();
  }

  @Override
  public void updatePermissionError() {
    // Visibility follows the requester's current grant state, so an error shown earlier is hidden
    // again once access is granted.
    ViewUtils.setVisibility(permissionErrorView,
        permissionRequester.areGrantedForFragment() ? View.GONE : View.VISIBLE);
  }

  @Override
  public void updateNoContactsView() {
    // Shown when there are no contacts and loading has finished; it checks the full contact list,
    // not the selected list.
    if (getPresenter().getContacts().isEmpty() && !getPresenter().isLoading()) {
      ViewUtils.setVisibility(noContactsView, View.VISIBLE);
    } else {
      ViewUtils.setVisibility(noContactsView, View.GONE);
    }
  }

  /**
   * Passes both submitted and changed text to the presenter, so every keystroke reaches it;
   * returning true marks the event as handled.
   */
  private static class SearchTextListener implements SearchView.OnQueryTextListener {

    /**
     * Weak reference so the SearchView does not keep the presenter alive; events that arrive after
     * it is collected are dropped.
     */
    private final WeakReference<MainAskForRatingsPresenter> presenterRef;

    private SearchTextListener(final MainAskForRatingsPresenter presenter) {
      this.presenterRef = new WeakReference<>(presenter);
    }

    private void dispatchQuery(String query) {
      MainAskForRatingsPresenter presenter = presenterRef.get();
      if (presenter != null) {
        presenter.onSearchQueryChanged(query);
      }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
      dispatchQuery(s);
      return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
      dispatchQuery(s);
      return true;
    }
  }

  /**
   * Holds the fragment weakly and calls onSkipClicked, which reaches the host callback if one is
   * set.
   */
  private static class SkipClickListener implements View.OnClickListener {

    private final WeakReference<MainAskForRatingsFragment> fragmentRef;

    private SkipClickListener(final MainAskForRatingsFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onClick(View v) {
      MainAskForRatingsFragment fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.onSkipClicked();
      }
    }
  }

  /**
   * Holds the presenter weakly and passes the click to onSendClicked.
   */
  private static class SendClickListener implements View.OnClickListener {

    private final WeakReference<MainAskForRatingsPresenter> presenterRef;

    private SendClickListener(final MainAskForRatingsPresenter presenter) {
      this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onClick(View v) {
      MainAskForRatingsPresenter presenter = presenterRef.get();
      if (presenter != null) {
        presenter.onSendClicked();
      }
    }
  }

  /**
   * Adapts row toggles from ContactsAdapter into presenter selection changes, holding the
   * presenter weakly.
   */
  private static class ContactSelectionForwarder implements ContactSelectionListener {

    private final WeakReference<MainAskForRatingsPresenter> callbackRef;

    private ContactSelectionForwarder(final MainAskForRatingsPresenter callback) {
      this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onContactChanged(Contact contact, boolean selected) {
      MainAskForRatingsPresenter presenter = callbackRef.get();
      if (presenter != null) {
        presenter.onContactSelectionChanged(contact, selected);
      }
    }
  }
}
