/*
 * A view state that runs the base state's apply and then hides the progress indicator.
 */
package ui.presenter;

public class ProgressHiddenState extends ViewState {

    @Override
    public void apply(PresenterView view) {
        super.apply(view);
        view.setProgressVisible(false);
    }
}
