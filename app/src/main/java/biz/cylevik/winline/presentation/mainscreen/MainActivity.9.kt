package biz.cylevik.winline.presentation.mainscreen

import android.os.Handler
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import biz.cylevik.base.BackPressedListener
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.DrawableHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.network.responses.app.settings.Message
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetAccountAlreadyExistBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetLogsBinding
import biz.cylevik.winline.databinding.LayoutFakeToastSubscribeOnMatchOnboardingBinding
import biz.cylevik.winline.databinding.LayoutFreebetPopupBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchOnBetOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscriptionOnBetOnboardingBinding
import biz.cylevik.winline.databinding.SliderOnboardingBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.UnauthorizedPlayerBottomSheetDialog
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.error.ErrorBottomSheetHelper
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification.IdentificationCompleteBottomSheetDialog
import biz.cylevik.winline.presentation.auth.userblock.UserBlockPopupActivity
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.coupon.CouponHeightHelper
import biz.cylevik.winline.presentation.freebet.popup.FreebetPopupHelper
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
import biz.cylevik.winline.presentation.mainscreen.bottom_sheets.MainBottomSheetsHelper
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.rat_racing.faq_bottom_sheet.CustomRatRacingFaqBottomSheetHelper
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.NetworkToast
import biz.cylevik.winline.presentation.views.reload_bonus.ReloadDailyBonusToast
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotificationHelper
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper
import ru.webim.android.sdk.FatalErrorHandler

/**
 * Main host screen: it implements the presenter views and helper callbacks listed here. It owns
 * the view bindings, toasts, popups and the three Handlers, and releases them all in onDestroy.
 */
