/*
 * Tells observers whether the most recently loaded page reported a following page.
 */
package app.profiles

enum class PageState {
    MORE_PAGES,
    NO_MORE_PAGES
}
