/*
 * Enum whose source holds each entry point's text. The banner entries keep spaces in their text,
 * as in cyber banner.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class BattlePassProfileSourceScreen(val source: String) {
    MAIN("main"),
    TOASTER("toaster"),
    TAPBAR("tapbar"),
    BANNER("banner"),
    CYBER_BANNER("cyber banner"),
    CUSTOM_BANNER("custom banner"),
    LP("lp"),
    MENU("menu"),
    WARNING("warning"),
    TASKS("tasks")
}
