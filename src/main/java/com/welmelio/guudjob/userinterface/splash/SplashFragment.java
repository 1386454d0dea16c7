/*
 * Android screen shown at launch that carries out what the SplashPresenter decides: it starts the
 * login, update and maintenance activities, shows a single error dialog, and finally opens home or
 * a deep link. The presenter drives it through SplashState objects whose apply methods call the
 * package-private methods here. Activity results come back through onActivityResult to the
 * presenter. A host-set SplashListener hears when the splash is ready or Play Services are
 * unavailable.
 */
package com.welmelio.guudjob.userinterface.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.deeplink.DeepLinkTarget;
import app.rating.HelpDialogFragment;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.activities.MaintenanceActivity;
import com.welmelio.guudjob.userinterface.activities.UpdateActivity;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment;
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity;
import com.welmelio.guudjob.userinterface.userkind.UserKindActivity;
import com.welmelio.guudjob.userinterface.login.home.LoginActivity;

public class SplashFragment extends OldPresenterFragment {

    private DeepLinkTarget deepLink;
    /**
     * Set by the host through setListener; while null, ready and error notifications are dropped.
     */
    private SplashListener listener;

    @BindView(R.id.splash_guudjob_logo)
    ImageView logoView;
    private Unbinder unbinder;

    /**
     * The dialog is looked up by tag instead of kept in a field, so one restored by the child
     * fragment manager after recreation is found too.
     */
    @Nullable
    private HelpDialogFragment findErrorDialog() {
        return (HelpDialogFragment) getChildFragmentManager().findFragmentByTag("errorDialog");
    }

    private void setErrorDialogListener(@Nullable HelpDialogFragment.DismissListener listener) {
        HelpDialogFragment dialog = findErrorDialog();
        if (dialog != null) {
            dialog.setDismissListener(listener);
        }
    }

    /**
     * Both flags clear the task, so the splash cannot be returned to and no result comes back.
     */
    private void openMandatoryUpdate(String storeUrl) {
        startActivity(new Intent(getActivity(), UpdateActivity.class)
                .putExtra("mandatory", true)
                .putExtra("storeUrl", storeUrl)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Request code 2 brings the user back through onActivityResult, which continues startup
     * whatever the result code.
     */
    private void openSuggestedUpdate(String storeUrl) {
        startActivityForResult(new Intent(getActivity(), UpdateActivity.class)
                .putExtra("mandatory", false)
                .putExtra("storeUrl", storeUrl), 2);

    }

    /**
     * The deep link builds its own task stack; afterwards the listener is told the splash is done.
     */
    private void openDeepLink(@NonNull DeepLinkTarget target) {
        target.createTaskStack(requireActivity()).startActivities();
        notifyReady();
    }

    /**
     * The rater-or-rated question opens over home; it closes itself when the backend does not ask it.
     */
    private void openHome() {
        // HomeActivity's flags clear the task and UserKindActivity is started above it in the same
        // call, so it shows first and back leads to home.
        requireActivity().startActivities(new Intent[]{new Intent(getActivity(), HomeActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                new Intent(getActivity(), UserKindActivity.class)});
    }

    private SplashPresenter getPresenter() {
        return (SplashPresenter) presenter;
    }

    private void startLogoAnimation() {
        Animation a = AnimationUtils.loadAnimation(logoView.getContext(), R.anim.bounce);
        logoView.startAnimation(a);
    }

    /**
     * "autoEmailLogin" holds the trial flag read back in createPresenter; "deepLink" is read in
     * onCreate.
     */
    static SplashFragment newInstanceWithDeepLink(DeepLinkTarget deepLink, boolean isTrialUser) {
        Bundle b = new Bundle();
        b.putParcelable("deepLink", deepLink);
        b.putBoolean("autoEmailLogin", isTrialUser);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(b);

        return fragment;
    }

    static SplashFragment newInstance(boolean isTrialUser) {
        Bundle b = new Bundle();
        b.putBoolean("autoEmailLogin", isTrialUser);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(b);

        return fragment;
    }

    void onErrorDialogDismissed() {
        getPresenter().onErrorDismissed();
    }

    /**
     * Guards against a missing presenter; presenter.retry reruns the Play Services check from the
     * start.
     */
    void retry() {
        SplashPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.retry();
        }
    }

    void setListener(SplashListener listener) {
        this.listener = listener;
    }

    void openStoreUpdate(boolean mandatory) {
        // The store listing address is built from this app's own package name.
        String url = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
        if (mandatory) {
            openMandatoryUpdate(url);
        } else {
            openSuggestedUpdate(url);
        }
    }

    void showError(int titleResId) {
        showErrorDialog(getString(titleResId));
    }

    /**
     * The account's e-mail is not confirmed yet: the user is told to confirm it, and dismissing the
     * dialog ends the splash like the other error dialogs.
     */
    void openMailConfirmation(String email) {
        showErrorDialog(getString(R.string.splash_confirm_mail, email));
    }

    /**
     * When a dialog with the tag already exists nothing happens, so a second error keeps the first
     * message, and a state replayed on reattach does not stack dialogs.
     */
    private void showErrorDialog(String title) {
        HelpDialogFragment dialog = findErrorDialog();
        if (dialog == null) {
            dialog = HelpDialogFragment.newInstance(title);
            dialog.setDismissListener(new ErrorDialogListener(this));
            dialog.show(getChildFragmentManager(), "errorDialog");
        }
    }

    /**
     * Code is the Play Services availability result from the presenter's check.
     */
    void notifyError(int code) {
        if (listener != null) {
            listener.onError(code);
        }
    }

    /**
     * Request code 1: a RESULT_OK answer is expected to carry the tokens and consent flags read in
     * onActivityResult.
     */
    void startLogin(boolean isTrialUser) {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class)
                .putExtra("startEmailLogin", isTrialUser), 1);

    }

    void openMaintenance() {
        startActivity(new Intent(getActivity(), MaintenanceActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    void proceed() {
        if (deepLink == null) {
            openHome();
        } else {
            openDeepLink(deepLink);
        }
    }

    @Override
    protected com.welmelio.guudjob.userinterface.common.presenter.OldPresenter createPresenter() {
        Bundle b = getArguments();
        boolean trialUser = b != null && b.getBoolean("autoEmailLogin", false);
        return new SplashPresenter(getActivity(), trialUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // results not consumed by the permission manager are handled here
        if (!getPresenter().handleActivityResult(requestCode, resultCode, data)) {
            // Example: login finishing with code 1 and RESULT_OK passes tokens and consent flags
            // on; a cancelled login, code 1 with RESULT_CANCELED, falls to the last branch and
            // onUnknownResult marks the splash ready.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                getPresenter().onTokensReceived(
                        data.getStringExtra("access_token"),
                        data.getStringExtra("refresh_token"),
                        data.getBooleanExtra("gdpr_accepted", false),
                        data.getBooleanExtra("terms_accepted",false));
            } else if (requestCode == 2) {
                getPresenter().onPermissionGranted();
            } else {
                getPresenter().onUnknownResult();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            deepLink = b.getParcelable("deepLink");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // With no listener while paused, a dismissal in this period does not reach the presenter.
        setErrorDialogListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume attaches a fresh listener pointing to this instance, which also covers a
        // dialog restored after recreation.
        setErrorDialogListener(new ErrorDialogListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startLogoAnimation();
    }

    void notifyReady() {
        if (listener != null) {
            listener.onReady();
        }
    }


    /**
     * Host callbacks: onReady when the splash has finished or an error was dismissed, onError with
     * the Play Services result code.
     */
    interface SplashListener {
        void onReady();

        void onError(int code);
    }
}
