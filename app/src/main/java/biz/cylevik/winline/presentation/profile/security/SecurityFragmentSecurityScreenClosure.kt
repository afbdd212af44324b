/*
 * Suspend handler that turns each SecurityContract side effect into one fragment action:
 * navigating through its nullable router, launching pin-code or biometry activities through its
 * result launchers, or showing the biometric prompt. Router calls are skipped without error when
 * router is null.
 */
package biz.cylevik.winline.presentation.profile.security

import android.content.Context
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.pincode.BiometryHelper
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

class SecurityFragmentSecurityScreenClosure(
    private val onBackPressed: () -> Unit,
    private val fragment: SecurityFragment,
    private val context: Context
) : suspend (SecurityContract.SideEffect) -> Unit {
    override suspend fun invoke(effect: SecurityContract.SideEffect) {
        when (effect) {
            is SecurityContract.SideEffect.NavigateBack -> onBackPressed.invoke()
            is SecurityContract.SideEffect.NavigatePaymentScreen -> {
                // Logged-in users go to the payment screen; everyone else is sent to
                // authentication.
                if (fragment.isNowLoggedIn) {
                    fragment.router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                } else {
                    fragment.router?.openAuthScreen()
                }
            }
            is SecurityContract.SideEffect.NavigateProfileMenuScreen -> {
                // Opens the profile menu only while the fragment is resumed and is the top
                // fragment tagged SecurityFragment; otherwise the effect is dropped.
                if (
                    fragment.isResumed &&
                    fragment.isTopStackFragment("SecurityFragment")
                ){
                    fragment.router?.openProfileMenuScreen()
                }
            }
            is SecurityContract.SideEffect.CheckedChangePinCode -> {
                // Checked true starts the create-pin flow and false the delete-pin flow; both
                // results return through the same launcher.
                if (effect.checked) fragment.setupPinCodeLauncher.launch(
                    PinCodeActivity.createIntentForCreatePin(context)
                )
                else fragment.setupPinCodeLauncher.launch(
                    PinCodeActivity.createIntentForDeletePin(context)
                )
            }
            is SecurityContract.SideEffect.ChangePinCode -> fragment.setupPinCodeLauncher.launch(
                PinCodeActivity.createIntentForChangePin(context)
            )
            is SecurityContract.SideEffect.SetupBiometricLauncher -> {
                // If building or launching the init intent throws, the fallback intent is
                // launched; an exception from that second launch is not caught.
                try {
                    fragment.setupBiometryLauncher.launch(BiometryHelper.getIntentForInitBiometry(false))
                }catch (e: Exception){
                    fragment.setupBiometryLauncher.launch(BiometryHelper.getIntentForInitBiometryAfterException())
                }

            }
            is SecurityContract.SideEffect.ShowBiometricPrompt -> fragment.showBiometricPrompt()
            is SecurityContract.SideEffect.ExitToProfileMenu -> {
                // Opens the profile menu inside fragment.runAction, with no resumed or
                // top-fragment check.
                fragment.runAction {
                    fragment.router?.openProfileMenuScreen()
                }
            }
            is SecurityContract.SideEffect.HowMakeBet -> {
                (fragment.router?.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
                // Runs after any top fragment implementing HidePopupWindow has hidden its
                // market-type popup; 212 and FREEBETS are passed as given.
                fragment.router?.openLendingScreen(212, LendingFragment.Source.FREEBETS)
            }
        }
    }
}
