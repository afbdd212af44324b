/*
 * Enum whose source holds each entry's text. UNKNOWN carries an empty string.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class BattlePassSourceScreen(val source: String) {
    PROFILE("profile"),
    TOOLBAR("toolbar"),
    PUSH("push"),
    BANNER("banner"),
    SMS("sms"),
    MENU("menu"),
    CYBER_BANNER("cyber banner"),
    CUSTOM_BANNER("custom banner"),
    LP("lp"),
    STORIES("stories"),
    MAIN("main"),
    UNKNOWN("")
}