class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback, BottomNavigationContainer,
    ShowingMainScreen, ShowingNetworkDisableToast, MakeOrdinarBetPanel, ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback, FatalErrorHandler, KeyboardCallback, SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback, SdkStoriesHelper.Callback {

    val presenter: MainPresenter by moxyKp.presenter
    private val betsInCouponPresenter: BetsInCouponPresenter by moxyKp.presenter

    private var _binding: ActivityMainBinding? = null
    private var _bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding? = null
    private var _bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding? = null
    private var _bindingFakeToastOnBoarding: LayoutFakeToastSubscribeOnMatchOnboardingBinding? = null
    private var _bindingSubscribeOnMatchOnBetOnboarding: LayoutSubscribeOnMatchOnBetOnboardingBinding? = null
    private var _bindingSubscriptionOnBetOnboarding: LayoutSubscriptionOnBetOnboardingBinding? = null
    private var battlePassErrorToast: ToastNotification? = null
    private var bindingFreebetPopup: LayoutFreebetPopupBinding? = null
    private var bindingSliderOnboarding: SliderOnboardingBinding? = null
    private var bottomSheetUnauthorizedPlayer: UnauthorizedPlayerBottomSheetDialog? = null
    private var customRatRacingFaqBottomSheetHelper: CustomRatRacingFaqBottomSheetHelper? = null
    private var dailyBonusToast: ToastNotification? = null
    private var drawableHelper: DrawableHelper? = null
    private var errorRegBottomSheetHelper: ErrorBottomSheetHelper? = null
    private var favTeamDeeplinkIsShown = false
    private var freeBetDepositToast: ToastNotification? = null
    private var freeBetPopupHelper: FreebetPopupHelper? = null
    private var identificationCompleteBottomSheetDialog: IdentificationCompleteBottomSheetDialog? = null
    private var identificationToast: ToastNotification? = null
    private var networkToast: NetworkToast? = null
    private var reloadDailyBonusToast: ReloadDailyBonusToast? = null
    private var sliderOnboardingHelper: SliderOnboardingHelper? = null
    private var smartEngineToast: ToastNotification? = null
    private var subscribeOnMatchGoFavOnBoardingHelper: TargetOnBoardingHelper? = null
    private var subscribeOnMatchWhenMakeBetOnBoardingHelper: TargetOnBoardingHelper? = null
    private var toastNotificationHelper: ToastNotificationHelper? = null
    private var videoDownloadManager: VideoDownloadManager? = null
    private val sdkStoriesHelper = SdkStoriesHelper(this)

    private val bottomSheetsHelper: MainBottomSheetsHelper by injectInstance { arrayOf(mainRouter) }
    private var leftMenuController: LeftMenuController? = null
    private var couponController: CouponController? = null
    private var couponHeightHelper: CouponHeightHelper? = null
    private var makeOrdinarBetController: MakeOrdinarBetController? = null
    /**
     * These are separate Handlers, so onDestroy can drop the posted work of each with
     * removeCallbacksAndMessages(null). A delayed task cannot run after the activity is gone.
     */
    private val mainHandler = Handler()
    private val dataVerificationTimeOutHandler = Handler()
    private val favouriteTeamHandler = Handler()
    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null

    fun getHeightOrdinarOnChangedActionFooterDelegate(
        betsInCouponSize: Int, isNeedShowConfirmChanges: Boolean
    ): Int? {
        // A null list is passed here, while getHeightAfterSuccesMultiOrdinar passes its own list.
        // How null is treated is up to the presenter.
        val filteredFreebetsCount = presenter.getFilteredFreebetsCount(null)

        return couponHeightHelper?.getHeightOrdinarOnChangedActionFooterDelegate(
            betsInCouponSize,
            filteredFreebetsCount,
            isNeedShowConfirmChanges
        )
    }

    fun getHeightAfterSuccesMultiOrdinar(betsInCoupon: List<BetInCoupon>?): Int? {
        val filteredFreebetsCount = presenter.getFilteredFreebetsCount(betsInCoupon)

        // A null argument falls back to the presenter's current coupon, so the height is always
        // computed for some list.
        return couponHeightHelper?.getHeightAfterSuccessMultiOrdinar(
            betsInCoupon ?: presenter.betsInCoupon, filteredFreebetsCount
        )
    }

    override fun onDestroy() {
        // super.onDestroy() runs first, so everything below runs after the base class has torn
        // down.
        super.onDestroy()
        // This runs before the handlers and presenters are stopped.
        makeOrdinarBetController?.maxSumOffIfNeed()
        // Pending postDelayed work, such as the free-bet animation opener, is removed here so it
        // cannot fire on a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
        dataVerificationTimeOutHandler.removeCallbacksAndMessages(null)
        favouriteTeamHandler.removeCallbacksAndMessages(null)
        betsInCouponPresenter.stop()
        presenter.stop()
        LiveDataStore.timerDisposable.clear()
        // Each helper is cleared or dismissed before its field is nulled. Nulling it first would
        // make the ?. call a no-op and leave the view or listener alive.
        removeKoefChangesBottomSheet()
        TimerHelper.removeCallback()
        hideDailyBonusToast()
        hideFreeBetDepositToast()
        hideSmartEngineToast()
        clearStorageUnavailableAlert()
        videoDownloadManager?.clear()
        videoDownloadManager = null
        warningMessageAlert?.dismiss()
        toastNotificationHelper?.clear()
        toastNotificationHelper = null
        customRatRacingFaqBottomSheetHelper?.clear()
        customRatRacingFaqBottomSheetHelper = null
        bottomSheetUnauthorizedPlayer = null
        identificationCompleteBottomSheetDialog = null
        warningMessageAlert = null
        subscribeOnMatchWhenMakeBetOnBoardingHelper = null
        subscribeOnMatchGoFavOnBoardingHelper = null
        freeBetPopupHelper = null
        freeBetCounterPopupHelper?.hideFreeBetsPopup()
        freeBetCounterPopupHelper = null
        leftMenuController?.clear()
        leftMenuController = null
        _bindingAccountExist = null
        _bindingBottomSheetsLogs = null
        _bindingSubscriptionOnBetOnboarding = null
        _bindingSubscribeOnMatchOnBetOnboarding = null
        _bindingFakeToastOnBoarding = null
        bindingFreebetPopup = null

        networkToast = null
        reloadDailyBonusToast = null
        battlePassErrorToast = null
        dailyBonusToast = null
        freeBetDepositToast = null
        identificationToast = null
        smartEngineToast = null
        sliderOnboardingHelper = null
        bindingSliderOnboarding = null
        errorRegBottomSheetHelper = null
        drawableHelper?.clear()
        drawableHelper = null
        sdkStoriesHelper.onDestroy()

        // The main binding is released last, because the hide and clear calls above may still
        // reach views through it.
        _binding = null
    }

    private fun closeFragmentAfterAuth(topFragment: Fragment?) {
        // This pops only when the user is logged in and the top fragment is a BaseFragment that
        // asks to be closed after auth. Any other fragment is left alone.
        if (topFragment != null && isLoggedIn && topFragment is BaseFragment) {
            if (topFragment.getNeedCloseAfterAuth()) {
                mainRouter.popBackStack()
            }
        }
    }

    private var backPressedIsBlocked = false
    fun blockBackPressed(isBlock: Boolean) {
        backPressedIsBlocked = isBlock
    }

    override fun onBackPressed() {
        // While blocked, back is swallowed completely, including closing the drawer.
        if (backPressedIsBlocked) return
        // Order of precedence: open drawer, then the fast-bet or coupon overlay (back does
        // nothing), then an open coupon (it is closed), then the rat-racing FAQ sheet, then the
        // top fragment, then the activity.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else {
            val couponFragment = mainRouter.findCouponFragment()
            val couponOverlayShowing =
                if (couponFragment != null) couponController?.isOverlayShowing() else null
            if (makeOrdinarBetController?.isOverlayShowing() != true && couponOverlayShowing != true) {
                if (couponFragment == null && couponController?.isShowing() != true) {
                    if (customRatRacingFaqBottomSheetHelper?.isShowing() == true) {
                        customRatRacingFaqBottomSheetHelper?.hide()
                    } else {
                        val topFragment = mainRouter.topFragment
                        val baseFragment = topFragment as? BackPressedListener
                        // If the fragment handles back itself, no pop or moveTaskToBack happens.
                        // hidePanels and the coupon rebinding below still run.
                        val handledByBaseFragment = baseFragment?.onBackClick() == true
                        if (!handledByBaseFragment && isNeedToCloseFragment()) {
                            if (mainRouter.topFragment?.isRootFragment() == true) {
                                // On a root fragment, back first closes a main-screen bottom
                                // sheet. Only if none was open is the app sent to the background
                                // instead of finishing.
                                if (bottomSheetsHelper.onBackPressed()) return
                                moveTaskToBack(true)
                            } else {
                                super.onBackPressed()
                            }
                        }
                        // This runs after every back press that reaches the fragment branch, even
                        // when nothing was popped.
                        hidePanels()
                        // Every BaseFragment rebinds its rolled-up coupon, because the pop may
                        // have changed which fragment is visible.
                        supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                            .forEach { it.bindRolledUpCoupon() }
                    }
                } else {
                    closeCoupon()
                }
            }
        }
    }

    private fun isNeedToCloseFragment(): Boolean {
        // Back never closes FreeBetAnimationFragment through this path.
        return mainRouter.topFragment !is FreeBetAnimationFragment
    }

    private var scoring = 0
    private var isNeedOpenFreeBetScreen = false
    private var hasFreeBetScoring = false

    override fun showWarningMessage(message: Message) {
        // Only one alert exists at a time. This dialog shares warningMessageAlert with
        // showFreebetSuccess, so while one is open the other call is ignored.
        if (warningMessageAlert != null) return
        warningMessageAlert =
            AlertDialog.Builder(this).setTitle(message.title).setMessage(message.text)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener {
                    // The field is cleared on dismiss, so the next message can be shown.
                    warningMessageAlert?.dismiss()
                    warningMessageAlert = null
                }.show()
    }

    /**
     * This is declared after its first use. Kotlin property order does not matter for access from
     * member functions.
     */
    private var warningMessageAlert: AlertDialog? = null

    override fun setFreeBetScreenData(
        isNeedOpenFreeBetScreen: Boolean, hasFreeBetScoring: Boolean, scoring: Int
    ) {
        this@MainActivity.isNeedOpenFreeBetScreen = isNeedOpenFreeBetScreen
        this@MainActivity.hasFreeBetScoring = hasFreeBetScoring
        this@MainActivity.scoring = scoring
    }

    override fun showFreebetSuccess() {
        if (warningMessageAlert != null) return
        warningMessageAlert =
            AlertDialog.Builder(this).setTitle(R.string.dialog_freebet_cuccess_title)
                .setMessage(R.string.dialog_freebet_cuccess_description)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener {
                    warningMessageAlert?.dismiss()
                    warningMessageAlert = null
                }.show()
    }

    override fun showUserBlockPopup() {
        startActivity(UserBlockPopupActivity.newIntent(this))
        // Zero animation ids turn off the transition into the block popup.
        overridePendingTransition(0, 0)
    }

    override fun showFreeBetPopup() {
        // The ViewStub is inflated at most once; after that the existing binding is reused. While
        // the payment web view is on top, nothing is inflated. A popup inflated earlier is still
        // shown, though.
        if (bindingFreebetPopup == null && mainRouter.topFragment !is PaymentWebViewFragment) {
            bindingFreebetPopup = LayoutFreebetPopupBinding.bind(binding.vsFreebetPopup.inflate())
        }
        internalShowFreeBetPopup()
    }

    private fun internalShowFreeBetPopup() {
        // With no inflated stub, the popup is not shown at all.
        if (bindingFreebetPopup == null) return

        if (freeBetPopupHelper == null) {
            freeBetPopupHelper = FreebetPopupHelper(
                view = bindingFreebetPopup!!.vgFreebetPopup,
                imageView = bindingFreebetPopup!!.ivFreeBetPopup,
                hideCallBack = {
                    presenter.isAlreadyShowedFreeBetPopup = false
                    if (!presenter.isNeedOpenfavouriteTeamOnBoardingPopup && !presenter.isGameAvailableWithoutFreeBetDialogShowing && presenter.needShowSubscribeOnBetOnboarding) {
                        // The flag is consumed before showing, so this onboarding appears once per
                        // request.
                        presenter.needShowSubscribeOnBetOnboarding = false
                        internalShowMakeBetSubscribeOnMatchOnBoarding()
                    }
                },
            )
            // On first creation setupView is assumed to display the popup. Later calls reuse the
            // helper through show().
            freeBetPopupHelper?.setupView()
        } else {
            freeBetPopupHelper?.show()
        }
    }

    override fun openFreeBetScreen(isIdentify: Boolean, hasFreeBetScoring: Boolean, scoring: Int) {
        // With a favourite-team deeplink the first request is skipped
        if (deeplinkIsFavTeamCategory && !favTeamDeeplinkIsShown) {
            favTeamDeeplinkIsShown = true
        } else if (!deeplinkIsFavTeamCategory || deeplinkIsFavTeamCategory && favTeamDeeplinkIsShown) {
            closeCoupon()
            // The flag is set before the 300 ms delay, so the presenter sees the animation as
            // opening during the wait.
            setIsOpenFreeBetAnimation(true)
            mainHandler.postDelayed({
                // If the binding was released during the delay (activity destroyed), the flag is
                // rolled back instead of navigating.
                _binding?.let {
                    mainRouter.openFreeBetAnimation(isIdentify, hasFreeBetScoring)
                } ?: run {
                    setIsOpenFreeBetAnimation(false)
                }
            }, 300)
        }
    }

    fun setIsOpenFreeBetAnimation(isOpen: Boolean) {
        presenter.isOpenFreeBetAnimation = isOpen
    }

    private fun hideFreeBetPopup() {
        freeBetPopupHelper?.hide()
        // Closing the free-bet popup hands over to the favourite-team onboarding when it is
        // pending.
        presenter.showFavouriteTeamOnBoardingIfNeed()
    }

}
