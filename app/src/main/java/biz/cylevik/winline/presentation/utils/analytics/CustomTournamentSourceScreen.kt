/*
 * Enum whose source holds each entry's text. CUSTOM_BANNER uses an underscore, CYBER_BANNER uses a
 * space, and UNKNOWN is empty.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class CustomTournamentSourceScreen(val source: String) {
    PROFILE("profile"),
    TOP_BAR("topbar"),
    BANNER("banner"),
    CUSTOM_BANNER("custom_banner"),
    PUSH("push"),
    SMS("sms"),
    LP("lp"),
    POPUP("popup"),
    MENU("menu"),
    CYBER_BANNER("cyber banner"),
    UNKNOWN("")
}
