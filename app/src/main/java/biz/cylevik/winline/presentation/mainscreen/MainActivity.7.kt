package biz.cylevik.winline.presentation.mainscreen

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.extension.invalidateBottomMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.auth.identification.email.InputEmailFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.UnauthorizedPlayerBottomSheetDialog
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponController
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoriteEventsFragment
import biz.cylevik.winline.presentation.logs.LogsFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.main.test_animation.FreeBetAnimationFragment
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.helpers.FreeBetCounterPopupHelper
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.NetworkToast
import biz.cylevik.winline.presentation.views.reload_bonus.ReloadDailyBonusToast
import org.koin.android.ext.android.getKoin
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback, BottomNavigationContainer,
    ShowingMainScreen, ShowingNetworkDisableToast, MakeOrdinarBetPanel, ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback, FatalErrorHandler, KeyboardCallback, SubscribeToCourseOfEventHelper.Callback, TimerHelper.Callback, SdkStoriesHelper.Callback {

    override fun updateLoggedInStatus(isLoggedIn: Boolean) {
        // Walks fragments from the topmost down, so the screen the user sees is told about the
        // auth change first.
        supportFragmentManager.fragments.reversed().forEach {
            // Fragments that are not attached are skipped, because a detached fragment's child
            // fragment manager cannot be queried.
            if (!it.isAdded) return@forEach
            // Child fragments are notified before their parent fragment.
            it.childFragmentManager.fragments.forEach { childFragment ->
                if (childFragment is AuthStatusListener) childFragment.authStatusChanged(isLoggedIn)
            }
            if (it is AuthStatusListener) {
                it.authStatusChanged(isLoggedIn)
            }
        }

        (mainRouter.topFragment as? HidePopupWindow)?.hideMarketTypePopup()
        freeBetCounterPopupHelper?.hideFreeBetsPopup()
        invalidateOptionsMenu()
        runAction {
            bottomSheetUnauthorizedPlayer?.dismiss()
        }
        // Picks the fragment the rolled-up coupon is shown over. Logged in over a screen that
        // closes after auth: the last fragment that stays open. Logged in otherwise: null. Logged
        // out: the last fragment, if it is a BaseFragment.
        val isRegistrationFragmentOpened = mainRouter.topFragment?.needCloseAfterAuth == true
        val baseFragment = if (isLoggedIn && isRegistrationFragmentOpened) {
            supportFragmentManager.fragments.lastOrNull {
                (it is BaseFragment && !it.needCloseAfterAuth)
            } as? BaseFragment
        } else if (isLoggedIn) {
            null
        } else {
            supportFragmentManager.fragments.lastOrNull() as? BaseFragment
        }

        showRolledUpPopupCoupon(baseFragment)
    }

    private var _binding: ActivityMainBinding? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var leftMenuController: LeftMenuController? = null
    private var makeOrdinarBetController: MakeOrdinarBetController? = null
    private var freeBetCounterPopupHelper: FreeBetCounterPopupHelper? = null
    private var couponController: CouponController? = null

    private var networkToast: NetworkToast? = null
    private var reloadDailyBonusToast: ReloadDailyBonusToast? = null
    private var bottomSheetUnauthorizedPlayer: UnauthorizedPlayerBottomSheetDialog? = null

    /**
     * 0 is the first tab, used when no other non-modal tab was chosen.
     */
    private var lastSelectedNonModalMenuPosition = 0

    private var isKeyboardOpen = false
    private var isRegistrationOpens = false
    private var isNeedOpenLeftMenu = false
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun onKeyboardShown() {
        isKeyboardOpen = true
        (mainRouter.topFragment as? KeyboardCallback)?.onKeyboardShown()
        binding.winBottom.isVisible = false
        // With the keyboard up the bottom navigation is hidden, so the content drops its reserved
        // bottom margin.
        binding.fragmentContainer.invalidateBottomMargin(0)
        findCouponFragment()?.onKeyboardShown()
        // While the coupon is open it handles the keyboard itself, so the fast-bet panel and
        // profile badge are left alone.
        if (!mainRouter.isCouponFragmentOpened) {
            makeOrdinarBetController?.onKeyboardOpen()
            removeProfileBadge()
        }
        // Toasts anchor to the decor view while the keyboard is up, and are unanchored again in
        // onKeyboardHide.
        networkToast?.apply {
            setAnchorView(window.decorView)
        }
        reloadDailyBonusToast?.apply {
            setAnchorView(window.decorView)
        }
    }

    override fun onKeyboardHide() {
        isKeyboardOpen = false
        (mainRouter.topFragment as? KeyboardCallback)?.onKeyboardHide()
        findCouponFragment()?.onKeyboardHide()
        // The navigation bar is restored only for screens that do not hide it. A null top fragment
        // also leaves it hidden.
        if (mainRouter.topFragment?.needHideBottomNavigation == false) {
            // The keyboard callback can arrive after the view binding was released. Returning here
            // also skips the toast re-anchoring below.
            if (_binding == null) return
            binding.winBottom.isVisible = true
            if (binding.winBottom.isVisible) {
                val bottomNavigationHeight = resources.getDimension(R.dimen.bottom_navigation_height)
                // The margin equals the bottom navigation height, so content is not drawn under
                // the bar.
                binding.fragmentContainer.invalidateBottomMargin(bottomNavigationHeight.toInt())
            }
        }
        leftMenuController?.invalidateViewsAfterClosingKeyboard()
        if (mainRouter.isCouponFragmentOpened) {
            couponController?.onKeyboardClose()
        } else {
            makeOrdinarBetController?.onKeyboardClose()
            showProfileIndicationIfNeed()
            showChatIndicationIfNeed()
        }
        networkToast?.apply {
            setAnchorView(null)
        }
        reloadDailyBonusToast?.apply {
            setAnchorView(null)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs the drawer indicator after the drawer state is restored from savedInstanceState.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun openLastSelectedTab() {
        binding.winBottom.onTabClick(lastSelectedNonModalMenuPosition)
    }

    override fun onDeeperFragmentBackPressed() {
        // The topmost visible fragment is the one the user returns to after the back press.
        val backFragment = supportFragmentManager.fragments.reversed().firstOrNull { it.isVisible } as? BaseFragment
        // A screen that must close after auth is closed before the tab is resolved.
        closeFragmentAfterAuth(backFragment)

        // Tab 2 only stays selected while a MyPariFragment is in the stack. Otherwise the previous
        // non-modal tab is restored without its usual click handling.
        if (binding.winBottom.activeTab == 2) {
            val pariFragment: MyPariFragment?= findMyPariFragment()
            if (pariFragment == null) {
                binding.winBottom.onTabClick(lastSelectedNonModalMenuPosition, false)
            }
            else {
                pariFragment.bindRolledUpCoupon()
            }

        }

        // Maps the returning screen to its bottom tab index. -1 means the screen has no tab and
        // the current selection is kept.
        val menuPosition: Int = when (backFragment) {
            is MainFragment -> {
                backFragment.bindStatusBar()
                backFragment.onResumeAction()
                0
            }

            is LiveEventsFragment -> {
                backFragment.bindStatusBar()
                backFragment.onResumeAction()
                1
            }

            is FavoriteEventsFragment -> {
                backFragment.bindStatusBar()
                backFragment.onResumeAction()
                3
            }

            is MenuProfileFragment -> {
                backFragment.updateTopBars()
                4
            }

            is LogsFragment -> 5
            else -> {
                // Unknown screens rebind their status bar only when they ask for it through
                // isNeedOnResumeAction.
                if (backFragment?.isNeedOnResumeAction == true) {
                    backFragment.bindStatusBar()
                    backFragment.onResumeAction()
                }
                -1
            }
        }
        // Re-clicks only when the tab differs, so an already selected tab is not reloaded.
        if (menuPosition >= 0 && binding.winBottom.activeTab != menuPosition) {
            binding.winBottom.onTabClick(menuPosition)
        }
        // A drawer open requested earlier is held until the user leaves EventDetailedFragment,
        // then consumed once.
        if (isNeedOpenLeftMenu && backFragment !is EventDetailedFragment) {
            isNeedOpenLeftMenu = false
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    override fun openRegistration(registrationSource: RegistrationSource) {
        // Records that registration was opened from this screen before routing to it.
        isRegistrationOpens = true
        mainRouter.openRegistration(registrationSource = registrationSource)
    }

    override fun openIdentificationScreen(state: Int, needRequestFio: Boolean) {
        // These screens keep focus, so an automatic identification prompt is not pushed over them.
        if (mainRouter.topFragment is FreeBetAnimationFragment) return
        if (mainRouter.topFragment is InputEmailFragment) return
        // Read before the router changes the top fragment, because onLoginSuccess needs the
        // pending destination of the auth screen being left.
        val navigateTo = (mainRouter.topFragment as? AuthFragment)?.navigateTo
        val isIdentificationScreenOpened: Boolean =
            mainRouter.openIdentificationByState(state, needRequestFio, showNext = true, checkRegistration = true, sourceScreen = IdentSourceScreen.AUTO)
        val needClose = mainRouter.topFragment?.needCloseAfterAuth == true
        if (isIdentificationScreenOpened && !needClose) {
            // Posted so the coupon and panels are hidden after the identification screen's
            // transaction has been queued, not while it is being opened.
            mainHandler.post {
                closeCoupon()
                hideMakeOrdinarBetPanel(true)
                // A null top fragment counts as "hide", so only an explicit false keeps the
                // rolled-up coupon.
                if (mainRouter.topFragment?.needHideRolledUpPopupCoupon != false) {
                    hideRolledUpPopupCoupon()
                }
            }
        } else {
            onLoginSuccess(navigateTo, isIdentificationScreenOpened)
        }
    }

    private fun initCouponController() {
        couponController = CouponController(
            getKoin(),
            binding.rootView,
            mainRouter.fragmentManager,
        ){
            // The fragment right below the top one
            val baseFragment = supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                .let { it.getOrNull(it.size - 2) }
            showRolledUpPopupCoupon(baseFragment)
            (baseFragment as? ChangeRotateStateVideoFromHeaderFragment)?.startRotate()
        }
    }

    fun bindToolbarForLastFragment(){
        // Only runs without a support action bar. The last BaseFragment then re-runs
        // onResumeAction so it can set up its own toolbar.
        if (supportActionBar == null) {
            (supportFragmentManager.fragments
                .asReversed()
                .find { it is BaseFragment } as? BaseFragment)?.apply {
                onResumeAction()
                }
        }
    }
}
