/*
 * Rating form for one profile, driven by a presenter: refreshViews lets the presenter's view state
 * call the package-private view methods, and user input flows back through small static listeners
 * that hold the presenter weakly. The arguments bundle carries the profile id and an optional
 * rating, which createPresenter reads to pick a constructor. Location permission is requested on
 * creation, and its outcome leads either to a last-location lookup or to a presenter notice.
 * Dialogs are found by tag in the child fragment manager; their listeners are attached in onResume
 * and removed in onPause. Follow-up screens open for a result, and every result goes to the
 * presenter.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.rating.ConfirmationDialog;
import app.rating.HelpDialogFragment;
import app.rating.PlayServicesErrorDialog;
import app.rating.PrivacyDialog;
import app.rating.RateItem;
import app.support.ColorResources;
import app.support.ErrorLogger;
import app.support.RatingMapper2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.Company;
import com.welmelio.guudjob.android.models.ExternalRatingProvider;
import com.welmelio.guudjob.android.models.Job;
import com.welmelio.guudjob.android.models.RegularRating;
import com.welmelio.guudjob.android.models.RegularRatingConfiguration;
import com.welmelio.guudjob.android.models.Survey;
import com.welmelio.guudjob.android.models.User;
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment;
import com.welmelio.guudjob.userinterface.rating.success.CreateProfileAfterRatingActivity;
import com.welmelio.guudjob.userinterface.rating.success.RatingSuccessWithProviderActivity;
import com.welmelio.guudjob.userinterface.rating.success.RegularRatingSuccessActivity;
import com.welmelio.guudjob.userinterface.rating.survey.internal_recognition.InternalRecognitionSurveyActivity;
import com.welmelio.guudjob.userinterface.rating.validation.RatingValidationActivity;
import com.welmelio.guudjob.userinterface.views.AvatarView;
import com.welmelio.guudjob.userinterface.views.SponsorView;
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorWithTextView;

import app.avatar.AvatarItem;
import items.SponsorItem;
import permission.PermissionRequester;
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.location.LocationServices;

public class CreateRegularRatingFragment
        extends OldPresenterFragment {

    /**
     * Used as the tag when openSuccessScreen logs a missing provider.
     */
    private static final String TAG = "CreateRegularRatingFragment";

    private Unbinder unbinder;

    @BindView(R.id.create_regular_rating_main_container)
    View mainContainerView;

    @BindView(R.id.create_regular_rating_progress)
    View progressView;

    @BindView(R.id.create_regular_rating_comment)
    EditText commentView;

    @BindView(R.id.create_regular_rating_input_layout)
    TextInputLayout commentInputLayoutView;

    @BindView(R.id.create_regular_rating_question_text)
    TextView questionView;

    @BindView(R.id.create_regular_rating_rate_button)
    TextView rateButtonView;

    @BindView(R.id.create_regular_rating_question_name)
    TextView questionNameView;

    @BindView(R.id.create_regular_rating_picture)
    AvatarView pictureView;

    @BindView(R.id.sponsor_regular_rating_picture)
    SponsorView sponsorView;

    @BindView(R.id.create_regular_rating_job_name)
    TextView jobView;

    @BindView(R.id.create_regular_rating_selector)
    RatingSelectorWithTextView selectorView;

    /**
     * Set by the host activity; null before that and after the activity's onDestroy, so finish and
     * notifyConfigured check it.
     */
    private Listener listener;

    /**
     * Created in requestLocationPermission during onCreate, and the permission callback forwards
     * to it.
     */
    private PermissionRequester permissionRequester;

    private TextWatcher textWatcher;

    /**
     * Created once and cached, so removeCommentWatcher passes the same instance that
     * addCommentWatcher registered; a fresh instance would not be found and removed.
     */
    private TextWatcher getTextWatcher() {
        if (textWatcher == null)
            textWatcher = new CommentWatcher(getPresenter());
        return textWatcher;
    }

    /**
     * Dialogs are looked up by tag instead of held in fields, so ones the child fragment manager
     * restores after recreation are still found.
     */
    private ConfirmationDialog getConfirmTermsDialog() {
        return (ConfirmationDialog) getChildFragmentManager().findFragmentByTag("confirmTermsDialog");
    }

    private HelpDialogFragment getErrorDialog() {
        return (HelpDialogFragment) getChildFragmentManager().findFragmentByTag("errorDialog");
    }

    private androidx.fragment.app.DialogFragment getPlayServicesErrorDialog() {
        return (androidx.fragment.app.DialogFragment) getChildFragmentManager().findFragmentByTag("playServicesErrorDialog");
    }

    /**
     * The cast holds because createPresenter only ever builds a CreateRegularRatingPresenter.
     */
    private CreateRegularRatingPresenter getPresenter() {
        return (CreateRegularRatingPresenter) presenter;
    }

    private PrivacyDialog getPrivacyDialog() {
        return (PrivacyDialog) getChildFragmentManager().findFragmentByTag("privacyConfigurationDialog");
    }

    private HelpDialogFragment getPrivateRatingDialog() {
        return (HelpDialogFragment) getChildFragmentManager().findFragmentByTag("privateRatingDialog");
    }

    private void onLocationReceived(Location location) {
        getPresenter().setLocation(location);
    }

    /**
     * The exception is not inspected; the presenter is only told the location is unavailable.
     */
    private void onLocationError(Exception e) {
        getPresenter().onLocationUnavailable();
    }

    /**
     * A null result is ignored; DENIED and CANCELLED lead to the same presenter call, and only
     * GRANTED goes on to fetch a location.
     */
    private void onPermissionResult(PermissionRequester.Result result) {
        if (result != null) {
            switch (result) {
                case GRANTED:
                    requestLocation();
                    break;
                case DENIED:
                    getPresenter().onLocationPermissionDenied();
                    break;
                case CANCELLED:
                    getPresenter().onLocationPermissionDenied();
                    break;
            }
        }
    }

    /**
     * Values go into the arguments bundle because the framework re-creates fragments with the
     * empty constructor and restores only their arguments.
     */
    private static CreateRegularRatingFragment newInstance(Bundle arguments) {
        CreateRegularRatingFragment fragment = new CreateRegularRatingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    static CreateRegularRatingFragment newInstance(String profileId) {
        return newInstance(createArguments(profileId));
    }

    /**
     * Uses the key createPresenter reads; for example, ("p1", 4) yields a bundle with profileId
     * "p1" and ratingValue 4, so the presenter is built with that rating.
     */
    static CreateRegularRatingFragment newInstanceWithRating(String profileId, int rating) {
        Bundle args = createArguments(profileId);
        args.putInt("ratingValue", rating);
        return newInstance(args);
    }

    private void addCommentWatcher() {
        commentView.addTextChangedListener(getTextWatcher());
    }

    /**
     * Passing null detaches the listener while paused; if the dialog is not showing, nothing
     * happens.
     */
    private void setConfirmTermsListener(ConfirmTermsListener listener) {
        ConfirmationDialog dialog = getConfirmTermsDialog();
        if (dialog != null)
            dialog.setListener(listener);
    }

    private void setErrorDialogListener(HelpDialogFragment.DismissListener listener) {
        HelpDialogFragment dialog = getErrorDialog();
        if (dialog != null)
            dialog.setListener(listener);
    }

    private void setPrivacyListener(PrivacyDialog.Listener listener) {
        PrivacyDialog dialog = getPrivacyDialog();
        if (dialog != null)
            dialog.setListener(listener);
    }

    private void setSelectorListener(SelectorListener listener) {
        selectorView.setListener(listener);
    }

    private void requestLocationPermission() {
        List<String> permissions = new ArrayList<>(1);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Asks for fine location only, with an explanation string the requester can show.
        permissionRequester = new PermissionRequester(permissions, getString(R.string.explanation_location_permission));
        // The result is observed against this fragment's lifecycle, so onPermissionResult only
        // runs while the fragment is active.
        permissionRequester.getResult().observe(this, this::onPermissionResult);
        permissionRequester.setFragment(this);
        permissionRequester.request();
    }

    /**
     * If an error dialog is already showing, a second error is dropped rather than stacked on top.
     */
    private void showErrorDialog(String title, String text) {
        if (getErrorDialog() == null) {
            HelpDialogFragment dialog = HelpDialogFragment.newInstance(title, text);
            dialog.setListener(new ErrorDialogListener(getPresenter()));
            dialog.show(getChildFragmentManager(), "errorDialog");
        }
    }

    /**
     * Always creates a new dialog; callers go through showPrivacyDialogIfAbsent to avoid
     * duplicates.
     */
    private void showPrivacyDialog() {
        String name = getPresenter().getProfileName();
        PrivacyDialog dialog = PrivacyDialog.newInstance(
                getString(R.string.create_regular_rating_ask_for_privacy_title),
                getString(R.string.create_regular_rating_ask_for_privacy_message, name));
        dialog.setListener(new PrivacyListener(getPresenter()));
        dialog.show(getChildFragmentManager(), "privacyConfigurationDialog");
    }

    private void showPrivacyDialogIfAbsent() {
        if (getPrivacyDialog() == null)
            showPrivacyDialog();
    }

    /**
     * No listener is set, so dismissing this dialog has no effect on the presenter.
     */
    private void showPrivateRatingDialog() {
        String fullName = getPresenter().getProfileName();
        HelpDialogFragment dialog = HelpDialogFragment
                .newInstance(getString(R.string.create_regular_rating_private_rating_title),
                        getString(R.string.create_regular_rating_private_rating_message, fullName));
        dialog.show(getChildFragmentManager(), "privateRatingDialog");
    }

    private void showPrivateRatingDialogIfAbsent() {
        if (getPrivateRatingDialog() == null)
            showPrivateRatingDialog();
    }

    private void removeCommentWatcher() {
        commentView.removeTextChangedListener(getTextWatcher());
    }

    /**
     * Puts back the comment the presenter holds, so typed text survives recreation of the view.
     */
    private void restoreComment() {
        commentView.setText(getPresenter().getComment());
    }

    private void showJob() {
        RegularRatingConfiguration configuration = getPresenter().getConfiguration();
        if (configuration != null) {
            // Assumes a loaded configuration always has a profile; the job line is filled only
            // when a job exists.
            Job job = configuration.getProfile().getJob();
            if (job != null) {
                jobView.setText(job.getName());
            }
        }
    }

    private void showUser() {
        RegularRatingConfiguration configuration = getPresenter().getConfiguration();
        if (configuration != null) {
            User user = configuration.getProfile().getUser();
            if (user != null) {
                pictureView.setItem(new AvatarItem(user.getFullName(), user.getMediumPictureUrl()));
            }
        }
    }

    private void showQuestion() {
        RegularRatingConfiguration configuration = getPresenter().getConfiguration();
        if (configuration != null) {
            // The configuration's positive-review flag selects which question string is shown.
            questionView.setText(getString(configuration.getPositiveReview() ? R.string.create_regular_rating_question_positive : R.string.create_regular_rating_question));
        }
        // Runs even without a configuration; a question name such as "Punctuality" is shown as
        // "Punctuality?".
        questionNameView.setText(String.format("%s?", getPresenter().getQuestionName()));
    }

    /**
     * With a positive review the selector is hidden, but the last setValue runs in both branches,
     * so the selector always ends on the presenter's rating value mapped through RatingMapper2.
     */
    private void setupSelector() {
        RegularRatingConfiguration configuration = getPresenter().getConfiguration();
        if (configuration != null && configuration.getPositiveReview()) {
            selectorView.setValue(RateItem.SUPER_JOB);
            selectorView.setVisibility(View.GONE);
        } else {
            selectorView.setVisibility(View.VISIBLE);
        }
        selectorView.setValue(RatingMapper2.toRateItem(getPresenter().getRatingValue()));
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        LocationServices.getFusedLocationProviderClient(getContext())
                .getLastLocation()
                .addOnSuccessListener(this::onLocationReceived)
                .addOnFailureListener(this::onLocationError);
    }

    /**
     * Assumes a sponsor always has an image; the view is only ever made visible here, never
     * hidden.
     */
    private void showSponsor() {
        RegularRatingConfiguration configuration = getPresenter().getConfiguration();
        if (configuration != null) {
            Company company = configuration.getProfile().getCompany();
            if (company != null && company.getSponsor() != null) {
                sponsorView.setItem(new SponsorItem(company.getSponsor().getImage().getMediumUrl()));
                sponsorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private static Bundle createArguments(String profileId) {
        Bundle args = new Bundle();
        args.putString("profileId", profileId);
        return args;
    }

    void hideKeyboard() {
        ColorResources.hideKeyboard(commentView);
    }

    /**
     * Forwards the loaded configuration to the host activity, which uses it to set the title; does
     * nothing if either the listener or the configuration is missing.
     */
    void notifyConfigured() {
        RegularRatingConfiguration configuration = getPresenter().getConfiguration();
        if (listener != null && configuration != null)
            listener.onConfigured(configuration);
    }

    void setMainVisible(boolean value) {
        mainContainerView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The presenter's view state applies itself to this fragment, calling the view methods below
     * to rebuild the screen.
     */
    @Override
    protected void refreshViews() {
        super.refreshViews();
        getPresenter().getViewState().apply(this);
    }

    void showCommentTooShortError() {
        // The minimum length serves both as the plural quantity and as the format argument; a
        // value of 10 selects the plural form for 10 and inserts 10.
        int length = getResources().getInteger(R.integer.min_length_comment);
        String msg = getResources()
                .getQuantityString(R.plurals.create_regular_rating_comment_is_too_short, length, length);
        commentInputLayoutView.setError(msg);
    }

    void showNetworkError() {
        showErrorDialog(getString(R.string.popup_title_network_error), getString(R.string.popup_text_network_error));
    }

    void showGenericError() {
        showErrorDialog(getString(R.string.popup_title_generic_error), getString(R.string.popup_text_generic_error));
    }

    void showConfirmTerms() {
        if (getConfirmTermsDialog() == null) {
            ConfirmationDialog dialog = ConfirmationDialog.newInstance();
            dialog.setListener(new ConfirmTermsListener(getPresenter()));
            dialog.show(getChildFragmentManager(), "confirmTermsDialog");
        }
    }

    void showPlayServicesError() {
        if (getPlayServicesErrorDialog() == null) {
            PlayServicesErrorDialog dialog = PlayServicesErrorDialog.newInstance();
            dialog.show(getChildFragmentManager(), "playServicesErrorDialog");
        }
    }

    void showToast(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does not close anything itself; it asks the host through the listener and does nothing when
     * none is set.
     */
    void finish() {
        if (listener != null)
            listener.onExit();
    }

    void checkPrivateRating() {
        showPrivateRatingDialogIfAbsent();
    }

    void openSuccessScreen() {
        // The cast to int drops any fractional part of the score before it is passed on.
        int score = (int) getPresenter().getScore();
        ExternalRatingProvider provider = getPresenter().getExternalRatingProvider();
        // A missing provider is logged and falls back to the regular success screen instead of
        // failing.
        if (provider == null) {
            ErrorLogger.instance.logError(TAG, new Exception("provider is not supposed to be null"));
            openRegularSuccess();
        } else {
            RatingSuccessWithProviderActivity.Launcher
                    .startForResult(this, score, provider, 3);
        }
    }

    void openRegularSuccess() {
        RegularRatingSuccessActivity.Companion.start(this, 3, (int) getPresenter().getScore());
    }

    void openRecognitionSurvey(Survey survey, RegularRating regularRating) {
        // Assumes the configuration has been loaded by the time a survey is opened.
        InternalRecognitionSurveyActivity.start(this, 5,
                getPresenter().getConfiguration().getProfile().getId(), regularRating.getId(), survey, false);
    }

    void showMaxRatingsError() {
        showErrorDialog(getString(R.string.popup_title_generic_error), getString(R.string.error_max_ratings_exceeded));
    }

    @Override
    protected BasePresenter createPresenter() {
        // Relies on the arguments set by newInstance; a missing rating gives 0, which selects the
        // constructor without a preselected value, and a missing profile id gives "".
        int rating = getArguments().getInt("ratingValue", 0);
        String profileId = getArguments().getString("profileId", "");
        return rating > 0
                ? new CreateRegularRatingPresenter(getActivity(), profileId, rating)
                : new CreateRegularRatingPresenter(getActivity(), profileId);
    }

    void openValidation() {
        Intent intent = new Intent(getActivity(), RatingValidationActivity.class)
                .putExtra("ratingId", String.valueOf(getPresenter().getRatingId()));
        startActivityForResult(intent, 1);
    }

    void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Request and result codes are not examined; every return from a launched screen triggers the
     * same presenter call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onReturnedFromActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the send action in the menu to be delivered to onOptionsItemSelected.
        setHasOptionsMenu(true);
        // Runs on every onCreate, including after recreation, so permission is asked or rechecked
        // each time.
        requestLocationPermission();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.create_regular_rating, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_regular_rating, container, false);
        // View fields are valid only between this bind and the unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * The send menu action does the same as the rate button; any other item reports false so
     * others can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.action_send) {
            onRateButtonClick();
            result = true;
        }

        return result;
    }

    /**
     * Detaching every view and dialog listener stops input from reaching the presenter while
     * paused; onResume attaches fresh ones.
     */
    @Override
    public void onPause() {
        super.onPause();
        setSelectorListener(null);
        removeCommentWatcher();
        setErrorDialogListener(null);
        setConfirmTermsListener(null);
        setPrivacyListener(null);
    }

    @OnClick(R.id.create_regular_rating_rate_button)
    void onRateButtonClick() {
        getPresenter().rate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the request code and grant results to the requester, which publishes the result
        // observed in requestLocationPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        setSelectorListener(new SelectorListener(getPresenter()));
        addCommentWatcher();
        setErrorDialogListener(new ErrorDialogListener(getPresenter()));
        setConfirmTermsListener(new ConfirmTermsListener(getPresenter()));
        setPrivacyListener(new PrivacyListener(getPresenter()));
    }

    /**
     * Fills every section from the presenter's configuration and stored state; sections that
     * depend on a missing configuration are left as they are.
     */
    void populateView() {
        showQuestion();
        showUser();
        showSponsor();
        showJob();
        setupSelector();
        restoreComment();
        setRateButtonText();
    }

    void setRateButtonText() {
        rateButtonView.setText(getPresenter().getRateButtonText());
    }

    void openCreateProfile() {
        CreateProfileAfterRatingActivity.Launcher.startForResult(this, 4);
    }

    void ensurePrivacyDialog() {
        showPrivacyDialogIfAbsent();
    }

    /**
     * Implemented by the host activity to close the screen and to receive the loaded
     * configuration.
     */
    interface Listener {

        void onExit();

        void onConfigured(RegularRatingConfiguration configuration);

    }

    /**
     * Static with a weak reference, so it holds neither the fragment nor a presenter that is gone;
     * selections made after that are dropped.
     */
    private static class SelectorListener implements RatingSelectorListener {

        private final WeakReference<CreateRegularRatingPresenter> presenterRef;

        @Override
        public void onRateItemSelected(RateItem item, View source) {

            CreateRegularRatingPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // RatingMapper2 turns the chosen item into the numeric value the presenter stores.
                presenter.setRatingValue(RatingMapper2.toValue(item));
            }
        }

        private SelectorListener(CreateRegularRatingPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

    }

    /**
     * Only afterTextChanged is used; the full text is pushed to the presenter after each edit.
     */
    private static class CommentWatcher implements TextWatcher {

        private final WeakReference<CreateRegularRatingPresenter> presenterRef;

        @Override
        public void afterTextChanged(Editable s) {
            CreateRegularRatingPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.setComment(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        private CommentWatcher(CreateRegularRatingPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }
    }

    private static class ErrorDialogListener implements HelpDialogFragment.DismissListener {

        private final WeakReference<CreateRegularRatingPresenter> presenterRef;

        /**
         * Tells the presenter the error dialog has been closed so it can decide what follows.
         */
        @Override
        public void onDismiss() {
            CreateRegularRatingPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.onErrorDialogDismissed();
            }
        }

        private ErrorDialogListener(CreateRegularRatingPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }
    }

    private static class ConfirmTermsListener implements ConfirmationDialog.Listener {

        private final WeakReference<CreateRegularRatingPresenter> presenterRef;

        /**
         * Declining the terms is not reported, so the presenter only learns of confirmation.
         */
        @Override
        public void onDeclined() {

        }

        @Override
        public void onConfirmed() {
            CreateRegularRatingPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.onTermsConfirmed();
            }
        }

        private ConfirmTermsListener(CreateRegularRatingPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }
    }

    /**
     * Maps the two privacy answers to a boolean: confirm sends true and cancel sends false.
     */
    private static class PrivacyListener implements PrivacyDialog.Listener {

        private final WeakReference<CreateRegularRatingPresenter> presenterRef;

        private void notifyPrivacy(boolean value) {
            CreateRegularRatingPresenter presenter = presenterRef.get();
            if (presenter != null)
                presenter.onPrivacyAnswered(value);
        }

        @Override
        public void onConfirmed() {
            notifyPrivacy(true);
        }

        @Override
        public void onCancel() {
            notifyPrivacy(false);
        }

        private PrivacyListener(CreateRegularRatingPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }
    }

}
