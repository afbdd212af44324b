package biz.cylevik.winline.presentation.mainscreen

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos.IdentificationPassportPhotosFragment
import biz.cylevik.winline.presentation.auth.identification.fio.IdentifyFioFragment
import biz.cylevik.winline.presentation.auth.identification.orderingcall.OrderingCallFragment
import biz.cylevik.winline.presentation.auth.identification.snils.InputSnilsFragment
import biz.cylevik.winline.presentation.auth.registration.one.fast.RegistrationFastStepOneFragment
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.favorites.FavoritesFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.fast_bet.RolledUpPopupCoupon
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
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
    SdkStoriesHelper.Callback {

    private var drawerToggle: ActionBarDrawerToggle? = null

    private var _binding: ActivityMainBinding? = null
    private var leftMenuController: LeftMenuController? = null
    private val presenter: MainPresenter = mainComponent.mainPresenter()

    private val betsInCouponPresenter: BetsInCouponPresenter =
        mainComponent.betsInCouponPresenter()

    private var rolledUpPopupCoupon: RolledUpPopupCoupon? = null

    private var makeOrdinarBetController: MakeOrdinarBetController? = null

    private var makeBetSuccessController: MakeBetSuccessController? = null

    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null

    private var isMoveTaskToBack = false

    private var topActivityClassNameAfterOnStop: String? = null

    private var isPushNotificationSettingsOpenForSubscribeOnBet = false

    private var subscribeOnBetIds: List<UInt>? = null

    private var subscribeOnBetEventIds: List<UInt>? = null

    private var subscribeOnBetParamsForMyTracker: Map<String, String>? = null

    /**
     * Runs once the user is back from the system notification settings. It consumes the saved
     * subscription request exactly once: the flag and all three saved values are cleared, so a
     * later return does not resubscribe.
     */
    private fun subscribeOnBetAfterSettings() {
        isPushNotificationSettingsOpenForSubscribeOnBet = false
        // All three values must be set for a pending request to count. If any one is null, nothing
        // is sent or cleared, and only the flag is reset.
        if (subscribeOnBetIds != null && subscribeOnBetEventIds != null && subscribeOnBetParamsForMyTracker != null) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // A single bet id goes to the single-bet overload, which takes the first event id
                // or null. Zero ids or several ids fall through the elvis to the list overload.
                // Two ids, for example, send both lists whole.
                subscribeOnBetIds?.singleOrNull()?.run {
                    presenter.subscribeOnBet(this, subscribeOnBetEventIds?.firstOrNull(), subscribeOnBetParamsForMyTracker!!)
                } ?: presenter.subscribeOnBet(subscribeOnBetIds!!, subscribeOnBetEventIds!!, subscribeOnBetParamsForMyTracker!!)
            } else {
                // The user left notifications off, so the bet-screen controllers are told to drop
                // the subscription state they started.
                unsubscribeFromBet()
            }
            subscribeOnBetIds = null
            subscribeOnBetEventIds = null
            subscribeOnBetParamsForMyTracker = null
        }
    }

    private fun unsubscribeFromBet() {
        makeOrdinarBetController?.unsubscribeFromBet()
        makeBetSuccessController?.unsubscribeFromBet()
    }

    override fun onPause() {
        // Set when leaving the foreground. The flag is only written in this code.
        isMoveTaskToBack = true
        freeBetCounterPopupHelper?.hideFreeBetsPopup()

        super.onPause()
    }

    private fun openRestorePassFragment() {
        getMainRouter().openRestorePass()
    }

    override fun openPaymentScreen(screenData: PaymentWebViewFragment.ScreenData) {
        getMainRouter().openPaymentScreen(screenData = screenData, balanceSourceScreen = BalanceSourceScreen.NONE)
    }

    override fun restoreBetsInCoupon() {
        betsInCouponPresenter.restoreBets()
    }

    fun selectLiveBottomTab() {
        // Tab positions are fixed indexes into the bottom bar: 1 selects live, 3 favourites and 4
        // profile.
        getBinding().winBottom.onTabClick(1)
    }

    fun selectFavBottomTab() {
        getBinding().winBottom.onTabClick(3)
    }

    fun selectProfileBottomTab() {
        getBinding().winBottom.onTabClick(4)
    }

    override fun updateCouponBadge(badge: Badge) {
        // Presenter callbacks can arrive after the view binding is released. This check keeps
        // getBinding() from being called without one.
        if (_binding == null) return

        getBinding().winBottom.updateCouponBadge(badge)
        rolledUpPopupCoupon?.updateCountInCoupon(badge.countInCoupon)
    }

    fun setIsNeedShowConfirm(isUpdated: Boolean) {
        presenter.setNeedShowConfirmChanges(isUpdated)
    }

    override fun updateFavBadge(count: Int) {
        if (_binding == null) return

        getBinding().winBottom.updateFavoritesBadge(count)
    }

    private fun findCouponFragment(): CouponFragment? = supportFragmentManager
        .findFragmentByTag("CouponFragment") as? CouponFragment

    private fun findMyPariFragment(): MyPariFragment? = supportFragmentManager
        .findFragmentByTag("MyPariFragment") as? MyPariFragment

    /**
     * The old toggle must be removed as a drawer listener before it is replaced. Otherwise each
     * call to invalidateDrawerToggle would leave one more stale listener on the layout.
     */
    fun clearDrawerToggle() {
        if (drawerToggle != null) {
            getBinding().drawerLayout.removeDrawerListener(drawerToggle as ActionBarDrawerToggle)
        }
        drawerToggle = null
    }

    fun invalidateDrawerToggle(
        enableBackNavigation: Boolean,
        needHideNavigationIcon: Boolean = false,
        isCrossBackIcon: Boolean = false,
        navigationColorResId: Int? = null
    ) {
        this.clearDrawerToggle()
        this.initDrawerToggle()

        // The hamburger indicator shows only when there is neither back navigation nor a hidden
        // icon. In both of those cases the navigation icon is set by hand below.
        drawerToggle?.isDrawerIndicatorEnabled = !enableBackNavigation && !needHideNavigationIcon
        drawerToggle?.syncState()

        // With a hidden icon or a back icon, the left menu is locked closed so a swipe cannot open
        // it. Only the hamburger state unlocks it.
        if (needHideNavigationIcon) {
            toolbar?.navigationIcon = null
            getBinding().drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                getBinding().vgLeftMenuContainer
            )
        } else if (enableBackNavigation) {
            val iconResId = if (isCrossBackIcon) {
                backCrossIcon(navigationColorResId)
            } else {
                backArrowIcon(navigationColorResId)
            }
            toolbar?.navigationIcon = iconResId
            getBinding().drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                getBinding().vgLeftMenuContainer
            )
        } else {
            toolbar?.navigationIcon = humburgerIcon(navigationColorResId)
            getBinding().drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                getBinding().vgLeftMenuContainer
            )
        }
    }

    fun openDrawer() {
        if (_binding == null) return

        getBinding().drawerLayout.openDrawer(Gravity.START)
    }

    private fun initDrawerToggle() {
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        drawerToggle = MainDrawerToggle(
            this,
            getBinding().drawerLayout,
            toolbar
        )

        // With slide animation off, the indicator does not morph into an arrow while the drawer
        // moves.
        drawerToggle!!.isDrawerSlideAnimationEnabled = false

        // Set the drawer toggle as the DrawerListener
        getBinding().drawerLayout.addDrawerListener(drawerToggle as ActionBarDrawerToggle)
    }

    internal fun sendAnalyticsWhenOpeningLeftMenu() {
        val appSource: String
        AnalyticsUtils.reportEvent("Menu_Open", null)

        // Uses the topmost BaseFragment in the manager's list as the screen the menu was opened
        // from.
        val lastFragment = supportFragmentManager.fragments.findLast { it is BaseFragment }

        if (lastFragment != null) {
            appSource = when (lastFragment) {
                is IdentificationPassportPhotosFragment -> "identy"
                is IdentifyFioFragment -> "identy_fio"
                is OrderingCallFragment -> "identy_call"
                is RegistrationFastStepOneFragment -> "registration"
                is MainFragment -> "main"
                is FilteredEventsOfChampFragment,
                is TodayEventsOfSportFragment -> "events"
                is LiveEventsFragment -> "live"
                is FavoritesFragment -> "favorites"
                is InputSnilsFragment -> "snils"
                else -> ""
            }

            // Screens outside the mapping give an empty source, and then no tap_menu event is
            // sent. Menu_Open above is always sent.
            if (appSource.isNotEmpty()) {
                AnalyticsUtils.sendMyTrackerEvent("tap_menu", mapOf("app_surce" to appSource))
            }
        }
    }

    /**
     * For a logged-in user, the payment screen opens tagged with the current top screen. A guest
     * gets the auth screen instead. openAuthFrom only chooses which analytics events are sent.
     */
    fun openRightMenu(openAuthFrom: String) {
        // close market popup
        getMainRouter().topFragment?.let { (it as? HidePopupWindow)?.hideMarketTypePopup() }

        if (presenter.isNowLoggedIn) {
            // залогинен
            openPaymentScreenSource()
            when (openAuthFrom) {
                "MainFragment" -> {
                    AnalyticsUtils.sendMyTrackerEvent("Main_balance")
                    AnalyticsUtils.sendMyTrackerEvent("Balance_from_main")
                }
                "CouponFragment" -> {
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_balance")
                }
                "LiveEventsFragment" ->
                    AnalyticsUtils.sendMyTrackerEvent("Balance_from_live")
            }
        } else {
            getMainRouter().openAuthScreen()

            when (openAuthFrom) {
                "MainFragment" ->
                    AnalyticsUtils.sendMyTrackerEvent("Main_auth")
            }
        }
    }

    private fun openPaymentScreenSource() {
        // The balance source comes from the top fragment's tag. Any tag not listed, or a missing
        // top fragment, maps to NONE.
        when (getMainRouter().topFragment?.tag) {
            "LiveEventsFragment" -> {
                getMainRouter().openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.LIVE
                )
            }

            "FilteredEventsFragment" -> {
                getMainRouter().openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.CHAMP
                )
            }

            "MainFragment" -> {
                getMainRouter().openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.MAIN
                )
            }

            "FavoritesFragment" -> {
                getMainRouter().openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.FAVORITES
                )
            }

            "CouponFragment" -> {
                getMainRouter().openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.COUPON
                )
            }

            else -> {
                getMainRouter().openPaymentScreen(
                    balanceSourceScreen = BalanceSourceScreen.NONE
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStop records the class at the top of the task. The free-bet check runs again only when
        // this activity was still that top activity, and the record is consumed.
        if (topActivityClassNameAfterOnStop?.contains(MainActivity::class.java.simpleName) == true) {
            topActivityClassNameAfterOnStop = null

            presenter.checkIsNeedToShowFreeBetPopup()
        }

        presenter.resumeChat()
    }

    override fun onStop() {
        super.onStop()

        // The bet panel is still open with no success shown and no bet in progress, so the max-sum
        // option is reset before the app goes to the background.
        if (makeOrdinarBetController?.isShowing() == true && !makeOrdinarBetController?.isSuccessState()!! && !makeOrdinarBetController?.isProcessMakeBet()!!) {
            makeOrdinarBetController?.maxSumOffIfNeed()
        }

        hideFreeBetPopup()

        (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.run {
            // appTasks can be empty. The first task's top activity is recorded for the next
            // onStart.
            val tasks = appTasks
            if (tasks?.isNotEmpty() == true) {
                topActivityClassNameAfterOnStop = tasks[0].taskInfo.topActivity?.className
            }
        }

        presenter.pauseChat()
    }

    override fun updateNavMenuItems(items: List<Any>) {
        leftMenuController?.showItems(items)
    }

    /**
     * Both string resources are 0, so no accessibility open or close text is given to the toggle.
     */
    private inner class MainDrawerToggle(
        private val mActivity: Activity,
        dl: DrawerLayout?,
        toolbar: Toolbar?
    ) :
        ActionBarDrawerToggle(
            mActivity,
            dl,
            toolbar,
            0,
            0
        ) {
        override fun onDrawerStateChanged(newState: Int) {
            // The first time the drawer moves while the menu content is still hidden, the menu
            // items are loaded, the progress bar is hidden and the content fades in over 200 ms.
            // After that, vgLeftMenu is visible and this block is skipped.
            if (!getBinding().vgLeftMenuContainer.isGone && getBinding().leftMenu.vgLeftMenu.isGone) {
                leftMenuController?.onOpenebLeftMenu()
                findViewById<View>(R.id.pbLeftMenuInfo).isGone = true
                getBinding().leftMenu.vgLeftMenu.isVisible = true
                // The fade is done with AlphaAnimation, and fillAfter keeps its final frame.
                getBinding().leftMenu.vgLeftMenu.alpha = 0f
                val animation = AlphaAnimation(0.0f, 1.0f)
                animation.duration = 200
                animation.fillAfter = true
                getBinding().leftMenu.vgLeftMenu.startAnimation(animation)
            }

            super.onDrawerStateChanged(newState)
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            super.onDrawerSlide(drawerView, slideOffset)
            // Any drawer movement dismisses the soft keyboard, so it cannot cover the menu.
            hideKeyboard()
        }

        /** Called when a drawer has settled in a completely open state. */
        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            // This repeats the reveal for the case where the drawer settles open without the
            // state-change path having shown the menu content.
            this.mActivity.findViewById<View>(R.id.pbLeftMenuInfo).isGone = true
            getBinding().leftMenu.vgLeftMenu.isVisible = true
        }
    }
}
