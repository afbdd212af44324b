/*
 * Enum whose value holds each screen's text. VIDEO_PANEL maps to air_odd and NONE to an empty
 * string.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class BalanceSourceScreen(val value: String) {
    MAIN("main"),
    CHAMP("champ"),
    CUSTOM("custom"),
    LIVE("live"),
    DETAIL("detail"),
    COUPON("coupone"),
    FAVORITES("favorite"),
    PROFILE("profile"),
    VIDEO_PANEL("air_odd"),
    NONE("")
}
