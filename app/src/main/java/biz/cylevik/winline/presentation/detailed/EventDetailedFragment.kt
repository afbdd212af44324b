/*
 * Base fragment for the detailed screen of one betting event. Live and prematch subclasses supply
 * the views, and this class drives the shared header, toolbar, market tabs and pages, onboarding
 * hints and toast notifications. The presenter calls back through the View interface.
 * setColorToAppBar paints the header and builds the tab delegates, then showLines fills the tab
 * strip and the ViewPager2 through marketTypesAdapter and swaps the loading state for content.
 * Arguments read lazily from the bundle feed analytics and subscription calls, and the companion
 * navigate picks the live or prematch subclass. A back-stack listener on the activity's fragment
 * manager starts or stops live video as other screens cover or uncover this one. onDestroyView
 * removes that listener together with the view-bound bindings, helpers and toasts.
 */
package biz.cylevik.winline.presentation.detailed

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.safetyToInt
import biz.cylevik.base.extension.setTranslationXEnd
import biz.cylevik.base.extension.updateSize
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.databinding.ContentEventDetailedFakeToolbarBinding
import biz.cylevik.winline.databinding.LayoutSubscribeOnMatchEventDetailedOnboardingBinding
import biz.cylevik.winline.databinding.LayoutXgEventDetailedOnboardingBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.DarlingTeamVisibilityData
import biz.cylevik.winline.domain.custom.EventDetailedVisibilityData
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.toTutorialParams
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.prematch.PrematchEventDetailedFragment
import biz.cylevik.winline.presentation.detailed.statistics.StatisticsFragment
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabLineTypeDelegate
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabTournamentsDelegate
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import biz.cylevik.winline.presentation.detailed.tabs.FilteredLinesFragment
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypeTabFilter
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypesAdapter
import biz.cylevik.winline.presentation.detailed.tabs.special.EventDetailedSpecialBetFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoriteEventsFragment
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * The subclass layout binds the abstract views. isBindingLayout gates the methods that touch
 * incToolbar and ivSubscribed. The lateinit members collapseViewGroupManager, tabDelegate and
 * tournamentsDelegate must be set before the lifecycle steps that use them.
 */
