/*
 * A view state that runs the base state's apply and then shows the progress indicator.
 */
package ui.presenter;

public class ProgressShownState extends ViewState {

    @Override
    public void apply(PresenterView view) {
        super.apply(view);
        view.setProgressVisible(true);
    }
}
