/*
 * Pairs each way into the rat racing tournament with its source string, which must be matched
 * exactly, spaces included.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class RatRacingTournament(val source: String) {
    PROFILE("profile"),
    POPUP("popup"),
    TOPBAR("topbar"),
    LP("lp"),
    MENU("menu"),
    PUSH("push"),
    SMS("sms"),
    CYBER_BANNER("cyber bunner"),
    CUSTOM_BANNER("custom bunner")
}
