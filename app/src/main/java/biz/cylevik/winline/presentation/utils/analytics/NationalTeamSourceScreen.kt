/*
 * Lists the entry points into the national team section, each with a label. The labels mix
 * capitalized, lowercase and spaced forms, so they must be compared exactly as written.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class NationalTeamSourceScreen(val value: String) {
    TAPBAR("Tapbar"),
    MENU("Menu"),
    POPUP("Popup"),
    PUSH("Push"),
    SMS("SMS"),
    CUSTOM("Custom"),
    CHANGE_POPUP("Change_popup"),
    TOURNAMENT("tournament"),
    LP("LP"),
    NT_TAB_MAIN("main"),
    NT_TAB_SHOP("shop"),
    NT_TAB_RATING("rating"),
    BANNER("banner"),
    CUSTOM_BANNER("custom banner"),
    UNKNOWN("")
}
