package biz.cylevik.winline.presentation.mainscreen

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseActivity
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.navigationview.NavigationByDeeplinkHelper
import biz.cylevik.winline.presentation.pincode.input.PinCodeInputMode
import biz.cylevik.winline.presentation.promo.Freebet3000PopupActivity
import biz.cylevik.winline.presentation.promotions.PromotionsMainFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor.Deeplink
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.BattlePassProfileSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.DailyFreeBetSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback,
    BottomNavigationContainer, ShowingMainScreen, ShowingNetworkDisableToast,
    MakeOrdinarBetPanel, ShowingFavouriteTeamScreen, WinBottomNavigationView.Callback,
    FatalErrorHandler, KeyboardCallback, SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback, SdkStoriesHelper.Callback {

    val presenter: MainPresenter
    private var storageUnavailableAlert: AlertDialog? = null
    private var makeOrdinarBetController: MakeOrdinarBetController? = null

    private val freeBet3000PopupLauncher: ActivityResultLauncher<Intent>

    // #####################################################
    // ################# Storage block #####################
    // #####################################################

    fun checkIsIdentifiedUser(): Boolean {
        return presenter.checkIsIdentifiedUser()
    }

    override fun openStoragePin(mode: PinCodeInputMode) {
        val router = getMainRouter()
        router.openStoragePinCodeScreen(mode, false)
    }

    override fun openDailyFreeBet(source: String) {
        getMainRouter().openDailyFreeBet(source)
    }

    fun showStorageUnavailableAlert() {
        // Does nothing when the extended profile has not been loaded yet, so no alert is shown and
        // the field keeps its previous value.
        presenter.extendedProfile?.run {
            // The state code and the FIO flag are captured when the dialog is built, so the
            // identify button routes by the profile as it was at that moment.
            val code = state
            // Falls back to false when the profile has become null since the run block was
            // entered.
            val needRequestFio = presenter.extendedProfile?.needRequestFio ?: false
            storageUnavailableAlert = AlertDialog.Builder(this@MainActivity)
                .setTitle(R.string.storage_unavailable)
                .setMessage(R.string.storage_unavailable_description)
                .setPositiveButton(R.string.storage_identify_button) { _, _ ->
                    getMainRouter().openIdentificationByState(code, needRequestFio)
                }
                .setNegativeButton(R.string.dialog_close, null)
                .setOnDismissListener {
                    // Clearing here as well keeps the field from holding a dismissed dialog when
                    // the user closes it through either button or by cancelling.
                    storageUnavailableAlert = null
                }
                .show()
        }
    }

    fun clearStorageUnavailableAlert() {
        // Cancelling triggers the dismiss listener, which also nulls the field; the explicit reset
        // covers the case where no dialog was ever shown.
        storageUnavailableAlert?.cancel()
        storageUnavailableAlert = null
    }

    override fun openDailyFreeBet() {
    }

    /**
     * Only refreshes when the promotions screen is on top; any other top fragment leaves the call
     * without effect.
     */
    override fun updatePromotionsMyBonuses() {
        val promotionFragment: PromotionsMainFragment? =
            getMainRouter().getTopFragment() as? PromotionsMainFragment
        promotionFragment?.updateMyBonusesScreen()
    }

    fun openChoiceNationalTeamScreenIfNeed(source: NationalTeamSourceScreen) {
        presenter.openChoiceNationalTeamScreenIfNeed(source)
    }

    fun loadBundleConfigSE() {
        presenter.loadBundleConfigSE()
    }

    override fun openChoiceNationalTeamScreen(source: NationalTeamSourceScreen) {
        getMainRouter().openChoiceNationalTeamScreen(source)
    }

    private fun navigateByDeepLink(url: String) {
        // The arguments are positional callbacks, one per kind of link, so their order must match
        // the helper's parameter list exactly; the empty lambda keeps a slot filled with a no-op.
        NavigationByDeeplinkHelper.navigateByDeepLink(
            getMainRouter(),
            url,
            isLoggedIn(),
            ::getFreeBet3000,
            ::openWithdrawPromocodeScreen,
            ::showStorageUnavailableAlert,
            ::loadBundleConfigSE,
            { presenter.showX5TourScreen() },
            { openFavoriteTeam("Menu") },
            { getMainRouter().openCyberMainFragment("menu_bar", true, null) },
            { getMainRouter().openFastGamesList() },
            {
                openVipBonusClubWithCheckLanding(VipBonusClubSource.MENU.source)
            },
            {},
            {
                openBattlePassMainFragmentWithCheckLanding(source = BattlePassSourceScreen.MENU.source)
            },
            {
                getMainRouter().openBattlePassProfileFragment(BattlePassProfileSourceScreen.MENU.source)
            },
            {
                openLootBox(BattlePassSourceScreen.MENU.source)
            },
            {
                openBattlePassFaq()
            },
            {
                openTaskOfBattlePassMainFragment(BattlePassSourceScreen.MENU.source)
            },
            { showMainScreen() },
            { tab -> getMainRouter().openTournamentsMain(CustomTournamentSourceScreen.MENU, null, null, tab) },
            { storyItem -> openSdkStory(storyItem.id, storyItem.isGameType, false, false, false, storyItem.placeHolders) },
            { showIdentificationFromDeeplink() },
            { presenter.processDeeplink(Deeplink.WinPassRegistration(BattlePassSourceScreen.MENU)) },
            { presenter.processDeeplink(Deeplink.CyberDota2("menu")) },
            { presenter.processDeeplink(Deeplink.CyberCS("menu")) },
            { presenter.processDeeplink(Deeplink.CyberLive("menu")) },
            { checkAuthorizationAndRedirectToMoneyStorage() },
            { tab -> openMainPromotion(tab) },
            { checkDailyFreeBetAvailable(DailyFreeBetSourceScreen.STORIES.source) },
            { openChoiceNationalTeamScreenIfNeed(NationalTeamSourceScreen.MENU) }
        )
    }

    override fun openFreeBet3000Popup(
        isNeedToReplenishBalance: Boolean,
        minDepositAmount: Int,
        freeBetAmount: String
    ) {
        // The popup's result comes back through the registered launcher rather than through
        // onActivityResult.
        val intent: Intent = Freebet3000PopupActivity.newIntent(
            this@MainActivity,
            isNeedToReplenishBalance,
            minDepositAmount,
            freeBetAmount
        )
        freeBet3000PopupLauncher.launch(intent)
    }

    /**
     * Switches to the main screen before asking the presenter, so whatever the request opens
     * appears over the main screen.
     */
    fun getFreeBet3000() {
        showMainScreen()
        presenter.getFreeBet3000()
    }

    override fun updateDataAfterTakingFreeBet3000(extendedProfile: ExtendedProfile) {
        // The bet panel receives the new profile only while it is visible; a hidden panel is left
        // as is.
        if (makeOrdinarBetController?.isShowing() == true) {
            makeOrdinarBetController?.updateDataAfterTakingFreeBet3000(extendedProfile)
        }
    }

    override fun showExtendedProfileData(fullName: String) {
    }

    companion object {

        /**
         * A null tag is still stored under the extra key, so readers of it must handle a missing
         * value.
         */
        fun createIntent(context: Context, tag: String? = null): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_TAG, tag)
            // NEW_TASK with CLEAR_TOP, then CLEAR_TASK below, makes this the only activity in a
            // fresh task, so Back from here leaves the app instead of returning to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        /**
         * Only sets the forgot-PIN flag and no launch flags, so the current task is kept.
         */
        fun createIntentForForgotPin(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_FORGOT_PIN, true)
            return intent
        }

        fun createIntentForDeepLink(context: Context, deeplink: Deeplink): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_DEEPLINK, deeplink)
            // CLEAR_TOP without NEW_TASK reuses an existing MainActivity in the caller's task and
            // drops whatever sits above it, so the deeplink lands on the main screen stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * Adds no flags, so the launch mode declared for the activity alone decides whether a new
         * instance is created for the push deeplink.
         */
        fun createIntentForPushDeepLink(context: Context, deeplink: Deeplink): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_DEEPLINK, deeplink)
            return intent
        }

        private const val EXTRA_TAG = "biz.cylevik.winline.extras.TAG"
        private const val EXTRA_FORGOT_PIN = "biz.cylevik.winline.extras.EXTRA_FORGOT_PIN"
        private const val EXTRA_DEEPLINK = "biz.cylevik.winline.extras.DEEPLINK"
    }

}
