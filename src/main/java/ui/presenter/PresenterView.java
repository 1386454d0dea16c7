/*
 * Declares the display calls a presenter makes on its screen: turning the progress indicator on or
 * off, and showing one of five fixed error messages.
 */
package ui.presenter;

/**
 * What every presenter-driven screen can show; screen-specific calls live in sub-interfaces.
 */
public interface PresenterView {

    void setProgressVisible(boolean visible);

    void showNetworkError();

    void showGenericError();

    void showPermissionDenied();

    void showUserBlockedError();

    void showUserNoLongerExistsError();
}
