package biz.cylevik.winline.presentation.mainscreen

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.winline.data.network.responses.app.settings.NewRegPromoInfo
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetAccountAlreadyExistBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetLogsBinding
import biz.cylevik.winline.domain.cashback.CashbackAccrual
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.UnauthorizedPlayerBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordSuccessPopup
import biz.cylevik.winline.presentation.auth.restorepass.changepass.ChangePassSuccessPopup
import biz.cylevik.winline.presentation.cash_back_up.CashBackUpFragment
import biz.cylevik.winline.presentation.cash_back_up.popup.CashBackUpPopupNewAccruals
import biz.cylevik.winline.presentation.cashback.CashBackFragment
import biz.cylevik.winline.presentation.cashback.popup.CashbackPopupNewAccruals
import biz.cylevik.winline.presentation.cashback.popup.CashbackPopupNewPercent
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment
import biz.cylevik.winline.presentation.coupon.history.BetsHistoryFragment
import biz.cylevik.winline.presentation.coupon.ingame.BetInGameFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.loyalty_new.popup.NewLoyaltyLevelUpActivity
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.banners.StartBannerCashBackActivity
import biz.cylevik.winline.presentation.mainscreen.banners.StartBannerCashBackUpActivity
import biz.cylevik.winline.presentation.mainscreen.bottom_sheets.MainBottomSheetsHelper
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import java.time.LocalDateTime
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(),
    MenuRouter.Callback,
    MainPresenter.View,
    BetsInCouponPresenter.View,
    ProfileBadgeCallback,
    CashBackToastCallback,
    BottomNavigationContainer,
    ShowingMainScreen,
    ShowingNetworkDisableToast,
    MakeOrdinarBetPanel,
    ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback,
    FatalErrorHandler,
    KeyboardCallback,
    SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback,
    SdkStoriesHelper.Callback
{
    private var _binding: ActivityMainBinding? = null
    private val binding: ActivityMainBinding
        get() = _binding!!

    private var _bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding? = null
    private val bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding
        get() = _bindingAccountExist!!

    private var _bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding? = null
    private val bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding
        get() = _bindingBottomSheetsLogs!!

    val presenter: MainPresenter = KoinJavaComponent.get(MainPresenter::class.java)

    private var bottomSheetUnauthorizedPlayer: UnauthorizedPlayerBottomSheetDialog? = null

    private var isCashBackUpBannerShowing = false

    private var leftMenuController: LeftMenuController? = null

    private var onBackStackChangedListener: FragmentManager.OnBackStackChangedListener? = null

    private val bottomSheetsHelper: MainBottomSheetsHelper = get()

    // Both popup launchers reset the transition to none and re-run the automatic change-password
    // check when the popup closes, so that check waits until the popup is gone.
    private val newLoyaltyLevelUpActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        overridePendingTransition(0, 0)
        presenter.checkAutoShowChangePassword()
    }

    private val cashBackUpPopupNewAccrualsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        overridePendingTransition(0, 0)
        presenter.checkAutoShowChangePassword()
    }

    // Holds one key per pending profile indicator; the set form makes repeated adds idempotent,
    // and the whole set is handed to the bottom navigation after every change so the profile tab
    // always reflects the current keys.
    private var indicationCountsInProfile = linkedSetOf<String>()

    // Clearing the flag in the result callback lets the next cashback-up banner show only after
    // the current one has returned a result.
    private val cashBackUpStartBannerResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        isCashBackUpBannerShowing = false
    }

    override fun showBottomSheetUnauthorizedPlayer(
        source: String,
        newRegPromoInfo: NewRegPromoInfo
    ) {
        // The field is cleared by the destroy listener below, so the callbacks dismiss through the
        // field and do nothing if the sheet is already gone.
        bottomSheetUnauthorizedPlayer = UnauthorizedPlayerBottomSheetDialog
            .newInstance(
                source = source,
                newRegPromoInfo = newRegPromoInfo
            )
            .apply bottomSheet@{
                setCallback(object : UnauthorizedPlayerBottomSheetDialog.Callback {
                    override fun signUp() {
                        bottomSheetUnauthorizedPlayer?.dismiss()
                        mainRouter.openRegistration(
                            registrationSource = RegistrationSource2.REG_CTA
                        )
                    }

                    override fun signIn() {
                        bottomSheetUnauthorizedPlayer?.dismiss()
                        mainRouter.openAuthScreen()
                    }

                    override fun getImagePath(): String {
                        return presenter.getAppImagePath()
                    }
                })
                setDestroyListener(object : TransparentBottomSheetDialogFragment.DestroyListener {
                    override fun onDestroyView() {
                        bottomSheetUnauthorizedPlayer = null
                    }
                })
            }

        // The sheet is shown through runAction rather than directly; creating and wiring it
        // happens immediately, only the show call is deferred.
        runAction {
            bottomSheetUnauthorizedPlayer?.show(
                supportFragmentManager,
                "UnauthorizedPlayerBottomSheetDialog"
            )
        }
    }

    override fun showCashBackStartBanner() {
        startActivity(StartBannerCashBackActivity.newIntent(this))
    }

    override fun showCashBackUpStartBanner(isNowLoggedIn: Boolean) {
        // Guard against launching a second banner while one is still open; without it repeated
        // presenter calls would stack banner activities and send the tracker event twice.
        if (isCashBackUpBannerShowing) return
        AnalyticsUtils.sendMyTrackerEvent("Cashback_popup")
        isCashBackUpBannerShowing = true
        cashBackUpStartBannerResultLauncher.launch(StartBannerCashBackUpActivity.newIntent(this, isNowLoggedIn))
    }

    // On detailed-event, coupon, in-game bet and bet-history screens the popup is postponed until
    // the back stack next changes; on other screens it is launched at once, but only for a
    // logged-in user.
    override fun showLoyaltyLevelUp(isFirstShowing: Boolean) {
        val topFragment: BaseFragment? = mainRouter.getTopFragment()

        // Any listener left over from an earlier postponed call is removed first, so at most one
        // postponed check is registered at a time.
        onBackStackChangedListener?.let {
            supportFragmentManager.removeOnBackStackChangedListener(it)
            onBackStackChangedListener = null
        }

        when (topFragment) {
            is EventDetailedFragment,
            is BaseCouponFragment,
            is CouponFragment,
            is BetInGameFragment,
            is BetsHistoryFragment -> {
                onBackStackChangedListener = object : FragmentManager.OnBackStackChangedListener {
                    override fun onBackStackChanged() {
                        // The listener removes itself on the first back-stack change, so the
                        // level-up check runs once per postponement; the check may call this
                        // method again and postpone once more.
                        supportFragmentManager.removeOnBackStackChangedListener(this)
                        presenter.checkLoyaltyLevelUp()
                    }
                }
                supportFragmentManager.addOnBackStackChangedListener(onBackStackChangedListener!!)
            }
            else -> {
                if (presenter.isNowLoggedIn()) {
                    val intent = NewLoyaltyLevelUpActivity.newIntent(this, isFirstShowing)
                    newLoyaltyLevelUpActivityLauncher.launch(intent)
                    // The popup is marked as shown right after launching, not when it closes.
                    presenter.setIsPopupIsShowed()
                }
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun showVerifyScreen() {
        mainRouter.openVerification()
    }

    override fun showTestPushActivateError(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(biz.cylevik.winline.R.string.dialog_ok, null)
            .show()
    }

    private fun sendTapToMainAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("MAIN_SCREEN_VIEW")
        AnalyticsUtils.sendMyTrackerEvent("Tap_main")
    }

    private fun sendTapToLiveAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("LIVE_SCREEN_VIEW")
        AnalyticsUtils.sendMyTrackerEvent("Tap_live")
    }

    private fun sendTapToFavoritesAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("FAVORITE_SCREEN_VIEW")
        AnalyticsUtils.reportEvent("Favorites_Open", null)
        AnalyticsUtils.sendMyTrackerEvent("Tap_favorite")
    }

    private fun sendTapToProfileAnalytics() {
        X5TourAnalyticsHelper.sendShowProfileScreenEvent()
        AnalyticsUtils.sendMyTrackerEvent("Tap_profile")
    }

    private fun sendTapToCouponAnalytics() {
        AnalyticsUtils.sendFirebaseEvent("BASCKET_SCREEN_VIEW")
    }

    fun selectX5TourInLeftNav(selectedX5TourId: Int) {
        presenter.onSelectedMenuItemChange(selectedX5TourId)
    }

    override fun setSelectedX5TourInLeftNav(selectedX5TourId: Int, itemNavX5Delegate: NavX5Delegate.Item) {
        leftMenuController?.selectX5TourItem(selectedX5TourId, itemNavX5Delegate)
    }

    override fun showProfileIndicationIfNeed() = presenter.showProfileIndicationIfNeed()

    override fun removeChatBadge() {
        // Badge updates return early when the view binding is not set, since the binding getter
        // would throw on a null binding.
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_chat")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun showChatIndicationIfNeed() {
        // No chat check is requested while the profile menu is on top.
        if (mainRouter.getTopFragment() !is MenuProfileFragment)
            presenter.showChatIndicationIfNeed()
    }

    override fun showChatIndication(messageChatCount: Int) {
        if (_binding == null) return

        // Zero or a negative count clears the chat indicator; any positive count sets it,
        // regardless of the number.
        if (messageChatCount > 0)
            indicationCountsInProfile.add("need_indications_chat")
        else
            indicationCountsInProfile.remove("need_indications_chat")

        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun isBottomNavigationVisible() = _binding?.winBottom?.isVisible == true

    // Only these five tags are recognised; any other tag yields false even if a matching screen is
    // on top.
    override fun isTopScreenByTag(tag: String): Boolean {
        when (tag) {
            "MainFragment" -> return mainRouter.getTopFragment() is MainFragment
            "AuthFragment" -> return mainRouter.getTopFragment() is AuthFragment
            "MenuProfileFragment" -> return mainRouter.getTopFragment() is MenuProfileFragment
            "CashBackFragment" -> return mainRouter.getTopFragment() is CashBackFragment
            "CashBackUpFragment" -> return mainRouter.getTopFragment() is CashBackUpFragment
        }
        return false
    }

    // Only a live event detail screen reports an event id; every other top screen, including none,
    // gives null.
    override fun getEventIdOfDetailedScreen(): Int? {
        return when (val topFragment = mainRouter.getTopFragment()) {
            is LiveEventDetailedFragment -> topFragment.eventId
            else -> null
        }
    }

    override fun showProfileBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_profile")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun needShowIdentificationView() {
        // Without a profile, or when real-money bets are already available, nothing has to be identified
        if (presenter.getExtendedProfile() == null
            || presenter.getExtendedProfile()?.isRealMoneyForBetsAvailable() == true) {
                removeProfileBadge()
                hideIdentificationView()
                return
        }

        // Old-type registrations keep whatever badge and view state they already have.
        if (identificationType == RegistrationType.OLD)
            return

        // A top screen that asks to hide the rolled-up coupon popup also hides the identification
        // view; with no top screen the view is shown.
        if (mainRouter.getTopFragment()?.getNeedHideRolledUpPopupCoupon() ?: false) {
            hideIdentificationView()
            return
        }

        // A missing profile or waiting state counts as not waiting.
        showIdentificationView(presenter.getExtendedProfile()?.isStateWaiting() ?: false)
    }

    override fun removeProfileBadge() {
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_profile")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun removeReloadDailyBonusBadge() {
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_reload_bonus")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun showReloadDailyBonusBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_reload_bonus")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun openCashBack() {
        // Tab index 4 is selected in the bottom navigation before the cashback screen is opened;
        // openCashBackUp does the same.
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBack()
    }

    override fun openCashBackUp() {
        binding.winBottom.onTabClick(4)
        mainRouter.openCashBackUp()
    }

    // Start an activity, then drop its transition with overridePendingTransition(0, 0).
    override fun showCashbackNewPercentPopup(percent: Int, beforeDate: LocalDateTime) {
        startActivity(CashbackPopupNewPercent.newIntent(this, percent, beforeDate))
        overridePendingTransition(0, 0)
    }

    override fun showCashBackNewAccrualsPopup(
        percent: Int,
        beforeDate: LocalDateTime?,
        cashBackAccruals: List<CashbackAccrual>,
        isCashBackUp: Boolean,
        isNotAccrued: Boolean
    ) {
        // Both popup variants go through the same launcher, so either one re-runs the
        // change-password check on close; only the plain cashback popup receives the percent and
        // date.
        if (isCashBackUp) cashBackUpPopupNewAccrualsLauncher.launch(
            CashBackUpPopupNewAccruals.newIntent(this, cashBackAccruals, isNotAccrued)
        ) else cashBackUpPopupNewAccrualsLauncher.launch(
            CashbackPopupNewAccruals.newIntent(this, percent, beforeDate, cashBackAccruals, isNotAccrued)
        )
        overridePendingTransition(0, 0)
    }

    override fun showAccountExistBottomSheet() {
        // The account-exist layout is inflated from its view stub on first use only and handed to
        // the helper once; later calls just open the existing sheet, since a stub can be inflated
        // only once.
        if (_bindingAccountExist == null) {
            _bindingAccountExist =
                LayoutBottomSheetAccountAlreadyExistBinding.bind(binding.viewStubAccountExist.inflate())

            bottomSheetsHelper.initAccountExist(binding.vBottomSheetOverlay, bindingAccountExist.vgBottomSheetAccountExist)
        }
        bottomSheetsHelper.openAccountExist()
    }

    override fun hideAccountExistBottomSheet() {
        bottomSheetsHelper.closeAccountExist()
    }

    override fun showPromotionBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_promotions")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun removePromotionBadge() {
        if (_binding == null) return
        indicationCountsInProfile.remove("need_indications_promotions")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun showDailyFreeBetBadge() {
        if (_binding == null) return
        indicationCountsInProfile.add("need_indications_daily_free_bet")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    override fun removeDailyFreeBetBadge() {
        // This removal has no binding check, unlike the other badge methods, so it relies on the
        // binding being set.
        indicationCountsInProfile.remove("need_indications_daily_free_bet")
        binding.winBottom.updateProfileCountIndication(indicationCountsInProfile)
    }

    fun openStepLogsBottomSheet() {
        // The logs sheet follows the same one-time stub inflation as the account-exist sheet.
        if (_bindingBottomSheetsLogs == null) {
            _bindingBottomSheetsLogs = LayoutBottomSheetLogsBinding.bind(binding.viewStubLogs.inflate())
            bottomSheetsHelper.initLogs(bindingBottomSheetsLogs.vgBottomSheetLogs)
        }
        bottomSheetsHelper.openStepLogs()
    }

    fun showChangePassSuccessPopup() {
        startActivity(ChangePassSuccessPopup.newIntent(this))
    }

    fun showChangePasswordSuccessPopup() {
        startActivity(ChangePasswordSuccessPopup.newIntent(this))
    }

    override fun showLiveStepLogs(
        eventId: Int,
        eventLines: List<LineResponse>,
        time: LocalDateTime
    ) {
        bottomSheetsHelper.showStepLogs(eventId, eventLines, time)
    }

}
