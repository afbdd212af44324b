package biz.cylevik.winline.presentation.profile.settings

import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.profile.settings.model.SettingsItem
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

/**
 * Runs each side effect of the settings screen on the UI side.
 */
internal fun SettingsFragmentSettingsScreenClosure(
    onBackPressed: () -> Unit,
    fragment: SettingsFragment,
): suspend (sideEffect: SettingsContract.SideEffect) -> Unit = { sideEffect ->
    when (sideEffect) {
        is SettingsContract.SideEffect.OpenSettings -> when (sideEffect.type) {
            SettingsItem.SECURITY_SETTINGS_TYPE -> fragment.router?.openSecurityScreen()
            SettingsItem.PUSH_SETTINGS_TYPE -> fragment.router?.openPushSettings()
        }
        is SettingsContract.SideEffect.NavigatePaymentScreen -> {
            // A payment screen needs a logged-in user; otherwise the auth screen opens instead.
            if (fragment.isNowLoggedIn) {
                fragment.router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
            } else {
                fragment.router?.openAuthScreen()
            }
        }
        is SettingsContract.SideEffect.NavigateProfileMenuScreen -> {
            // Only while this screen is resumed and on top, so a late effect does not navigate.
            if (fragment.isResumed && fragment.isTopStackFragment(SettingsFragment.TAG)) {
                fragment.router?.openProfileMenuScreen()
            }
        }
        is SettingsContract.SideEffect.NavigateBack -> onBackPressed()
        is SettingsContract.SideEffect.HowMakeBet -> {
            (fragment.router?.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
            fragment.router?.openLendingScreen(212, LendingFragment.Source.FREEBETS)
        }
    }
}
