package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.identification.popup.GameAvailableWithFreeBetPopupActivity
import biz.cylevik.winline.presentation.auth.identification.popup.GameAvailableWithoutFreeBetPopupActivity
import biz.cylevik.winline.presentation.auth.registration.two.RegistrationStepTwoFragment
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.CouponHeightHelper
import biz.cylevik.winline.presentation.coupon.coupon.KoefChangesBottomSheetHelper
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator.NavigateTo
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.NetworkToast
import com.google.android.material.snackbar.BaseTransientBottomBar
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(),
    MenuRouter.Callback, MainPresenter.View, BetsInCouponPresenter.View, ProfileBadgeCallback,
    CashBackToastCallback, BottomNavigationContainer, ShowingMainScreen,
    ShowingNetworkDisableToast, MakeOrdinarBetPanel, ShowingFavouriteTeamScreen, WinBottomNavigationView.Callback, FatalErrorHandler,
    KeyboardCallback, SubscribeToCourseOfEventHelper.Callback, TimerHelper.Callback,
    SdkStoriesHelper.Callback {

    private var leftMenuController: LeftMenuController? = null

    private lateinit var presenter: MainPresenter

    private lateinit var betsInCouponPresenter: BetsInCouponPresenter

    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null

    private var networkToast: NetworkToast? = null
    private var subscribeToCourseOfEventHelper: SubscribeToCourseOfEventHelper? = null
    private var couponHeightHelper: CouponHeightHelper? = null
    private var koefChangesBottomSheetHelper: KoefChangesBottomSheetHelper? = null

    private var isDeAuthDialogAlreadyShowed: Boolean = false

    private var warningMessageAlert: AlertDialog? = null

    private var couponController: CouponController? = null

    private lateinit var gameAvailableWithoutFreeBetPopup: ActivityResultLauncher<Intent>

    fun showCoupon(isAfterAuth: Boolean) {
        // A top fragment may suppress the coupon entirely; nothing is logged or opened in that
        // case.
        if (getMainRouter().getTopFragment()?.getNeedHideRolledUpPopupCoupon() == true) return
        if (!isCouponOpened()) {
            val fastCouponSource = AnalyticsUtils.getScreenByBaseFragment(getMainRouter().getTopFragment())

            // More than one loaded bet is reported as an express, otherwise as an ordinar,
            // including an empty coupon.
            val couponType = if (betsInCouponPresenter.getLoadedBets().size > 1) "express" else "ordinar"

            val freebetsCount = presenter.getFilteredFreebetsCount(null)

            AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(
                "Fast_coupon_in",
                mapOf(
                    "fast_coupon_source" to fastCouponSource,
                    "odds_qual" to betsInCouponPresenter.getLoadedBets().size.toString(),
                    "coupon_type" to couponType,
                    "has_freebet" to (freebetsCount > 1).toString(),
                    "has_singlefree" to (freebetsCount == 1).toString()
                )
            )

            (getMainRouter().getTopFragment() as? ChangeRotateStateVideoFromHeaderFragment)?.stopRotate()

            couponController?.open(
                couponBinding = binding.incCoupon,
                shadowBinding = binding.vCouponOverlay,
                marginTop = couponHeightHelper?.getResultTopMargin() ?: CouponFragment.MAX_TOP_MARGIN,
                marginBottom = binding.fragmentContainer.rootView.height,
                cyberStyleEnabled = checkCouponStyle(isAfterAuth),
                needShowKoefChanges = presenter.isNeedShowConfirmChanges()
            )

            getMainRouter().getTopFragment()?.let {
                if (it is HidePopupWindow) {
                    it.hideMarketTypePopup()
                }
            }
            hideKeyboard()
        }
    }

    private fun checkCouponStyle(isAfterAuth: Boolean): Boolean {
        return when {
            isAfterAuth -> {
                couponController?.isCyberStyle() == true
            }
            else -> {
                (getMainRouter().getTopFragment() as? CyberStyleEnabled)?.isCyberStyleEnabled() == true
            }
        }
    }

    fun openMyPari() {
        // True is passed only for a logged-in user with no bets in game.
        getMainRouter().openMyPari(presenter.getCountBetsInGame() == 0 && presenter.isNowLoggedIn())
        getMainRouter().getTopFragment()?.let {
            if (it is HidePopupWindow) {
                it.hideMarketTypePopup()
            }
        }
        hideKeyboard()
    }

    fun closeCoupon() {
        koefChangesBottomSheetHelper?.close()

        // hide() is called only while the coupon is showing, so a closed coupon is not hidden
        // twice.
        if ((couponController?.isShowing()) == true) {
            couponController?.hide()
        }
    }

    fun getRootCoupon(): ViewGroup {
        return binding.incCoupon.vgRoot
    }

    private fun onLoginSuccess(
        navigateTo: NavigateTo? = null,
        isIdentificationScreenOpened: Boolean
    ) {
        // While the coupon is open, login only pre-opens the ordinar panel for the first loaded
        // bet and then closes the coupon through back navigation; the navigateTo routing below is
        // skipped entirely in this case.
        if (getMainRouter().isCouponFragmentOpened()) {
            if (navigateTo == NavigateTo.MAKE_ORDINAR_BET_PANEL) {
                betsInCouponPresenter.getLoadedBets().firstOrNull()?.let { bet ->
                    showMakeOrdinarBetPanel(bet, isAfterAuth = true, needUpdate = false)
                }
            }

            onBackPressed()
            return
        }
        when (navigateTo) {
            NavigateTo.CASHIER -> {
                when (deeplink) {
                    is DeeplinkProcessor.Deeplink.Withdraw -> {
                        getMainRouter().openPaymentScreen(isWithdrawTabSelected = true, source = BalanceSourceScreen.NONE)
                    }
                    else -> {
                        getMainRouter().openPaymentScreen(source = BalanceSourceScreen.NONE)
                    }
                }
            }
            NavigateTo.BETS_HISTORY -> getMainRouter().openBetsHistoryScreen(true)
            NavigateTo.X50_HISTORY -> getMainRouter().openX50History()
            NavigateTo.OPERATIONS_HISTORY -> getMainRouter().openOperationHistoryScreen()
            NavigateTo.PERSONAL_INFO -> getMainRouter().openProfileInfoScreen()
            NavigateTo.PROFILE_MENU -> getMainRouter().openProfileMenuScreen()
            NavigateTo.SETTINGS -> getMainRouter().openSettings()
            NavigateTo.NATIONAL_LOTTERY_HISTORY -> getMainRouter().openNationalLotteryHistory()
            NavigateTo.MAKE_ORDINAR_BET_PANEL -> {
                val bet = betsInCouponPresenter.getLoadedBets().firstOrNull()
                // The panel is not shown while the identification screen is open, so it does not
                // appear behind that screen; a coupon with no loaded bets shows nothing.
                if (bet != null && !isIdentificationScreenOpened) {
                    showMakeOrdinarBetPanel(bet, isAfterAuth = true, needUpdate = false)
                }
            }
            NavigateTo.COUPON -> {
                if (!isIdentificationScreenOpened) {
                    showCoupon(isAfterAuth = true)
                }
            }
            else -> {}
        }
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (subscribeToCourseOfEventHelper?.getIsNeedShowEnablePushPopup() == true) {
                subscribeToCourseOfEventHelper?.showPopupAfterLoginIfNeed()
            }
        }
    }

    override fun showDefaultError(e: DefaultError) {
        // Logout is forced only for disconnect errors and only while the activity is not
        // finishing; other DefaultError values are ignored here. The coupon presenter is reset
        // together with the logout.
        if (!isFinishing && e.isDisconnected()) {
            presenter.makeLogout(
                true,
                message = "MainActivity showDefaultError error - ${e.e::class.java.canonicalName} message - ${e.e.message}"
            )
            betsInCouponPresenter.reset()
        }
    }

    override fun showIsGameAvailableWithoutFreeBetDialog() {
        // The favourite team onboarding flag and the dialog-showing flag are set before launching
        // the popup, then the logged-out screens are closed and the main screen is shown
        // underneath.
        presenter.setNeedOpenfavouriteTeamOnBoardingPopup(true)
        presenter.setGameAvailableWithoutFreeBetDialogShowing(true)
        gameAvailableWithoutFreeBetPopup.launch(
            GameAvailableWithoutFreeBetPopupActivity.newIntent(context = this)
        )
        closeUnloggedInTopFragments(needOpenMainFragment = true)
        showMainScreen()
    }

    override fun showRegistrationFreeBetDialog(sum: Int) {
        startActivity(
            GameAvailableWithFreeBetPopupActivity.newIntent(
                context = this,
                freeBetValue = sum
            )
        )
        closeUnloggedInTopFragments(needOpenMainFragment = true)
        showMainScreen()
    }

    override fun showNetworkDisableToast(view: View?) {
        val containerView = view ?: binding.fragmentContainer
        // Only one network toast exists at a time; repeated calls while one is showing are
        // ignored.
        if (networkToast != null) return

        // Re-shows the toast when it is swiped away while there is still no network
        fun showNetworkToast() {
            networkToast = NetworkToast.make(containerView)
            networkToast?.show()
            hideReloadDailyBonusToast()
            networkToast?.addCallback(object :
                BaseTransientBottomBar.BaseCallback<NetworkToast>() {
                override fun onDismissed(transientBottomBar: NetworkToast?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Only a swipe with the network still down re-shows the toast. Timeouts,
                    // programmatic dismissals and swipes after the network returns let it go, but
                    // networkToast is not cleared here, so the check above keeps blocking later
                    // calls.
                    if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE && !NetworkStateHelper.hasNetwork) {
                        showNetworkToast()
                    }
                }
            })
        }

        showNetworkToast()
    }

    fun makeLogout(onLogout: () -> Unit) {
        presenter.makeLogout(false, onLogout = onLogout, message = "makeLogout Hand")
    }

    fun makeLogin(
        login: String,
        password: String,
        authType: AuthType
    ) {
        presenter.makeLogin(login, password, authType)
    }

    override fun updateFavouritedStatus(champId: Int, isInFavorite: Boolean) {
        leftMenuController?.updateChampFavStatus(champId, isInFavorite)
    }

    override fun updateBalance(balance: Balance) {
        invalidateOptionsMenu()
        // Every attached fragment is notified. The registration step two fragment reloads its
        // data, and balance listeners receive the new value.
        supportFragmentManager.fragments.forEach {
            if (it is RegistrationStepTwoFragment) {
                it.reloadData()
            }
            if (it is BalanceListener) {
                it.balanceChanged(balance)
            }
        }

    }

    override fun updateFreeBets() {
        invalidateOptionsMenu()
        supportFragmentManager.fragments.forEach {
            (it as? FreebetsListener)?.updateFreebets()
        }
        // The freebet counter popup is refreshed after the fragments, using the current freebets.
        freeBetCounterPopupHelper?.updatePopupIfNeed(freebets)
    }

    override fun needDeAuth(showDeAuthAlert: Boolean) {
        closeLoggedInFragments()
        if (couponController?.isShowing() == true) {
            couponController?.hide()
        }
        // The flag keeps a second de-auth alert from stacking on one already visible; it is reset
        // only when that alert is dismissed.
        if (showDeAuthAlert && !isDeAuthDialogAlreadyShowed) {
            isDeAuthDialogAlreadyShowed = true
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.error_deauth))
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener {
                    isDeAuthDialogAlreadyShowed = false
                }
                .show()
        }
        // Any pending warning alert is dropped on de-auth so it cannot outlive the logged-in
        // session.
        warningMessageAlert?.dismiss()
        warningMessageAlert = null

        hideFreeBetPopup()
    }

    fun closeLoggedInFragments() {
        presenter.closeLoggedInFragments()
    }

    override fun closeUnloggedInTopFragments(needOpenMainFragment: Boolean) {
        getMainRouter().closeUnloggedInTopFragments()
        // Tab index 4 is treated as a tab that needs login; when it is active the bottom bar
        // switches to tab 0.
        if (needOpenMainFragment && binding.winBottom.getActiveTab() == 4) {
            binding.winBottom.onTabClick(0)
        }
    }

    override fun needCloseLoggedInFragments() {
        getMainRouter().closeLoggedInFragments()
    }

    override fun onBetsInCouponUpdated(
        betsInCoupon: List<BetInCoupon>,
        isAfterRemove: Boolean,
        isNeedUpdateKoefAnimation: Boolean
    ) {
        presenter.betsInCoupon = betsInCoupon.toMutableList()
        // A single-bet coupon uses the freebet count filtered for that bet; two or more bets, or
        // an empty list, use the total freebet count.
        val freeBetsCount = if (betsInCoupon.size == 1) {
            presenter.getFilteredFreebetsCount(betsInCoupon)
        } else {
            presenter.getFreeBetsCount()
        }
        couponHeightHelper?.update(
            betsInCoupon,
            freeBetsCount,
            presenter.isNeedShowConfirmChanges()
        )
        showOrdinarBetPanelAndUpdateCouponKoef(
            betsInCoupon = betsInCoupon,
            isAfterRemove = isAfterRemove,
            isNeedUpdateKoefAnimation = isNeedUpdateKoefAnimation
        )
    }

    private fun showOrdinarBetPanelAndUpdateCouponKoef(
        betsInCoupon: List<BetInCoupon>,
        isAfterRemove: Boolean,
        isNeedUpdateKoefAnimation: Boolean
    ) {
        presenter.updateCouponKoef(betsInCoupon, isNeedUpdateKoefAnimation)

        // When removal leaves exactly one bet, the coupon turns into the ordinar bet panel and the
        // rolled-up coupon popup is hidden.
        if (betsInCoupon.size == 1 && isAfterRemove) {
            betsInCoupon.lastOrNull()?.let { bet ->
                showMakeOrdinarBetPanel(bet, isAfterAuth = false, needUpdate = false)
            }
            hideRolledUpPopupCoupon()
        }
    }

    fun getCouponHeightOnChangedTab(
        betsCount: Int,
        position: Int
    ): Int? {
        // Freebets count only on tab position 0; other tabs size the coupon as if there were none.
        val freebetsCount = if (position == 0) presenter.getFilteredFreebetsCount(null) else 0
        return couponHeightHelper?.getHeightOnChangedTab(
            betsCount,
            position,
            freebetsCount,
            presenter.isNeedShowConfirmChanges()
        ).also {
            // The computed height, which may be null when there is no height helper, is also
            // pushed to the controller so its stored size matches the coupon.
            couponController?.updateCurrSize(it)
        }
    }

    fun getHeightAfterRemoveBet(
        betsInCoupon: MutableList<BetInCoupon>,
        position: Int,
        itemSize: Int
    ): Int? {
        // Bets and the filtered freebet count are passed only for tab 0; other tabs get null bets
        // and zero freebets.
        val bets = if (position == 0) betsInCoupon else null
        val freebetsCount = if (position == 0) {
            presenter.getFilteredFreebetsCount(betsInCoupon)
        } else {
            0
        }
        return couponHeightHelper?.getHeightAfterRemoveBet(
            tabPosition = position,
            tabModelsCount = betsInCoupon.size,
            freeBetsCount = freebetsCount,
            tabItemsSize = itemSize,
            isNeedShowConfirmChanges = presenter.isNeedShowConfirmChanges(),
            betsInCoupon = bets
        ).also {
            couponController?.updateCurrSize(it)
        }
    }
}
