/*
 * Holds one mutable, nullable screen target chosen from a fixed set; it starts as null and nothing
 * here resets it.
 */
package biz.cylevik.winline.presentation.mainscreen

class AfterAuthNavigator {

    var navigateTo: NavigateTo? = null

    enum class NavigateTo {
        BALANCE,
        BETS_HISTORY,
        X5_TOURS_HISTORY,
        OPERATIONS_HISTORY,
        PROFILE_INFO,
        PROFILE_MENU_SCREEN,
        MAKE_ORDINAR_BET_PANEL,
        LOTTERY_HISTORY,
        SETTINGS,
        COUPON
    }
}
