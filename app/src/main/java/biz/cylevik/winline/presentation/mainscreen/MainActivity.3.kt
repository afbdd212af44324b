package biz.cylevik.winline.presentation.mainscreen

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.core.view.ViewCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.databinding.ActivityMainBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetAccountAlreadyExistBinding
import biz.cylevik.winline.databinding.LayoutBottomSheetLogsBinding
import biz.cylevik.winline.databinding.LayoutFakeToastSubscribeOnMatchOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchGoFavOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchOnBetOnboardingBinding
import biz.cylevik.winline.databinding.LayoutSubscriptionOnBetOnboardingBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.push.SubscribeToCourseOfEventHelper
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.CouponHeightHelper
import biz.cylevik.winline.presentation.favorites.FavoritesFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetController
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetPanel
import biz.cylevik.winline.presentation.mainscreen.left_menu.LeftMenuController
import biz.cylevik.winline.presentation.sdk_story.SdkStoriesHelper
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import ru.webim.android.sdk.FatalErrorHandler

class MainActivity : BaseActivity(), MenuRouter.Callback, MainPresenter.View,
    BetsInCouponPresenter.View, ProfileBadgeCallback, CashBackToastCallback, BottomNavigationContainer,
    ShowingMainScreen, ShowingNetworkDisableToast, MakeOrdinarBetPanel, ShowingFavouriteTeamScreen,
    WinBottomNavigationView.Callback, FatalErrorHandler, KeyboardCallback, SubscribeToCourseOfEventHelper.Callback,
    TimerHelper.Callback, SdkStoriesHelper.Callback {

    private var _binding: ActivityMainBinding? = null
    private var _bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding? = null
    private var _bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding? = null
    private var _bindingFakeToastOnBoarding: LayoutFakeToastSubscribeOnMatchOnboardingBinding? = null
    private var _bindingSubscribeOnMatchGoFavOnboarding: LayoutSubscribeOnMatchGoFavOnboardingBinding? = null
    private var _bindingSubscribeOnMatchOnBetOnboarding: LayoutSubscribeOnMatchOnBetOnboardingBinding? = null
    private var _bindingSubscriptionOnBetOnboarding: LayoutSubscriptionOnBetOnboardingBinding? = null

    private var leftMenuController: LeftMenuController? = null
    private var lastSelectedNonModalMenuPosition = 0
    private var makeOrdinarBetController: MakeOrdinarBetController? = null
    private var makeBetSuccessController: MakeBetSuccessController? = null

    private var initializeBottomPanelHeight: Int = 0
    private var videoDownloadManager: VideoDownloadManager? = null

    lateinit var mainRouter: MenuRouter
    lateinit var betsInCouponPresenter: BetsInCouponPresenter
        private set
    lateinit var presenter: MainPresenter
        private set
    val isLoggedIn: Boolean
        get() {
            return presenter.isNowLoggedIn()
        }
    var curBalance: Balance?
        get() {
            return presenter.getCurBalance()
        }
        set(value) {
            presenter.setCurBalance(value)
        }
    val curSelectedBottomNavItemPosition: Int
        get() {
            return binding.winBottom.activeTab
        }

    private lateinit var isForgotPinLazy: Lazy<Boolean>
    private val isForgotPin: Boolean
        get() {
            return isForgotPinLazy.value
        }

    private lateinit var tagLazy: Lazy<String?>
    private val tag: String?
        get() {
            return tagLazy.value
        }

    private lateinit var deeplinkLazy: Lazy<DeeplinkProcessor.Deeplink?>
    override val deeplink: DeeplinkProcessor.Deeplink?
        get() {
            return deeplinkLazy.value
        }

    private var isNeedOpenFreeBetScreen = false
    private var hasFreeBetScoring = false
    private var scoring = 0
    private var couponHeightHelper: CouponHeightHelper? = null
    private var drawableHelper: DrawableHelper? = null
    private var subscribeToCourseOfEventHelper: SubscribeToCourseOfEventHelper? = null

    private fun isShowingLoadingDialog(): Boolean {
        val fragment: BaseFragment? = mainRouter.topFragment
        val dialog = fragment?.dialog
        return (dialog != null)
    }

    var isMoveTaskToBack = false
    var canShowTournamentPopup = false

    val isDrawerLayoutOpen: Boolean
        get() {
            return binding.drawerLayout.isDrawerOpen(Gravity.START)
        }

    private val deeplinkIsFavTeamCategory: Boolean
        get() {
            val deeplink1 = deeplink
            return ((deeplink1 is DeeplinkProcessor.Deeplink.FavTeamShop)
                || (deeplink1 is DeeplinkProcessor.Deeplink.FavTeamEvent)
                || (deeplink1 is DeeplinkProcessor.Deeplink.FavTeam)
                || (deeplink1 is DeeplinkProcessor.Deeplink.FavoriteState)
                || (deeplink1 is DeeplinkProcessor.Deeplink.FavoriteStateEvent)
                || (deeplink1 is DeeplinkProcessor.Deeplink.FavTeamVote))
        }

    private val bindingSubscriptionOnBetOnboarding: LayoutSubscriptionOnBetOnboardingBinding
        get() = _bindingSubscriptionOnBetOnboarding!!
    private val bindingAccountExist: LayoutBottomSheetAccountAlreadyExistBinding
        get() = _bindingAccountExist!!
    private val bindingBottomSheetsLogs: LayoutBottomSheetLogsBinding
        get() = _bindingBottomSheetsLogs!!
    private val bindingSubscribeOnMatchOnBetOnboarding: LayoutSubscribeOnMatchOnBetOnboardingBinding
        get() = _bindingSubscribeOnMatchOnBetOnboarding!!
    private val bindingSubscribeOnMatchGoFavOnboarding: LayoutSubscribeOnMatchGoFavOnboardingBinding
        get() = _bindingSubscribeOnMatchGoFavOnboarding!!
    private val binding: ActivityMainBinding
        get() = _binding!!

    val freebets: List<FreeBet>
        get() {
            return presenter.getFreebets()
        }
    val isNeedToShowFreeBetCounter: Boolean
        get() {
            return presenter.isNeedToShowFreeBetCounter()
        }

    var isKeyboardOpen = false
        private set
    var isCouponRepeated = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the window background means the inflated layout must paint the whole screen
        // itself.
        window.setBackgroundDrawable(null)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowInsetsSettings()
        setInterceptKeyboard()
        videoDownloadManager = VideoDownloadManager(this)
        TimerHelper.setCallback(this)
        initializeBottomPanelHeight = DisplayUtils.getBottomNavigationBarHeight(this)
        title = ""
        drawableHelper = DrawableHelper(this)
        val fm = supportFragmentManager
        val mainActivity = this
        val preferences =  SharedPreferencesManager.getPreferences(this)
        // The router swaps fragments inside R.id.fragment_container; every open* call below goes
        // through it, so it must exist before the bottom bar, the controllers or any navigation is
        // set up.
        mainRouter = MenuRouter(fm, R.id.fragment_container, mainActivity, preferences)
        subscribeToCourseOfEventHelper = SubscribeToCourseOfEventHelper(this, mainActivity)
        couponHeightHelper = CouponHeightHelper(this)
        setupBottomNavigationBar()
        setNavigationFullWith()
        setupListeners()
        initControllers()
        showMainScreen()

        var isNavigateByTag = false
        // navigateByTag runs only when a tag is present; it returns true when the tag matched a
        // known screen and that screen was opened.
        if (tag != null) {
            isNavigateByTag = navigateByTag()
        }
        // The tournament popup may show only on a plain launch: no deeplink was delivered and no
        // tag-based screen restore was opened, so it never covers a screen the user was routed to.
        canShowTournamentPopup = (deeplink == null && !isNavigateByTag)
        checkScheduleInternalPushes()
        betsInCouponPresenter.start(this)
        // The payment screen request is handed to the presenter before presenter.start(), so start
        // can already see it.
        presenter.setNeedOpenPaymentScreen(tag == "PaymentFragment")
        presenter.start()
        // The launch deeplink is processed after presenter.start() and after the main screen is
        // shown, so its target opens above the main screen.
        deeplink?.let { presenter.processDeeplink(it) }
        // The forgot-PIN flow opens the auth screen last, so it ends up above anything opened by
        // the tag or the deeplink.
        if (isForgotPin) {
            processForgotPin()
        }
    }

    /**
     * A deeplink delivered while the activity is already running arrives here instead of in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extrasDeeplink: DeeplinkProcessor.Deeplink? =
            intent?.getParcelableExtra("biz.cylevik.winline.extras.DEEPLINK")
        // Any extra that is not a Deeplink is treated as no deeplink, so nothing is processed.
        val deeplink: DeeplinkProcessor.Deeplink? =
            if (extrasDeeplink is DeeplinkProcessor.Deeplink) extrasDeeplink else null
        deeplink?.let {
            // Every deeplink except Identification first resets to the main screen; Identification
            // is processed over whatever screen is showing.
            if (it !is DeeplinkProcessor.Deeplink.Identification) {
                showMainScreen()
            }
            presenter.processDeeplink(it)
        }
    }

    private fun setupBottomNavigationBar() {
        binding.winBottom.setOnTabSelectedListener(object : WinBottomNavigationView.OnTabSelectedListener {
            // Tab positions: 0 main, 1 live, 2 my bets, 3 favourites, 4 profile, 5 logs.
            override fun onTabSelected(position: Int) {
                hideFreeBetCounterPopup()
                if (position != 0) {
                    hideReloadDailyBonusToast()
                }
                leftMenuController?.clearLastNavPositions()
                // While the top fragment shows a dialog the tab switch is ignored, but the popup,
                // the toast and the left menu's saved positions above have already been cleared.
                if (isShowingLoadingDialog()) return
                closeCoupon()
                when (position) {
                    // Tab 2 opens a modal screen, so lastSelectedNonModalMenuPosition keeps the
                    // previous tab.
                    2 -> {
                        if (_bindingFakeToastOnBoarding != null) hideFakeToastOnBoarding()
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("Mybet_tap")
                        sendTapToCouponAnalytics()
                        openMyPari()
                    }

                    else -> {
                        lastSelectedNonModalMenuPosition = position
                        when (position) {
                            0 -> {
                                sendTapToMainAnalytics()
                                mainRouter.openMainFragment()
                            }

                            1 -> {
                                sendTapToLiveAnalytics()
                                mainRouter.openLiveFragment(
                                    null,
                                    LiveEventsFragment.NavigationSource.MAIN_TABBAR
                                )
                            }

                            3 -> {
                                sendTapToFavoritesAnalytics()
                                mainRouter.openFavourites()
                            }

                            4 -> {
                                sendTapToProfileAnalytics()
                                mainRouter.openProfileMenuScreen()
                            }

                            5 -> mainRouter.openLogs()
                        }
                    }
                }
                // After any tab switch the fast-bet panel and the bet-success panel are hidden so
                // they do not stay over the new screen.
                makeOrdinarBetController?.hide(false)
                makeBetSuccessController?.hide()
            }

            // Unlike onTabSelected, the coupon is closed here even when a loading dialog then
            // cancels the action.
            override fun onTabReselected(position: Int) {
                leftMenuController?.clearLastNavPositions()
                closeCoupon()
                if (isShowingLoadingDialog()) return
                when (position) {
                    0 -> {
                        // Reselecting main or favourites reopens the screen only when a different
                        // fragment is on top, so the current screen is not reloaded.
                        if (mainRouter.topFragment !is MainFragment) {
                            mainRouter.openMainFragment()
                        }
                    }
                    3 -> {
                        if (mainRouter.topFragment !is FavoritesFragment) {
                            mainRouter.openFavourites()
                        }
                    }
                    // Reselecting profile clears the back stack first and then opens the profile
                    // menu at its root.
                    4 -> mainRouter.clearBackStack { mainRouter.openProfileMenuScreen() }
                    else -> {
                        // Other tabs repeat the full selection only when something is on the back
                        // stack; with an empty stack the tab's root screen is already showing.
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            onTabSelected(position)
                        }
                    }
                }
            }
        })
        // The bottom bar's elevation is set to zero, so it casts no shadow over the content.
        ViewCompat.setElevation(binding.winBottom, 0f)
    }

    private fun initControllers() {
        setupLeftMenuController()
        initCouponController()
        initMakeOrdinarBetController()
        initMakeBetSuccessController()
        initRolledUpPopupCoupon()

        // Every back-stack change hides the panels. A free-bet screen requested earlier is opened
        // on the next change; the flag is cleared first so that this open, which changes the stack
        // itself, does not trigger it again.
        supportFragmentManager.addOnBackStackChangedListener {
            hidePanels()
            if (isNeedOpenFreeBetScreen) {
                isNeedOpenFreeBetScreen = false
                openFreeBetScreen(
                    presenter.getExtendedProfile()?.isIdentified() ?: false,
                    hasFreeBetScoring,
                    scoring
                )
                presenter.openReactivationStoryIfNeed(scoring)
            }
        }
    }

    fun processForgotPin() {
        mainRouter.openAuthScreen()
    }

    private fun setupListeners() {
        binding.vNavFilterOverlay.setOnClickListener(null)
        // The overlay's click handler does nothing; it stops taps from reaching the views beneath
        // the overlay.
        binding.vNavFilterOverlay.onClickDebounce {
        }
    }

    /**
     * Maps a restored fragment tag to the screen it reopens. Returns true when the tag matched,
     * which also blocks the tournament popup; an unknown tag opens nothing and returns false.
     */
    private fun navigateByTag(): Boolean {
        val tag = tag
        var shouldConsumeDeeplink = false
        when (tag) {
            "ChangePassFragment" -> {
                mainRouter.restoreChangePassScreen()
                shouldConsumeDeeplink = true
            }

            "RestorePassFragment" -> {
                openRestorePassFragment()
                shouldConsumeDeeplink = true
            }

            "VerificationFragment" -> {
                mainRouter.openVerification()
                shouldConsumeDeeplink = true
            }

            "RegistrationFastStepOneFragment" -> {
                // The registration restores block the start banner so it does not cover the
                // registration screen.
                presenter.setBlockStartBannerShow(true)
                mainRouter.openRegistration()
                shouldConsumeDeeplink = true
            }

            "RegistrationStepTwoFragment" -> {
                presenter.setBlockStartBannerShow(true)
                mainRouter.openRequestCallScreen(true)
                shouldConsumeDeeplink = true
            }

            "X5Fragment" -> {
                mainRouter.openX5Tour(openedFromMainScreen = true)
                shouldConsumeDeeplink = true
            }

            "RegistrationInputPassportFragment" -> {
                presenter.setBlockStartBannerShow(true)
                mainRouter.openFillingPassportScreen(true)
                shouldConsumeDeeplink = true
            }
            "NewInputSnilsFragment" -> {
                mainRouter.openNewInputSnilsScreen(openedFromMainScreen = true)
                shouldConsumeDeeplink = true
            }

            "EventDetailedFragment" -> {
                presenter.restoreEventScreen()
                shouldConsumeDeeplink = true
            }

            "PaymentWebViewFragment" -> {
                presenter.restorePaymentWebViewScreen()
                shouldConsumeDeeplink = true
            }
        }
        return shouldConsumeDeeplink
    }

    /**
     * Stretches the left menu container to the full display width; the layout value alone would
     * leave it at drawer width.
     */
    private fun setNavigationFullWith() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val layoutParams = binding.vgLeftMenuContainer.layoutParams
        layoutParams.width = displayMetrics.widthPixels
        binding.vgLeftMenuContainer.layoutParams = layoutParams
    }

    override fun showScreenX5TourForId(id: Int, state: X5Tour.State) {
        mainRouter.openX5Tour(id, x5TourState = state)
    }

    override fun restorePayment(data: PaymentScreenData) {
        mainRouter.openPaymentScreen(data, navSource = BalanceSourceScreen.MAIN)
    }
}
