/*
 * Pairs each identification entry point with a lowercase source string for analytics.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class IdentSourceScreen(val source: String) {
    AUTO("auto"),
    MAIN_BANNER("main_banner"),
    PROFILE_BANNER("profile_banner"),
    PROMO("promo"),
    OTHER("other")
}
