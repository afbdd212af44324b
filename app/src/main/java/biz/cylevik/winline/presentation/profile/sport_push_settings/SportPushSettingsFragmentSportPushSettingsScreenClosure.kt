/*
 * Maps each SportPushSettingsContract side effect to navigation. Back navigation goes through the
 * supplied onBackPressed callback. The other branches read fragment state and call the router with
 * safe calls, so nothing happens while router is null.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

internal class SportPushSettingsFragmentSportPushSettingsScreenClosure(
    private val onBackPressed: () -> Unit,
    private val fragment: SportPushSettingsFragment
) : suspend (SportPushSettingsContract.SideEffect) -> Unit {
    override suspend fun invoke(sideEffect: SportPushSettingsContract.SideEffect) {
        when (sideEffect) {
            is SportPushSettingsContract.SideEffect.NavigateBack -> onBackPressed()
            is SportPushSettingsContract.SideEffect.NavigateProfileMenuScreen -> {
                with(fragment) {
                    // Skips navigation when the fragment is not resumed or another fragment sits
                    // on top of the stack.
                    if (isResumed && isTopStackFragment(SportPushSettingsFragment::class.java.simpleName))
                        router?.openProfileMenuScreen()
                }
            }
            is SportPushSettingsContract.SideEffect.NavigatePaymentScreen -> {
                with(fragment) {
                    // Logged-in users go to payment with no balance source screen; anyone else is
                    // sent to the auth screen instead.
                    if (isNowLoggedIn)
                        router?.openPaymentScreen(
                            balanceSourceScreen = BalanceSourceScreen.NONE
                        ) else
                        router?.openAuthScreen()
                }
            }
            is SportPushSettingsContract.SideEffect.HowMakeBet -> {
                (fragment.router?.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
                // Runs after the market type popup has been hidden, if the top fragment supports
                // hiding it.
                fragment.router?.openLendingScreen(
                    212,
                    LendingFragment.Source.FREEBETS
                )
            }
        }
    }
}
