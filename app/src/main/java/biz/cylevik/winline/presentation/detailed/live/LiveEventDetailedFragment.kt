/*
 * Shows the detail screen of a live event: a header ViewPager2 of pages (score info, up to two
 * videos, a live table widget and XG, stats and insight pages) sits above a ViewPager2 of market
 * tabs, with a bottom row of page indicator icons. A LiveEventDetailedPresenter created in
 * onViewCreated loads the data and calls back into the overridden view methods such as showEvent,
 * showLines, setFirstVideoData and the error methods. Those methods update headerAdapter and then
 * rebuild the indicator list through invalidatePagerWidget. Header paging drives
 * processOnPageScrolled, which interpolates header and background heights between pages, and
 * switchActivePageIcon, which keeps the indicator's active icon in step. For cyber-sport events
 * the fragment also times how long a video or mini map stays on screen, using startLoadTime and
 * analyticsWatchedEvent. The binding exists only between onCreateView and onDestroyView, so every
 * posted or delayed callback checks _binding before it touches a view.
 */
package biz.cylevik.winline.presentation.detailed.live

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ContentEventDetailedFakeToolbarBinding
import biz.cylevik.winline.databinding.FragmentEventLiveDetailBinding
import biz.cylevik.winline.databinding.LayoutBayesStatisticOnboardingBinding
import biz.cylevik.winline.databinding.LayoutTurboStreamOnboardingBinding
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.MarketBookDataSet
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.helper.TargetOnBoardingHelper
import com.google.android.material.appbar.AppBarLayout
import org.koin.android.ext.android.getKoin
import androidx.coordinatorlayout.widget.CoordinatorLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.info.ProvideCollapseManager
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorScoreDelegate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.presentation.detailed.header.info.HorizontalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.info.vertical.VerticalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.radar.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypeTabFilter
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypesAdapter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.base.adapter.enforceSingleScrollDirection
import biz.cylevik.base.adapter.getRecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.dpInt
import biz.cylevik.winline.presentation.detailed.perform.InsightPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.StatsPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.XGPerformFragment
import androidx.fragment.app.Fragment
import biz.cylevik.base.extension.cyberMatchScore
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.detailed.webView.WebViewEventDetailedFragment
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.view.updateLayoutParams
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView
import biz.cylevik.winline.data.network.ImageLoader
import android.widget.LinearLayout

// This excerpt is the first of ten parts of LiveEventDetailedFragment. It holds the
// fragment's constants, lazily computed arguments and sizes, view and binding accessors,
// and the setup run when the view is created. Members used here but declared in other parts:
// private fun setupPageIndicator()
// fun proceedOffsetChanged()
// private fun setListeners()
// private fun setupLinesVP()
// private fun getScreenWidth(): Int
// private fun setupHeaderVP()
// companion object
class LiveEventDetailedFragment : EventDetailedFragment(), LiveEventDetailedContainer, ChangeRotateStateVideoFromHeaderFragment{
    /**
     * Read lazily because a fragment's arguments are attached only after it is constructed.
     * requireArguments throws if no bundle was set, and a missing key yields 0. The lazy keeps the
     * first value it reads for the rest of the fragment's life.
     */
    private val champIdLazy = lazy { requireArguments().getInt(EXTRA_CHAMP_ID, 0) }
    internal val champId: Int get() = champIdLazy.value

    /**
     * Defaults to false when the key is absent. Together with isNeedShowToastLiveStarted it lets
     * showEvent show the "match started" toast once, and only when the screen was reached from a
     * pre-match screen.
     */
    private val isOpenedFromPreMatchLazy = lazy { requireArguments().getBoolean(EXTRA_OPENED_FROM_PRE_MATCH) }
    private val isOpenedFromPreMatch: Boolean get() = isOpenedFromPreMatchLazy.value

    /**
     * The cast throws if the bundle holds no NavigateFrom under this key, so every creation path
     * must put one; newInstance always does. The key literal must stay equal to the one written in
     * newInstance and read in saveParams.
     */
    private val navigateFromLazy = lazy { requireArguments().getSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM") as NavigateFrom }
    private val navigateFrom: NavigateFrom get() = navigateFromLazy.value

    /**
     * When true, invalidatePagerWidget moves the header pager to the XG page the first time that
     * page exists. The key string in EXTRA_OPENED_XG_STATS must match the one newInstance writes.
     */
    private val isNeedOpenXgStatsLazy = lazy { requireArguments().getBoolean(EXTRA_OPENED_XG_STATS) }
    private val isNeedOpenXgStats: Boolean get() = isNeedOpenXgStatsLazy.value

    /**
     * Assigned in onViewCreated, so nothing may read it before then; authStatusChanged checks
     * isInitialized for that reason. The setter is private, so only this fragment replaces it.
     */
    lateinit var presenter: LiveEventDetailedPresenter
        private set

    /**
     * Non-null only between onCreateView and onDestroyView. Code that can run outside that window,
     * such as posted runnables and presenter callbacks, checks _binding or view first instead of
     * reading binding.
     */
    private var _binding: FragmentEventLiveDetailBinding? = null
    override val isBindingLayout: Boolean get() = _binding != null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView. Use it
     * only where the view is known to exist.
     */
    private val binding get() = _binding!!
    override val mainView: View get() = binding.vpLines
    /**
     * Reads through the presenter, so it must not be used before onViewCreated has created the
     * presenter.
     */
    override val curSelectedLine: MarketBookDataSet.SelectedBet? get() = presenter.marketBookDataSet.curSelectedLine

    /**
     * These overrides expose views of the inflated layout to the base fragment and its interfaces.
     * Like binding, each of them throws when no view exists.
     */
    override val viewPagerLines: ViewPager2 get() = binding.vpLines
    override val tabsRecyclerView: RecyclerView get() = binding.rvTabs
    override val mAppBar: AppBarLayout get() = binding.appBar
    override val mVgTabs: ViewGroup get() = binding.vgTabs
    override val mIvBackground: ImageView get() = binding.ivBase
    override val incToolbar: ContentEventDetailedFakeToolbarBinding get() = binding.incToolbarFake

    /**
     * Both point into the included bottom bar. The statistic onboarding anchors its arrow on
     * ivStatistic, and setListeners attaches the subscribe click through ivSubscribed.
     */
    override val ivSubscribed: ImageView get() = binding.incContentLiveEventDetailedBottom.ivSubscribe
    override val viewStubSubscribeOnMatch: ViewStub get() = binding.viewStubSubscribeOnMatchOnBoarding
    override val viewStubXgOnboarding: ViewStub get() = binding.viewStubXGOnboarding
    override val root: ViewGroup get() = binding.root
    override val ivStatistic: ImageView get() = binding.incContentLiveEventDetailedBottom.ivStatIcon

    /**
     * Each stub is inflated at most once. The show methods keep the resulting binding and reuse
     * it, because a ViewStub removes itself from its parent when inflated and cannot be inflated a
     * second time.
     */
    private val viewStubBayesStatisticOnboarding: ViewStub get() = binding.vsBayesStatisticOnBoarding
    private val viewStubTurboStreamOnboarding: ViewStub get() = binding.vsTurboStreamOnBoarding

    /**
     * Wall-clock start of the current watch session in milliseconds; 0 means no session is
     * running. startWatchedTimer sets it and stopTimer resets it to 0 after reporting.
     */
    private var startLoadTime: Long = 0

    private val DEFAULT_TOOLBAR_HEIGHT = 102f
    private val DEFAULT_HEADER_HEIGHT = 120f
    private val CYBER_SCORE_HEIGHT = 27f
    private val CYBER_TOOLBAR_OFFSET = 60f

    /**
     * These keys must equal the literals newInstance writes. EXTRA_SOURCE_ID holds the key ending
     * in IS_RADAR, which newInstance fills with sourceType and onViewCreated passes on to
     * presenter.start.
     */
    private val EXTRA_CHAMP_ID = "biz.cylevik.winline.extras.CHAMP_ID"
    private val EXTRA_COUNTRY_ID = "biz.cylevik.winline.extras.COUNTRY_ID"

    private val EXTRA_OPENED_FROM_PRE_MATCH = "biz.cylevik.winline.extras.OPENED_FROM_PRE_MATCH"
    private val EXTRA_OPENED_XG_STATS = "biz.cylevik.winline.extras.EXTRA_OPENED_XG_STATS"
    private val EXTRA_SOURCE_ID = "biz.cylevik.winline.extras.IS_RADAR"

    /**
     * Cleared the first time showEvent shows the start toast, so later showEvent calls for the
     * same fragment do not show it again.
     */
    private var isNeedShowToastLiveStarted = true


    /**
     * The last event passed to showEvent, or null until the first one arrives.
     * invalidatePagerWidget, checkWinner, setupStateScreen and showMatchToast read it, so before
     * the first event they fall back to empty values or do nothing.
     */
    private var eventViewModel: EventViewModel? = null
    /**
     * The last positionOffset that processOnPageScrolled handled; a repeat of the same offset is
     * skipped. setupHeaderVP resets it to 0 whenever it attaches a new pager.
     */
    private var lastPositionOffset = 0f
    /**
     * Height of the header pager on its first page. It starts at getDp(120f) and is raised by
     * dotaToolbarOffset or infoToolbarOffset when the cyber style or an info state adds room.
     * processOnPageScrolled interpolates from this value.
     */
    private var screenMainHeight = DimensionUtils.getDp(120f)

    //ширина экрана
    private val screenWidthLazy = lazy { DisplayUtils.getScreenWidth(requireContext()) }
    /**
     * Measured once per fragment instance and then cached, so a later change of width does not
     * refresh it or the video and widget heights derived from it.
     */
    private val screenWidth get() = screenWidthLazy.value
    /**
     * Owned by this fragment from setupHeaderVP until onDestroyView, which stops it and sets it to
     * null. Every use goes through ?. because callbacks can arrive after that point.
     */
    internal var headerAdapter: HeaderAdapter? = null

    /**
     * Uses a 1.77 width-to-height ratio. On a 1080 px wide screen the video page is 1080 / 1.77 ≈
     * 610 px tall.
     */
    private val screenVideoHeightLazy = lazy { (screenWidth / 1.77f) }
    private val screenVideoHeight: Float get() = screenVideoHeightLazy.value

    /**
     * Evaluated on first access and then fixed, so whether the presenter has a Bayes header widget
     * at that moment sets the height for the rest of the fragment's life. On a 1080 px screen that
     * is about 610 px with the widget and 1080 / 1.61 ≈ 671 px without it.
     */
    private val screenLMTHeightLazy = lazy {
        if (presenter.widgetsPerform?.getBayesHeaderWidget() != null) {
            screenWidth / 1.77f
        } else {
            screenWidth / 1.61f
        }
    }
    private val screenLMTHeight: Float get() = screenLMTHeightLazy.value


    /**
     * Height of the perform pages (XG, stats and insights), computed once by the supplied
     * initializer and then reused by processOnPageScrolled.
     */
    private val screenPerformWidgetHeightLazy = lazy(LiveEventDetailedFragmentScreenPerformWidgetHeightClosure2)
    private val screenPerformWidgetHeight: Int get() = screenPerformWidgetHeightLazy.value

    /**
     * Lets showEvent run its one-time layout fix and delayed work only for the first event of a
     * view. onDestroyView sets it back to true so the next view repeats that work.
     */
    private var isFirstCallingShowEvent = true

    //высота фейкового тулбара вместе с нижней частью хедера
    private var heightToolbarPlusVgBottom = 0
    /**
     * Extra header height added for an info state (infoToolbarOffset) or for the Dota/CS style
     * (dotaToolbarOffset); 0 means none is applied. onDestroyView resets both values.
     */
    private var infoToolbarOffset = 0
    private var dotaToolbarOffset = 0
    /**
     * Holds the indicator row items: one PageIndicatorScoreDelegate.Item first, then one image
     * item for each further header page. switchActivePageIcon, xGView and getTurboVideoIcon find
     * entries in it by item type.
     */
    private var indicatorAdapter: DelegationAdapter? = null
    /**
     * The onboarding helpers and their bindings are created on the first show and reused on later
     * shows.
     */
    private var turboStreamOnboardingHelper: TargetOnBoardingHelper? = null
    private var bindingTurboStreamOnBoarding: LayoutTurboStreamOnboardingBinding? = null
    private var bindingBayesStatisticOnBoarding: LayoutBayesStatisticOnboardingBinding? = null
    private var bayesStatisticOnboardingHelper: TargetOnBoardingHelper? = null

    /**
     * Makes the automatic jump to the first video or to the XG page happen only once. Whichever
     * jump runs first clears the flag, so at most one of them ever happens per fragment.
     */
    private var isFirstInvalidateIndicatorAdapter = true

    /**
     * Exposed to the base screen; only this class may change it.
     */
    override var needHideRolledUpPopupCoupon: Boolean = false
        private set
    /**
     * dotaToolbarOffset takes priority over infoToolbarOffset. With dota 180 and info 90 the
     * result is 180; with only info set it is 90. The result is added to background heights, and a
     * non-zero value stops setupIfNeedShowFactsAndAdditionalInfo from applying another offset.
     */
    private val currentOffset get() = if (dotaToolbarOffset != 0) dotaToolbarOffset else if (infoToolbarOffset != 0) infoToolbarOffset else 0
    /**
     * Reused as the consumed out-array on every AppBarLayout.Behavior nested-scroll call in
     * scrollAppBar. Its contents are not read afterwards.
     */
    private val consumed = intArrayOf(0,0)
    /**
     * Runs the delayed onboarding check and the collapse sync that showEvent schedules.
     * onDestroyView removes all of its callbacks so they cannot run against a destroyed view.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The name under which stopTimer reports the running watch session; null means nothing is
     * reported.
     */
    private var analyticsWatchedEvent: String? = null

    override val isCsStyle: Boolean
        get() = Consts.CountryIds.isCsStyle(countryId)

    override val isDotaStyle: Boolean
        get() = Consts.CountryIds.isDotaStyle(countryId)

    /**
     * Dota/CS styling is checked first, so a Dota or CS country gives DOTA_OR_CS_TYPE even when
     * the sport is also a cyber sport. Any other event with sportId 205 gives COMMON_TYPE.
     */
    override val cyberStyleEnabled: CyberStyleType
        get() = when {
            isDotaStyle || isCsStyle -> CyberStyleType.DOTA_OR_CS_TYPE
            isCyberSportEvent -> CyberStyleType.COMMON_TYPE
            else -> CyberStyleType.NOT_CYBER
        }

    /**
     * Not cached: each read goes back to the arguments bundle, throws if no bundle is set and
     * gives 0 for a missing key.
     */
    private val countryId: Int
        get() = requireArguments().getInt(EXTRA_COUNTRY_ID)

    /**
     * The cyber-sport test used by the watch timers and the cyber analytics in this class.
     */
    val isCyberSportEvent: Boolean get() = sportId == 205


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment add items to the options menu; showEvent calls invalidateOptionsMenu
        // whenever the blocked state may have changed.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentEventLiveDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // View heights are 0 until the first layout pass, so the sum is taken in a posted
            // runnable. The _binding check covers a view destroyed before the runnable runs.
            view.post {
                if (_binding == null) return@post
                heightToolbarPlusVgBottom = incToolbarFake.vgFakeToolbar.height + vgHeaderBottom.height
            }
        }

