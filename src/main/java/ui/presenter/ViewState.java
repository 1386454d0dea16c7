/*
 * Base of the replayable view states; the shown subclasses call this apply first and then change
 * the view.
 */
package ui.presenter;

/**
 * A presenter keeps its last state and applies it to each view that attaches, so a recreated
 * view catches up. The default applies nothing.
 */
public abstract class ViewState {

    public void apply(PresenterView view) {
    }
}