abstract class EventDetailedFragment : BaseFragment(), ScreenState,
    EventDetailedPresenter.View, BalanceListener,
    FreebetsListener, AuthStatusListener, CyberStyleEnabled {

    /**
     * Имеет ли возможность экран возвращать скорее не к предыдущему экрану, а к Главному
     */
    override val enableBackNavigation = false

    override val needHideRolledUpPopupCoupon = false

    override var tvErrorMessage: TextView? = null

    override val isNeedOnResumeAction = true

    override val needHideToolbarNavigationIcon: Boolean = true

    /**
     * Set by the back-stack listener when StatisticsFragment is on top. While it is true, a return
     * to an EventDetailedFragment does not restart live video.
     */
    private var statisticFragmentIsOpen = false
    /**
     * Horizontal tab strip adapter. setupTabs replaces its delegates each time the header is
     * painted, and internalSelectTab reads and writes its currentPosition.
     */
    private val tabsAdapter = EventDetailedTabsAdapter()

    /**
     * Required argument: requireArguments throws if there is no bundle, and the cast throws if
     * EXTRA_NAVIGATE_FROM is absent. Its value string is sent to analytics as the source.
     */
    private val navigateFrom: NavigateFrom by lazy {
        requireArguments().getSerializable(EXTRA_NAVIGATE_FROM) as NavigateFrom
    }

    /**
     * Bundle.getInt returns 0 when the key is missing, so a screen opened without EXTRA_EVENT_ID
     * gets id 0 rather than an error. The same holds for the other Int arguments below.
     */
    val eventId: Int by lazy {
        requireArguments().getInt(EXTRA_EVENT_ID)
    }

    val sportId: Int by lazy {
        requireArguments().getInt(EXTRA_SPORT_ID)
    }

    /**
     * Stored under EXTRA_SOURCE_ID and only sent to Firebase as id_source in
     * sendOpenEventDetailScreenEvent.
     */
    private val sourceType: Int by lazy {
        requireArguments().getInt(EXTRA_SOURCE_ID)
    }

    private val champId: Int by lazy {
        requireArguments().getInt(EXTRA_CHAMP_ID)
    }

    /**
     * Only the prematch branch of navigate supplies props. It is read here for the screen-view
     * analytics bundle.
     */
    private val propsValue: Int by lazy {
        requireArguments().getInt(EXTRA_PROPS)
    }

    private val countryId: Int by lazy {
        requireArguments().getInt(EXTRA_COUNTRY_ID)
    }

    /**
     * Falls back to an empty string and is what getSourceForAnalytics returns.
     */
    private val source: String by lazy {
        requireArguments().getString(EXTRA_SOURCE) ?: ""
    }

    /**
     * Created in onCreate, so it exists before any view callback. It owns the market pages shown
     * in viewPagerLines and the current tab filter list.
     */
    protected lateinit var marketTypesAdapter: MarketTypesAdapter

    var isEventBlocked: Boolean = false
        protected set

    /**
     * Updated by connectionStateChanged and only stored here for subclasses to read.
     */
    protected var isNetworkConnected: Boolean = true

    /**
     * lastTabTitle and lastTabId remember the last selected tab so showLines can restore it after
     * the filter list is rebuilt. The ordinary path matches by id; processShowCyberTabs matches by
     * title and checks the id only when the title is gone.
     */
    protected var lastTabTitle = ""
    protected var lastTabId = 0
    /**
     * Result of the last isTabsEquals check in showLines, kept as a field so subclasses can read
     * it.
     */
    protected var isTabsEquals = false

    /**
     * Kept so removeBackStackChangeListener can unregister the exact instance added in
     * initBackStackChangedListener.
     */
    private var onBackStackChangedListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * Created in onViewCreated and nulled in onDestroyView. Balance, freebet and auth callbacks
     * that arrive without a view are therefore skipped through the safe calls.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Status bar lightness saved by bindStatusBar. onDestroyView restores it unless the drawer is
     * open.
     */
    private var returnStatusBarIsLight: Boolean = false

    private var isAlreadyLoaded = false

    /**
     * Must be assigned by the subclass before onStart. onStart and onStop call enable and disable
     * on it, and reading an unassigned lateinit throws.
     */
    protected lateinit var collapseViewGroupManager: CollapseViewGroupManager
    /**
     * Created on the first subscribe-on-match onboarding and reused afterwards. It is nulled in
     * onDestroyView together with its binding.
     */
    private var subscribeOnMatchOnBoardingHelper: TargetOnBoardingHelper? = null
    /**
     * Non-null means the xG onboarding was already painted for this view, which makes
     * internalShowXGOnBoarding return early.
     */
    internal var xGOnBoardingHelper: TargetOnBoardingHelper? = null

    //region bindings

    //Нужно обновлять ViewPager, даже если список вкладок не изменился
    protected var isNeedUpdateVP = false

    /**
     * Inflated from viewStubSubscribeOnMatch only while null, because a ViewStub can be inflated
     * once. The non-null getter below is only valid after that inflation.
     */
    private var _bindingSubscribeOnMatchOnboarding: LayoutSubscribeOnMatchEventDetailedOnboardingBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView has cleared the backing field.
     */
    private val bindingSubscribeOnMatchOnboarding get() = _bindingSubscribeOnMatchOnboarding!!

    /**
     * Same stub-once pattern for the xG onboarding layout, cleared in onDestroyView.
     */
    private var _bindingXGOnboarding: LayoutXgEventDetailedOnboardingBinding? = null
    private val bindingXGOnboarding get() = _bindingXGOnboarding!!
    //endregion

    private var toastNotification: ToastNotification? = null
    private var bayesToast: ToastNotification? = null
    /**
     * At most one xG toast exists, because showToastXgNotification returns while this is non-null.
     */
    private var toastXgNotification: ToastNotification? = null

    /**
     * Child fragments limited to FilteredLinesFragment and EventDetailedSpecialBetFragment pages.
     * The unchecked cast turns the filtered list into List<BaseFragment> without checking each
     * element.
     */
    @Suppress("UNCHECKED_CAST")
    val currentFragment: List<BaseFragment>
        get() = childFragmentManager.fragments.filter {
            it is FilteredLinesFragment || it is EventDetailedSpecialBetFragment
        } as List<BaseFragment>

    /**
     * Calculate tabs width
     */
    private lateinit var tabDelegate: EventDetailedTabLineTypeDelegate
    /**
     * Second tab delegate alongside tabDelegate. setupTabs rebuilds both, and both must exist
     * before showLines sets their width flags.
     */
    private lateinit var tournamentsDelegate: EventDetailedTabTournamentsDelegate

    /**
     * Retry counter shared by setupDarlingImage and setupHeaderImage. Within this class it is only
     * incremented, so together the two loaders retry at most three times after failures.
     */
    var count = 0
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * Drawable resources passed to drawableHelper or to the toast below, so every call site uses
     * the same ids.
     */
    @DrawableRes
    private val icDefTeam1: Int = R.drawable.ic_def_team_icon1

    @DrawableRes
    private val icDefTeam2: Int = R.drawable.ic_def_team_icon2

    @DrawableRes
    private val bgDota2: Int = R.drawable.bg_dota2

    @DrawableRes
    private val bgCsCtLeft: Int = R.drawable.bg_cs_ct_left

    @DrawableRes
    private val bgCsCtRight: Int = R.drawable.bg_cs_ct_right

    @DrawableRes
    private val bgCsPrematch: Int = R.drawable.bg_cs_prematch

    @DrawableRes
    private val bgEventDetailedFavAct: Int = R.drawable.bg_event_detailed_fav_act

    @DrawableRes
    private val icSubscribeEvent: Int = R.drawable.ic_subscribe_event

    @DrawableRes
    private val icNotSubscribeEvent: Int = R.drawable.ic_not_subscribe_event

    private var isFirstShowLines: Boolean = true // Для cyber marketBook: при первом показе выбирается вторая вкладка

    /**
     * Latched to true the first time setupCsHeaderImage runs from setColorToAppBar. Afterwards
     * showEvent may redraw the CS background as extendedData changes.
     */
    private var setupHardcodedCsImage = false

    /**
     * Views and flags supplied by the live or prematch subclass. Several methods below return
     * early when isBindingLayout is false.
     */
    abstract val mAppBar: AppBarLayout
    abstract val root: ViewGroup
    abstract val mVgTabs: ViewGroup
    abstract val tabsRecyclerView: RecyclerView
    abstract val viewPagerLines: ViewPager2
    abstract val incToolbar: ContentEventDetailedFakeToolbarBinding
    abstract val ivStatistic: ImageView
    abstract val ivSubscribed: ImageView
    abstract val mIvBackground: ImageView
    abstract val viewStubSubscribeOnMatch: ViewStub
    abstract val viewStubXgOnboarding: ViewStub
    abstract val xGView: View?
    abstract val isBindingLayout: Boolean
    abstract val isCsStyle: Boolean
    abstract val isDotaStyle: Boolean
    abstract val isPrematch: Boolean
    abstract val lastMarketBookData: MarketBookDataSet.Data?
    abstract val betRestored: BetInCoupon?
    abstract val curSelectedLine: MarketBookDataSet.SelectedBet?
    abstract val cyberStyleEnabled: CyberStyleType
    /**
     * Subclass hooks. isTabsEquals checks the page index returned by curPosition.
     * setupCyberSportStyleIfNeed runs from onViewCreated only when cyberStyleEnabled is not
     * NOT_CYBER.
     */
    abstract fun curPosition(): Int
    abstract fun onHideStatistic()
    abstract fun setupCyberSportStyleIfNeed()
    abstract fun scrollAppBar(dif: Int)
    abstract fun setIsSubscribedOnEvent(isSubscribed: Boolean)
    abstract fun setXGOnboardingWasShown()
    /**
     * Optional onboarding hooks. By default the BAYES_STATISTIC and TURBO_STREAM requests in
     * showOnBoarding do nothing.
     */
    open fun showBayesStatisticOnBoarding() {}
    open fun showTurboStreamOnBoarding() {}

    /**
     * Where the screen was opened from. value is the string sent to analytics as Source and
     * navigate_from; UNKNOWN sends an empty string.
     */
    enum class NavigateFrom(val value: String) {
        EXPRESS_OF_DAY("express_of_day"),
        PREMATCH_TO_LIVE("prematch_to_live"),
        COUPON_EXPESS("coupon_express"),
        COUPON_ORDINAR("coupon_ordinar"),
        COUPON_SYSTEM("coupon_system"),
        DEEPLINK("deeplink"),
        LENDING("lending"),
        BET_IN_GAME("bet_in_game"),
        FILTERED_EVENTS("filtered_events"),
        LEFT_MENU("left_menu"),
        SEARCH("search"),
        MAIN("main"),
        MY_TEAM("my_team"),
        TEAM_FUND("team_fund"),
        FAVORITES("favorites"),
        CYBER_MAIN("cyber_main"),
        LIST("event_list"),
        TOP_LEVEL_CHAMPIONSHIP_BROADCAST("top_level_championship_broadcast"),
        CUSTOM("custom"),
        CUSTOM_TOURNAMENT("custom_tournament"),
        UNKNOWN("")
    }

    /**
     * Skips layouts without binding. The stub is inflated only while the cached binding is null,
     * so repeated requests reuse the same views.
     */
    private fun showSubscribeOnMatchOnBoarding() {
        if (!isBindingLayout) return
        if (_bindingSubscribeOnMatchOnboarding == null) {
            _bindingSubscribeOnMatchOnboarding =
                LayoutSubscribeOnMatchEventDetailedOnboardingBinding.bind(viewStubSubscribeOnMatch.inflate())
        }
        internalShowSubscribeOnMatchOnBoarding()
    }

    /**
     * Same stub-once pattern as the subscribe onboarding, but without the isBindingLayout check.
     * internalShowXGOnBoarding then paints the hint at most once per view.
     */
    private fun showXGOnboarding() {
        if (_bindingXGOnboarding == null) {
            _bindingXGOnboarding =
                LayoutXgEventDetailedOnboardingBinding.bind(viewStubXgOnboarding.inflate())
        }
        internalShowXGOnBoarding()
    }

    /**
     * Visual style reported by the subclass. Any value except NOT_CYBER triggers cyber setup and
     * white load and error views in onViewCreated.
     */
    enum class CyberStyleType {
        DOTA_OR_CS_TYPE,
        COMMON_TYPE,
        NOT_CYBER
    }

    /**
     * Runs before the view exists. The adapter callback sets tabDelegate's width flag, so it
     * relies on setupTabs having run before the adapter asks for a width update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketTypesAdapter =
            MarketTypesAdapter(this, eventId, sportId, object : MarketTypesAdapter.Callback {
                override fun updateTabsWidth() {
                    tabDelegate.isNeedCalculateItemWidth = true
                }
            })

        // Enter_Event_Details is reported once per fragment creation, not on each view recreation.
        AnalyticsUtils.reportEvent("Enter_Event_Details", mapOf("Source" to navigateFrom.value))
    }

    /**
     * Fixes the order of view setup. Toolbar alpha and white colors come first, then the balance
     * binder filled from current state, then the loading state. The app bar stays invisible until
     * setColorToAppBar paints it, and showLines later switches from loading to content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAlphaForToolbar()
        updateBalanceColor(ContextCompat.getColor(requireContext(), R.color.white))
        setBottomNavigationVisibility(true)
        if (cyberStyleEnabled != CyberStyleType.NOT_CYBER) {
            setupCyberSportStyleIfNeed()
        }

        with(incToolbar) {
            ivBack.setOnClickListener(
                EventDetailedFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x1(
                    DEFAULT_DELAY_MS,
                    this@EventDetailedFragment
                )
            )
            tvToolbarTitle.setOnClickListener(
                EventDetailedFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x2(
                    DEFAULT_DELAY_MS,
                    this@EventDetailedFragment
                )
            )
            incMenuProfileNavigation.apply {
                // The binder owns the toolbar balance, its icon and the freebet counter. Its
                // callback reads login state and freebets from this fragment on each call rather
                // than keeping copies.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvBalance = tvToolbarBalance,
                    ivIcon = ivToolbarBalanceIcon,
                    freebetCounterView = freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean {
                            return this@EventDetailedFragment.isNowLoggedIn
                        }

                        // Clears toasts first. A logged-in user goes to payments with the DETAIL
                        // source and a tracker event; anyone else goes to the auth screen.
                        override fun onBalanceClick() {
                            clearAllToastNotification()
                            if (isNowLoggedIn()) {
                                router?.openPaymentScreen(
                                    balanceSourceScreen = BalanceSourceScreen.DETAIL
                                )
                                AnalyticsUtils.sendMyTrackerEvent(
                                    "Balance_from_line"
                                )
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        // Opens the activity's freebet popup only when hosted by MainActivity;
                        // elsewhere the tap does nothing.
                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            ((act as? MainActivity)?.showFreeBetsCounterPopup(
                                view = view,
                                freeBets = freebets,
                                isCyberStyle = isCyberStyleEnabled()
                            ))
                        }

                        override val freebets: List<FreeBet> get() {
                            return this@EventDetailedFragment.freebets
                        }
                    }
                )
            }
        }

        // Seeds the new binder with state already known, since the listener callbacks below only
        // deliver later changes.
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateBalance(curBalance)
        customToolbarBalanceBinder?.updateProfileIcon()

        isAlreadyLoaded = true

        initCrossFadeAnimator()
        // Cyber styles get white load and error views; null keeps the default color.
        addLoadAndErrorViews(
            context = requireContext(),
            primaryColor = if (cyberStyleEnabled != CyberStyleType.NOT_CYBER)
                R.color.white
            else
                null
        )
        switchToLoad()
        sendOpenEventDetailScreenEvent()
        // Hidden until setColorToAppBar has chosen a background.
        mAppBar.isInvisible = true
        // Registered once per view and removed in onDestroyView.
        initBackStackChangedListener()
    }

    /**
     * Only acts when the host is MainActivity and the ordinary-bet panel is in its success state.
     * Tab clicks call it when the page changes.
     */
    protected fun hideMakeOrdinarBet() {
        val act = activity as? MainActivity
        if (act?.isMakeOrdinarBetSuccessState() == true) {
            act.hideMakeOrdinarBetPanel()
        }
    }

    /**
     * Applies TOOLBAR_ALPHA (0.8) to the same toolbar elements that updateToolBarColor and
     * updateBalanceColor recolor.
     */
    private fun setupAlphaForToolbar() {
        with(incToolbar) {
            ivBack.alpha = TOOLBAR_ALPHA
            tvToolbarTitle.alpha = TOOLBAR_ALPHA
            incMenuProfileNavigation.apply {
                tvToolbarBalance.alpha = TOOLBAR_ALPHA
                ivToolbarBalanceIcon.alpha = TOOLBAR_ALPHA
                freebetCounter.alpha = TOOLBAR_ALPHA
            }
        }
    }

    /**
     * Recolors the images through tint lists, while updateBalanceColor uses color filters on the
     * same images. In both, text and the freebet counter take the plain color.
     */
    override fun updateToolBarColor(color: Int) {
        if (!isBindingLayout) return
        with(incToolbar) {
            val textViews = setOf(
                tvToolbarTitle,
                incMenuProfileNavigation.tvToolbarBalance
            )
            val imageViews =
                setOf(
                    ivBack,
                    incMenuProfileNavigation.ivToolbarBalanceIcon
                )
            incMenuProfileNavigation.freebetCounter.setImageColor(color)
            for (textView in textViews) {
                textView.setTextColor(color)
            }
            for (imageView in imageViews) {
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
            }
        }
    }

    /**
     * Needs a bound layout and an attached context. SRC_IN keeps each icon's shape and replaces
     * its pixels with the given color.
     */
    override fun updateBalanceColor(color: Int) {
        if (!isBindingLayout) return
        context ?: return
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        val menuProfileNavigation = incToolbar.incMenuProfileNavigation
        incToolbar.ivBack.colorFilter = colorFilter
        incToolbar.tvToolbarTitle.setTextColor(color)
        menuProfileNavigation.tvToolbarBalance.setTextColor(color)
        menuProfileNavigation.ivToolbarBalanceIcon.colorFilter = colorFilter
        menuProfileNavigation.freebetCounter.setImageColor(color)
    }

    /**
     * Pops the router back stack and logs the close tap. The pop is skipped if router is null, but
     * the event is still sent.
     */
    internal fun closeScreen() {
        router?.popBackStack()
        AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_CLOSE_TAP")
    }

    /**
     * Called from every setColorToAppBar branch. Cyber styles use the cyber selected color with
     * white text; others use gray selection with charade_alpha_60 text. Both delegates handle
     * clicks the same way: move the pager, send tab analytics, hide the ordinary-bet panel.
     */
    private fun setupTabs(isCyber: Boolean) {
        val color = if (isCyber) R.color.cyber_style_selected_tab else R.color.gray_656877
        val textColor = if (isCyber) {
            R.color.white
        } else {
            R.color.charade_alpha_60
        }

        // Old delegates are removed first, so repeated header updates do not register duplicate
        // delegates in the adapter.
        if (::tabDelegate.isInitialized) tabsAdapter.delegatesManager.removeDelegate(tabDelegate)
        if (::tournamentsDelegate.isInitialized) tabsAdapter.delegatesManager.removeDelegate(tournamentsDelegate)
        tabDelegate = EventDetailedTabLineTypeDelegate(
            context = requireContext(),
            adapter = tabsAdapter,
            selectedTextColor = R.color.white,
            defaultTextColor = textColor,
            selectedBgColor = color,
            defaultBg = null
        ) { index ->
            viewPagerLines.currentItem = index
            sendOnTabClickEvent(index)
            hideMakeOrdinarBet()
        }
        tournamentsDelegate = EventDetailedTabTournamentsDelegate(
            context = requireContext(),
            adapter = tabsAdapter,
            selectedTextColor = R.color.white,
            defaultTextColor = textColor,
            selectedBgColor = color,
            defaultBg = null
        ) { index ->
            viewPagerLines.currentItem = index
            sendOnTabClickEvent(index)
            hideMakeOrdinarBet()
        }
        tabsAdapter.delegatesManager.addDelegate(tabDelegate)
            .addDelegate(tournamentsDelegate)

        // A fresh LinearLayoutManager and adapter assignment rebinds the strip to the new
        // delegates.
        tabsRecyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        tabsRecyclerView.adapter = tabsAdapter
    }

    /**
     * Scrolls the strip one tab past the selected one in the direction of travel, so the neighbour
     * stays visible. Example with 6 tabs: moving from 2 to 4 scrolls to 5, and from 4 to 2 scrolls
     * to 1. For the first or last tab, the exact position is scrolled 100 ms later, after checking
     * that the view still exists.
     */
    protected fun internalSelectTab(position: Int) {
        GestureBusinessStatisticsHelper.updateProperty("eventHeader")
        val old = tabsAdapter.currentPosition
        tabsAdapter.currentPosition = position
        if (position == 0 || position == tabsAdapter.itemCount - 1) {
            tabsRecyclerView.postDelayed({
                view ?: return@postDelayed
                tabsRecyclerView.smoothScrollToPosition(position)
            }, 100)
        } else {
            if (old > position) {
                tabsRecyclerView.smoothScrollToPosition(position - 1)
            } else {
                tabsRecyclerView.smoothScrollToPosition(position + 1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with disable in onStop, so the collapse manager is active only between start and
        // stop.
        collapseViewGroupManager.enable()
    }

    override fun onStop() {
        super.onStop()
        collapseViewGroupManager.disable()
    }

    /**
     * Before pausing, reloads list screens found by tag in the activity's fragment manager, so
     * they reflect what changed here. The filtered list reloads only when it is the top fragment;
     * the live and favorites lists reload whenever found.
     */
    override fun onPause() {
        val filteredFragment =
            act?.supportFragmentManager?.findFragmentByTag("FilteredEventsFragment") as? FilteredEventsFragment
        if (filteredFragment != null && isTopFragment(filteredFragment)) filteredFragment.reload()
        (act?.supportFragmentManager?.findFragmentByTag("LiveEventsFragment") as? LiveEventsFragment)?.reloadData()
        (act?.supportFragmentManager?.findFragmentByTag("FavoriteEventsFragment") as? FavoriteEventsFragment)?.reload(false)
        super.onPause()
    }

    /**
     * Restores the status bar saved in bindStatusBar unless the drawer is open. It then drops
     * everything tied to the old view: binder, inflated onboarding bindings, their helpers, toasts
     * and the back-stack listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if ((act as? MainActivity)?.isDrawerLayoutOpen == false) {
            isLightStatusBar = returnStatusBarIsLight
        }

        customToolbarBalanceBinder = null
        _bindingSubscribeOnMatchOnboarding = null
        _bindingXGOnboarding = null
        subscribeOnMatchOnBoardingHelper = null
        xGOnBoardingHelper = null
        clearAllToastNotification()
        removeBackStackChangeListener(onBackStackChangedListener)
    }

    /**
     * Compares against the last fragment in the activity manager's list.
     */
    private fun isTopFragment(fragment: BaseFragment): Boolean {
        val fragmentsList = act?.supportFragmentManager?.fragments
        val topFragment = fragmentsList?.last()
        return fragment == topFragment
    }

    /**
     * Chooses the header background from three cases in order. A darling team with darlingPattern
     * 1 gets the darling color plus image. Any other darling team gets its image URL, or the
     * darling color when that URL is blank. Every other event gets the header image URL, then the
     * built-in Dota or CS image, then the plain color. Every case ends by rebuilding tabs and
     * showing the app bar.
     */
    override fun setColorToAppBar(
        color: Int,
        statusBarLight: DarlingTeamVisibilityData?,
        headerImage: EventDetailedVisibilityData?,
        isDarlingTeam: Boolean,
        extendedData: String?,
        gameType: Int?,
        viewType: Int
    ) {
        view ?: return
        // gameType 20086 sets isDotaHeaderImage, 20087 sets isCsHeaderImage, and viewType 205 sets
        // isTurboStreamEvent. Any of the three gives the tabs cyber colors.
        val isDotaHeaderImage = gameType == 20086
        val isCsHeaderImage = gameType == 20087
        val isTurboStreamEvent = 205 == viewType

        // headerImage wins when present: light only if stbTheme is 1. Without it, statusBarLight
        // gives light unless btnBgTheme is 1, and with both null the bar is dark. Example:
        // headerImage null and btnBgTheme 0 gives a light bar.
        updateStatusBar(
            headerImage?.run { stbTheme == 1 }
                ?: statusBarLight?.run {
                    btnBgTheme != 1
                }
                ?: false
        )

        if (isDarlingTeam && statusBarLight?.darlingPattern == 1) {
            setAppBarColorByDarlingColor(
                statusBarLight.darlingBackgroundColorDetailed,
                statusBarLight.backgroundDetailed,
                color
            )
            setupTabs(isDotaHeaderImage || isCsHeaderImage || isTurboStreamEvent)
            mAppBar.isVisible = true
            return
        }

        if (isDarlingTeam) {
            val darlingHeaderImageUrl = statusBarLight?.backgroundDetailed
            if (!darlingHeaderImageUrl.isNullOrBlank()) {
                setupHeaderImage(darlingHeaderImageUrl, color)
            } else {
                setAppBarColorByDarlingColor(
                    statusBarLight?.darlingBackgroundColorDetailed,
                    darlingHeaderImageUrl,
                    color
                )
            }
            setupTabs(isDotaHeaderImage || isCsHeaderImage || isTurboStreamEvent)
            mAppBar.isVisible = true
            return
        }

        // A non-empty header URL takes priority over the built-in cyber images. Passing true
        // latches the CS image so showEvent can redraw it later.
        val headerImageUrl = headerImage?.backgroundDetailed
        when {
            headerImageUrl.isNullOrEmpty().not() -> {
                setupHeaderImage(headerImageUrl!!, color)
            }

            isDotaHeaderImage -> setupDotaHeaderImage()
            isCsHeaderImage -> setupCsHeaderImage(extendedData, true)
            else -> setAppBarColorBySportId(color)
        }

        setupTabs(isDotaHeaderImage || isCsHeaderImage || isTurboStreamEvent)
        mAppBar.isVisible = true
    }

    /**
     * A darling string that parseLocalColor turns into TRANSPARENT counts as no darling color. The
     * call then falls through to the header image, with the sport color as fallback.
     */
    private fun setAppBarColorByDarlingColor(
        darlingBackgroundColorDetailed: String?,
        backgroundDetailed: String?,
        color: Int
    ) {
        val darlingColor = darlingBackgroundColorDetailed.parseLocalColor()
        if (darlingColor != Color.TRANSPARENT) {
            mIvBackground.background = GradientDrawable().apply {
                setColor(darlingColor)
            }
            val darlingImageUrl = backgroundDetailed ?: ""
            setupDarlingImage(darlingImageUrl)
        } else setupHeaderImage(backgroundDetailed ?: "", color)
    }

    /**
     * Makes the app bar transparent so mIvBackground shows through. The bitmap is only preloaded;
     * the listener places it into mIvBackground itself and returns true from onResourceReady. On
     * failure it retries while count is below 3, then clears the image; returning false from
     * onLoadFailed leaves Glide's default failure handling.
     */
    private fun setupDarlingImage(imageUrl: String) {
        isGetImage = true
        mAppBar.background = 0.toDrawable()
        if (imageUrl.isNotEmpty()) {
            Glide.with(requireContext())
                .asBitmap()
                .load(imageUrl)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Retries and image changes are skipped once the view is gone, since
                        // mIvBackground belongs to it.
                        if (view != null) {
                            if (count < 3) {
                                ++count
                                setupDarlingImage(imageUrl)
                            } else {
                                mIvBackground.setImageDrawable(null)
                                isGetImage = false
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            if (view != null) {
                                mIvBackground.setImageBitmap(resource)
                                mIvBackground.isVisible = true
                            }
                        }
                        return true
                    }
                })
                .preload()
        } else {
            mIvBackground.setImageDrawable(null)
        }
    }

    /**
     * True while a header bitmap is expected, set back to false when the retries give up.
     */
    protected var isGetImage: Boolean = false

    private fun setAppBarColorBySportId(color: Int) {
        mAppBar.setBackgroundColor(color)
    }

    /**
     * Same retry scheme as setupDarlingImage, but the app bar keeps its sport color until the
     * bitmap arrives. That color is also the fallback when the URL is empty or the retries run
     * out. Example: with count already 2, one failure retries once more (count 3), and the next
     * failure paints the color.
     */
    private fun setupHeaderImage(url: String, color: Int) {
        isGetImage = true
        if (url.isNotEmpty()) {
            Glide.with(requireContext())
                .asBitmap()
                .load(url)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (view != null) {
                            if (count < 3) {
                                ++count
                                setupHeaderImage(url, color)
                            } else {
                                isGetImage = false
                                setAppBarColorBySportId(color)
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            if (view != null) {
                                mIvBackground.setImageBitmap(resource)
                                mIvBackground.isVisible = true
                                // Transparency is applied only after the bitmap is set, so the
                                // sport color stays visible while loading.
                                mAppBar.background = 0.toDrawable()
                            }
                        }
                        return true
                    }
                })
                .preload()
        } else {
            setAppBarColorBySportId(color)
        }
    }

    /**
     * Built-in background. drawableHelper may be null, in which case only the visibility and
     * transparency change.
     */
    private fun setupDotaHeaderImage() {
        drawableHelper?.setImageDrawable(bgDota2, mIvBackground)
        mIvBackground.isVisible = true
        mAppBar.background = 0.toDrawable()
    }

    /**
     * Proceeds when called from setColorToAppBar (setupImageFromLogic true), and afterwards from
     * any caller once that call has latched setupHardcodedCsImage. For live events, getCtTeam
     * picks the left image for 1 and the right image for 2. Prematch events and all other values
     * use the prematch image.
     */
    private fun setupCsHeaderImage(extendedData: String?, setupImageFromLogic: Boolean) {
        if (setupHardcodedCsImage || setupImageFromLogic) {
            setupHardcodedCsImage = true
        } else return
        if (!isPrematch) {
            when (getCtTeam(extendedData)) {
                1 -> drawableHelper?.setImageDrawable(bgCsCtLeft, mIvBackground)
                2 -> drawableHelper?.setImageDrawable(bgCsCtRight, mIvBackground)
                else -> drawableHelper?.setImageDrawable(bgCsPrematch, mIvBackground)
            }
        } else {
            drawableHelper?.setImageDrawable(bgCsPrematch, mIvBackground)
        }
        mIvBackground.isVisible = true
        mAppBar.background = 0.toDrawable()
    }

    /**
     * Reads the part of extendedData before the first '@' as a number. Example: "2@x" gives 2,
     * while null, empty or a string without '@' gives -1.
     */
    private fun getCtTeam(extendedData: String?) =
        extendedData?.takeIf { it.isNotEmpty() && it.contains("@") }
            ?.split("@")
            ?.firstOrNull()
            ?.safetyToInt()
            ?: -1

    /**
     * Lightness last chosen for this event's header. onDrawerClosed restores it after the drawer
     * forced a dark bar.
     */
    private var isLightStatusBarLocal: Boolean = false

    private fun updateStatusBar(isLight: Boolean) {
        isLightStatusBar = isLight
        isLightStatusBarLocal = isLightStatusBar
    }

    /**
     * Saves the current lightness when this screen takes over the status bar, then starts dark
     * until setColorToAppBar picks the real value.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        returnStatusBarIsLight = isLightStatusBar
        isLightStatusBar = false
    }

    /**
     * Both drawer hooks act only when canChangeStatusBarColor allows it.
     */
    override fun onDrawerOpened() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = false
        }
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = isLightStatusBarLocal
        }
    }

    /**
     * Reacts to every change in the activity back stack. If an EventDetailedFragment is on top and
     * statistics were not open, a live one reloads and plays its video. If something other than
     * event detail, coupon or statistics is on top, any live event fragment stops its video.
     * Otherwise the flag records whether StatisticsFragment is on top, so the first return from
     * statistics only clears the flag and does not restart the video.
     */
    private fun initBackStackChangedListener() {
        val fm = requireActivity().supportFragmentManager
        onBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
            val filteredBaseFragments = fm.fragments.filterIsInstance<BaseFragment>()
            if (filteredBaseFragments.isNotEmpty() && filteredBaseFragments.last() is EventDetailedFragment && !statisticFragmentIsOpen) {
                (filteredBaseFragments.last() as? LiveEventDetailedFragment)?.let {
                    it.reloadVideoUrl()
                    it.playWebView()
                }
            } else if (
                filteredBaseFragments.isNotEmpty() &&
                filteredBaseFragments.last() !is EventDetailedFragment &&
                filteredBaseFragments.last() !is CouponFragment &&
                filteredBaseFragments.last() !is StatisticsFragment
            ) {
                val liveFragment = filteredBaseFragments.find { it is LiveEventDetailedFragment }
                (liveFragment as? LiveEventDetailedFragment)?.stopVideo()
            } else {
                statisticFragmentIsOpen = filteredBaseFragments.isNotEmpty() && filteredBaseFragments.last() is StatisticsFragment
            }
        }
        fm.addOnBackStackChangedListener(onBackStackChangedListener!!)
    }

    /**
     * Null-safe, so onDestroyView works even if no listener was created.
     */
    private fun removeBackStackChangeListener(listener: FragmentManager.OnBackStackChangedListener?) {
        listener ?: return
        val fm = requireActivity().supportFragmentManager
        fm.removeOnBackStackChangedListener(listener)
    }

    /**
     * Only live events with countryId 20087 redraw. Passing false means nothing happens unless
     * setColorToAppBar already latched the CS image.
     */
    override fun showEvent(event: EventViewModel) {
        view ?: return
        if (event.countryId == 20087 && event.isLive) {
            setupCsHeaderImage(event.extendedData, false)
        }
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun showTitle(sportTitle: String) {
        if (!isBindingLayout) return
        incToolbar.tvToolbarTitle.text = sportTitle
    }

    /**
     * Argument keys shared with the subclasses' newInstance. AUTO_CLOSE_TOAST_DELAY is the 3000 ms
     * auto-hide for in-game toasts.
     */
    companion object {
        const val TAG = "EventDetailedFragment"

        const val EXTRA_EVENT_ID =
            "biz.cylevik.winline.extras.EVENT_ID"
        const val EXTRA_SPORT_ID =
            "biz.cylevik.winline.extras.SPORT_ID"
        private const val EXTRA_SOURCE_ID =
            "biz.cylevik.winline.extras.IS_RADAR"
        private const val EXTRA_CHAMP_ID =
            "biz.cylevik.winline.extras.CHAMP_ID"
        private const val EXTRA_PROPS =
            "biz.cylevik.winline.extras.PROPS"
        private const val EXTRA_COUNTRY_ID =
            "biz.cylevik.winline.extras.COUNTRY_ID"
        const val EXTRA_NAVIGATE_FROM =
            "biz.cylevik.winline.extras.NAVIGATE_FROM"
        const val EXTRA_SOURCE =
            "biz.cylevik.winline.extras.SOURCE"
        const val AUTO_CLOSE_TOAST_DELAY = 3000L
        private const val TOOLBAR_ALPHA = 0.8F

        /**
         * Picks the subclass by isLive. props goes only to the prematch screen and
         * openedFromPreMatchScreen only to the live one; both get the remaining arguments.
         */
        @Suppress("LongParameterList")
        fun navigate(
            eventId: Int,
            sportId: Int,
            champId: Int,
            props: Int,
            isLive: Boolean,
            countryId: Int,
            navigateFrom: NavigateFrom,
            openedFromPreMatchScreen: Boolean = false,
            sourceType: Int,
            isNeedOpenXgStats: Boolean,
            source: String
        ): Fragment {
            return if (isLive) {
                LiveEventDetailedFragment.newInstance(
                    eventId = eventId,
                    sportId = sportId,
                    championId = champId,
                    countryId = countryId,
                    navigateFrom = navigateFrom,
                    openedFromPreMatchScreen = openedFromPreMatchScreen,
                    sourceType = sourceType,
                    openedXgStats = isNeedOpenXgStats,
                    source = source
                )
            } else {
                PrematchEventDetailedFragment.newInstance(
                    eventId = eventId,
                    sportId = sportId,
                    championId = champId,
                    countryId = countryId,
                    props = props,
                    navigateFrom = navigateFrom,
                    sourceType = sourceType,
                    opensXgStats = isNeedOpenXgStats,
                    source = source
                )
            }
        }
    }

    /**
     * Main content callback. It first decides whether the tab list changed, and if so rebuilds the
     * filters and restores the page. It then sizes the tab strip, hands the tabs to the strip
     * adapter and the lines to the pages. tabDelegate and tournamentsDelegate must already exist,
     * so setColorToAppBar must have run first.
     */
    override fun showLines(data: MarketBookDataSet.Data, isAfterLoadPlayerProps: Boolean) {

        isTabsEquals = isTabsEquals(
            marketTypesAdapter.getMarketTypesFilter(),
            data.tabs,
            isAfterLoadPlayerProps
        )
        // After player props load, the filters are refreshed even when isTabsEquals ignored id
        // changes.
        if (isAfterLoadPlayerProps) {
            marketTypesAdapter.updateFilters(data.tabs)
        }

        // Restores the last tab by id on ordinary markets, or delegates to processShowCyberTabs
        // for cyber market books. An unknown id falls back to the first page.
        if (!isTabsEquals || isNeedUpdateVP) {
            isNeedUpdateVP = false
            marketTypesAdapter.updateFilters(data.tabs)
            val previousPosition =
                marketTypesAdapter.getMarketTypesFilter().indexOfFirst { it.idTab == lastTabId }
            if (AppRepository.isCyberMarketBook(sportId)) {
                processShowCyberTabs()
            } else if (previousPosition != -1) {
                viewPagerLines.setCurrentItem(previousPosition, false)
            } else {
                viewPagerLines.setCurrentItem(0)
            }
        }

        // Example: outside cyber style, two tabs are fewer than 3, so the strip hides and the
        // pager gets 8dp top padding. In cyber style, two tabs are enough to keep the strip.
        val maxTabsForHide = if (isCyberStyleEnabled()) 2 else 3
        if (data.tabs.size < maxTabsForHide) {
            mVgTabs.isVisible = false
            viewPagerLines.updatePadding(
                top = DimensionUtils.getDp(8F)
            )
        } else {
            mVgTabs.isVisible = true
            viewPagerLines.updatePadding(
                top = 0
            )
        }

        tabsRecyclerView.isVisible = true
        tabDelegate.isNeedCalculateItemWidth = true
        tournamentsDelegate.isNeedCalculateItemWidth = true
        // Tab items are replaced on every call, and the delegates recalculate item width in the
        // two lines above.
        tabsAdapter.updateItems(data.tabs)
        marketTypesAdapter.showLines(data)
        isFirstShowLines = false
        // Ends the loading state started in onViewCreated.
        switchToMain(false)
    }

    /**
     * Cyber market books restore by title. With more than one filter, the first display opens page
     * 1; later, a known title reopens its page. An unknown title opens page 2 if the last tab was
     * the map tab and both match and map tabs exist, else page 1. With a single filter, the
     * matching title's page is used, or page 0.
     */
    private fun processShowCyberTabs() {
        val previousPosition =
            marketTypesAdapter.getMarketTypesFilter().indexOfFirst { it.titleTab == lastTabTitle }

        if (marketTypesAdapter.getMarketTypesFilter().size > 1) {
            if (isFirstShowLines) {
                viewPagerLines.setCurrentItem(1, false)
            } else {
                when (previousPosition) {
                    -1 -> {
                        if (lastTabId == MarketTypeTabFilter.TAB_ID_CYBER_MAP) {
                            val is100TabExist =
                                marketTypesAdapter.getMarketTypesFilter().any { it.idTab == MarketTypeTabFilter.TAB_ID_CYBER_MATCH }
                            val is101TabExist =
                                marketTypesAdapter.getMarketTypesFilter().any { it.idTab == MarketTypeTabFilter.TAB_ID_CYBER_MAP }

                            if (is100TabExist && is101TabExist) {
                                viewPagerLines.setCurrentItem(2, false)
                            } else {
                                viewPagerLines.setCurrentItem(1, false)
                            }
                        } else {
                            viewPagerLines.setCurrentItem(1, false)
                        }
                    }

                    else -> {
                        viewPagerLines.setCurrentItem(previousPosition, false)
                    }
                }
            }
        } else if (previousPosition != -1) {
            viewPagerLines.setCurrentItem(previousPosition, false)
        } else {
            viewPagerLines.setCurrentItem(0, false)
        }
    }

    /**
     * Maps a tab id to a tracker event name. null means the all tab, and unlisted ids return
     * without sending anything.
     */
    fun sendMarketTypeMyTrackerEvent(idTab: Int?) {
        val event = when (idTab) {
            null -> "Line_all"
            MarketTypeTabFilter.TAB_ID_EXODUS -> "Line_ishod"
            MarketTypeTabFilter.TAB_ID_FORA -> "Line_fora"
            MarketTypeTabFilter.TAB_ID_TOTAL -> "Line_total"
            MarketTypeTabFilter.TAB_ID_PLAYERS -> "Line_gamers"
            MarketTypeTabFilter.TAB_ID_SCORE -> "Line_score"
            MarketTypeTabFilter.TAB_ID_CORNERS -> "Line_corn"
            MarketTypeTabFilter.TAB_ID_CARDS -> "Line_cards"
            MarketTypeTabFilter.TAB_ID_STATISTICS -> "Line_stat"
            else -> return
        }
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(event)
    }

    /**
     * False when the sizes differ or any id differs at the same index; ids are ignored after
     * player props loaded. When they match, the result is true only if the adapter still has a
     * page at curPosition(). Example: [1,2,3] against [1,4,3] is false normally, but passes the id
     * check after player props.
     */
    private fun isTabsEquals(
        oldList: List<MarketTypeTabFilter>,
        newList: List<MarketTypeTabFilter>,
        isAfterLoadPlayerProps: Boolean
    ): Boolean {
        if (
            oldList.size != newList.size ||
            oldList.indices.any {
                oldList[it].idTab != newList[it].idTab && !isAfterLoadPlayerProps
            }
        ) {
            return false
        }
        return marketTypesAdapter.getItem(curPosition()) != null
    }

    /**
     * Both bet-selection callbacks forward to the adapter, which updates its pages.
     */
    override fun toggleSelectedLineOdd(item: MarketBookLineItem.Btn, isInCoupon: Boolean) {
        marketTypesAdapter.toggleSelectedLineOdd(item, isInCoupon)
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        marketTypesAdapter.selectedLineOddChanged(betInCoupon, isInCoupon)
    }

    /**
     * The flag prevents stacking dialogs while one is shown and is cleared on dismiss. The coupon
     * is hidden through MainActivity before the dialog opens.
     */
    override fun maxBetsInCouponExceed() {
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon(false)
            dialogs.add(AlertDialog.Builder(requireContext())
                .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
                .show()
            )
        }
    }

    /**
     * Runs inside runAction. The dialog is skipped when the activity is gone or finishing, cannot
     * be cancelled, and OK performs back navigation. Errors while showing it are logged, not
     * thrown.
     */
    override fun eventNotFound() {
        runAction {
            try {
                if (activity == null || requireActivity().isFinishing) return@runAction
                dialogs.add(
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.event_will_be_live)
                        .setPositiveButton(android.R.string.ok) { _, _ -> act?.onBackPressed() }
                        .setCancelable(false)
                        .show()
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Updates the toolbar and passes the balance to every child page that implements
     * BalanceListener.
     */
    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
        childFragmentManager.fragments.forEach { if (it is BalanceListener) it.balanceChanged(balance) }
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    /**
     * Toggles the app bar with animation: it expands when collapsed and collapses when expanded.
     */
    fun changedAppBarExpandedStatus() {
        mAppBar.setExpanded(!collapseViewGroupManager.isExpanded, true)
    }

    /**
     * Firebase screen-view event carrying all arguments; missing Int arguments appear as 0.
     */
    private fun sendOpenEventDetailScreenEvent() {
        val bundle = Bundle().apply {
            putInt("id_event", eventId)
            putInt("id_source", sourceType)
            putInt("id_sport", sportId)
            putInt("id_champ", champId)
            putInt("props", propsValue)
            putInt("id_country", countryId)
            putString("navigate_from", navigateFrom.value)
        }
        AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_SCREEN_VIEW", bundle)
    }

    /**
     * Only MarketTypeTabFilter items are reported. Example: the all tab sends EVENT_DETAIL_ALL_TAP
     * and Line_all_open, the score tab only Line_score_open, and the fora tab only
     * EVENT_DETAIL_FORA_TAP.
     */
    private fun sendOnTabClickEvent(position: Int) {
        val tab = tabsAdapter.getItem(position) as? MarketTypeTabFilter
        tab?.let {
            val firebaseValue = when (it.idTab) {
                MarketTypeTabFilter.TAB_ID_ALL -> "ALL"
                MarketTypeTabFilter.TAB_ID_EXODUS -> "ISHOD"
                MarketTypeTabFilter.TAB_ID_FORA -> "FORA"
                MarketTypeTabFilter.TAB_ID_TOTAL -> "TOTAL"
                else -> ""
            }
            if (firebaseValue.isNotEmpty()) {
                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_${firebaseValue}_TAP")
            }

            val myTrackerValue = when (it.idTab) {
                MarketTypeTabFilter.TAB_ID_ALL -> "Line_all_open"
                MarketTypeTabFilter.TAB_ID_SCORE -> "Line_score_open"
                else -> ""
            }
            if (myTrackerValue.isNotEmpty()) {
                AnalyticsUtils.sendMyTrackerEvent(myTrackerValue)
            }
        }
    }

    /**
     * Replaces any previous in-game toast. The swipe and hide listeners compare identity, so a
     * late callback from an old toast cannot clear a newer one. If either bitmap is missing, both
     * default team icons are used. With needAutoDisable, the toast hides after
     * AUTO_CLOSE_TOAST_DELAY (3000 ms).
     */
    override fun showToastInGameNotification(
        icon1: Bitmap?,
        icon2: Bitmap?,
        textTitle: String,
        textDescription: String,
        needAutoDisable: Boolean
    ) {

        clearInGameToastNotification()
        toastNotification = ToastNotification(requireContext()).apply {
            (activity as? MainActivity)?.addToastNotification(this)
            setItemTouchHelper()
            setOnSwipeCloseListener {
                if (toastNotification === this@apply) clearInGameToastNotification()
            }
            setOnHideListener {
                if (toastNotification === this@apply) clearInGameToastNotification()
            }
        }

        if (view == null) return

        if (icon1 != null && icon2 != null) {
            toastNotification?.showWithTwoImages(
                icon1 = icon1,
                icon2 = icon2,
                textTitle = textTitle,
                textDescription = textDescription,
            )
        } else {
            toastNotification?.showWithTwoImages(
                icon1 = icDefTeam1,
                icon2 = icDefTeam2,
                textTitle = textTitle,
                textDescription = textDescription,
            )
        }
        if (needAutoDisable) toastNotification?.hideWithDelay(AUTO_CLOSE_TOAST_DELAY)
    }

    /**
     * Shown at most once at a time. A swipe or hide clears the field, so a later call can show it
     * again.
     */
    override fun showToastXgNotification() {
        if (toastXgNotification != null) return
        toastXgNotification = ToastNotification(requireContext()).apply {
            (activity as? MainActivity)?.addToastNotification(this)
            setItemTouchHelper()
            showOnboardingXgToast()
            setOnSingleTapListener(EventDetailedFragmentShowToastXgNotificationClosure2x1(this))
            setOnSwipeCloseListener { clearXgToastNotification() }
            setOnHideListener { clearXgToastNotification() }
        }
    }

    override fun connectionStateChanged(state: Boolean) {
        isNetworkConnected = state
    }

    /**
     * Walks every page index and clears the bet in pages that are FilteredLinesFragment; other
     * page types are skipped.
     */
    fun unselectKoef(bet: BetInCoupon) {
        for (i in 0 until marketTypesAdapter.itemCount) {
            (marketTypesAdapter.getItem(i) as? FilteredLinesFragment)?.unselectItem(bet)
        }
    }

    /**
     * Called on a balance click and in onDestroyView. Each clear removes the toast from
     * MainActivity and drops the reference.
     */
    fun clearAllToastNotification() {
        clearInGameToastNotification()
        clearXgToastNotification()
        hideBayesToast()
    }

    private fun clearInGameToastNotification() {
        toastNotification?.let {
            (activity as? MainActivity)?.removeToastNotification(it)
        }
        toastNotification = null
    }

    private fun clearXgToastNotification() {
        toastXgNotification?.let {
            (activity as? MainActivity)?.removeToastNotification(it)
        }
        toastXgNotification = null
    }

    private fun hideBayesToast() {
        bayesToast?.let {
            (activity as? MainActivity)?.removeToastNotification(it)
        }
        bayesToast = null
    }

    /**
     * Both states use the same background and differ only in the icon. The subclass hook runs
     * first, even when drawableHelper is null.
     */
    override fun setEventSubscriptionStatus(isSubscribed: Boolean) {
        if (!isBindingLayout) return
        setIsSubscribedOnEvent(isSubscribed)
        drawableHelper?.also { drawableHelper ->
            if (isSubscribed) {
                drawableHelper.setBackground(bgEventDetailedFavAct, ivSubscribed)
                drawableHelper.setImageDrawable(icSubscribeEvent, ivSubscribed)
            } else {
                drawableHelper.setBackground(bgEventDetailedFavAct, ivSubscribed)
                drawableHelper.setImageDrawable(icNotSubscribeEvent, ivSubscribed)
            }
        }
    }

    override fun setFavouriteStatus(isInFavourite: Boolean) {}

    /**
     * Forwards the event data to MainActivity; nothing happens when the fragment is hosted
     * elsewhere. The icon is not changed here.
     */
    override fun onSubscribed(
        sureToShowPopup: Boolean,
        startDate: Int?,
        countryFlagX: Int?,
        countryFlagY: Int?,
        radarId: Int?,
        firstPlayer: String,
        secondPlayer: String
    ) {
        (activity as? MainActivity)?.subscribeToEvent(
            eventId = eventId,
            champId = champId,
            sportId = sportId,
            startDate = startDate,
            countryFlagX = countryFlagX,
            countryFlagY = countryFlagY,
            radarId = radarId,
            firstPlayer = firstPlayer,
            secondPlayer = secondPlayer,
            sureToShowPopup = sureToShowPopup
        )
    }

    /**
     * Switches the icon to unsubscribed right after sending the unsubscribe request.
     */
    override fun onUnsubscribed() {
        (activity as? MainActivity)?.sendUnsubscribeFromCourseOfEvent(eventId, sportId)
        setEventSubscriptionStatus(false)
    }

    fun getPlayersMarketsIfExist() = marketTypesAdapter.getPlayersMarketsIfExist()

    fun getNavigationFrom() = navigateFrom

    //region internal onboarding

    private fun internalShowSubscribeOnMatchOnBoarding() {
        // The helper and the fixed 114dp height are set up once. Each call repaints the hint
        // pointing at ivSubscribed.
        if (subscribeOnMatchOnBoardingHelper == null) {
            bindingSubscribeOnMatchOnboarding.vgTutor.updateSize(
                height = DimensionUtils.getDp(114F)
            )
            subscribeOnMatchOnBoardingHelper = TargetOnBoardingHelper(
                root = root,
                onboardingView = bindingSubscribeOnMatchOnboarding.vgTutor,
                arrowView = bindingSubscribeOnMatchOnboarding.ivBaselineArrowDown,
                hide = EventDetailedFragmentInternalShowSubscribeOnMatchOnBoardingClosure
            )
        }
        subscribeOnMatchOnBoardingHelper?.paintOnBoarding(
            ivSubscribed,
            null,
            null,
            null,
            TargetOnBoardingHelper.Params(false, true, 0F, 0F, 10F, false, false, -1, true, null, null),
            null,
            false
        )
    }

    /**
     * Returns at once when the helper exists, so the hint is painted once per view. Painting is
     * posted to run after layout and rechecks the binding and xGView, because the view may be
     * destroyed or the target absent by then. setXGOnboardingWasShown is called only when painting
     * ran.
     */
    private fun internalShowXGOnBoarding() {
        if (xGOnBoardingHelper != null) return
        if (xGOnBoardingHelper == null) {
            xGOnBoardingHelper = TargetOnBoardingHelper(
                root = root,
                onboardingView = bindingXGOnboarding.vgTutor,
                arrowView = bindingXGOnboarding.ivBaselineArrowDown,
                hide = EventDetailedFragmentInternalShowXGOnBoardingClosure
            )
        }
        bindingXGOnboarding.root.post {
            _bindingXGOnboarding ?: return@post
            val targetView = xGView ?: return@post
            xGOnBoardingHelper?.paintOnBoarding(
                targetView,
                null,
                null,
                bindingXGOnboarding.vgOnboarding,
                TargetOnBoardingHelper.Params(
                    false, true, 0F, 0F, 10F, true, true, DimensionUtils.getDp(3F), false, null, null
                ),
                EventDetailedFragmentInternalShowXGOnBoardingClosure2x1(this, targetView),
                false
            )
            setXGOnboardingWasShown()
        }
    }

    /**
     * Any type other than the three listed shows the xG onboarding.
     */
    override fun showOnBoarding(type: EventDetailedOnBoardingType) {
        when (type) {
            EventDetailedOnBoardingType.SUBSCRIBE_ON_MATCH -> showSubscribeOnMatchOnBoarding()
            EventDetailedOnBoardingType.BAYES_STATISTIC -> showBayesStatisticOnBoarding()
            EventDetailedOnBoardingType.TURBO_STREAM -> showTurboStreamOnBoarding()
            else -> showXGOnboarding()
        }
    }

    /**
     * Turbo broadcasts use the active Bayes video icon, others the plain video icon.
     */
    protected fun getImageForBroadcast(isTurbo: Boolean) =
        if (isTurbo) R.drawable.ic_video_bayes_active else R.drawable.ic_video
    //endregion

    fun isMatchDay(): Boolean = UiSettingsRepository.isMatchDay(eventId)

    override fun getSourceForAnalytics(): String? = source

    /**
     * Shifts indicatorView toward the end so it clears ivSubscribed plus a 4dp margin, using
     * offset = indicator right + |translationX| + margin - ivSubscribed left. Example: right 300,
     * translationX -20, margin 12 and left 310 give 22, so the indicator shifts by 22. A negative
     * result, or a hidden ivSubscribed, resets the shift to 0.
     */
    fun checkWidgetsOverlappingIvSubscribe(indicatorView: View) {
        if (ivSubscribed.isVisible.not()) {
            indicatorView.setTranslationXEnd(0F)
            return
        }
        val indicatorLayoutParams = indicatorView.toTutorialParams()
        val ivSubscribeLayoutParams = ivSubscribed.toTutorialParams()
        val marginDp = DimensionUtils.getDp(4F)
        val offset =
            indicatorLayoutParams.right + abs(indicatorView.translationX) + marginDp - ivSubscribeLayoutParams.left
        if (offset >= 0) {
            indicatorView.setTranslationXEnd(offset)
        } else {
            indicatorView.setTranslationXEnd(0F)
        }
    }
}