        // The presenter must exist before the setup calls below, because the pager callbacks and
        // lazy sizes they install read it.
        presenter = LiveEventDetailedPresenter(getKoin(), navigateFrom = navigateFrom, betsInCouponsPresenter = betsInCouponPresenter, view = this)
        requireArguments().also {
            // The loading state is shown before presenter.start, so the first result the presenter
            // delivers replaces it.
            switchToLoad()
            presenter.start(it.getInt("biz.cylevik.winline.extras.EVENT_ID"), it.getInt(EXTRA_SOURCE_ID), it.getInt(EXTRA_CHAMP_ID), sportId)
        }
        // Pagers and the indicator adapter are attached before the listeners, so taps and page
        // callbacks always find an adapter in place.
        setupLinesVP()
        setupHeaderVP()
        setupPageIndicator()
        setListeners()
        setupErrorView()

        // Built last, once the app bar exists. Each offset change hides the ordinary-bet hint and
        // reapplies the header pages' scroll effects through proceedOffsetChanged.
        collapseViewGroupManager = CollapseViewGroupManager.Builder()
                .setAppbar(binding.appBar)
                .setCallback(object : CollapseViewGroupManager.Callback {
                    override fun offsetChanged(verticalOffset: Int, offsetFromTop: Int, scrollFraction: Float) {
                        hideMakeOrdinarBet()
                        proceedOffsetChanged()
                    }
                })
                .build()
    }

    private fun setupErrorView() {
        // Cyber styles use a dark background, so the error text is switched to white; otherwise
        // the layout's colour stays.
        if (cyberStyleEnabled != CyberStyleType.NOT_CYBER) {
            _binding?.tvError?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Two delegates render the row: image items for the header pages and one score item. Taps on
     * either are routed back to change the header page.
     */
    private fun setupPageIndicator() = with(binding) {
        val adapter = DelegationAdapter()
        adapter.delegatesManager
            .addDelegate(
                PageIndicatorImageDelegate(
                    SetupPageIndicatorScrollAction(this)
                )
            )
            .addDelegate(
                PageIndicatorScoreDelegate(
                    requireContext(),
                    LiveEventDetailedFragmentSetupPageIndicatorClosure1x1x2(this, this@LiveEventDetailedFragment)
                )
            )

        indicatorAdapter = adapter

        incContentLiveEventDetailedBottom.rvPageIndicator.adapter = indicatorAdapter
    }

    // Switches the header pager to the page matching the tapped indicator item.
    private inner class SetupPageIndicatorScrollAction(
        private val binding: FragmentEventLiveDetailBinding
    ) : (PageIndicatorImageDelegate.Item) -> Unit {
        override fun invoke(item: PageIndicatorImageDelegate.Item) {
            when (item) {
                is PageIndicatorImageDelegate.Item.Video -> {
                    // A video tap prefers the second video page: it goes there when secondVideoPos
                    // is set and is not -1, and otherwise to the first video page. A position of
                    // -1 marks an absent page and leaves the pager where it is.
                    if (headerAdapter?.secondVideoPos != null) {
                        if (headerAdapter?.secondVideoPos == -1) {
                            if (headerAdapter?.firstVideoPos != null) {
                                if (headerAdapter?.firstVideoPos == -1) {
                                    return
                                } else {
                                    binding.vpHeader.currentItem =
                                        headerAdapter?.firstVideoPos!!
                                    headerAdapter?.let {
                            // sendAnalytics runs with the position just selected, so the tap is
                            // reported by the type of page it opened.
                            sendAnalytics(it.firstVideoPos)
                        }
                                }
                            }
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.secondVideoPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.secondVideoPos)
                        }
                        }
                    } else if (headerAdapter?.firstVideoPos != null) {
                        if (headerAdapter?.firstVideoPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.firstVideoPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.firstVideoPos)
                        }
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.PerformXG -> {
                    // XG, stats and insight taps only switch the page and send no tap analytics
                    // here; their open analytics come from the header pager's onPageSelected.
                    if (headerAdapter?.performXGPos != null) {
                        if (headerAdapter?.performXGPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.performXGPos!!
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.PerformStat -> {
                    if (headerAdapter?.performStatsPos != null) {
                        if (headerAdapter?.performStatsPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.performStatsPos!!
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.PerformInsights -> {
                    if (headerAdapter?.performInsightPos != null) {
                        if (headerAdapter?.performInsightPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.performInsightPos!!
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.LMT -> {
                    if (headerAdapter?.lmtPos != null) {
                        if (headerAdapter?.lmtPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.lmtPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.lmtPos)
                        }
                        }
                    }
                }
                is PageIndicatorImageDelegate.Item.UFCHeader -> {

                }
                is PageIndicatorImageDelegate.Item.TurboVideo -> {
                    // The turbo video icon always leads to the first video position.
                    if (headerAdapter?.firstVideoPos != null) {
                        if (headerAdapter?.firstVideoPos == -1) {
                            return
                        } else {
                            binding.vpHeader.currentItem =
                                headerAdapter?.firstVideoPos!!
                            headerAdapter?.let {
                            sendAnalytics(it.firstVideoPos)
                        }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for every header page, not only the visible one, so pages still off screen already
     * match the collapse offset when they are swiped into view. Nothing happens without a view or
     * when the adapter is empty.
     */
    override fun proceedOffsetChanged() {
        if (_binding == null) return

        val counter = headerAdapter?.itemCount ?: 0
        if (counter == 0) return

        (0 until counter).forEach { ind ->

            val fragment = headerAdapter?.getItem(ind)

            (fragment as? ProvideCollapseManager)?.provide(collapseViewGroupManager)

            (fragment as? HeaderScroll)?.let {
                // Each HeaderScroll page gets the four effects in this order; only scaleViews also
                // receives the background image.
                it.scaleViews(collapseViewGroupManager, binding.ivBase)
                it.scrollViews(collapseViewGroupManager)
                it.fadeViews(collapseViewGroupManager)
                it.invertedFadeViews(collapseViewGroupManager)
            }
        }


    }

    /**
     * After the base class applies the colour, the bottom bar border is set to black_20 whatever
     * colour was passed in.
     */
    override fun updateToolBarColor(color: Int) {
        super.updateToolBarColor(color)
        _binding?.incContentLiveEventDetailedBottom?.vBorderBottom?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.black_20
            )
        )
    }

    /**
     * Drives the app bar by a pixel difference coming from the content.
     */
    override fun scrollAppBar(dif: Int) {

        // Programmatic scrolling is skipped when there is no view, while the UFC web view fragment
        // is shown, or after the user has moved the app bar by hand.
        _binding ?: return

        if (webViewFragment != null) {
            return
        }

        with(binding) {

            if (appBar.isManuallyScrolled) return

            (appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->

                val behavior = layoutParams.behavior
                // Only a standard AppBarLayout.Behavior can be driven this way; any other
                // behaviour leaves the app bar alone.
                val scrollBehavior = (behavior as? AppBarLayout.Behavior)
                scrollBehavior ?: return

                // A negative dif goes through onNestedScroll as unconsumed upward scroll, which
                // expands the app bar. A positive dif goes through onNestedPreScroll, which
                // collapses the app bar before any content would scroll. The trailing 0 is
                // ViewCompat.TYPE_TOUCH.
                if (dif < 0) {
                    scrollBehavior.onNestedScroll(
                        appBarRootView, appBar, appBar, 0, dif, 0, dif,
                        0, consumed
                    )
                } else {
                    scrollBehavior.onNestedPreScroll(
                        appBarRootView, appBar, appBar,
                        0, dif, consumed, 0
                    )
                }
            }

        }
    }

    /**
     * Subscribing also marks the event as a favourite; unsubscribing leaves the favourite state as
     * it is.
     */
    override fun setIsSubscribedOnEvent(isSubscribed: Boolean) {
        presenter.setSubscribedOnEvent(isSubscribed)
        if (isSubscribed) presenter.setInFavourite(true)
    }

    /**
     * The touch listeners return false, so the touch is not consumed and scrolling still works;
     * they only hide the ordinary-bet hint. Each click listener is an object that takes a delay:
     * DEFAULT_DELAY_MS for retry, statistics and subscribe, and 250 ms for the favourite button.
     */
    private fun setListeners() = with(binding) {

        appBarRootView.setOnTouchListener { _, _ ->
            hideMakeOrdinarBet()
            false
        }
        rvTabs.setOnTouchListener { _, _ ->
            hideMakeOrdinarBet()
            false
        }
        btnRetry.setOnClickListener(
            LiveEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure15x1(
                DEFAULT_DELAY_MS, this@LiveEventDetailedFragment
            )
        )
        incContentLiveEventDetailedBottom.apply {
            ivStatIcon.setOnClickListener(
                LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure15x14x1(
                    DEFAULT_DELAY_MS, this@LiveEventDetailedFragment, this
                )
            )
            ivFavStatus.setOnClickListener(
                LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceClosure15x14x1(
                    250L, this@LiveEventDetailedFragment
                )
            )
        }
        this@LiveEventDetailedFragment.ivSubscribed.setOnClickListener(
            LiveEventDetailedFragmentSetListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure15x14x2(
                DEFAULT_DELAY_MS, this@LiveEventDetailedFragment
            )
        )
    }

    /**
     * The login screen always opens. Data to restore after login is saved only when isInFavorite
     * is true, and the last argument passed is always false.
     */
    override fun openAuthScreen(
        eventId: Int,
        lineType: Int?,
        sportId: Int,
        startDate: Int?,
        isInFavorite: Boolean
    ) {
        router?.openAuthScreen()
        if (isInFavorite) {
            (activity as? MainActivity)?.saveDataBeforeOpenAuthScreen(
                eventId, lineType, sportId, startDate, false
            )
        }
    }

    override fun isCyberStyleEnabled() = cyberStyleEnabled != EventDetailedFragment.CyberStyleType.NOT_CYBER

    /**
     * Only header-info, video and live-table pages produce analytics; any other page type, or a
     * null item, sends nothing.
     */
    fun sendAnalytics(position: Int) {
        when (headerAdapter?.getItem(position)) {
            is VerticalHeaderInfoFragment,
            is HorizontalHeaderInfoFragment -> {

                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_SCOREBORD_TAP")
                AnalyticsUtils.sendMyTrackerEvent("Line_header_score_open")
            }
            is VideoController -> {
                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_VIDEO_TAP")
                AnalyticsUtils.sendMyTrackerEvent("Line_header_broadcast_open")


                // For cyber sport a video page counts as turbo only when it is the first video
                // position and its player info is Bayes or Grid. That case sends open_turbo_stream
                // and starts the turbo watch timer; any other video page starts the classic timer.
                if (isCyberSportEvent) {
                    // A Bayes or Grid player at the first video position counts as a turbo stream
                    val isTurbo = headerAdapter?.firstVideoPlayerInfo?.isBayes ?: false ||
                            headerAdapter?.firstVideoPlayerInfo?.isGrid ?: false
                    if (isTurbo &&
                        headerAdapter?.firstVideoPos == position) {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("open_turbo_stream")
                        startWatchedTimer("turbo_stream_watched")
                    } else  {
                        startWatchedTimer("classic_stream_watched")
                    }
                }
            }
            is LiveTableWidgetFragment -> {
                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_LMT_TAP")

                // dataLineStat supplies the champ, sport and state parameters of the live-table
                // event.
                val pr = presenter.dataLineStat
                AnalyticsUtils.sendMyTrackerEvent(
                    "Line_LMT_open",
                    mapOf(
                        "champ" to pr.champ,
                        "sport" to pr.sport,
                        "state" to pr.state
                    )
                )
                // The mini-map events fire only for cyber sport, and only when a Bayes or Grid
                // header widget has a non-blank key.
                if (isCyberSportEvent) {
                    val izHeaderBayes = presenter.widgetsPerform?.getBayesHeaderWidget()?.key?.isNotBlank() == true
                    val izHeaderPerform = presenter.widgetsPerform?.getGridHeaderWidget()?.key?.isNotBlank() == true
                    if (izHeaderBayes || izHeaderPerform) {
                        AnalyticsUtils.sendGlobalMyTrackerEvent("open_minimap")
                        AnalyticsUtils.sendGlobalMyTrackerEvent("mini_map")
                        startWatchedTimer("mini_map_watched")
                    }
                }
            }
        }
    }

    /**
     * The watch session is reported before the fragment stops, and the screen parameters are saved
     * under "EventDetailedFragment.Data" so the screen can be rebuilt later.
     */
    override fun onStop() {
        stopTimer(null)
        presenter.saveState(saveParams(), "EventDetailedFragment.Data")
        super.onStop()
    }

    /**
     * Rebuilds EventDetailsScreenData from the same key literals newInstance writes, with fixed
     * values -1 and true in the fourth and fifth fields.
     */
    private fun saveParams() = EventDetailsScreenData(
            arguments?.getInt("biz.cylevik.winline.extras.EVENT_ID")!!,
            arguments?.getInt("biz.cylevik.winline.extras.IS_RADAR")!!,
            arguments?.getInt("biz.cylevik.winline.extras.SPORT_ID")!!,
            -1,
            true,
            arguments?.getInt("biz.cylevik.winline.extras.CHAMP_ID")!!,
            arguments?.getSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM") as EventDetailedFragment.NavigateFrom,
            arguments?.getInt("biz.cylevik.winline.extras.COUNTRY_ID")!!
        )

    /**
     * Attaches the market tabs adapter from the base class and keeps the tab state and analytics
     * in step with the page.
     */
    private fun setupLinesVP() {
        with(binding) {
            vpLines.adapter = marketTypesAdapter
            // Up to 10 market pages on each side of the current one stay created, so switching
            // tabs rarely rebuilds their lists.
            vpLines.offscreenPageLimit = 10
            // ViewPager2 does not save or restore its own page state; the selected tab is tracked
            // through lastTabId and lastTabTitle instead.
            vpLines.isSaveEnabled = false
            vpLines.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // lastTabId and lastTabTitle change only when there is more than one filter,
                    // so a screen with a single tab keeps the values already stored.
                    if (marketTypesAdapter.getMarketTypesFilter().size > 1) {
                        lastTabId =
                            marketTypesAdapter.getMarketTypesFilter()[position]
                                .idTab
                        lastTabTitle =
                            marketTypesAdapter.getMarketTypesFilter()[position]
                                .titleTab
                    }

                    val title =
                        (vpLines.adapter as? MarketTypesAdapter)?.getPageTitleResId(position) ?: ""
                    val marketTypeFilter = marketTypesAdapter.filterForPage(position) as? MarketTypeTabFilter
                    val marketTypeId = marketTypeFilter?.idTab

                    sendMarketTypeMyTrackerEvent(marketTypeId)

                    AnalyticsUtils.reportEvent(
                        "Market_Group_Tap",
                        mapOf(
                            "Source" to "Event_Details",
                            "Selected_Filter" to title
                        )
                    )

                    // Clearing isManuallyScrolled lets scrollAppBar drive the app bar again after
                    // a tab change.
                    appBar.isManuallyScrolled = false
                    internalSelectTab(position)
                }
            })
        }
    }

    /**
     * isNeedUpdateVP is raised on each start, and the indicator's active icon is recomputed
     * because the header page may have changed while the fragment was stopped.
     */
    override fun onStart() {
        super.onStart()
        isNeedUpdateVP = true
        switchActivePageIcon()
    }

    /**
     * Always switches without animation, whatever animate says, and shows the market pager in
     * place of the error group.
     */
    override fun switchToMain(animate: Boolean) {
        super.switchToMain(false)

        with(binding) {
            vpLines.isVisible = true
            vgError.isGone = true
        }
    }

    /**
     * Hides the market pager and shows the error group; animate is ignored.
     */
    override fun switchToError(animate: Boolean) {
        super.switchToMain(false)

        with(binding) {
            vpLines.isGone = true
            vgError.isVisible = true
        }
    }

    /**
     * Only the error group is hidden here; the market pager's visibility is left to the base
     * class.
     */
    override fun switchToLoad(animate: Boolean) {
        super.switchToLoad(false)
        binding.vgError.isGone = true
    }

    /**
     * Creates the header adapter, stores it in headerAdapter and wires the pager callbacks that
     * resize the header and report page opens.
     */
    private fun setupHeaderVP() {
        val adapter = HeaderAdapter(this, false)
        headerAdapter = adapter
        with(binding) {
            with(appBar) {
                // Top padding equal to the status bar height keeps header content below the status
                // bar.
                setPadding(
                    paddingLeft,
                    DisplayUtils.getStatusBarHeight(requireContext()),
                    paddingRight,
                    paddingBottom
                )
            }
            vpHeader.adapter = adapter
            // Three header pages on each side stay created, so video and widget pages are not
            // rebuilt on every swipe.
            vpHeader.offscreenPageLimit = 3
            vpHeader.setSaveEnabled(false)
            vpHeader.getRecyclerView().enforceSingleScrollDirection()
            lastPositionOffset = 0f
            vpHeader.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Every scroll frame reinterpolates the heights and hides the ordinary-bet
                    // hint.
                    processOnPageScrolled(position, positionOffset)
                    hideMakeOrdinarBet()
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    switchActivePageIcon()
                    appBar.isManuallyScrolled = false
                    // The watch session ends on every page change, so each session covers a single
                    // page; the branch below may start a new one.
                    stopTimer(null)

                    // Each branch compares position with a page position, using -1 when the
                    // adapter is gone. Branches are tried top to bottom and the first match wins,
                    // so if two getters returned the same position only the earlier branch would
                    // run.
                    when (position) {
                        // The first video page reports as turbo when its player is Bayes (checked
                        // first) or Grid, and each of those shows its own onboarding when needed;
                        // any other player reports as classic.
                        headerAdapter?.getFirstVideoPos() ?: -1 -> {
                            if (headerAdapter?.getItem(position) is VideoController) {
                                presenter.sendVideoAnalytics()
                                val isBayesVideo =
                                    headerAdapter?.firstVideoPlayerInfo?.isBayes ?: false
                                val isGridVideo =
                                    headerAdapter?.firstVideoPlayerInfo?.isGrid ?: false
                                if (isBayesVideo) {
                                    presenter.showTurboStreamOnBoardingIfNeed()
                                    AnalyticsUtils.sendGlobalMyTrackerEvent("turbo_stream")
                                    startWatchedTimer("turbo_stream_watched")
                                } else if (isGridVideo) {
                                    presenter.showGridStreamOnBoardingIfNeed()
                                    AnalyticsUtils.sendGlobalMyTrackerEvent("turbo_stream")
                                    startWatchedTimer("turbo_stream_watched")
                                } else {
                                    AnalyticsUtils.sendGlobalMyTrackerEvent("classic_stream")
                                    startWatchedTimer("classic_stream_watched")
                                }
                            }
                        }
                        // The second video page always counts as a classic stream.
                        headerAdapter?.getSecondVideoPos() ?: -1 -> {
                            if (headerAdapter?.getItem(position) is VideoController) {
                                presenter.sendVideoAnalytics()
                                AnalyticsUtils.sendGlobalMyTrackerEvent("classic_stream")
                                startWatchedTimer("classic_stream_watched")
                            }
                        }
                        // Opening the XG page checks the XG toast, sends open analytics and asks
                        // the page to load its URL; the stats and insight branches below do the
                        // same for their pages.
                        headerAdapter?.getPerformXGPos() ?: -1 -> {
                            presenter.checkNeedShowXGOToast()
                            presenter.sendXGOpenAnalytics()
                            (headerAdapter?.getItem(position) as? XGPerformFragment)?.loadXGUrl()
                        }
                        headerAdapter?.getPerformStatsPos() ?: -1 -> {
                            presenter.sendStatsOpenAnalytic()
                            (headerAdapter?.getItem(position) as? StatsPerformFragment)?.loadStatsUrl()
                        }
                        headerAdapter?.getPerformInsightPos() ?: -1 -> {
                            presenter.sendInsightsOpenAnalytics()
                            (headerAdapter?.getItem(position) as? InsightPerformFragment)?.loadInsightUrl()
                        }
                        // The live table page loads its widget URL on each selection. For cyber
                        // sport, the mini_map event and timer start only when a Bayes or Grid
                        // header widget has a non-blank key.
                        headerAdapter?.getLmtPos() ?: -1 -> {
                            (headerAdapter?.getItem(position) as? LiveTableWidgetFragment)?.loadURLForLiveTableWidget()

                            if (isCyberSportEvent) {
                                val item = headerAdapter?.getItem(position)
                                if (item is LiveTableWidgetFragment) {
                                    item.loadURLForLiveTableWidget()
                                    val isBayesStreamEnabled =
                                        presenter.widgetsPerform?.getBayesHeaderWidget()?.key
                                            .orEmpty().isNotBlank()
                                    val isGridStreamEnabled =
                                        presenter.widgetsPerform?.getGridHeaderWidget()?.key
                                            .orEmpty().isNotBlank()
                                    if (isBayesStreamEnabled || isGridStreamEnabled) {
                                        AnalyticsUtils.sendGlobalMyTrackerEvent("mini_map")
                                        startWatchedTimer("mini_map_watched")
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Timers run only in cyber style. If a session is running, it is reported and `event` becomes
     * the name for the restarted one. If none is running, the clock restarts and `event` is stored
     * as the name.
     */
    fun startWatchedTimer(event: String) {
        // Example: with a classic session running since t = 0, a call with mini_map_watched at t =
        // 400 s reports classic_stream_watched with time 400 and starts a new mini_map_watched
        // session at t = 400 s.
        if (isCyberSportEvent) {
            if (startLoadTime > 0) {
                stopTimer(event)
            } else {
                analyticsWatchedEvent = event
            }
            startLoadTime = System.currentTimeMillis()
        }
    }

    /**
     * Reports only when a name is set and a session is running. In every case it ends the session
     * and stores event as the next name, so stopTimer(null) both reports and clears the name.
     */
    fun stopTimer(event: String?) {
        if (analyticsWatchedEvent != null && startLoadTime > 0) {
            // The division truncates to whole seconds: 300 999 ms gives 300 and is not reported,
            // while 301 000 ms gives 301 and is.
            val spentTime = (System.currentTimeMillis() - startLoadTime) / 1000
            // only watch sessions longer than 300 seconds are reported
            if (spentTime > 300) {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    analyticsWatchedEvent!!,
                    mapOf("time" to spentTime.toString())
                )
            }
        }
        startLoadTime = 0
        analyticsWatchedEvent = event
    }

    /**
     * Resumes playback only when the current header page is one of the video pages, and restarts
     * the matching watch timer. On the live table page only the mini-map timer restarts. For the
     * first video the timer starts after playback resumes; for the second it starts before.
     */
    fun playWebView() {
        val needPlay = _binding?.vpHeader?.currentItem
        if (needPlay == headerAdapter?.getFirstVideoPos()) {
            headerAdapter?.playWebView()
            val isBayesVideo = headerAdapter?.firstVideoPlayerInfo?.isBayes ?: false
            val isGridVideo = headerAdapter?.firstVideoPlayerInfo?.isGrid ?: false
            startWatchedTimer(
                if (isBayesVideo || isGridVideo) "turbo_stream_watched" else "classic_stream_watched"
            )
        } else if (needPlay == headerAdapter?.getSecondVideoPos()) {
            startWatchedTimer("classic_stream_watched")
            headerAdapter?.playWebView()
        } else if (needPlay == headerAdapter?.getLmtPos()) {
            startWatchedTimer("mini_map_watched")
        }
    }

    /**
     * A Bayes statistic uses its own inactive icon with no background and no padding, and the icon
     * is forced visible. Otherwise the default icon gets a rounded background and 8 dp horizontal
     * padding, keeping its vertical padding.
     */
    override fun setupIconForStatistic() {
        _binding?.incContentLiveEventDetailedBottom?.apply {
            if (presenter.isBayesStatistic()) {
                invalidateStatisticWidget(true)
                ivStatIcon.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_stat_bayes_inactive,
                        requireContext()
                    )
                )

                ivStatIcon.background = null
                ivStatIcon.setPadding(0, 0, 0, 0)
            } else {
                ivStatIcon.setImageDrawable(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_stats_new,
                        requireContext()
                    )
                )
                ivStatIcon.background =
                    DrawableUtils.getDrawable(R.drawable.event_detailed_statistic_icon_bg, requireContext())
                ivStatIcon.setPadding(8.0f.dpInt, ivStatIcon.paddingTop, 8.0f.dpInt, ivStatIcon.paddingBottom)
            }
        }
    }
    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the bottom bar does not shift. A Bayes
     * statistic keeps the icon visible even when the argument is false.
     */
    private fun invalidateStatisticWidget(visibility: Boolean) {
        with(binding.incContentLiveEventDetailedBottom) {
            if (visibility || presenter.isBayesStatistic()) {
                ivStatIcon.visibility = View.VISIBLE
            } else {
                ivStatIcon.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Rebuilds the indicator row from the header pages that currently exist and performs the
     * one-time page jumps.
     */
    private fun invalidatePagerWidget(){
        if (_binding == null)
            return
        // The order is fixed: index 0 is page 0, then the first video, XG, stats, insight, live
        // table and second video. The checks below read pages[1] and pages[2] by index, so this
        // order must not change.
        val pages = mutableListOf<Fragment?>()
        pages += headerAdapter?.getItem(0)
        pages += headerAdapter?.getItem(headerAdapter?.firstVideoPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.performXGPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.performStatsPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.performInsightPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.lmtPos ?: -1)
        pages += headerAdapter?.getItem(headerAdapter?.secondVideoPos ?: -1)

        // CS-style events format each side through cyberMatchScore; other events print the raw
        // values, for example "2:1". The string is empty until an event has arrived.
        val score = eventViewModel?.let {
            if (Consts.CountryIds.isCsStyle(it.countryId)){
                "${it.score.first.cyberMatchScore}:${it.score.second.cyberMatchScore}"
            }else{
                "${it.score.first}:${it.score.second}"
            }
        } ?: ""

        val trueNotNullPages = pages.filterNotNull()
        // The indicator row is shown for any cyber-sport event, and otherwise only when more than
        // one header page exists.
        val viewPagerText = (isCyberSportEvent || trueNotNullPages.size > 1)

        binding.incContentLiveEventDetailedBottom.cvPageIndicator.visibility =
            if (viewPagerText) View.VISIBLE else View.GONE
        // The adapter is cleared first, so setupIndicatorAdapter builds the list from nothing.
        indicatorAdapter?.let {delegationAdapter ->
            delegationAdapter.clear()
            setupIndicatorAdapter(trueNotNullPages, delegationAdapter, score, binding.vpHeader)
        }
        binding.let {
            // The XG onboarding check is skipped only when all three hold: the event has video or
            // is still unknown, no first-video page exists, and the user is logged in. Otherwise
            // it runs whenever an XG page exists.
            if (!((eventViewModel == null || eventViewModel!!.hasVideo) &&
                pages[1] == null && isNowLoggedIn)
            ) {
                if (pages[2] != null) presenter.checkNeedShowXGOnboarding()
            }
            // Arriving from TOP_LEVEL_CHAMPIONSHIP_BROADCAST opens the first video page once, the
            // first time a video page is present.
            if (pages[1] is VideoController && navigateFrom == EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST
                && isFirstInvalidateIndicatorAdapter) {
                it.vpHeader.setCurrentItem(headerAdapter?.firstVideoPos!!)
                isFirstInvalidateIndicatorAdapter = false
            }
            // The XG page opens once when the arguments asked for it and the jump to video has not
            // already used up the one-time flag.
            if (pages[2] is XGPerformFragment && isFirstInvalidateIndicatorAdapter
                && isNeedOpenXgStats) {
                headerAdapter?.let { adapter ->
                    it.vpHeader.setCurrentItem(adapter.performXGPos)
                }
                isFirstInvalidateIndicatorAdapter = false
            }
        }
    }

    /**
     * Turns the present header pages into indicator items, with the score item first, and replaces
     * the adapter contents with them.
     */
    private fun setupIndicatorAdapter(
        pages: List<Fragment>,
        delegationAdapter: DelegationAdapter,
        score: String,
        vpHeader: ViewPager2
    ) {
        if (pages.isNullOrEmpty() || pages.firstOrNull() == null) return
        val listPagerIndicatorItem: MutableList<Any> = mutableListOf()
        // Page 0 gets no image item; the score item added at the end stands for it.
        val handlePages = pages.subList(1, pages.size)
        for ((index, page) in handlePages.withIndex()) {
            if (page is VideoController) {
                // The count covers all handled pages, so every video page sees the same number.
                // With one video, Bayes or Grid player info gives a TurboVideo item and anything
                // else a plain Video item, both tied to the first video position.
                val countVideoPage = handlePages.count { it is VideoController }
                when {
                    countVideoPage == 1 -> {
                        val isBayes = headerAdapter?.firstVideoPlayerInfo?.isBayes ?: false
                        val isGrid = headerAdapter?.firstVideoPlayerInfo?.isGrid ?: false
                        val isTurbo = headerAdapter?.firstVideoPlayerInfo?.isTurbo ?: false
                        if (isBayes || isGrid) {
                            val turboVideo = PageIndicatorImageDelegate.Item.TurboVideo(
                                image = getImageForBroadcast(isTurbo),
                                background = getBackgroundForWidget(false),
                                notSelectedBg = getNotSelectedBackgroundForWidget(index,handlePages.size-1, false),
                                isActive = headerAdapter?.firstVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(turboVideo)
                        } else {
                            val video = PageIndicatorImageDelegate.Item.Video(
                                image = getImageForBroadcast(isTurbo),
                                background = getBackgroundForWidget(false),
                                notSelectedBg = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                                isActive = headerAdapter?.firstVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(video)
                        }
                    }
                    // With two videos, the first one met becomes a TurboVideo item, with isTurbo
                    // defaulting to true when there is no player info, and the second a plain
                    // Video item tied to the second video position. switchActivePageIcon relies on
                    // this layout.
                    countVideoPage == 2 -> {
                        val containsTurboVideo = listPagerIndicatorItem.firstOrNull { it is PageIndicatorImageDelegate.Item.TurboVideo } != null
                        if (!containsTurboVideo) {
                            val isTurbo = headerAdapter?.firstVideoPlayerInfo?.isTurbo ?: true
                            val video = PageIndicatorImageDelegate.Item.TurboVideo(
                                image = getImageForBroadcast(isTurbo),
                                background = getBackgroundForWidget(false),
                                notSelectedBg = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                                isActive = headerAdapter?.firstVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(video)
                        } else {
                            val isTurbo = headerAdapter?.secondVideoPlayerInfo?.isTurbo ?: false
                            val video = PageIndicatorImageDelegate.Item.Video(
                                image = getImageForBroadcast(isTurbo),
                                background = getBackgroundForWidget(false),
                                notSelectedBg = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                                isActive = headerAdapter?.secondVideoPos == vpHeader?.currentItem,
                                isTurbo = isTurbo
                            )
                            listPagerIndicatorItem.add(video)
                        }
                    }
                }
            } else if (page is LiveTableWidgetFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.LMT(
                        image = getImageForLiveTableWidget(),
                        background = getBackgroundForWidget(false),
                        notSelectedBg = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                        isActive = headerAdapter?.lmtPos == vpHeader?.currentItem)
                )
            } else if (page is XGPerformFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.PerformXG(
                        background = getBackgroundForWidget(true),
                        notSelectedBg = getNotSelectedBackgroundForWidget(index, handlePages.size-1, true),
                        isActive = headerAdapter?.performXGPos == vpHeader?.currentItem
                    )
                )
            } else if (page is StatsPerformFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.PerformStat(
                        background = getBackgroundForWidget(false),
                        notSelectedBg = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                        isActive = headerAdapter?.performStatsPos == vpHeader?.currentItem
                    )
                )
            } else if (page is InsightPerformFragment) {
                listPagerIndicatorItem.add(
                    PageIndicatorImageDelegate.Item.PerformInsights(
                        background = getBackgroundForWidget(false),
                        notSelectedBg = getNotSelectedBackgroundForWidget(index, handlePages.size-1, false),
                        isActive = headerAdapter?.performInsightPos == vpHeader?.currentItem
                    )
                )
            }
        }
        // The score item is active when page 0 is shown, and its last flag is true when no image
        // items exist. It goes first in the list, followed by the image items in page order.
        val item = listOf(PageIndicatorScoreDelegate.Item(score,
            vpHeader?.currentItem == 0, listPagerIndicatorItem.size == 0))
        val collection = mutableListOf<Any>()
        collection.addAll(item)
        collection.addAll(listPagerIndicatorItem)
        delegationAdapter.replaceAll(collection)
        // The indicator's size may have changed, so its overlap with the subscribe icon is checked
        // again.
        checkWidgetsOverlappingIvSubscribe()
    }

    /**
     * Runs after the next layout so the indicator card has its final size; the check itself is
     * done by the base overload that takes the card.
     */
    private fun checkWidgetsOverlappingIvSubscribe() {
        _binding?.root?.post {
            if (_binding == null) return@post
            val rectSubscribe = binding.incContentLiveEventDetailedBottom.cvPageIndicator
            checkWidgetsOverlappingIvSubscribe(rectSubscribe)
        }
    }

    // Marks the page indicator icon that matches the current header page as active
    private fun switchActivePageIcon() {
        // Works on the items already in the adapter; nothing happens before setupPageIndicator or
        // after onDestroyView.
        indicatorAdapter ?: return
        val pageIndicators = indicatorAdapter!!
        val scorePos = pageIndicators.items.indexOfFirst { it is PageIndicatorScoreDelegate.Item }
        var firstVideoPos = -1
        var secondVideoPos = -1

        // Indicator indices are found by type. With one video item it may be either TurboVideo or
        // Video; with two, the TurboVideo stands for the first video and the plain Video for the
        // second, as setupIndicatorAdapter builds them.
        val videoCount =
            pageIndicators.items.count { it is PageIndicatorImageDelegate.Item.TurboVideo || it is PageIndicatorImageDelegate.Item.Video }

        if (videoCount == 1) {
            firstVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.TurboVideo }
            if (firstVideoPos == -1) firstVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.Video }
        } else if (videoCount == 2) {
            firstVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.TurboVideo }
            secondVideoPos =
                pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.Video }
        }

        val lmtPos = pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.LMT }
        val performXGPos =
            pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformXG }
        val performStatPos =
            pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformStat }
        val performInsightPos =
            pageIndicators.items.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformInsights }

        // Branches are tried in order and the first equal position wins. Every branch passes the
        // same indices, and only activePos differs. The !! calls need headerAdapter to be set
        // whenever the match reaches them.
        when (binding.vpHeader.currentItem) {
            0 -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                0
            )
            headerAdapter?.getFirstVideoPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getFirstVideoPos()!!
            )
            headerAdapter?.getPerformXGPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getPerformXGPos()!!
            )
            headerAdapter?.getPerformStatsPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getPerformStatsPos()!!
            )
            headerAdapter?.getPerformInsightPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getPerformInsightPos()!!
            )
            headerAdapter?.getLmtPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getLmtPos()!!
            )
            headerAdapter?.getSecondVideoPos()!! -> updateActivePageIcon(
                scorePos,
                firstVideoPos,
                lmtPos,
                performXGPos,
                performStatPos,
                performInsightPos,
                secondVideoPos,
                headerAdapter?.getSecondVideoPos()!!
            )
        }

        // Items were replaced in place, so a full rebind is needed to show the new active states.
        pageIndicators.notifyDataSetChanged()
    }

    /**
     * Each present item (index above -1) is replaced by a copy whose isActive is true only when
     * activePos equals that page's header position. Example: with the live table at header
     * position 3 and activePos 3, only the LMT item becomes active, and the score item, which
     * needs activePos 0, becomes inactive.
     */
    private fun updateActivePageIcon(
        scorePos: Int,
        firstVideoPos: Int,
        lmtPos: Int,
        performXGPos: Int,
        performStatPos: Int,
        performInsightPos: Int,
        secondVideoPos: Int,
        activePos: Int
    ) {
        indicatorAdapter ?: return
        val pageIndicators = indicatorAdapter!!

        if (scorePos > -1) {
            pageIndicators.items[scorePos] =
                (pageIndicators.items[scorePos] as PageIndicatorScoreDelegate.Item).copy(
                    isActive = activePos == 0
                )
        }

        // The first-video slot can hold either a TurboVideo or a Video item, so the type is
        // checked before the matching copy is made.
        if (firstVideoPos > -1) {
            if (pageIndicators.items[firstVideoPos] is PageIndicatorImageDelegate.Item.TurboVideo) {
                pageIndicators.items[firstVideoPos] =
                    (pageIndicators.items[firstVideoPos] as PageIndicatorImageDelegate.Item.TurboVideo).copy(
                        isActive = activePos == headerAdapter?.getFirstVideoPos()
                    )
            } else {
                pageIndicators.items[firstVideoPos] =
                    (pageIndicators.items[firstVideoPos] as PageIndicatorImageDelegate.Item.Video).copy(
                        isActive = activePos == headerAdapter?.getFirstVideoPos()
                    )
            }
        }

        if (performXGPos > -1) {
            pageIndicators.items[performXGPos] =
                (pageIndicators.items[performXGPos] as PageIndicatorImageDelegate.Item.PerformXG).copy(
                    isActive = activePos == headerAdapter?.getPerformXGPos()
                )
        }

        if (performStatPos > -1) {
            pageIndicators.items[performStatPos] =
                (pageIndicators.items[performStatPos] as PageIndicatorImageDelegate.Item.PerformStat).copy(
                    isActive = activePos == headerAdapter?.getPerformStatsPos()
                )
        }

        if (performInsightPos > -1) {
            pageIndicators.items[performInsightPos] =
                (pageIndicators.items[performInsightPos] as PageIndicatorImageDelegate.Item.PerformInsights).copy(
                    isActive = activePos == headerAdapter?.getPerformInsightPos()
                )
        }

        if (lmtPos > -1) {
            pageIndicators.items[lmtPos] =
                (pageIndicators.items[lmtPos] as PageIndicatorImageDelegate.Item.LMT).copy(
                    isActive = activePos == headerAdapter?.getLmtPos()
                )
        }

        if (secondVideoPos > -1) {
            pageIndicators.items[secondVideoPos] =
                (pageIndicators.items[secondVideoPos] as PageIndicatorImageDelegate.Item.Video).copy(
                    isActive = activePos == headerAdapter?.getSecondVideoPos()
                )
        }
    }

    /**
     * If the coupon screen is on top when this fragment pauses, its bets are reloaded so they
     * reflect the choices made here.
     */
    override fun onPause() {
        if (router?.getTopFragment() is CouponFragment) {
            router?.findCouponFragment()?.reloadBetsInCoupon()
        }
        super.onPause()
    }

    /**
     * Shows the loading state before restarting the presenter, so its results replace that state.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.start()
    }

    /**
     * Teardown order matters: the presenter and the handler are stopped first so no callback or
     * delayed runnable reaches the views, and the adapters are detached from their views before
     * being stopped and dropped. The flags and offsets are reset so a new view repeats the
     * first-time setup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        mainHandler.removeCallbacksAndMessages(null)
        marketTypesAdapter.stopUpdates()
        _binding?.vpLines?.adapter = null
        _binding?.incContentLiveEventDetailedBottom?.rvPageIndicator?.adapter = null
        indicatorAdapter?.stop()
        indicatorAdapter = null
        headerAdapter?.stop()

        _binding?.vpHeader?.adapter = null
        headerAdapter = null

        _binding = null

        isFirstCallingShowEvent = true
        infoToolbarOffset = 0
        dotaToolbarOffset = 0

        // Clears the opening timer under the same tag newInstance chose, using the same
        // CYBERSPORT_LIST rule.
        if (sportId in Consts.SportsIds.CYBERSPORT_LIST) {
            TimerHelper.clear(TimerHelper.Tag.OPEN_CYBER_LIVE_DETAILED)
        } else {
            TimerHelper.clear(TimerHelper.Tag.OPEN_LIVE_DETAILED)
        }
    }


    companion object {
        /**
         * Delay between the first event and the subscribe-onboarding check.
         */
        private const val DELAY_TO_SHOW_SCREEN_ON_BOARDING = 500L
        /**
         * Compared with event.radarId in showEvent to decide the statistic icon's visibility.
         */
        private const val ZERO_INT = 0
        @JvmStatic
        fun newInstance(
            eventId: Int,
            sourceType: Int,
            sportId: Int,
            championId: Int,
            navigateFrom: EventDetailedFragment.NavigateFrom,
            openedFromPreMatchScreen: Boolean,
            countryId: Int,
            openedXgStats: Boolean,
            source: String
        ): LiveEventDetailedFragment {

            // The opening timer tag is chosen by membership in CYBERSPORT_LIST, a separate rule
            // from the sportId 205 test in isCyberSportEvent.
            if (Consts.SportsIds.CYBERSPORT_LIST.contains(sportId)) {
                TimerHelper.start(TimerHelper.Tag.OPEN_CYBER_LIVE_DETAILED)
            } else {
                TimerHelper.start(TimerHelper.Tag.OPEN_LIVE_DETAILED)
            }
            // These key literals must match those read through the EXTRA_ constants,
            // navigateFromLazy and saveParams.
            return LiveEventDetailedFragment().apply {
                arguments = Bundle().also {
                    it.putInt("biz.cylevik.winline.extras.EVENT_ID", eventId)
                    it.putInt("biz.cylevik.winline.extras.IS_RADAR", sourceType)
                    it.putInt("biz.cylevik.winline.extras.SPORT_ID", sportId)
                    it.putInt("biz.cylevik.winline.extras.CHAMP_ID", championId)
                    it.putSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM", navigateFrom)
                    it.putBoolean("biz.cylevik.winline.extras.OPENED_FROM_PRE_MATCH", openedFromPreMatchScreen)
                    it.putBoolean(
                        "biz.cylevik.winline.extras.EXTRA_OPENED_XG_STATS",
                        openedXgStats
                    )
                    it.putInt("biz.cylevik.winline.extras.COUNTRY_ID", countryId)
                    it.putString("biz.cylevik.winline.extras.SOURCE", source)
                }
            }
        }
    }


    /**
     * A null item is ignored. The bet is saved or removed through the presenter; the tab id comes
     * from the current market page and is null when that index is out of range. Add analytics are
     * sent only when adding to the coupon.
     */
    fun onKoefClick(
        item: MarketBookLineItem.Btn?,
        isNeedAddToCoupon: Boolean,
        isNeedSendAnalytics: Boolean
    ) {
        if (item == null) return
        presenter.saveOrRemoveBet(item, item.oddNumber, isNeedAddToCoupon)

        if (isNeedSendAnalytics) {
            val tabId = marketTypesAdapter.getMarketTypesFilter().getOrNull(curPosition())?.idTab
            presenter.sendOnKoefClickAnalytics(item, item.oddNumber, tabId, isNeedAddToCoupon)
        }
        if (isNeedAddToCoupon) {
            sendAddKoefAnalitics()
        }

    }

    /**
     * Requests for another event are ignored.
     */
    fun unselectItem(eventId: Int, item: MarketBookLineItem.Btn?) {
        if (eventId == this.eventId) {
            presenter.unselectItem(item)
        }
    }

    fun selectedItem(item: MarketBookLineItem.Btn?) {
        presenter.selectItem(item)
    }

    /**
     * Only the live table page reports; info and video pages return early, and any other page
     * sends nothing.
     */
    private fun sendAddKoefAnalitics() {
        val curFragment =
            headerAdapter?.getItem(
                binding.vpHeader.currentItem
            )
        if (curFragment is HorizontalHeaderInfoFragment
            || curFragment is VerticalHeaderInfoFragment
            || curFragment is VideoController) return

        if (curFragment is LiveTableWidgetFragment) {
            AnalyticsUtils.sendMyTrackerEvent("Line_header_schema_odds")
        }

    }


    /**
     * Type 3 is the type showMatchToast maps to the match-end text.
     */
    fun showToastEndGame() {
        presenter.showMatchToast(
            eventId,
            context,
            3
        )
    }


    /**
     * Dota/CS styles keep the toolbar height set in setupCyberSportStyleIfNeed; every other style
     * gets getDp(110f).
     */
    fun changeToolbarHeight() {
        if (_binding == null) return
        if (cyberStyleEnabled == EventDetailedFragment.CyberStyleType.DOTA_OR_CS_TYPE) return
        val binding = binding
        val params = binding.toolbar.layoutParams
        params.height = getDp(110f)
        binding.toolbar.layoutParams = params
    }


    /**
     * Applies a new event to the header, the indicator, the statistic icon and the market tabs,
     * and runs one-time work for the first event of a view.
     */
    override fun showEvent(event: EventViewModel) {
        super.showEvent(event)
        // The base class receives the event even when the view is gone; everything after this
        // needs the view.
        if (view == null) return

        val binding = binding
        // Stored before checkWinner, which reads it.
        eventViewModel = event
        checkWinner()

        // Type 2 is the match-start toast, shown once when the screen came from pre-match.
        if (isOpenedFromPreMatch && isNeedShowToastLiveStarted) {
            isNeedShowToastLiveStarted = false
            presenter.showMatchToast(
                eventId,
                context,
                2
            )
        }

        // The adapter receives the widget data before the event itself.
        headerAdapter?.setWidgetsPerform(presenter.widgetsPerform)
        headerAdapter?.setXgWidgets(presenter.xgWidgets)
        headerAdapter?.event = event

        // The presenter's parameters are copied into a new VideoAnalyticsParams with putAll, so
        // the adapter gets its own map.
        val videoAnalyticsParams =
            HeaderAdapter.VideoAnalyticsParams().apply { putAll(presenter.videoAnalyticsParams) }

        headerAdapter?.videoAnalyticsParams = videoAnalyticsParams
        // Posted so the indicator is rebuilt after the pending layout, when the header pages are
        // in place.
        binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
            if (_binding == null) return@post
            invalidatePagerWidget()
        }

        // True when sourceId is 0 and sourceType is 5, 3 or 0; for example sourceId 0 with
        // sourceType 3 is true, and sourceId 1 is always false.
        val isCyberSportFromOddinOrPandaWithStateId =
            event.sourceId == 0 && (event.sourceType == 5
                    || event.sourceType == 3
                    || event.sourceType == 0)
        // The icon is shown when countryId is not 1089 and either radarId is non-zero for a
        // country where isCyberSportForOddinOrPanda is false, or that check is true and the flag
        // above is false. Example: radarId 7 with a country failing that check and not 1089 gives
        // true.
        invalidateStatisticWidget(
            (
                    (
                            event.radarId != ZERO_INT
                                    && !Consts.CountryIds.isCyberSportForOddinOrPanda(event.countryId)
                            )
                            || (Consts.CountryIds.isCyberSportForOddinOrPanda(event.countryId)
                            && isCyberSportFromOddinOrPandaWithStateId.not()
                            ))
                    && event.countryId != 1089
        )
        // The blocked state is stored before the market adapter refreshes, and the options menu is
        // rebuilt to match it.
        isEventBlocked = event.isBlocked
        marketTypesAdapter.changeEventBlockedStatus()
        act?.invalidateOptionsMenu()
        // First event only: ivBase is matched to the app bar height after layout, the subscribe
        // onboarding check runs 500 ms later, and the collapse sync runs after 100 ms.
        if (isFirstCallingShowEvent) {
            isFirstCallingShowEvent = false
            view?.post {
                if (_binding == null) return@post
                binding.ivBase.run {
                    layoutParams.height = binding.appBar.height
                    layoutParams = layoutParams
                }
            }
            mainHandler.postDelayed( {
                presenter.checkNeedShowSubscribeOnMatchOnBoarding()
            }, DELAY_TO_SHOW_SCREEN_ON_BOARDING)
            // Sync the collapse offset with the app bar once the market pages have views
            mainHandler.postDelayed({
                if (_binding == null) return@postDelayed

                // lastOffsetFromTop becomes the app bar height when any market page already has a
                // view; proceedOffsetChanged then reapplies the offsets.
                for (i in 0 until marketTypesAdapter.itemCount) {
                    val currentFragment = marketTypesAdapter.getItem(i)

                    if (currentFragment?.view != null) {
                        collapseViewGroupManager.lastOffsetFromTop = binding.appBar.height
                    }
                }
                proceedOffsetChanged()


            }, 100)
        }
    }

    /**
     * Records that the XG onboarding was shown and reports it.
     */
    override fun setXGOnboardingWasShown() {
        presenter.setXGOnboardingWasShown()
        presenter.sendXGGuidShownAnalytic()
    }

    /**
     * The adapter index doubles as the child index of the RecyclerView, which holds only while
     * every indicator item from the first one is laid out. Null when there is no XG item.
     */
    override val xGView: View? get() {
        val xgDelegationItemIndex =
            indicatorAdapter?.let { indicatorAdapter ->
                indicatorAdapter.getItems()?.indexOfFirst { delegationViewItem ->
                    delegationViewItem is PageIndicatorImageDelegate.Item.PerformXG
                }
            }?.takeIf {
                it != -1
            }
        return xgDelegationItemIndex?.let { index ->
            binding.incContentLiveEventDetailedBottom.rvPageIndicator.getChildAt(index)
        }
    }

    /**
     * Passes the winner to the web view fragment when a finished event with sportId 10 or 117,
     * countryId 1089 and ufcData is shown.
     */
    private fun checkWinner() {
        eventViewModel?.let { event ->
            val isUfc = (event.sportId == 10 || event.sportId == 117)
                    && event.countryId == 1089 && event.ufcData != null
            // The time text must contain the final-result string, ignoring case.
            if (event.time.contains(getString(R.string.live_event_detail_const_itog_text), true)
                && isUfc
            ) {
                // A tie passes false, the same as a win for the second side.
                if (CouponHelper.getScoreToInt(event.score.first) > CouponHelper.getScoreToInt(event.score.second)) {
                    webViewFragment?.setWinnerFight(true)
                } else {
                    webViewFragment?.setWinnerFight(false)
                }
            }
        }

    }

    override fun curPosition() = binding.vpLines.currentItem


    /**
     * Market data is shown only with a view and a network connection.
     */
    override fun showLines(data: MarketBookDataSet.Data, isAfterLoadPlayerProps: Boolean) {
        if (view == null) return
        // Without a network the error state is shown and the data is not applied.
        if (!NetworkStateHelper.hasNetwork) {
            switchToError()
            return
        }

        super.showLines(data, isAfterLoadPlayerProps)

        switchToMain(false)
    }


    /**
     * When the web view fragment is present the URL goes to it; otherwise the header adapter
     * receives the player info and the indicator is rebuilt after layout.
     */
    override fun setFirstVideoData(videoPlayerInfo: VideoPlayerInfo) {
        if (_binding == null) return
        val webViewFragment = webViewFragment
        if (webViewFragment != null) {
            webViewFragment.setUrlVideo(videoPlayerInfo.url)
            hideStatisticsWebViewIfNeed()
        } else {
            headerAdapter?.setFirstVideoUrl(videoPlayerInfo)
            binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
                if (_binding == null) return@post
                invalidatePagerWidget()
            }
        }
        // Posted so the new video page also gets the collapse effects once it is laid out.
        _binding?.root?.post {
            if (_binding == null) return@post
            proceedOffsetChanged()
        }
    }

    /**
     * Same flow as the first video, but always through the header adapter.
     */
    override fun setSecondVideoData(videoPlayerInfo: VideoPlayerInfo) {
        if (_binding == null) return
        headerAdapter?.setSecondVideoUrl(videoPlayerInfo)
        binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
            if (_binding == null) return@post
            invalidatePagerWidget()
        }
        _binding?.root?.post {
            if (_binding == null) return@post
            proceedOffsetChanged()
        }
    }

    /**
     * Routes a first-video error either to the web view fragment, with an empty URL, or to the
     * header adapter.
     */
    override fun showFirstVideoError(error: VideoError) {
        if (_binding == null) return
        val item =
            (headerAdapter?.getItem(headerAdapter?.firstVideoPos ?: -1) as? VideoController)
        // Without a first-video page and without a network connection the error is dropped.
        if (item == null && !isNetworkConnected) return
        // Proceeds when hasVideo is true or no event is known yet; only an explicit false skips
        // it.
        if (eventViewModel?.hasVideo != false) {
            val webViewFragment = webViewFragment
            if (webViewFragment != null) {
                webViewFragment.setUrlVideo("")
                webViewFragment.setErrorVideo(error)
                hideStatisticsWebViewIfNeed()
            } else {
                headerAdapter?.setFirstVideoError(error)
                binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
                    if (_binding == null) return@post
                    invalidatePagerWidget()
                }
            }
        }
    }

    /**
     * Same flow as showFirstVideoError, for the second video position.
     */
    override fun showSecondVideoError(error: VideoError) {
        if (_binding == null) return
        val item =
            (headerAdapter?.getItem(headerAdapter?.secondVideoPos ?: -1) as? VideoController)
        if (item == null && !isNetworkConnected) return
        if (eventViewModel?.hasVideo != false) {
            val webViewFragment = webViewFragment
            if (webViewFragment != null) {
                webViewFragment.setUrlVideo("")
                webViewFragment.setErrorVideo(error)
                hideStatisticsWebViewIfNeed()
            } else {
                headerAdapter?.setSecondVideoError(error)
                binding.incContentLiveEventDetailedBottom.rvPageIndicator.post {
                    if (_binding == null) return@post
                    invalidatePagerWidget()
                }
            }
        }
    }

    /**
     * Waits 100 ms for layout, then hides the statistics animation in the web view fragment when
     * space is short.
     */
    private fun hideStatisticsWebViewIfNeed() {
        val binding = this.binding
        view?.postDelayed({
            if (_binding == null) return@postDelayed
            val mediaHeight = binding.vpLines.height
            val rootHeight = binding.rootView.height
            // Short means the market pager is under getDp(150f) tall, or the root is shorter than
            // the pager.
            if (mediaHeight < getDp(150f) || rootHeight < mediaHeight) {
                webViewFragment?.hideAnimStatistics()
            }
        }, 100)
    }


    /**
     * Unlike reloadAction, the presenter is stopped before it starts again.
     */
    override fun reload() {
        switchToLoad()
        presenter.stop()
        presenter.start()
    }

    /**
     * Only ever grows ivBase, and only up to the current app bar height.
     */
    private fun checkNeedUpdateBackgroundHeight() {
        _binding?.root?.post {
            if (_binding == null) return@post
            if (binding.ivBase.height < binding.appBar.height) {
                binding.ivBase.run {
                    layoutParams.height = binding.appBar.height
                    layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Switches the activity's bottom style to match the event, and tints this screen purple for
     * cyber events.
     */
    override fun setupCyberSportStyleIfNeed() {
        if (_binding == null) return

        if (cyberStyleEnabled == EventDetailedFragment.CyberStyleType.NOT_CYBER) {
            (activity as? MainActivity)?.changeBottomToDefaultStyle()
            return
        } else {
            (activity as? MainActivity)?.changeBottomToCyberStyle()
        }

        val binding = binding

        // SRC_IN keeps each drawable's shape and replaces its colour with the filter colour.
        val filter = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()),
            PorterDuff.Mode.SRC_IN
        )

        val filterBet = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.gray_D2D6DE_op7, requireContext()),
            PorterDuff.Mode.SRC_IN
        )

        with(binding.incContentLiveEventDetailedBottom) {
            ivRoundedCornerLeft.setColorFilter(filter)
            ivRoundedCornerRight.setColorFilter(filter)
        }

        binding.rvTabs.background.colorFilter = filterBet
        binding.vgTabs.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_purple,
                requireContext()
            )
        )
        binding.root.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_purple,
                requireContext()
            )
        )
        binding.vLinesBackground.setBackgroundColor(
            DrawableUtils.getColor(
                R.color.cyber_style_purple,
                requireContext()
            )
        )

        // The dotaToolbarOffset == 0 guard applies the offset once per view. Example: if getDp
        // gives 180 for 60, 360 for 120, 306 for 102 and 81 for 27, the header becomes 540, the
        // toolbar 567 and ivBase the app bar height plus 180.
        if (cyberStyleEnabled == EventDetailedFragment.CyberStyleType.DOTA_OR_CS_TYPE) {
            if (dotaToolbarOffset == 0) {

                // param for shift header
                dotaToolbarOffset =
                    DimensionUtils.getDp(60f)
                screenMainHeight =
                    DimensionUtils.getDp(120f) + dotaToolbarOffset

                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + dotaToolbarOffset
                }

                binding.toolbar.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(102f) + dotaToolbarOffset + DimensionUtils.getDp(
                            27f
                        )
                }

                binding.ivBase.updateLayoutParams {
                    height = binding.appBar.height + dotaToolbarOffset
                }

                // Expands at once when the app bar is already laid out; otherwise the listener
                // expands after the next layout change and removes itself so it runs only once.
                if (mAppBar.isLaidOut && !mAppBar.isLayoutRequested) {
                    mAppBar.setExpanded(true, true)
                } else {
                    mAppBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            mAppBar.setExpanded(true, true)
                        }
                    })
                }
            }
        }
    }

    /**
     * Picks the info state for the event and, when no offset is set yet, raises the first header
     * page by that state's toolbar offset.
     */
    private fun setupIfNeedShowFactsAndAdditionalInfo(event: EventViewModel) {
        // Facts are shown only when facts exist and there is at least one commentator or channel;
        // facts alone give RPL. The priority is FACT, then RPL, then PARTNER, then INFO, else
        // null.
        val isShowFacts =
            !(event.commentators.isEmpty() && event.channelsTitle.isEmpty()) && event.facts.isNotEmpty()

        val isShowRpl =
            event.facts.isNotEmpty()

        val isNeedShowDoubleAmount = presenter.isNeedShowDoubleAmountView()

        val isNeedShowAdditionalInfo = event.isNeedShowAdditionalInfo()

        val state = if (isShowFacts) {
            EventDetailedInfoView.InfoState.FACT
        } else if (isShowRpl) {
            EventDetailedInfoView.InfoState.RPL
        } else if (isNeedShowDoubleAmount) {
            EventDetailedInfoView.InfoState.PARTNER
        } else if (isNeedShowAdditionalInfo) {
            EventDetailedInfoView.InfoState.INFO
        } else null

        // The state is computed even without a view, but it is applied only when one exists.
        if (_binding == null) return

        // An offset is applied only while none is set, so the first non-null state stays until it
        // is cleared. A Dota/CS offset makes currentOffset non-zero and blocks these branches.
        if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.PARTNER) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }
            // Only the PARTNER state also grows the background image to the app bar height.
            checkNeedUpdateBackgroundHeight()
        } else if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.FACT) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }
        } else if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.RPL) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }
        } else if (currentOffset == 0 && state == EventDetailedInfoView.InfoState.INFO) {
            val binding = binding

            infoToolbarOffset =
                EventDetailedInfoView.getToolbarOffsetByState(state)
            screenMainHeight =
                DimensionUtils.getDp(120f) + infoToolbarOffset

            if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                binding.vpHeader.updateLayoutParams {
                    height =
                        DimensionUtils.getDp(120f) + infoToolbarOffset
                }
            }

        } else if (currentOffset != 0 && state == null) {
            if (cyberStyleEnabled != EventDetailedFragment.CyberStyleType.DOTA_OR_CS_TYPE) {
                val binding = binding

                infoToolbarOffset = 0
                screenMainHeight =
                    DimensionUtils.getDp(120f)

                if (binding.vpHeader.currentItem == 0) { // only while the first header page is shown
                    binding.vpHeader.updateLayoutParams {
                        height =
                            DimensionUtils.getDp(120f)
                    }
                }
            }
        }
    }

    /**
     * For the UFC case, replaces the collapsing header with a fixed web view page; otherwise it
     * only applies the info state.
     */
    override fun setupStateScreen() {
        if (_binding == null) return

        val binding = binding

        (eventViewModel)?.also {
            setupIfNeedShowFactsAndAdditionalInfo(it)
        }

        val isShowUfc = eventViewModel?.countryId == 1089
        val isUfcEvent = eventViewModel?.ufcData != null

        // Continues only for countryId 1089 with ufcData, or when
        // UfcEventsRepository.ufc_test_enable is true.
        if ((!isShowUfc || !isUfcEvent) && !UfcEventsRepository.ufc_test_enable) return

        // UFC events show their statistics in a web view instead of the collapsing header
        collapseViewGroupManager.disable()

        val params = binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams
        // SCROLL_FLAG_NO_SCROLL keeps the collapsing toolbar from scrolling or collapsing.
        params?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        binding.collapsingToolbar.layoutParams = params

        ((binding.appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior)
            .setDragCallback(
                LiveEventDetailedFragmentSetupStateScreenClosure1x1()
            )

        // The header views are hidden and the container for the web view fragment is shown.
        binding.collapsingToolbar.visibility = View.GONE
        binding.vgHeaderBottom.visibility = View.GONE
        binding.ivBase.visibility = View.GONE
        binding.webViewStatistics.visibility = View.VISIBLE

        // commitAllowingStateLoss lets the replacement commit even after the state has been saved,
        // and it is then lost if the state is restored.
        runAction {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.webViewStatistics,
                    WebViewEventDetailedFragment.newInstance(
                        eventViewModel!!.hasVideo,
                        eventViewModel!!
                    )
                ).commitAllowingStateLoss()
        }
    }

    /**
     * Forwards auth changes to the presenter when one exists.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        super.authStatusChanged(isAuth)
        // Auth changes can arrive before onViewCreated has created the presenter.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    override val betRestored: BetInCoupon? get() {
        return presenter.betRestored
    }

    /**
     * The base class handles the error first; then a fixed request-error message replaces the text
     * and the error state is shown.
     */
    override fun showDefaultError(e: DefaultError) {
        if (view == null) return

        super.showDefaultError(e)
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    /**
     * Leaves the screen when the presenter reports the event is gone, but only while this fragment
     * is on top.
     */
    override fun needRemoveEvent() {
        if (_binding == null) return
        if (router?.topFragment !is LiveEventDetailedFragment) return

        val partnerItem =
            headerAdapter?.getItem(headerAdapter?.firstVideoPos ?: -1)
        val partnerHeader = partnerItem as? VideoController
        // Full-screen video on the first video page is closed before the back stack is popped.
        partnerHeader?.closeFullScreen()

        runAction {
            router?.popBackStack()
        }
    }

    /**
     * Shows the not-favourite look first, then disables the button.
     */
    override fun blockFavButton() {
        _binding?.incContentLiveEventDetailedBottom?.also {
            setFavouriteStatus(false)

            it.ivFavStatus.isEnabled = false
        }
    }

    override fun unBlockFavButton() {
        _binding?.incContentLiveEventDetailedBottom?.ivFavStatus?.isEnabled = true
    }

    /**
     * True when the first video URL is null or blank.
     */
    override fun checkVideoData() = headerAdapter?.getFirstVideoUrl().isNullOrBlank()

    override fun isLoggedIn(): Boolean {
        return (act as? MainActivity)?.isLoggedIn ?: false
    }

    /**
     * The subscribe icon is visible only for a favourite event, so the button and its icon swap
     * together with it.
     */
    override fun setFavouriteStatus(isInFavourite: Boolean) {
        super.setFavouriteStatus(isInFavourite)
        val bottomBinding = binding.incContentLiveEventDetailedBottom
        if (isInFavourite) {
            bottomBinding.ivSubscribe.isVisible = true
            bottomBinding.ivFavStatus.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_event_detailed_fav_act
            )
            bottomBinding.ivFavStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorites_event_detailed_act
                )
            )
        } else {
            bottomBinding.ivSubscribe.isVisible = false
            bottomBinding.ivFavStatus.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_event_detailed_fav
            )
            bottomBinding.ivFavStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_favorites_event_detailed
                )
            )
        }
        // The subscribe icon's visibility may have changed, so its overlap with the widgets is
        // checked again.
        checkWidgetsOverlappingIvSubscribe()
    }

    /**
     * Pauses or resumes all live work when the fragment is hidden or shown in the same container.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (view == null) return
        headerAdapter?.onHiddenChanged(hidden)
        // Hiding clears toasts and stops the presenter and market updates; showing displays
        // loading and restarts both.
        if (hidden) {
            clearAllToastNotification()
            presenter.stop()
            marketTypesAdapter.stopUpdates()
        } else {
            switchToLoad(false)
            marketTypesAdapter.startUpdates()
            presenter.start()
        }
    }

    /**
     * Stops playback and ends the watch session, reporting it if it ran long enough.
     */
    fun stopVideo() {
        headerAdapter?.stopVideo()
        stopTimer(null)
    }

    fun reloadVideoUrl() {
        presenter.reloadVideoUrl()
    }

    /**
     * Nothing is shown without an event, and toast types other than 2 and 3 are ignored.
     */
    override fun showMatchToast(icon1: String, icon2: String, sportId: Int, toastType: Int) {
        if (view == null) return
        ImageLoader.loadTeamImagesBitmap(this, icon1, icon2) { team1, team2 ->
            eventViewModel?.let {
                // 2 - match start, 3 - match end
                when (toastType) {
                    2 -> {
                        showToastInGameNotification(
                            team1, team2, getString(R.string.toast_text_match_start),
                            "${it.firstTeam} - ${it.secondTeam}", true
                        )
                    }
                    3 -> {
                        showToastInGameNotification(
                            team1, team2, getString(R.string.toast_text_match_end),
                            "${it.firstTeam} - ${it.secondTeam}", true
                        )
                    }
                }
            }
        }
    }

    /**
     * Resizes the header pager and the background image while the user swipes between header
     * pages.
     */
    private fun processOnPageScrolled(position: Int, positionOffset: Float) {
        val binding = binding
        // Equal consecutive offsets are skipped to avoid repeating the same layout work.
        if (lastPositionOffset == positionOffset) {
            return
        }
        lastPositionOffset = positionOffset
        // position is the page on the left of the swipe and positionOffset runs from 0 to 1 toward
        // the next page. Branches are tried in order and the first match wins.
        when (position) {
            0 -> {
                // Example: with screenMainHeight 360, screenVideoHeight 610 and positionOffset
                // 0.5, the header becomes 360 + (610 − 360) × 0.5 = 485. Without a video URL the
                // target is the perform widget height when perform widgets exist, and the LMT
                // height otherwise.
                val changeHeight =
                    if (headerAdapter?.getFirstVideoUrl().isNullOrBlank().not()) {
                        screenMainHeight + ((screenVideoHeight - screenMainHeight) * positionOffset)
                    } else {
                        screenMainHeight + if (presenter.isPerformWidgetsAvailable()) {
                            (screenPerformWidgetHeight - screenMainHeight) * positionOffset
                        } else {
                            (screenLMTHeight - screenMainHeight) * positionOffset
                        }
                    }.toInt()
                updateHeightVpHeader(changeHeight)
                // When isGetImage is true, the background image follows the app bar height, not
                // the computed header height.
                if (isGetImage) {
                    updateHeightIvBase(binding.appBar.height + currentOffset)
                } else {
                    updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + currentOffset)
                }
                // On this page the app bar snaps open when curOffsetFraction is above 0.5 and
                // closed otherwise.
                if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                    binding.appBar.setExpanded(true, false)
                } else {
                    binding.appBar.setExpanded(false, false)
                }
                // Page 0 and the video and live table pages let the collapsing toolbar scroll; the
                // perform pages pass true to pin it.
                collapsingToolbarFlagsChange(false)
            }
            // From the first video page the height moves toward the next page: the perform widget
            // height, or the LMT height when a live table exists, and otherwise stays at the video
            // height.
            headerAdapter?.firstVideoPos!! -> {
                if (headerAdapter?.getFirstVideoUrl() != null) {
                    // When curOffsetFraction is 0 the header snaps to the video height and the app
                    // bar collapses, without interpolating.
                    if (collapseViewGroupManager.curOffsetFraction != 0.0f) {
                        val changeHeight =
                            if (presenter.isPerformWidgetsAvailable()) {
                                screenVideoHeight + ((screenPerformWidgetHeight - screenVideoHeight) * positionOffset)
                            } else {
                                if (headerAdapter?.isLmtAvailable() != true
                                ) screenVideoHeight else screenVideoHeight + ((screenLMTHeight - screenVideoHeight) * positionOffset)
                            }.toInt()
                        updateHeightVpHeader(changeHeight)
                        if (isGetImage) {
                            updateHeightIvBase(binding.appBar.height + currentOffset)
                        } else {
                            updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + currentOffset)
                        }
                        if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                            binding.appBar.setExpanded(true, false)
                        }
                    } else {
                        updateHeightVpHeader(screenVideoHeight.toInt())
                        if (isGetImage) {
                            updateHeightIvBase(binding.appBar.height + currentOffset)
                        } else {
                            updateHeightIvBase(screenVideoHeight.toInt() + heightToolbarPlusVgBottom + currentOffset)
                        }
                        binding.appBar.setExpanded(false, false)
                    }
                } else {
                    // Without a first video URL the page is sized like a widget, moving from the
                    // perform or LMT height back toward screenMainHeight.
                    if (collapseViewGroupManager.curOffsetFraction != 0.0f) {
                        val changeHeight =
                            (if (presenter.isPerformWidgetsAvailable()) {
                                screenPerformWidgetHeight + ((screenMainHeight - screenPerformWidgetHeight) * positionOffset)
                            } else {
                                screenLMTHeight + ((screenMainHeight - screenLMTHeight) * positionOffset)
                            }).toInt()
                        updateHeightVpHeader(changeHeight)
                        if (isGetImage) {
                            updateHeightIvBase(binding.appBar.height + currentOffset)
                        } else {
                            updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + currentOffset)
                        }
                    } else {
                        updateHeightVpHeader(screenLMTHeight.toInt())
                        if (isGetImage) {
                            updateHeightIvBase(binding.appBar.height + currentOffset)
                        } else {
                            updateHeightIvBase(screenLMTHeight.toInt() + heightToolbarPlusVgBottom + currentOffset)
                        }
                        binding.appBar.setExpanded(false, false)
                    }
                }
                collapsingToolbarFlagsChange(false)
            }
            headerAdapter?.performXGPos!! -> {
                // When stats or insights come next the neighbour is another perform page, so the
                // height stays at the perform widget height; otherwise it moves toward the LMT
                // height.
                if (collapseViewGroupManager.curOffsetFraction != 0.0f) {
                    val changeHeight =
                        if (presenter.isStatsSourceAvailable() || presenter.isInsightSourceAvailable()) {
                            screenPerformWidgetHeight
                        } else {
                            screenPerformWidgetHeight + ((screenLMTHeight - screenPerformWidgetHeight) * positionOffset)
                        }.toInt()
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + currentOffset)
                    }
                    if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    }
                } else {
                    updateHeightVpHeader(screenPerformWidgetHeight)
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(screenPerformWidgetHeight + heightToolbarPlusVgBottom + currentOffset)
                    }
                    binding.appBar.setExpanded(false, false)
                }
                // Perform pages pin the collapsing toolbar so it does not scroll away.
                collapsingToolbarFlagsChange(true)
            }
            // Stays at the perform height when insights come next; otherwise it moves toward the
            // LMT height.
            headerAdapter?.performStatsPos!! -> {
                if (collapseViewGroupManager.curOffsetFraction != 0.0f) {
                    val changeHeight =
                        if (presenter.isInsightSourceAvailable()) {
                            screenPerformWidgetHeight
                        } else {
                            screenPerformWidgetHeight + ((screenLMTHeight - screenPerformWidgetHeight) * positionOffset)
                        }.toInt()
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + currentOffset)
                    }
                    if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    }
                } else {
                    updateHeightVpHeader(screenPerformWidgetHeight)
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(screenPerformWidgetHeight + heightToolbarPlusVgBottom + currentOffset)
                    }
                    binding.appBar.setExpanded(false, false)
                }
                collapsingToolbarFlagsChange(true)
            }
            // The insight page always moves toward the LMT height, whatever curOffsetFraction is.
            headerAdapter?.performInsightPos!! -> {
                (screenPerformWidgetHeight + ((screenLMTHeight - screenPerformWidgetHeight) * positionOffset)).toInt().let { changeHeight ->
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + currentOffset)
                    }
                    if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    } else {
                        binding.appBar.setExpanded(false, false)
                    }
                    collapsingToolbarFlagsChange(true)
                }
            }
            // From the live table page the height moves toward the video height.
            headerAdapter?.lmtPos!! -> {
                if (collapseViewGroupManager.curOffsetFraction != 0.0f) {
                    val changeHeight =
                        (screenLMTHeight + ((screenVideoHeight - screenLMTHeight) * positionOffset)).toInt()
                    updateHeightVpHeader(changeHeight)
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(changeHeight + heightToolbarPlusVgBottom + currentOffset)
                    }
                    if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                        binding.appBar.setExpanded(true, false)
                    }
                } else {
                    updateHeightVpHeader(screenLMTHeight.toInt())
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(screenLMTHeight.toInt() + heightToolbarPlusVgBottom + currentOffset)
                    }
                    binding.appBar.setExpanded(false, false)
                }
                collapsingToolbarFlagsChange(false)
            }
            // The second video page acts only when curOffsetFraction is 0, snapping to the video
            // height and collapsing the app bar.
            headerAdapter?.secondVideoPos -> {
                if (collapseViewGroupManager.curOffsetFraction == 0.0f) {
                    updateHeightVpHeader(screenVideoHeight.toInt())
                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(screenVideoHeight.toInt() + heightToolbarPlusVgBottom + currentOffset)
                    }
                    binding.appBar.setExpanded(false, false)
                }
                collapsingToolbarFlagsChange(false)
            }
        }

        // After the header has been resized, each market page that has a view sets
        // lastOffsetFromTop to the app bar's new bottom.
        for (i in 0 until marketTypesAdapter.itemCount) {
            marketTypesAdapter.getItem(i)?.view?.let { view ->
                collapseViewGroupManager.lastOffsetFromTop =
                    binding.appBar.bottom
            }
        }
    }


    /**
     * This screen always shows a live event.
     */
    override val isPrematch: Boolean get() {
        return false
    }

    /**
     * The Dota and CS icons apply only when a Bayes or Grid header widget exists; every other case
     * uses ic_lmt.
     */
    private fun getImageForLiveTableWidget(): Int {
        // With a Bayes or Grid header widget, Dota 2 and CS events get their own widget icon
        return when {
            presenter.widgetsPerform?.getBayesHeaderWidget() != null ||
                    presenter.widgetsPerform?.getGridHeaderWidget() != null -> {
                when (countryId) {
                    20086 -> R.drawable.dota_bayes_widget_active
                    20087 -> R.drawable.cs_bayes_widget_active
                    else -> R.drawable.ic_lmt
                }
            }
            else -> R.drawable.ic_lmt
        }

    }

    private fun collapsingToolbarFlagsChange(isCollapseDisable: Boolean) {
        with(binding.collapsingToolbar) {
            val params = layoutParams as? AppBarLayout.LayoutParams
            // SCROLL_FLAG_NO_SCROLL pins the collapsing toolbar; otherwise it scrolls away and stops
            // at its collapsed height. If the params are not AppBarLayout params, the cast gives
            // null and nothing changes.
            params?.scrollFlags =
                if (isCollapseDisable) AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            layoutParams = params
        }
    }

    /**
     * The value is used directly as the layout height in pixels.
     */
    private fun updateHeightIvBase(dp: Int) {
        binding.ivBase.updateLayoutParams {
            height = dp
        }
    }


    /**
     * The layout params are replaced with new LinearLayout.LayoutParams, which assumes a
     * LinearLayout parent and drops any margins set before.
     */
    private fun updateHeightVpHeader(dp: Int) {
        binding.vpHeader.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp
        )
    }

    /**
     * Reading childFragmentManager throws when the fragment is not attached, hence the host check.
     * If several web view fragments exist, the last one is used.
     */
    private val webViewFragment: WebViewEventDetailedFragment?
        get() = if (host != null) childFragmentManager.fragments.filterIsInstance<WebViewEventDetailedFragment>()
            .lastOrNull()
        else null

    /**
     * False when there is no web view fragment.
     */
    override fun isUFCVideoOpened(): Boolean {
        return webViewFragment?.hasVideo() ?: false
    }

    override fun stopRotate() {
        headerAdapter?.stopRotateVideo()
    }

    /**
     * Rotation starts only while the first video page is current.
     */
    override fun startRotate() {
        val binding = _binding ?: return
        val headerAdapter = headerAdapter
        if (headerAdapter != null && binding.vpHeader.currentItem == headerAdapter.firstVideoPos) {
            this.headerAdapter?.startRotateVideo()
        }
    }


    override val lastMarketBookData: MarketBookDataSet.Data? get() =
        presenter.marketBookDataSet.lastData

    /**
     * Only the Bayes statistic icon is reset to its inactive state; any other icon is left as it
     * is.
     */
    override fun onHideStatistic() {
        if (presenter.isBayesStatistic()) {
            _binding?.incContentLiveEventDetailedBottom?.ivStatIcon?.setImageDrawable(
                DrawableUtils.getDrawable(R.drawable.ic_stat_bayes_inactive, requireContext())
            )
        }
    }

    /**
     * The stub is inflated on the first call only; later calls reuse the stored binding.
     */
    override fun showBayesStatisticOnBoarding() {
        if (bindingBayesStatisticOnBoarding == null) {
            bindingBayesStatisticOnBoarding =
                LayoutBayesStatisticOnboardingBinding.bind(viewStubBayesStatisticOnboarding.inflate())
            internalShowBayesStatisticOnBoarding()
        } else {
            internalShowBayesStatisticOnBoarding()
        }
    }

    /**
     * Nothing happens until the binding exists. The helper is built once and repainted on each
     * call, anchored on ivStatistic.
     */
    private fun internalShowBayesStatisticOnBoarding() {
        val statisticOnboarding = bindingBayesStatisticOnBoarding ?: return
        if (bayesStatisticOnboardingHelper == null) {
            bayesStatisticOnboardingHelper = TargetOnBoardingHelper(
                root = root,
                onboardingView = statisticOnboarding.root,
                arrowView = statisticOnboarding.ivArrow,
                hide = LiveEventDetailedFragmentInternalShowBayesStatisticOnBoardingClosure1x1
            )
        }
        // The positional Params values set the bubble's placement and arrow; they differ from the
        // turbo stream onboarding only in the arguments passed.
        bayesStatisticOnboardingHelper?.paintOnBoarding(
            ivStatistic,
            null,
            null,
            statisticOnboarding.vgOnBoarding,
            TargetOnBoardingHelper.Params(
                false,
                true,
                0f,
                0f,
                20f,
                false,
                true,
                DimensionUtils.getDp(4f),
                true,
                DimensionUtils.getDp(21f),
                null
            ),
            null,
            false
        )
    }


    /**
     * Same inflate-once pattern as the Bayes onboarding, anchored on the turbo video indicator
     * icon.
     */
    override fun showTurboStreamOnBoarding() {
        if (bindingTurboStreamOnBoarding == null) {
            bindingTurboStreamOnBoarding =
                LayoutTurboStreamOnboardingBinding.bind(viewStubTurboStreamOnboarding.inflate())
            internalShowTurboStreamOnBoarding()
        } else {
            internalShowTurboStreamOnBoarding()
        }
    }

    private fun internalShowTurboStreamOnBoarding() {
        val streamOnBoarding = bindingTurboStreamOnBoarding ?: return

        if (turboStreamOnboardingHelper == null) {
            turboStreamOnboardingHelper = TargetOnBoardingHelper(
                root = root,
                onboardingView = streamOnBoarding.root,
                arrowView = streamOnBoarding.ivArrow,
                hide = LiveEventDetailedFragmentInternalShowTurboStreamOnBoardingClosure1x1
            )
        }

        // Without a TurboVideo item in the indicator, no onboarding is shown.
        val targetViewOnboarding = getTurboVideoIcon() ?: return

        turboStreamOnboardingHelper?.paintOnBoarding(
            targetViewOnboarding,
            null,
            null,
            streamOnBoarding.vgOnBoarding,
            TargetOnBoardingHelper.Params(
                false,
                true,
                0f,
                0f,
                20f,
                true,
                true,
                DimensionUtils.getDp(6f),
                false,
                null,
                7f
            ),
            null,
            true
        )
    }

    /**
     * Like xGView, this relies on the child index matching the adapter index while all indicator
     * items are laid out.
     */
    private fun getTurboVideoIcon(): View? {
        val itemIndex: Int? = indicatorAdapter?.items?.indexOfFirst {
            it is PageIndicatorImageDelegate.Item.TurboVideo
        }
        if (itemIndex != null && itemIndex != -1) {
            return binding.incContentLiveEventDetailedBottom.rvPageIndicator.getChildAt(itemIndex)
        }
        return null
    }


    /**
     * The XG item gets the perform centre background; every other item gets the plain centre
     * background.
     */
    private fun getBackgroundForWidget(isPerformXG: Boolean) = if (isPerformXG)
        R.drawable.bg_segment_control_perform_center
    else R.drawable.bg_segment_control_center

    /**
     * listSize is the last index of the handled pages. Example: with 3 handled pages it is 2, so
     * items 0 and 1 take the centre drawable and item 2 the last one; only the XG item uses a
     * distinct last drawable.
     */
    private fun getNotSelectedBackgroundForWidget(
        itemPosition: Int,
        listSize: Int,
        isPerformXG: Boolean
    ): Int {
        return if (itemPosition < listSize) {
            if (isPerformXG)
                R.drawable.bg_segment_control_center_perform_not_selected
            else R.drawable.bg_segment_control_transparent
        } else {
            if (isPerformXG)
                R.drawable.bg_segment_control_perform_last_not_selected
            else R.drawable.bg_segment_control_transparent
        }
    }
}
