package ratings

// Invoked when the ratings list has been scrolled to its end
interface PresenterAction {
    /**
     * Called with the presenter so a state can decide whether to fetch more.
     */
    fun onEndReached(presenter: RatingsPresenter)
}
