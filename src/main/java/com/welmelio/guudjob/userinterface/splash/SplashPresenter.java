/*
 * Runs the launch sequence and records each step's outcome as a SplashState applied to the
 * SplashFragment. Construction checks Play Services, then fetches the splash image and runs the
 * configuration check; a granted result leads to login through the login screen or the stored
 * session. A loaded user is stored in the session before the messaging token and user data
 * updates, the permission request and finally the proceed state. Backend steps report back through
 * weakly held listeners calling one package-private method here.
 */
package com.welmelio.guudjob.userinterface.splash;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.CurrentUserLoader;
import app.network.RunPermissionRequests;
import app.network.SplashRepository;
import app.chat.ChatSessions;
import app.shortcut.ShortcutUpdater;
import support.PermissionManager;
import support.UserStorage;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.User;
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment;

import app.session.SessionManager;
import app.preferences.AuthPreferences;
import app.analytics.Analytics;

class SplashPresenter extends com.welmelio.guudjob.userinterface.common.presenter.OldPresenter {

    private final boolean trialUserAutoEmailLogin;

    private final PermissionManager permissionManager;
    private final ShortcutUpdater companyManager;
    /**
     * Last state set; never null after construction because checkPlayServices sets one on both
     * branches.
     */
    private SplashState state;

    SplashPresenter(Context context, boolean trialUser) {
        super(context);

        this.trialUserAutoEmailLogin = trialUser;

        this.permissionManager = new PermissionManager();
        this.companyManager = new ShortcutUpdater();

        checkPlayServices();
    }

    /**
     * Without an attached fragment the state is only stored; attachView applies it later.
     */
    private void applyState() {
        SplashFragment fragment = getFragment();
        if (fragment != null) {
            state.apply(fragment);
        }
    }

    private void autoLogin() {
        // A missing saved token asks the loader to clear stored user data before loading.
        boolean shouldClearUserData = AuthPreferences.getInstance(context).getSavedToken() == null;
        new CurrentUserLoader().loadCurrentUser(new LoginListener(this), shouldClearUserData);
    }

    private void checkAppVersion() {
        new RunPermissionRequests().requestRunPermission(new ConfigCheckListener(this));
    }

    private void fetchSplashImage() {
        new SplashRepository().fetchSplashImage(new SplashImageListener(this));
    }

    @Nullable
    private SplashFragment getFragment() {
        return (SplashFragment) view;
    }

    private boolean isLoggedIn() {
        return SessionManager.getInstance().isLoggedIn(context);
    }

    /**
     * A failed token fetch skips the backend token update and goes straight to the user data
     * update, so both branches reach requestPermissions.
     */
    private void onFirebaseTokenResult(@NonNull Task<String> result) {
        if (result.isSuccessful()) {
            AuthPreferences.getInstance(context).setFirebaseToken(result.getResult());
            updateFirebaseToken(result.getResult());
        } else {
            updateUserData();
        }
    }

    private void requestPermissions() {
        permissionManager.requestPermissions(new StartupListener(this));
    }

    /**
     * Chat token and id are only written when present, so earlier stored values stay when the user
     * carries none.
     */
    private void saveUserSession(User user) {
        if (user.getChatToken() != null) {
            AuthPreferences.getInstance(context).setChatToken(user.getChatToken());
        }
        if (user.getChatId() != null) {
            AuthPreferences.getInstance(context).setChatId(user.getChatId());
        }
        ChatSessions.ChatAuthenticator.connectUser(context, user);
    }

    private void setEmailLoginState(boolean trialUser) {
        setState(new SplashState.EmailLoginState(trialUser));
    }

    private void setProceedState() {
        setState(new SplashState.ProceedState());
    }

    private void setState(SplashState state) {
        this.state = state;
        applyState();
    }

