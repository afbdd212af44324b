/*
 * Enum whose source holds each entry's text. PROFILE carries toaster.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class DailyFreeBetSourceScreen(val source: String) {
    PROFILE("toaster"),
    BANNER("banner"),
    MENU("menu"),
    STORIES("stories"),
    DEEPLINK("deeplink")
}
