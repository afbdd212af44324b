package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo.VideoCustomFilteredEventsFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.PushBetSource
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource2
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotificationHelper
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.databinding.LayoutSubscriptionOnBetOnboardingBinding
import org.koin.android.ext.android.getKoin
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
    KeyboardCallback, SubscribeToCourseOfEventHelper.Callback, TimerHelper.Callback, SdkStoriesHelper.Callback {
    private var _binding: ActivityMainBinding? = null
    private var _bindingSubscriptionOnBetOnboarding: LayoutSubscriptionOnBetOnboardingBinding? = null
    private var couponController: CouponController? = null
    private var isCouponRepeated = false
    private var isRegistrationOpens = false
    private var makeBetSuccessController: MakeBetSuccessController? = null
    private var makeOrdinarBetController: MakeOrdinarBetController? = null
    private var toastNotificationHelper: ToastNotificationHelper? = null
    private lateinit var presenter: MainPresenter
    private var initMarginSubscriptionOnboarding = 0
    private lateinit var pinCodeLauncher: ActivityResultLauncher<Intent>

    /**
     * Created lazily and only once; later calls keep the existing controller and its callback.
     */
    private fun initMakeOrdinarBetController() {
        if (makeOrdinarBetController == null) {
            makeOrdinarBetController = MakeOrdinarBetController(getKoin(), binding.rootView as CoordinatorLayout, object : MakeOrdinarBetController.Callback {
                override fun removeBetFromCoupon(eventId: Int) {
                    betsInCouponPresenter.removeBets(listOf(eventId), {})
                }

                override fun openRegistration() {
                    mainRouter.openRegistration(source = RegistrationSource2.COUPON)
                }

                override fun openAuth() {
                    mainRouter.openAuthScreen(AfterAuthNavigator.NavigateTo.MAKE_ORDINAR_BET_PANEL)
                }

                override fun openPayment() {
                    mainRouter.openPaymentScreen(source = BalanceSourceScreen.NONE)
                }

                override fun openIdentification(status: Int, needRequestFio: Boolean) {
                    mainRouter.openIdentificationByState(status, needRequestFio)
                }

                override fun openFillingPassportScreen(state: Int) {
                    mainRouter.openFillingPassportScreen(false, state)
                }

                override fun openRequestCallScreen(needReloadProfile: Boolean) {
                    // needReloadProfile is ignored here; the request-call screen is always opened
                    // with a return to auth.
                    mainRouter.openRequestCallScreen(isNeedBackToAuth = true)
                }

                override fun openCoupon() {
                    showCoupon()
                }

                override fun getBalance(): Balance {
                    return curBalance
                }

                override fun onSubscribed(betId: UInt, eventId: UInt?, paramsForMyTracker: Map<String, String>) {
                    subscribeOnBet(
                        listOf(betId),
                        listOfNotNull(eventId),
                        paramsForMyTracker
                    )
                }

                override fun onUnsubscribed(betId: UInt, eventId: UInt?) {
                    presenter.unsubscribeFromBet(betId, eventId)
                }

                override fun closeTutorial() {
                    hideSubscriptionBetOnboarding()
                }

                override fun isUFCVideoOpened(): Boolean {
                    // Only these two fragment types can host the UFC video, so any other top
                    // fragment reports false.
                    val topFragment: BaseFragment = mainRouter.topFragment
                    if (topFragment is LiveEventDetailedFragment) {
                        val liveEventDetailedFragment = topFragment as LiveEventDetailedFragment?
                        return liveEventDetailedFragment != null && liveEventDetailedFragment.isUFCVideoOpened()
                    }
                    if (topFragment is VideoCustomFilteredEventsFragment) {
                        val videoCustomFilteredEventsFragment = topFragment as VideoCustomFilteredEventsFragment?
                        return videoCustomFilteredEventsFragment != null && videoCustomFilteredEventsFragment.isUFCVideoOpened()
                    }
                    return false
                }

                override fun showOnBoarding() {
                    presenter.isNeedToShowSubscriptionOnMatchOnBoarding()
                }

                override fun hideSubscriptionOnMatchOnBoarding() {
                    hideOnBoarding()
                }

                override fun onSubscribeCourse(
                    eventId: Int?, champId: Int?, sportId: Int?, startDate: Int?, countryFlagX: Int?,
                    countryFlagY: Int?, radarId: Int?, firstPlayer: String, secondPlayer: String
                ) {
                    // Subscribing needs both an event id and a sport id; if either is null the
                    // request is dropped silently.
                    eventId?.let {
                        sportId?.let {
                            subscribeToEvent(eventId, champId, sportId, startDate, countryFlagX, countryFlagY, radarId, firstPlayer, secondPlayer, true)
                        }
                    }
                }

                override fun onUnsubscribeCourse(eventId: Int?, sportId: Int?) {
                    // As with subscribing, both ids must be non-null or nothing is sent.
                    eventId?.let {
                        sportId?.let {
                            sendUnsubscribeFromCourseOfEvent(eventId, sportId)
                        }
                    }
                }

                override fun loadEventSubscriptionStatusForBetController(eventId: Int?) {
                    eventId?.let { presenter.loadEventSubscriptionStatusForBetController(eventId) }
                }

                override fun openRolledUpPopupCoupon() {
                    showRolledUpPopupCoupon()
                }

                override fun updateRolledUpCouponKoef() {
                    this@MainActivity.updateRolledUpCouponKoef()
                }

                override fun openFreeBet3000Popup(
                    isNeedToReplenishBalance: Boolean,
                    minDepositAmount: Int,
                    freeBetAmount: String
                ) {
                    this@MainActivity.openFreeBet3000Popup(
                        isNeedToReplenishBalance,
                        minDepositAmount,
                        freeBetAmount
                    )
                }
            })
        }
    }

    override fun showMakeOrdinarBetPanel(betInCoupon: BetInCoupon, isAfterAuth: Boolean, needUpdate: Boolean) {
        // A repeated coupon takes precedence, so the single-bet panel is never stacked on top of
        // it.
        if (isCouponRepeated) {
            return
        }
        // Only one of the coupon and the single-bet panel is shown at a time; an open coupon wins.
        if (couponController?.isShowing() == true) {
            return
        }
        val isFullScreenVideoDialog = isFullScreenVideoDialog()
        // Captured before the post so the panel is shown with the full-screen video state as it
        // was at call time, not after the queued layout pass.
        binding.incMakeBetPanel.vgMakeOrdinarBet.post {
            // The post runs after layout and may land after the binding was released on destroy;
            // bail out rather than touch a null binding.
            if (_binding == null) {
                return@post
            }
            // The panel opens when the controller allows it over the top fragment, or
            // unconditionally right after auth, but never while registration is opening or a
            // payment screen is pending.
            if ((makeOrdinarBetController?.isAllowOpenOnTheScreen(mainRouter.topFragment) == true || isAfterAuth) && !isRegistrationOpens && !presenter.isNeedOpenPaymentScreen) {
                // The success panel is hidden first so it never stays visible underneath the
                // freshly opened bet panel.
                hideMakeBetSuccessPanel()
                makeOrdinarBetController?.show(
                    binding.incMakeBetPanel,
                    binding.vOverlay,
                    binding.vOverlayMakeBetPanel,
                    betInCoupon,
                    mainRouter.topFragment,
                    needUpdate,
                    presenter.favoriteTeamSportId,
                    presenter.favoriteTeamName,
                    presenter.isPartner,
                    isFullScreenVideoDialog,
                    presenter.nationalTeamName,
                    presenter.euroTourName
                )
            }
            // Cleared whether or not the panel was shown, so a suppressed open blocks only the one
            // queued show and not later ones.
            isRegistrationOpens = false
        }
    }

    private fun hidePanels() {
        hideMakeOrdinarBetPanel()
        hideMakeBetSuccessPanel()
    }

    /**
     * Also resets the registration flag so the next show request is not suppressed by a stale
     * value.
     */
    override fun hideMakeOrdinarBetPanel() {
        makeOrdinarBetController?.hide()
        isRegistrationOpens = false
    }

    fun hideMakeOrdinarBetPanelWithParam(isNeedOpenRolledUpPopupCoupon: Boolean) {
        makeOrdinarBetController?.hide(isNeedOpenRolledUpPopupCoupon)
        isRegistrationOpens = false
    }

    /**
     * Passing true additionally collapses the panel root so it takes no layout space after hiding.
     */
    fun hideMakeOrdinarBetPanel(setVisibilityGone: Boolean) {
        hideMakeOrdinarBetPanel()
        if (setVisibilityGone) {
            binding.incMakeBetPanel.root.visibility = View.GONE
        }
    }

    override fun disableSwitch() {
        makeBetSuccessController?.disableSwitchResult()
    }

    override fun isMakeOrdinarPanelOpened(): Boolean {
        return makeOrdinarBetController?.isShowing() ?: false
    }

    fun isMakeOrdinarBetSuccessState(): Boolean {
        return makeOrdinarBetController?.isSuccessState() ?: false
    }

    private fun hideSubscriptionBetOnboarding() {
        if (_binding == null) {
            return
        }
        // The overlay is hidden even when the onboarding binding was never inflated, so the screen
        // is not left dimmed.
        binding.vOverlay.visibility = View.GONE
        if (_bindingSubscriptionOnBetOnboarding == null) {
            return
        }
        bindingSubscriptionOnBetOnboarding.vgSubscriptionOnboarding.visibility = View.GONE
        // Restores the title's horizontal margins to the value stored at setup, undoing any shift
        // applied while the onboarding was shown.
        ViewCompatUtils.updateMargin(bindingSubscriptionOnBetOnboarding.ivTitleOnboarding, initMarginSubscriptionOnboarding, 0, initMarginSubscriptionOnboarding, 0)
        // The group ends up invisible rather than gone, so it keeps its layout space for the next
        // time it is shown.
        bindingSubscriptionOnBetOnboarding.vgSubscriptionOnboarding.visibility = View.INVISIBLE
    }

    fun showNavBetOverlay(@ColorRes color: Int) {
        binding.winBottom.showBottomOverlay(color)
    }

    fun blockNavigationForTime(delay: Long) {
        // An overlay in the invisible color swallows taps on the bottom bar without any visible
        // change.
        binding.winBottom.showBottomOverlay(R.color.invisible)
        // The unblock is posted on the root view, so if the binding is already gone no timer is
        // scheduled at all.
        _binding
            ?.root
            ?.postDelayed({
                // This runs after delay milliseconds through the non-null binding accessor, so the
                // binding must still exist when it fires.
                binding.winBottom.hideBottomOverlay()
            }, delay)
    }

    fun hideNavBetOverlay() {
        binding.winBottom.hideBottomOverlay()
    }

    fun showMakeBetSuccessPanel(betSuccessState: MakeBetSuccessController.State, source: PushBetSource, isCyberStyle: Boolean) {
        makeBetSuccessController?.show(
            binding.incMakeBetSuccessPanel.vgMakeBetSuccess,
            betSuccessState,
            source,
            binding.vOverlaySuccessBetPanel,
            presenter.favoriteTeamSportId,
            presenter.favoriteTeamName,
            presenter.isPartner,
            isCyberStyle,
            presenter.nationalTeamName,
            presenter.euroTourName
        )
    }

    fun hideMakeBetSuccessPanel() {
        makeBetSuccessController?.hide()
    }

    fun addToastNotification(toast: ToastNotification) {
        // Toast calls may arrive after the binding is released; they are ignored instead of
        // failing.
        if (_binding == null) {
            return
        }
        binding.vgToastContainer.visibility = View.VISIBLE
        binding.vgToastContainer.addView(toast)
    }

    fun removeToastNotification(toast: ToastNotification) {
        if (_binding == null) {
            return
        }
        // The container is collapsed on any removal, even if other toasts added this way are still
        // inside it.
        binding.vgToastContainer.visibility = View.GONE
        binding.vgToastContainer.removeView(toast)
    }

    fun addToastNotificationWithHelper(toast: ToastNotification) {
        if (_binding == null) {
            return
        }
        // The helper is built on first use and keeps the container it was created with for later
        // calls.
        if (toastNotificationHelper == null) {
            toastNotificationHelper = ToastNotificationHelper(binding.vgToastContainer)
        }
        toastNotificationHelper?.addToastNotification(toast)
    }

    fun removeToastNotificationWithHelper(toast: ToastNotification) {
        if (_binding == null) {
            return
        }
        toastNotificationHelper?.removeToastNotification(toast)
    }

    fun clearHelper() {
        toastNotificationHelper?.clear()
    }

    fun findFragmentByTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    override fun openPinCodeIntro() {
        val intent = PinCodeActivity.createIntentForIntroPin(this@MainActivity)
        // Marked as showing before launch so the presenter knows the PIN screen is open while its
        // result is pending.
        presenter.setPinCodeActivityShowing(true)
        pinCodeLauncher.launch(intent)
    }

    override fun showStepError(errorCode: Int) {
        // The error code is formatted into the message so it is visible to the user.
        val message: String = getString(R.string.error_unknown_try_later_message, errorCode)
        AlertDialog.Builder(this)
            .setTitle(R.string.error_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun setCanChangeTab(canChangeTab: Boolean) {
        binding.winBottom.canChangeTab = canChangeTab
    }

    override fun getBottomBarView(): View {
        return binding.winBottom
    }

}