    /**
     * Example: with Play Services usable the result equals ConnectionResult.SUCCESS, the state
     * becomes loading and both the image fetch and configuration check start; any other code
     * becomes ErrorState and reaches the host through notifyError.
     */
    private void checkPlayServices() {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            setState(new SplashState.LoadingState());
            fetchSplashImage();
            checkAppVersion();
        } else {
            setState(new SplashState.ErrorState(result));
        }
    }

    private void updateFirebaseToken(String token) {
        new CurrentUserLoader().updateFirebaseToken(token, new FirebaseTokenListener(this));
    }

    private void updateUserData() {
        new CurrentUserLoader().updateUserData(new UserUpdateListener(this));
    }

    void showSuggestedUpdate() {
        setState(new SplashState.UpdateState(false));
    }

    void showNetworkError() {
        setState(new SplashState.ErrorDialogState(R.string.popup_text_network_error));
    }

    void showGenericError() {
        setState(new SplashState.ErrorDialogState(R.string.popup_text_generic_error));
    }

    void onErrorDismissed() {
        setState(new SplashState.ReadyState());
    }

    void saveSplashImageCode(int imageCode) {
        // Kept in default shared preferences under a fixed key; apply writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("splash_image_code_pk", imageCode).apply();
    }

    /**
     * Stored user data is cleared before the user is sent back to the normal, non-trial login.
     */
    void onAuthenticationFailed() {
        UserStorage.clear(context);
        setState(new SplashState.EmailLoginState(false));
    }

    void showBannedError() {
        setState(new SplashState.ErrorDialogState(R.string.mail_login_user_banned));
    }

    void showBlockedError() {
        setState(new SplashState.ErrorDialogState(R.string.popup_text_user_blocked_error));
    }

    public void onNetworkFailure() {
        setState(new SplashState.ErrorDialogState(R.string.popup_text_network_error));
    }

    void onGenericFailure() {
        setState(new SplashState.ErrorDialogState(R.string.popup_text_generic_error));
    }

    void onForbidden() {
        UserStorage.clear(context);
        setState(new SplashState.EmailLoginState(false));
    }

    void onNeedToConfirmMail(String email) {
        setState(new SplashState.EmailConfirmState(email));
    }

    public void onUserNoLongerExists() {
        setState(new SplashState.ErrorDialogState(R.string.popup_text_user_no_longer_exists_error));
    }

    /**
     * IdleState has no action, so the screen stays as is while shortcut, session fields, stored
     * user and analytics identity are set before the token fetch starts.
     */
    void onLoginSuccess(User user) {
        setState(new SplashState.IdleState());

        companyManager.applyShortcut(user.has360Company(), user.getMainCompanyId());
        SessionManager.getInstance().setUserId(context, user.getId());
        SessionManager.getInstance().setMainCompanyId(context, user.getMainCompanyId());
        SessionManager.getInstance().setEmail(context, user.getEmail());
        SessionManager.getInstance().setPremium(context, user.isPremium());
        UserStorage.save(user);

        Analytics.getInstance().identifyUser(user);

        // The chain continues in onFirebaseTokenResult, then onFirebaseTokenUpdated,
        // onUserDataUpdated and the permission request; saveUserSession runs right away rather
        // than after the token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFirebaseTokenResult);
        saveUserSession(user);
    }

    /**
     * Tokens and the GDPR flag are stored before autoLogin so the loader can use them.
     */
    void onTokensReceived(String accessToken, String refreshToken, boolean acceptedGDPR, boolean acceptedTC) {
        setState(new SplashState.LoadingState());

        SessionManager sm = SessionManager.getInstance();
        sm.setAccessToken(context, accessToken);
        sm.setRefreshToken(context, refreshToken);
        sm.setGdprAccepted(context, acceptedGDPR);

        autoLogin();
    }

    /**
     * A trial start goes straight to e-mail login, a stored session logs in automatically,
     * anything else opens the normal login screen.
     */
    void onPermissionGranted() {
        setState(new SplashState.LoadingState());

        if(trialUserAutoEmailLogin) {
            setEmailLoginState(true);
        } else if (isLoggedIn()) {
            autoLogin();
        } else {
            setEmailLoginState(false);
        }
    }

    /**
     * Denied permissions clear stored user data and return to login.
     */
    void onPermissionDenied() {
        UserStorage.clear(context);

        setEmailLoginState(false);
    }

    void onPermissionsHandled() {
        setProceedState();
    }

    void onUnknownResult() {
        setState(new SplashState.ReadyState());
    }

    void onFirebaseTokenUpdated() {
        updateUserData();
    }

    void onUserDataUpdated() {
        requestPermissions();
    }

    void retry() {
        checkPlayServices();
    }

    @Override
    protected void attachView(@NonNull OldPresenterFragment fragment) {
        super.attachView(fragment);

        // The fragment receives the current state before the permission manager is attached to it.
        applyState();
        permissionManager.attach(fragment);
    }

    @Override
    protected void detachView() {
        super.detachView();

        permissionManager.detach();
    }

    /**
     * The permission manager gets the first look at each activity result; true means it consumed
     * it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return permissionManager.onActivityResult(requestCode, resultCode, data);
    }

    void onUnderMaintenance() {
        setState(new SplashState.MaintenanceState());
    }

    void onUpdateMandatory() {
        setState(new SplashState.UpdateState(true));
    }
}
