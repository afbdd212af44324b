package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.identification.freebet.FreebetForVerificationOnBoardingActivity
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.coupon.coupon.KoefChangesBottomSheetHelper
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.popup.StartVotingPopupActivity
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.fast_bet.RolledUpPopupCoupon
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.PromoSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.VipBonusClubSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.NetworkToast
import biz.cylevik.winline.presentation.views.toast_notification.ToastDelegateIdentification
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.vip_bonus_club_2.VipBonusClubFragment2
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(), MenuRouter.Callback,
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
    SdkStoriesHelper.Callback {

    val presenter: MainPresenter
    private var couponController: CouponController? = null
    private var vgBannerContainer: FrameLayout? = null
    var rolledUpPopupCoupon: RolledUpPopupCoupon? = null
    private var networkToast: NetworkToast? = null
    private var identificationToast: ToastNotification? = null
    private var makeOrdinarBetController: MakeOrdinarBetController? = null
    private var makeBetSuccessController: MakeBetSuccessController? = null
    private var koefChangesBottomSheetHelper: KoefChangesBottomSheetHelper? = null
    private var freeBetDepositToast: ToastNotification? = null
    private var dailyBonusToast: ToastNotification? = null
    private var _binding: ActivityMainBinding? = null
    private var isFirstLoadCoupon = false

    private val freebetForVerificationOnBoardingLauncher: ActivityResultLauncher<Intent>
    private val favoritesStartVotingPopupActivity: ActivityResultLauncher<Intent>

    override fun showRolledUpPopupCoupon(baseFragment: BaseFragment?) {
        rolledUpPopupCoupon?.let { coupon ->
            if (
                coupon.canShow() &&
                makeOrdinarBetController?.isShowing() == false &&
                makeBetSuccessController?.isShowing() == false
            ) {
                // An explicit fragment wins over the router's top fragment; when both are null the
                // coupon still shows, in default style, and no padding is added.
                val fragment = baseFragment ?: mainRouter.topFragment
                if (fragment == null || !fragment.needHideRolledUpPopupCoupon) {
                    // One-shot flag: the launch timer records the coupon only on the first
                    // successful display after the flag is set, then clears it.
                    if (isFirstLoadCoupon) {
                        isFirstLoadCoupon = false
                        TimerHelper.logWithoutStop(TimerHelper.Tag.APP_LAUNCH, "Load coupon")
                    }

                    // Checked only after the first-load timing mark so that mark is logged even
                    // when the view binding is already gone; every later step needs the binding.
                    if (_binding == null) return

                    val isCyberStyleEnabled =
                        (fragment as? CyberStyleEnabled)?.isCyberStyleEnabled() ?: false

                    // show returns a nullable flag; only an explicit true sends the view event, so
                    // a coupon that was already up or refused to show is not counted again.
                    if (
                        coupon.show(binding.incRolledUpPopupCoupon, isCyberStyleEnabled)
                        == true
                    ) {
                        val screen = AnalyticsUtils.getScreenByBaseFragment(fragment)
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(
                            "Fast_coupon_view",
                            mapOf("fast_coupon_source" to screen)
                        )
                    }
                    // The event detail screen hosts several child fragments, and each needs room
                    // for the coupon; padding the parent alone would leave the children covered.
                    if (fragment is EventDetailedFragment) {
                        fragment.currentFragment.forEach { childFragment ->
                            childFragment.addBottomPaddingForCoupon()
                        }
                    } else {
                        fragment?.addBottomPaddingForCoupon()
                    }
                }
            }
        }
    }

    override fun hideRolledUpPopupCoupon() {
        rolledUpPopupCoupon?.hide()
        // Padding is removed only from the current top fragment, so children of an event detail
        // screen padded on show keep their padding here.
        mainRouter.topFragment?.removeBottomPaddingForCoupon()
    }

    override fun changeRolledUpCouponKoef(
        koef: Double?,
        isNeedUpdateKoefAnimation: Boolean
    ) {
        rolledUpPopupCoupon?.updateKoef(
            koef,
            isNeedUpdateKoefAnimation
        )
    }

    /**
     * A missing coupon counts as closed.
     */
    fun isRolledUpCouponOpened(): Boolean {
        return rolledUpPopupCoupon?.isShowing() ?: false
    }

    fun updateRolledUpCouponStyle() {
        rolledUpPopupCoupon?.let { coupon ->
            val fragment = mainRouter.topFragment as? CyberStyleEnabled
            val isCyberStyleEnabled = fragment?.isCyberStyleEnabled() ?: false
            coupon.setupCyberStyleIfNeed(isCyberStyleEnabled)
        }
    }

    /**
     * Creates the helper lazily and reuses it; removeKoefChangesBottomSheet nulls it so the next
     * open builds a fresh one.
     */
    private fun initKoefChangesBottomSheet() {
        if (koefChangesBottomSheetHelper == null) {
            koefChangesBottomSheetHelper = KoefChangesBottomSheetHelper()
        }
    }

    /**
     * Closes before dropping the reference so the sheet is not left on screen with nothing able to
     * close it.
     */
    fun removeKoefChangesBottomSheet() {
        koefChangesBottomSheetHelper?.close()
        koefChangesBottomSheetHelper = null
    }

    fun openKoefChangesBottomSheet(
        isKoefChangesEnabled: Boolean,
        isCyberStyle: Boolean,
        switchCallback: (isChecked: Boolean) -> Unit
    ) {
        initKoefChangesBottomSheet()
        koefChangesBottomSheetHelper?.open(
            isKoefChangesEnabled,
            isCyberStyle,
            binding.incBottomSheetApplyKoefChanges,
            binding.vBottomSheetApplyKoefOverlay,
            switchCallback
        )
    }

    fun setSystemSelectedOptionPosition(systemSelectedOptionPosition: Int) {
        couponController?.setSystemSelectedOptionPosition(systemSelectedOptionPosition)
    }

    override fun isCouponOpened(): Boolean {
        return couponController?.isShowing() ?: false
    }

    fun removeAllCouponOverlays() {
        couponController?.removeAllOverlays()
    }

    fun addBetOverlay() {
        couponController?.addBetOverlay()
    }

    fun hideBetOverlay() {
        couponController?.hideBetOverlay()
    }

    fun setInfinityLoader() {
        // The loading overlay is added with the argument 6, passed through unchanged.
        couponController?.addBetLoadingOverlay(6)
    }

    fun hideInfinityLoader() {
        couponController?.hideLoadingOverlay()
    }

    fun showFreebetForVerificationOnBoardingIfNeed() =
        presenter.showFreebetForVerificationOnBoardingIfNeed()

    override fun showFreebetForVerificationOnBoarding() =
        freebetForVerificationOnBoardingLauncher.launch(
            FreebetForVerificationOnBoardingActivity.newIntent(this)
        )

    fun curFragmentTag() =
        mainRouter.topFragment?.tag

    fun showLogsTab() {
        _binding?.winBottom?.showLogsTab()
    }

    fun showStartVotingPopupIfNeed() =
        presenter.showStartVotingPopupIfNeed()

    override fun showStartVotingPopup() =
        favoritesStartVotingPopupActivity.launch(
            StartVotingPopupActivity.createIntent(this)
        )

    override fun showNetworkToast() =
        showNetworkDisableToast(null)

    /**
     * Nulling after dismiss lets a later showNetworkToast build a new toast instead of touching a
     * dismissed one.
     */
    override fun hideNetworkToast() {
        networkToast?.dismiss()
        networkToast = null
    }

    fun showDepositToastIfNeed() =
        presenter.showDepositToastIfNeed()

    fun setNeedShowDepositToast() =
        presenter.setNeedShowDepositToast(true)

    /**
     * The banner container and toast are created once and reused; the container fills the
     * rolled-up container so the toast can sit above the coupon area.
     */
    private fun showIdentificationView(isStateWaiting: Boolean) {
        if (_binding == null) return

        if (identificationToast == null) {
            identificationToast = ToastNotification(applicationContext)
            if (vgBannerContainer == null) {
                vgBannerContainer = FrameLayout(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    binding.vgRolledUpContainer.addView(this)
                }
            }
            vgBannerContainer?.addView(identificationToast)
        }
        // Nothing to do if the toast already shows the requested state
        val oldItemIsStateWaiting =
            identificationToast?.adapter?.items?.find { it is ToastDelegateIdentification.Item }
                ?.let { (it as ToastDelegateIdentification.Item).isStateWaiting }
        // Returns when the toast already shows this state; a null old state (no identification
        // item yet) differs from both true and false, so the first call always shows.
        if (oldItemIsStateWaiting == isStateWaiting) return

        identificationToast?.let { toast ->
            val fragment = mainRouter.topFragment
            val isCyberStyleEnabled =
                (fragment as? CyberStyleEnabled)?.isCyberStyleEnabled() ?: false
            // Swiping down is turned off, so the identification toast leaves only through its own
            // hide listener.
            toast.setDisableSwipeBottom()
            toast.showIdentificationToast(
                isStateWaiting,
                isCyberStyleEnabled
            ) {
                mainRouter.openIdentification(isStateWaiting)
            }
            // Button and single tap both open identification with the state captured at show time,
            // so they stay consistent with the displayed text.
            toast.setOnSingleTapListener { mainRouter.openIdentification(isStateWaiting) }
            toast.setOnHideListener { hideIdentificationView() }
        }
    }

    fun hideIdentificationView() {
        if (_binding == null) return

        // The toast is removed before its container is detached, and both references are cleared
        // so the next show rebuilds them in order.
        vgBannerContainer?.removeView(identificationToast)
        binding.vgRolledUpContainer.removeView(vgBannerContainer)
        identificationToast = null
        vgBannerContainer = null
    }

    override fun showFreeBetForDepositToast() {
        if (_binding == null) return

        // Any earlier deposit toast is removed first, so at most one is attached at a time.
        hideFreeBetDepositToast()
        freeBetDepositToast = ToastNotification(applicationContext)
        freeBetDepositToast?.let {
            addToastNotification(it)
            AnalyticsUtils.sendGlobalMyTrackerEvent("freebet_dep_toaster_show")
            it.showFreeBetForDepositToast {
                mainRouter.openPromoFragment(PromoSourceScreen.TOAST)
                it.hide()
            }
            it.setOnSingleTapListener { it.hide() }
            // Every exit path, the 5000 ms timeout, a tap or the button, ends in
            // hideFreeBetDepositToast, which detaches the view and clears the field.
            it.setOnHideListener { hideFreeBetDepositToast() }
            it.hideWithDelay(5000)
        }
    }

    override fun hideFreeBetDepositToast() {
        if (_binding == null) return

        freeBetDepositToast?.let { removeToastNotification(it) }
        freeBetDepositToast = null
    }

    override fun showVipDailyBonusToast() {
        if (_binding == null) return

        // On the VIP bonus club screen the toast is deferred: the presenter is told to show it
        // later and nothing is sent or drawn now.
        if (mainRouter.topFragment is VipBonusClubFragment2) {
            presenter.setNeedShowDailyBonusToast(true)
            return
        }

        presenter.sendMyTrackerAnalytics("vs_toast_bonus")
        // Raises the toast container's Z so the daily bonus toast draws above sibling views.
        binding.vgToastContainer.translationZ = 1f
        dailyBonusToast = ToastNotification(applicationContext)
        dailyBonusToast?.let { toast ->
            addToastNotification(toast)
            toast.showVipDailyBonusToast(
                false,
            ) {
                openVipBonusClubWithCheckLanding(
                    VipBonusClubSource.TOASTER.source
                )
                presenter.sendMyTrackerAnalytics("vc_toast_bonus_go")
                hideDailyBonusToast()
            }
            toast.setOnSingleTapListener { toast.hide() }
            toast.setOnHideListener { hideDailyBonusToast() }
            // Shown for 3000 ms, shorter than the 5000 ms deposit toast; tapping hides it early
            // and the hide listener clears it either way.
            toast.hideWithDelay(3000)
        }
    }

}
