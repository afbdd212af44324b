/*
 * Builds the suspend handler that turns each PushSettingsContract side effect into navigation on
 * the given fragment. Back delegates to onBackPressed. Most other cases go through the fragment's
 * nullable router, so a null router makes them do nothing. The payment route depends on login
 * state. The favourite-onboarding case briefly blocks navigation on MainActivity before showing
 * the main screen.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

internal fun PushSettingsFragmentPushSettingsScreenClosure(
    onBackPressed: () -> Unit,
    fragment: PushSettingsFragment,
): suspend (sideEffect: PushSettingsContract.SideEffect) -> Unit = { sideEffect ->
    when (sideEffect) {
        is PushSettingsContract.SideEffect.NavigateBack -> {
            onBackPressed()
        }
        is PushSettingsContract.SideEffect.NavigateProfileMenuScreen -> {
            // Opens the profile menu only while this fragment is resumed and on top of the stack.
            if ((fragment.isResumed
                        && fragment.isTopStackFragment(PushSettingsFragment.TAG))) {
                fragment.router?.openProfileMenuScreen()
            }
        }
        is PushSettingsContract.SideEffect.NavigatePaymentScreen -> {
            // Logged-out users are sent to the auth screen instead of payment.
            if (fragment.isNowLoggedIn) {
                fragment.router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
            } else {
                fragment.router?.openAuthScreen()
            }
        }
        is PushSettingsContract.SideEffect.NavigateToSport -> {
            // A sportId of -1 is passed on as 0; for example, -1 opens sport 0, while 5 stays 5.
            val sportId = if (sideEffect.sportId == -1) 0 else sideEffect.sportId
            fragment.router?.openSportPushSettings(sportId)
        }
        is PushSettingsContract.SideEffect.ShowFavouriteOnboarding -> {
            (fragment.act as? MainActivity)?.blockNavigationForTime(500)
            (fragment.act as? MainActivity)?.showMainScreen()
        }
        is PushSettingsContract.SideEffect.HowMakeBet -> {
            (fragment.router?.getTopFragment() as? HidePopupWindow)?.hideMarketTypePopup()
            // Runs after the top fragment's market-type popup, if it has one, has been hidden.
            fragment.router?.openLendingScreen(212, LendingFragment.Source.FREEBETS)
        }
    }
}
