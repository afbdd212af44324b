/*
 * Shows the prematch event details screen: a collapsing app bar with a horizontally paged header
 * (score, video, xG, stats, insight and live table pages), a strip of page indicator icons, a
 * paged list of market tabs and a slide-up broadcast bottom sheet. onViewCreated builds
 * PrematchEventDetailedPresenter, wires the collapse manager, both pagers, the listeners and the
 * sheet, then starts the presenter, which calls back through the PrematchView methods such as
 * showEvent, showLines and setFirstVideoData. Swiping the header resizes vpHeader and the
 * background image ivBase by blending between per-page heights, and the indicator strip is rebuilt
 * from the header adapter's pages, with its active icon following the selected page. All view work
 * goes through the nullable _binding, so posted and delayed blocks check it before touching views,
 * and onDestroyView stops the presenter, clears handler callbacks and animators and drops the
 * binding.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.enforceSingleScrollDirection
import biz.cylevik.base.adapter.getRecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.EventDetailsScreenData
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.databinding.ContentEventDetailedFakeToolbarBinding
import biz.cylevik.winline.databinding.FragmentPrematchEventDetailedBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.MarketBookDataSet
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.radar.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.header.video.ChangeRotateStateVideoFromHeaderFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorImageDelegate
import biz.cylevik.winline.presentation.detailed.live.page_indicator.PageIndicatorScoreDelegate
import biz.cylevik.winline.presentation.detailed.perform.InsightPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.StatsPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.XGPerformFragment
import biz.cylevik.winline.presentation.detailed.prematch.EventDetailedInfoView.InfoState
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypeTabFilter
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypesAdapter
import biz.cylevik.winline.presentation.detailed.tabs.special.EventDetailedSpecialBetFragment
import biz.cylevik.winline.presentation.detailed.webView.WebViewEventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet.BottomSheetFactsFragment
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import org.koin.android.ext.android.getKoin
import kotlin.math.roundToInt

/**
 * Acts as the presenter's PrematchView and as the video rotation target for the header. Most
 * layout state sits in mutable fields that the page-scroll, collapse-offset and bottom-sheet
 * handlers below all read and write.
 */
class PrematchEventDetailedFragment :
    EventDetailedFragment(),
    PrematchEventDetailedPresenter.PrematchView, ChangeRotateStateVideoFromHeaderFragment {

    /**
     * Both style flags read the country id from the arguments on every access, so they only work
     * once newInstance has set the arguments.
     */
    override val isCsStyle: Boolean get() {
        return Consts.CountryIds.isCsStyle(countryId)
    }

    override val isDotaStyle: Boolean get() {
        return Consts.CountryIds.isDotaStyle(countryId)
    }

    companion object {
        private const val EXTRA_COUNTRY_ID = "biz.cylevik.winline.extras.COUNTRY_ID"
        private const val EXTRA_SOURCE_ID = "biz.cylevik.winline.extras.IS_RADAR"
        private const val EXTRA_CHAMP_ID = "biz.cylevik.winline.extras.CHAMP_ID"
        private const val EXTRA_PROPS = "biz.cylevik.winline.extras.PROPS"
        private const val EXTRA_OPENED_XG_STATS = "biz.cylevik.winline.extras.EXTRA_OPENED_XG_STATS"

        private const val BOTTOM_SHEET_ANIMATION_DELAY = 500L

        /**
         * Starts the open-timing timer, using the cyber tag when sportId is in CYBERSPORT_LIST and
         * the regular tag otherwise; onDestroyView clears the tag picked by the same check. Some
         * keys are string literals and some are constants, and the readers below must use exactly
         * the same strings.
         */
        fun newInstance(
            eventId: Int,
            sourceType: Int,
            sportId: Int,
            championId: Int,
            props: Int,
            navigateFrom: NavigateFrom,
            countryId: Int,
            opensXgStats: Boolean,
            source: String,
        ): PrematchEventDetailedFragment {
            if (Consts.SportsIds.CYBERSPORT_LIST.contains(sportId)) {
                TimerHelper.start(TimerHelper.Tag.OPEN_CYBER_PREMATCH_DETAILED)
            } else {
                TimerHelper.start(TimerHelper.Tag.OPEN_PREMATCH_DETAILED)
            }
            val fragment = PrematchEventDetailedFragment()
            val extras = Bundle()
            extras.putInt("biz.cylevik.winline.extras.EVENT_ID", eventId)
            extras.putInt(EXTRA_SOURCE_ID, sourceType)
            extras.putInt("biz.cylevik.winline.extras.SPORT_ID", sportId)
            extras.putInt(EXTRA_CHAMP_ID, championId)
            extras.putInt(EXTRA_PROPS, props)
            extras.putSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM", navigateFrom)
            extras.putInt(EXTRA_COUNTRY_ID, countryId)
            extras.putBoolean(EXTRA_OPENED_XG_STATS, opensXgStats)
            extras.putString("biz.cylevik.winline.extras.SOURCE", source)
            fragment.arguments = extras
            return fragment
        }

        /**
         * Base height of the first header page in dp. It is converted with DimensionUtils.getDp,
         * and currentOffset is added on top when an info state applies.
         */
        private const val DEFAULT_HEADER_HEIGHT = 120F
    }

    /**
     * Argument-backed values are lazy, so each is read from the arguments once and then cached.
     * The first read throws if the fragment was not given arguments.
     */
    private val sourceType by lazy {
        requireArguments().getInt(EXTRA_SOURCE_ID)
    }
    internal val champId by lazy {
        requireArguments().getInt(EXTRA_CHAMP_ID)
    }
    private val propsValue: Int by lazy {
        requireArguments().getInt(EXTRA_PROPS)
    }
    /**
     * The cast only succeeds when the arguments hold a NavigateFrom under this key, as newInstance
     * stores it.
     */
    private val navigateFrom by lazy {
        requireArguments().getSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM") as NavigateFrom
    }

    private val isNeedOpenXgStats: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_OPENED_XG_STATS)
    }

    /**
     * Extra header height in pixels that setupFactsStyleIfNeed sets for the FACT, RPL or PARTNER
     * info state, and 0 otherwise. Every ivBase height computed during a header swipe adds it.
     */
    private var currentOffset = 0

    internal var headerAdapter: HeaderAdapter? = null
    internal var eventLocal: EventViewModel? = null

    /**
     * Last positionOffset that processOnPageScrolled handled. A repeated value returns early, so
     * identical callbacks do not redo the layout work.
     */
    private var lastPositionOffset: Float = 0f

    /**
     * Created in onViewCreated. Callbacks that can arrive earlier, such as authStatusChanged, must
     * check isInitialized before using it.
     */
    lateinit var presenter: PrematchEventDetailedPresenter
        private set

    // суммарная высота фейкового тулбара и нижней части хедера
    private var heightToolbarPlusVgBottom = 0

    /**
     * Output array reused by every nested-scroll call in scrollAppBar instead of allocating a new
     * one per call.
     */
    private val consumed = intArrayOf(0, 0)
    /**
     * Every animator built by the broadcast fade factories is recorded here, so onDestroyView can
     * remove its listeners and cancel it.
     */
    private val animations = ArrayList<Animator>()

    /**
     * The fade animators are built on first use and then cached. onDestroyView nulls both caches,
     * so a recreated view gets new animators that target its own binding rather than the destroyed
     * views.
     */
    private var fadeInAnimBroadcastCache: ObjectAnimator? = null
    private val fadeInAnimBroadcast: ObjectAnimator
        get() = fadeInAnimBroadcastCache ?: createBroadcastFadeInAnim().also { fadeInAnimBroadcastCache = it }

    private var fadeOutAnimBroadcastCache: ObjectAnimator? = null
    private val fadeOutAnimBroadcast: ObjectAnimator
        get() = fadeOutAnimBroadcastCache ?: createBroadcastFadeOutAnim().also { fadeOutAnimBroadcastCache = it }

    /**
     * Screen size is measured once per fragment instance and reused by every height calculation
     * and by the bottom sheet.
     */
    private val screenWidth by lazy {
        DisplayUtils.getScreenWidth(requireContext())
    }
    private val screenHeight by lazy {
        DisplayUtils.getScreenHeight(requireContext())
    }
    /**
     * Smallest top margin the bottom sheet can reach: a drag cannot move the sheet above it, and
     * animationToTop moves toward it.
     */
    internal var maxHeight: Int = DimensionUtils.getDp(0f)

    /**
     * Threshold for a released drag. A sheet let go with a top margin below this value, which lies
     * 50 dp beyond maxHeight, expands; any other release hides it.
     */
    internal var maxExpandHeight: Int = maxHeight + DimensionUtils.getDp(50f)

    /**
     * Gap between the finger's raw Y and the sheet's top margin at ACTION_DOWN. ACTION_MOVE
     * subtracts it, so the grabbed point stays under the finger.
     */
    private var yDelta = 0

    /**
     * Height of the first header page. It starts at 120 dp and setupFactsStyleIfNeed raises it by
     * currentOffset.
     */
    private var screenMainHeight = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT)

    /**
     * Set to true when the broadcast fade-in starts and back to false when the fade-out ends.
     */
    override var needHideRolledUpPopupCoupon: Boolean = false

    /**
     * Video page height is the screen width divided by 1.77; a screen 1080 px wide gives about
     * 610.2 px.
     */
    private val screenVideoHeight: Float by lazy {
        screenWidth / 1.77f
    }

    /**
     * Live table page height is the width divided by 1.61; 1080 px gives about 670.8 px. Callers
     * truncate it with toInt.
     */
    private val screenLMTHeight: Float by lazy {
        screenWidth / 1.61f
    }

    /**
     * Height shared by the xG, stats and insight pages.
     * PrematchEventDetailedFragmentScreenPerformWidgetHeightClosure2 supplies it lazily.
     */
    private val screenPerformWidgetHeight: Int by lazy(PrematchEventDetailedFragmentScreenPerformWidgetHeightClosure2)

    /**
     * Allows a single automatic jump to the video or xG page in invalidatePagerWidget. Whichever
     * jump happens first clears the flag, so the other one never fires.
     */
    private var isFirstInvalidateIndicatorAdapter = true

    /**
     * Runs the delayed first-show tasks from showEvent. onDestroyView removes everything still
     * queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var bottomSheetFactsFragment: BottomSheetFactsFragment? = null

    /**
     * Snapshots taken in showBottomSheet. The fade animators use them to hide the activity's bet
     * panel and rolled-up coupon during the broadcast and to show them again afterwards.
     */
    private var isOrdinarBetPanelOpen = false
    private var isRolledUpCouponOpen = false

    /**
     * Each frame moves the sheet's top margin toward screenHeight by interpolatedTime times the
     * remaining distance, measured from the current margin rather than the start margin. For
     * example, margin 400, screenHeight 2000 and interpolatedTime 0.25 give 400 + 400 = 800. The
     * final frame has interpolatedTime 1 and lands exactly on screenHeight.
     */
    private val animationToBottom = object : Animation() {
        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation?
        ) {
            val lp = binding.incBottomSheetTranslation.flBottomSheet.layoutParams as FrameLayout.LayoutParams
            lp.topMargin -= ((lp.topMargin - screenHeight) * interpolatedTime).roundToInt()
            binding.incBottomSheetTranslation.flBottomSheet.layoutParams = lp
        }
    }

    /**
     * Uses the same stepping as animationToBottom but aims at maxHeight; expandBottomSheet uses it
     * to slide the sheet up.
     */
    private val animationToTop = object : Animation() {
        override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation?
        ) {
            val lp = binding.incBottomSheetTranslation.flBottomSheet.layoutParams as FrameLayout.LayoutParams
            lp.topMargin -= ((lp.topMargin - maxHeight) * interpolatedTime).roundToInt()
            binding.incBottomSheetTranslation.flBottomSheet.layoutParams = lp
        }
    }

    /**
     * Both sheet slides run for the same 500 ms as the background fade animators, so the slide and
     * the fade are timed alike.
     */
    init {
        animationToBottom.duration = BOTTOM_SHEET_ANIMATION_DELAY
        animationToTop.duration = BOTTOM_SHEET_ANIMATION_DELAY
    }

    /**
     * Reads the current selection and, further down, the last market data from the presenter, so
     * these getters need onViewCreated to have run.
     */
    override val curSelectedLine: MarketBookDataSet.SelectedBet?
        get() = presenter.marketBookDataSet.curSelectedLine

    /**
     * These overrides hand this layout's views to EventDetailedFragment. Each goes through binding
     * and throws if called while the view does not exist.
     */
    override val viewPagerLines: ViewPager2 get() = binding.vpLines

    override val tabsRecyclerView: RecyclerView get() = binding.rvTabs

    override val mAppBar: AppBarLayout get() = binding.appBar

    override val mIvBackground: ImageView get() = binding.ivBase

    override val mVgTabs: ViewGroup get() = binding.vgTabs

    override val incToolbar: ContentEventDetailedFakeToolbarBinding get() = binding.incToolbarFake

    override val isBindingLayout: Boolean get() {
        return _binding != null
    }

    /**
     * Dota and CS countries are checked before the sport id, so such an event keeps
     * DOTA_OR_CS_TYPE even with sport 205. Any other event with sport 205 gets COMMON_TYPE, and
     * everything else is NOT_CYBER.
     */
    override val cyberStyleEnabled: CyberStyleType get() {
        return when {
            isDotaStyle -> CyberStyleType.DOTA_OR_CS_TYPE
            isCsStyle -> CyberStyleType.DOTA_OR_CS_TYPE
            isCyberStyle() -> CyberStyleType.COMMON_TYPE
            else -> CyberStyleType.NOT_CYBER
        }
    }

    fun isCyberStyle(): Boolean {
        return 205 == sportId
    }

    /**
     * Not cached, unlike the lazy argument fields, so every read calls requireArguments again.
     */
    private val countryId: Int
        get() = requireArguments().getInt(EXTRA_COUNTRY_ID)

    override val ivSubscribed: ImageView get() {
        return binding.incPrematchEventBottom.ivSubscribe
    }

    override val viewStubSubscribeOnMatch: ViewStub get() {
        return binding.viewStubSubscribeOnMatchOnBoarding
    }

    override val viewStubXgOnboarding: ViewStub get() = binding.viewStubXGOnboarding

    override val root: ViewGroup get() = binding.root

    override val ivStatistic: ImageView get() = binding.incPrematchEventBottom.ivSubscribe

    override val mainView: View get() = binding.vpLines

    /**
     * Set in onCreateView and nulled in onDestroyView. binding unwraps it with !!, so only code
     * running while the view exists may use binding; posted and delayed blocks test _binding
     * first.
     */
    internal var _binding: FragmentPrematchEventDetailedBinding? = null
    internal val binding: FragmentPrematchEventDetailedBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPrematchEventDetailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter must exist before the setup calls below, because their listeners, and
        // presenter.start at the end, use it.
        presenter = PrematchEventDetailedPresenter(
            di = getKoin(),
            prematchView = this,
            navigateFrom = navigateFrom,
            betsInCouponPresenter = betsInCouponPresenter
        )

        // Local copy captured by the posted block, so the block measures this view's binding. The
        // _binding check inside the block still stops it once the view is gone.
        val binding = binding

        // Heights are only known after layout, so the sum is taken in a posted block. Until that
        // block runs, heightToolbarPlusVgBottom stays 0 and ivBase heights computed during a swipe
        // leave that part out.
        view.post {
            if (_binding == null) return@post

            heightToolbarPlusVgBottom =
                binding.incToolbarFake.vgFakeToolbar.height + binding.vgHeaderBottom.height
        }

        setupCollapseManager()
        setupLinesVP()
        setListeners()
        setupHeaderVP()
        setupPageIndicator()
        initBottomSheet()
        // Shows the loading state before presenter.start begins delivering data to the view
        // callbacks.
        switchToLoad()

        presenter.start(eventId, sourceType, propsValue, champId, sportId)
    }

    /**
     * Any change in the app bar offset hides the bet panel through hideMakeOrdinarBet and passes
     * the new collapse state to every header page through proceedOffsetChanged.
     */
    private fun setupCollapseManager() {
        collapseViewGroupManager =
            CollapseViewGroupManager.Builder()
                .setAppbar(binding.appBar)
                .setCallback(object : CollapseViewGroupManager.Callback {
                    override fun offsetChanged(verticalOffset: Int, offsetFromTop: Int, scrollFraction: Float) {
                        hideMakeOrdinarBet()
                        proceedOffsetChanged()
                    }
                }).build()
    }

    private fun setupHeaderVP() {
        headerAdapter = HeaderAdapter(this, true)

        binding.apply {
            // Top padding equal to the status bar height keeps the header below the status bar.
            // setupLinesVP applies the same padding again, which gives the same result.
            appBar.setPadding(
                appBar.paddingLeft,
                DisplayUtils.getStatusBarHeight(requireContext()),
                appBar.paddingRight,
                appBar.paddingBottom
            )

            vpHeader.adapter = headerAdapter
            // Keeps three pages on each side attached, so neighbouring header fragments survive
            // while the user swipes.
            vpHeader.offscreenPageLimit = 3
            // ViewPager2 does not save or restore its state, so a recreated view starts from the
            // adapter's default page.
            vpHeader.isSaveEnabled = false

            vpHeader.getRecyclerView().enforceSingleScrollDirection()

            // Reset so the first scroll callback of a fresh pager is not skipped by the equality
            // check in processOnPageScrolled.
            lastPositionOffset = 0f

            vpHeader.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    hideMakeOrdinarBet()
                    processOnPageScrolled(position, positionOffset)
                }

                // Perform pages and the live table page load their URL only when selected.
                // Positions come from headerAdapter and fall back to -1, which no selected
                // position equals, so without an adapter no branch runs. If two getters return the
                // same position, the earlier branch wins.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    switchActivePageIcon()
                    // Cleared on every page change, so scrollAppBar may drive the app bar again on
                    // the new page.
                    appBar.isManuallyScrolled = false
                    when (position) {
                        headerAdapter?.getPerformXGPos() ?: -1 -> {
                            presenter.checkNeedShowXGOToast()
                            presenter.sendXGOpenAnalytics()

                            headerAdapter?.let {
                                // Each cast expects the adapter to return the matching fragment
                                // class at that position; any other class throws
                                // ClassCastException.
                                val fragmentXG = it.getItem(it.getPerformXGPos()) as XGPerformFragment
                                fragmentXG.loadXGUrl()
                            }
                        }
                        headerAdapter?.getPerformStatsPos() ?: -1 -> {
                            presenter.sendStatsOpenAnalytic()

                            headerAdapter?.let {
                                val fragmentStatistics = (it.getItem(it.getPerformStatsPos()) as StatsPerformFragment)
                                fragmentStatistics.loadStatsUrl()
                            }
                        }
                        headerAdapter?.getPerformInsightPos() ?: -1 -> {
                            presenter.sendInsightsOpenAnalytics()

                            headerAdapter?.let {
                                val fragmentInsight = it.getItem(it.getPerformInsightPos()) as InsightPerformFragment
                                fragmentInsight.loadInsightUrl()
                            }
                        }
                        headerAdapter?.getLmtPos() ?: -1 -> {
                            headerAdapter?.let {
                                val fragmentInsight = it.getItem(it.getLmtPos()) as LiveTableWidgetFragment
                                fragmentInsight.loadURLForLiveTableWidget()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Passes the current collapse state to every header page that implements HeaderScroll, calling
     * scale, scroll, fade and inverted fade in that order. ivBase goes to the scaling step so the
     * background follows. Returns at once when there is no adapter or no page.
     */
    fun proceedOffsetChanged() {
        val itemCount = headerAdapter?.itemCount ?: 0

        if (itemCount == 0) return

        for (i in 0 until itemCount) {
            with(headerAdapter) {
                val item = this?.getItem(i)

                if (item is HeaderScroll) {
                    item.scaleViews(collapseViewGroupManager, binding.ivBase)
                    item.scrollViews(collapseViewGroupManager)
                    item.fadeViews(collapseViewGroupManager)
                    item.invertedFadeViews(collapseViewGroupManager)
                }
            }
        }
    }

    /**
     * Resizes vpHeader and ivBase during a header swipe. While moving from position toward the
     * next page, positionOffset runs from 0 to 1, and the height blends linearly from one page
     * height to another. Example: page 0, no video, no perform widgets, screenMainHeight 360 px,
     * screenLMTHeight 670.8 px and positionOffset 0.5 give 360 + 310.8 × 0.5 ≈ 515 px. The
     * branches are tried in the order xG, stats, insight, 0, first video.
     */
    private fun processOnPageScrolled(position: Int, positionOffset: Float) {
        val binding = binding

        if (lastPositionOffset == positionOffset) return

        lastPositionOffset = positionOffset

        // On the xG page the height stays at screenPerformWidgetHeight when a stats or insight
        // source is available. Otherwise it blends toward the live table height.
        if (position == headerAdapter?.getPerformXGPos()!!) {
            // With a non-zero collapse fraction the height follows the swipe, and above 0.5 the
            // app bar is forced open without animation. At zero the pager is pinned to the page's
            // own height and the app bar is set collapsed.
            if (collapseViewGroupManager.curOffsetFraction != 0f) {
                val newHeight = when {
                    presenter.isStatsSourceAvailable() || presenter.isInsightSourceAvailable() -> screenPerformWidgetHeight
                    else -> (screenPerformWidgetHeight + (screenLMTHeight - screenPerformWidgetHeight) * positionOffset).toInt()
                }

                updateHeightVpHeader(newHeight)

                // With isGetImage the background simply matches the app bar height plus
                // currentOffset. Otherwise it is the new pager height plus
                // heightToolbarPlusVgBottom plus currentOffset, for example 515 + 200 + 0 = 715
                // px.
                if (isGetImage) {
                    updateHeightIvBase(binding.appBar.height + currentOffset)
                } else {
                    updateHeightIvBase(newHeight + heightToolbarPlusVgBottom + currentOffset)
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

            // Perform pages pin the collapsing toolbar with SCROLL_FLAG_NO_SCROLL. The first page
            // and the video page turn scrolling back on with false.
            collapsingToolbarFlagsChange(true)
        } else if (position == headerAdapter?.getPerformStatsPos()!!) {
            if (collapseViewGroupManager.curOffsetFraction != 0f) {
                val newHeight = when {
                    presenter.isInsightSourceAvailable() -> screenPerformWidgetHeight
                    else -> (screenPerformWidgetHeight + (screenLMTHeight - screenPerformWidgetHeight) * positionOffset).toInt()
                }

                updateHeightVpHeader(newHeight)

                if (isGetImage) {
                    updateHeightIvBase(binding.appBar.height + currentOffset)
                } else {
                    updateHeightIvBase(newHeight + heightToolbarPlusVgBottom + currentOffset)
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
        } else if (position == headerAdapter?.getPerformInsightPos()!!) {
            // The insight page always blends toward the live table height and has no zero-fraction
            // case. The app bar opens above a fraction of 0.5 and collapses otherwise, without
            // animation.
            val newHeight = (screenPerformWidgetHeight + (screenLMTHeight - screenPerformWidgetHeight) * positionOffset).toInt()

            updateHeightVpHeader(newHeight)

            if (isGetImage) {
                updateHeightIvBase(binding.appBar.height + currentOffset)
            } else {
                updateHeightIvBase(newHeight + heightToolbarPlusVgBottom + currentOffset)
            }

            if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                binding.appBar.setExpanded(true, false)
            } else {
                binding.appBar.setExpanded(false, false)
            }

            collapsingToolbarFlagsChange(true)
        } else if (position == 0) {
            val newHeight = when {
                // With no video URL the target height is the perform widget height if any perform
                // widget is available, and the live table height if not. With a URL the target is
                // the video height.
                headerAdapter?.getFirstVideoUrl().isNullOrBlank() -> {
                    if (presenter.isPerformWidgetsAvailable())
                        (screenMainHeight + (screenPerformWidgetHeight - screenMainHeight) * positionOffset).toInt()
                    else
                        (screenMainHeight + (screenLMTHeight - screenMainHeight) * positionOffset).toInt()
                }
                else -> (screenMainHeight + (screenVideoHeight - screenMainHeight) * positionOffset).toInt()
            }

            updateHeightVpHeader(newHeight)

            if (isGetImage) {
                updateHeightIvBase(binding.appBar.height + currentOffset)
            } else {
                updateHeightIvBase(newHeight + heightToolbarPlusVgBottom + currentOffset)
            }

            if (collapseViewGroupManager.curOffsetFraction > 0.5) {
                binding.appBar.setExpanded(true, false)
            } else {
                binding.appBar.setExpanded(false, false)
            }

            collapsingToolbarFlagsChange(false)
        } else if (position == headerAdapter?.getFirstVideoPos()!!) {

            // A non-null URL blends from the video height toward the perform or live table height.
            // A null URL runs the blend from the perform or live table height back toward
            // screenMainHeight.
            if (headerAdapter?.getFirstVideoUrl() != null) {
                if (collapseViewGroupManager.curOffsetFraction != 0f) {
                    val newHeight = when {
                        presenter.isPerformWidgetsAvailable() -> (screenVideoHeight + (screenPerformWidgetHeight - screenVideoHeight) * positionOffset).toInt()
                        else -> (screenVideoHeight + (screenLMTHeight - screenVideoHeight) * positionOffset).toInt()
                    }
                    updateHeightVpHeader(newHeight)

                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(newHeight + heightToolbarPlusVgBottom + currentOffset)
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
                if (collapseViewGroupManager.curOffsetFraction != 0f) {
                    val newHeight = when {
                        presenter.isPerformWidgetsAvailable() -> (screenPerformWidgetHeight + (screenMainHeight - screenPerformWidgetHeight) * positionOffset).toInt()
                        else -> (screenLMTHeight + (screenMainHeight - screenLMTHeight) * positionOffset).toInt()
                    }
                    updateHeightVpHeader(newHeight)

                    if (isGetImage) {
                        updateHeightIvBase(binding.appBar.height + currentOffset)
                    } else {
                        updateHeightIvBase(newHeight + heightToolbarPlusVgBottom + currentOffset)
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

        // Sets lastOffsetFromTop to the app bar's bottom once any market page has a created view.
        // The same value is written for every such page.
        for (i in 0 until marketTypesAdapter.getItemCount()) {
            val item = marketTypesAdapter.getItem(i)
            if (item?.view != null) collapseViewGroupManager.lastOffsetFromTop = binding.appBar.bottom
        }
    }

    /**
     * NO_SCROLL keeps the collapsing toolbar fixed in place. SCROLL together with
     * EXIT_UNTIL_COLLAPSED lets it scroll off until it reaches its minimum height. Assigning
     * layoutParams back makes the view pick up the new flags.
     */
    private fun collapsingToolbarFlagsChange(isCollapseDisable: Boolean) {
        binding.apply {
            val layoutParams = collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams

            layoutParams?.scrollFlags = if (isCollapseDisable)
                SCROLL_FLAG_NO_SCROLL
            else
                SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

            collapsingToolbar.layoutParams = layoutParams
        }
    }

    /**
     * Replaces vpHeader's params with new LinearLayout params of full width, so any margins set
     * earlier are lost.
     */
    private fun updateHeightVpHeader(newHeight: Int) {
        binding.vpHeader.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight)
    }

    /**
     * Assigning the same params object back triggers a new layout. A view with no params throws
     * NullPointerException.
     */
    private fun updateHeightIvBase(newHeight: Int) {
        binding.ivBase.apply {
            val layoutParams = this.layoutParams ?: throw NullPointerException()
            layoutParams.height = newHeight
            this.layoutParams = layoutParams
        }
    }

    private var indicatorAdapter: DelegationAdapter? = null

    /**
     * Tapping an image indicator moves vpHeader to the page of that kind whenever headerAdapter
     * reports a position other than -1. The score item goes to
     * PrematchEventDetailedFragmentSetupPageIndicatorClosure1x1x2 together with the same binding.
     * The items themselves are filled in later by setupIndicatorAdapter.
     */
    private fun setupPageIndicator() {
        val binding = binding

        indicatorAdapter = DelegationAdapter().apply {
            delegatesManager
                .addDelegate(
                    PageIndicatorImageDelegate { newItem ->
                        when (newItem) {
                            is PageIndicatorImageDelegate.Item.Video -> {
                                if (headerAdapter?.getFirstVideoPos() != null && headerAdapter?.getFirstVideoPos() != -1) {
                                    val firstVideoPageIdx = headerAdapter?.getFirstVideoPos() ?: return@PageIndicatorImageDelegate

                                    binding.vpHeader.currentItem = firstVideoPageIdx
                                }
                            }
                            is PageIndicatorImageDelegate.Item.PerformXG -> {
                                if (headerAdapter?.getPerformXGPos() != null && headerAdapter?.getPerformXGPos() != -1) {
                                    val performXGPos = headerAdapter?.getPerformXGPos() ?: return@PageIndicatorImageDelegate

                                    binding.vpHeader.currentItem = performXGPos
                                }
                            }
                            is PageIndicatorImageDelegate.Item.PerformStat -> {
                                if (headerAdapter?.getPerformStatsPos() != null && headerAdapter?.getPerformStatsPos() != -1) {
                                    val performStatsPos = headerAdapter?.getPerformStatsPos() ?: return@PageIndicatorImageDelegate

                                    binding.vpHeader.currentItem = performStatsPos
                                }
                            }
                            is PageIndicatorImageDelegate.Item.PerformInsights -> {
                                if (headerAdapter?.getPerformInsightPos() != null && headerAdapter?.getPerformInsightPos() != -1) {
                                    val performInsightPos = headerAdapter?.getPerformInsightPos() ?: return@PageIndicatorImageDelegate

                                    binding.vpHeader.currentItem = performInsightPos
                                }
                            }
                            is PageIndicatorImageDelegate.Item.LMT -> {
                                if (headerAdapter?.getLmtPos() != null && headerAdapter?.getLmtPos() != -1) {
                                    val lmtPos = headerAdapter?.getLmtPos() ?: return@PageIndicatorImageDelegate

                                    binding.vpHeader.currentItem = lmtPos
                                }
                            }
                            else -> {}
                        }
                    }
                )
                .addDelegate(
                    PageIndicatorScoreDelegate(
                        requireContext(),
                        PrematchEventDetailedFragmentSetupPageIndicatorClosure1x1x2(binding)
                    )
                )
        }

        binding.incPrematchEventBottom.rvPageIndicator.adapter = indicatorAdapter
    }

    /**
     * Moves the app bar from outside a nested scroll. A negative dif goes to onNestedScroll as
     * both the consumed and the unconsumed distance; a positive dif goes to onNestedPreScroll;
     * both calls use scroll type 0. Nothing happens while the web view statistics fragment exists,
     * or after a manual scroll until a page selection clears isManuallyScrolled.
     */
    override fun scrollAppBar(dif: Int) {
        binding.apply {
            if (webViewFragment != null) {
                return
            }

            if (!appBar.isManuallyScrolled) {
                val lp = appBar.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = lp?.behavior

                if (behavior is AppBarLayout.Behavior) {
                    if (dif < 0) {
                        behavior.onNestedScroll(
                            appBarRootView, appBar, appBar,
                            0, dif,
                            0, dif,
                            0, consumed,
                        )
                    } else {
                        behavior.onNestedPreScroll(
                            appBarRootView,
                            appBar,
                            appBar,
                            0,
                            dif,
                            consumed,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Subscribing also marks the event as a favourite. Unsubscribing leaves the favourite state
     * unchanged.
     */
    override fun setIsSubscribedOnEvent(isSubscribed: Boolean) {
        presenter.setSubscribedOnEvent(isSubscribed)

        if (isSubscribed) {
            presenter.setInFavourite(true)
        }
    }

    /**
     * The touch listeners return false, so after the bet panel is hidden the touch still reaches
     * the app bar and the tabs.
     */
    private fun setListeners() {
        val binding = binding
        binding.apply {
            appBarRootView.setOnTouchListener { _, _ ->
                hideMakeOrdinarBet()
                false
            }

            rvTabs.setOnTouchListener { _, _ ->
                hideMakeOrdinarBet()
                false
            }

            incPrematchEventBottom.apply {
                // Each click listener is built from ViewCompatUtils.DEFAULT_DELAY_MS and this
                // fragment, and the named listener classes hold the click logic.
                this.ivFavStatus.setOnClickListener(
                    PrematchEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure17x1(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@PrematchEventDetailedFragment
                    )
                )

                this.ivStatIcon.setOnClickListener(
                    PrematchEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure17x2(
                        ViewCompatUtils.DEFAULT_DELAY_MS,
                        this@PrematchEventDetailedFragment
                    )
                )
            }

            ivSubscribed.setOnClickListener(
                PrematchEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure17x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@PrematchEventDetailedFragment
                )
            )
        }
    }

    /**
     * Finds each indicator kind in the list, with -1 when it is missing, and passes the current
     * header page to updateActivePageIcon. The branches are tried in order, so page 0 always
     * counts as the score page. If no branch matches, no icon changes, but the adapter is still
     * refreshed.
     */
    private fun switchActivePageIcon() {
        indicatorAdapter ?: return
        val itemsList = indicatorAdapter?.items ?: return

        val indexScore = itemsList.indexOfFirst { it is PageIndicatorScoreDelegate.Item }
        val indexVideo = itemsList.indexOfFirst { it is PageIndicatorImageDelegate.Item.Video }
        val indexLMT = itemsList.indexOfFirst { it is PageIndicatorImageDelegate.Item.LMT }
        val indexPerformXG = itemsList.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformXG }
        val indexPerformStat = itemsList.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformStat }
        val indexPerformInsight = itemsList.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformInsights }
        val page = binding.vpHeader.currentItem
        when (page) {
            0 -> {
                updateActivePageIcon(indexScore, indexVideo, indexLMT, indexPerformXG, indexPerformStat, indexPerformInsight, 0)
            }
            headerAdapter?.getFirstVideoPos()!! -> {
                updateActivePageIcon(indexScore, indexVideo, indexLMT, indexPerformXG, indexPerformStat, indexPerformInsight, headerAdapter!!.getFirstVideoPos())
            }
            headerAdapter?.getPerformXGPos()!! -> {
                updateActivePageIcon(indexScore, indexVideo, indexLMT, indexPerformXG, indexPerformStat, indexPerformInsight, headerAdapter!!.getPerformXGPos())
            }
            headerAdapter?.getPerformStatsPos()!! -> {
                updateActivePageIcon(indexScore, indexVideo, indexLMT, indexPerformXG, indexPerformStat, indexPerformInsight, headerAdapter!!.getPerformStatsPos())
            }
            headerAdapter?.getPerformInsightPos()!! -> {
                updateActivePageIcon(indexScore, indexVideo, indexLMT, indexPerformXG, indexPerformStat, indexPerformInsight, headerAdapter!!.getPerformInsightPos())
            }
            headerAdapter?.getLmtPos()!! -> {
                updateActivePageIcon(indexScore, indexVideo, indexLMT, indexPerformXG, indexPerformStat, indexPerformInsight, headerAdapter!!.getLmtPos())
            }
        }

        indicatorAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces each indicator that is present with a copy whose isActive is true only when
     * activePos equals that kind's header position; the score item is active only for 0. Example:
     * with the video at header position 1, activePos 1 turns the video icon on and the score icon
     * off. The caller notifies the adapter afterwards.
     */
    private fun updateActivePageIcon(
        indexScore: Int,
        indexVideo: Int,
        indexLMT: Int,
        indexPerformXG: Int,
        indexPerformStat: Int,
        indexPerformInsight: Int,
        activePos: Int,
    ) {
        indicatorAdapter ?: return

        if (indexScore > -1) {
            indicatorAdapter!!.items[indexScore] = (indicatorAdapter!!.items[indexScore] as PageIndicatorScoreDelegate.Item).copy(isActive = activePos == 0)
        }
        if (indexVideo > -1) {
            indicatorAdapter!!.items[indexVideo] = (indicatorAdapter!!.items[indexVideo] as PageIndicatorImageDelegate.Item.Video).copy(isActive = activePos == headerAdapter?.getFirstVideoPos())
        }
        if (indexPerformXG > -1) {
            indicatorAdapter!!.items[indexPerformXG] = (indicatorAdapter!!.items[indexPerformXG] as PageIndicatorImageDelegate.Item.PerformXG).copy(isActive = activePos == headerAdapter?.getPerformXGPos())
        }
        if (indexPerformStat > -1) {
            indicatorAdapter!!.items[indexPerformStat] = (indicatorAdapter!!.items[indexPerformStat] as PageIndicatorImageDelegate.Item.PerformStat).copy(isActive = activePos == headerAdapter?.getPerformStatsPos())
        }
        if (indexPerformInsight > -1) {
            indicatorAdapter!!.items[indexPerformInsight] = (indicatorAdapter!!.items[indexPerformInsight] as PageIndicatorImageDelegate.Item.PerformInsights).copy(isActive = activePos == headerAdapter?.getPerformInsightPos())
        }
        if (indexLMT > -1) {
            indicatorAdapter!!.items[indexLMT] = (indicatorAdapter!!.items[indexLMT] as PageIndicatorImageDelegate.Item.LMT).copy(isActive = activePos == headerAdapter?.getLmtPos())
        }
    }

    /**
     * In the favourite flow the event data is stored on MainActivity, with false as its last
     * argument, at the same time as the auth screen opens.
     */
    override fun openAuthScreen(eventId: Int, lineType: Int?, sportId: Int, startDate: Int?, isInFavorite: Boolean) {
        router?.openAuthScreen()

        if (isInFavorite) {
            (activity as? MainActivity)?.saveDataBeforeOpenAuthScreen(eventId, lineType, sportId, startDate, false)
        }
    }

    override fun isCyberStyleEnabled(): Boolean = cyberStyleEnabled != CyberStyleType.NOT_CYBER

    override fun curPosition(): Int {
        return binding.vpLines.currentItem
    }

    /**
     * Saves the screen arguments under the key EventDetailedFragment.Data before the fragment
     * stops.
     */
    override fun onStop() {
        presenter.saveState(saveParams(), "EventDetailedFragment.Data")
        super.onStop()
    }

    /**
     * isLive is always false on this screen. Each getArguments()!! throws if the fragment has no
     * arguments.
     */
    private fun saveParams(): EventDetailsScreenData {
        return EventDetailsScreenData(
            eventId = getArguments()!!.getInt("biz.cylevik.winline.extras.EVENT_ID"),
            sourceType = getArguments()!!.getInt(EXTRA_SOURCE_ID),
            sportId = getArguments()!!.getInt("biz.cylevik.winline.extras.SPORT_ID"),
            props = getArguments()!!.getInt(EXTRA_PROPS),
            isLive = false,
            champId = champId,
            navigateFrom = navigateFrom,
            countryId = getArguments()!!.getInt(EXTRA_COUNTRY_ID),
        )
    }

    private fun setupLinesVP() {
        binding.apply {
            appBar.setPadding(
                appBar.paddingLeft,
                DisplayUtils.getStatusBarHeight(requireContext()),
                appBar.paddingRight,
                appBar.paddingBottom
            )

            // marketTypesAdapter comes from EventDetailedFragment and is shared with the tab strip
            // and with showLines.
            vpLines.adapter = marketTypesAdapter
            // Keeps up to ten market pages on each side attached, so switching tabs does not
            // recreate their fragments.
            vpLines.offscreenPageLimit = 10
            vpLines.isSaveEnabled = false
            vpLines.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // The last tab id and title are stored only when there are at least two tab
                    // filters; with a single filter the earlier values stay.
                    if (marketTypesAdapter.getMarketTypesFilter().size > 1) {
                        lastTabId = marketTypesAdapter.getMarketTypesFilter()[position].idTab
                        lastTabTitle = marketTypesAdapter.getMarketTypesFilter()[position].titleTab
                    }

                    // Asks the presenter for fresh data 200 ms after the switch. The binding check
                    // drops the request if the view was destroyed during the wait.
                    appBar.postDelayed({
                        if (_binding == null) return@postDelayed

                        presenter.requestNeedCurrentDataNow()
                    }, 200)
                    // Falls back to an empty string when the adapter is not a MarketTypesAdapter
                    // or has no title for the page.
                    val marketNameForAnalytics = ((vpLines.adapter as? MarketTypesAdapter)?.getPageTitleResId(position)) ?: ""
                    appBar.isManuallyScrolled = false

                    internalSelectTab(position)

                    val positionFragment = marketTypesAdapter.getItem(position)
                    // A special-bets page loads its outright data only when it becomes selected.
                    if (positionFragment is EventDetailedSpecialBetFragment) {
                        positionFragment.loadOutright()
                    }

                    // Selecting the players tab asks the presenter for the event's player props.
                    if ((marketTypesAdapter.filterForPage(position) as? MarketTypeTabFilter)?.idTab == MarketTypeTabFilter.TAB_ID_PLAYERS) {
                        presenter.sendNeedPropsForEvent()
                    }

                    (marketTypesAdapter.filterForPage(position) as? MarketTypeTabFilter)?.idTab.let { sendMarketTypeMyTrackerEvent(it) }

                    //--- Analytics
                    AnalyticsUtils.reportEvent(
                        "Market_Group_Tap", mapOf(
                            "Source" to "Event_Details",
                            "Selected_Filter" to marketNameForAnalytics
                        )
                    )
                }
            })
        }
    }

    /**
     * Auth changes can arrive before onViewCreated has created the presenter, so the call is
     * skipped until it exists.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        super.authStatusChanged(isAuth)

        if (this::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    /**
     * Restarts the presenter with its stored parameters, whereas reloadAction passes them again
     * explicitly.
     */
    override fun reload() {
        switchToLoad()
        presenter.stop()
        presenter.start()
    }

    /**
     * After layout, grows ivBase to the app bar height when it is shorter; a taller background is
     * left as it is.
     */
    private fun checkNeedUpdateBackgroundHeight() {
        val binding = _binding ?: return

        binding.root?.post {
            if (_binding == null) return@post

            if (this.binding.ivBase.height < this.binding.appBar.height) {
                binding.ivBase.apply {
                    val layoutParams = this.layoutParams ?: throw NullPointerException()

                    layoutParams.height = binding.appBar.height
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Order matters here: the presenter stops before the binding is dropped, so its callbacks find
     * the view gone and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.stop()

        // Removes the delayed onboarding and offset tasks queued by showEvent.
        mainHandler.removeCallbacksAndMessages(null)

        // Reset so the next created view runs the first-show setup in showEvent again.
        isFirstCallingShowEvent = true

        // Listeners are removed before cancel, so the fade-out end handler does not run against a
        // destroyed binding.
        animations.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animations.clear()
        fadeInAnimBroadcastCache = null
        fadeOutAnimBroadcastCache = null

        // The indicator and market adapters are detached from their RecyclerView and ViewPager2
        // before the binding is released.
        _binding?.incPrematchEventBottom?.rvPageIndicator?.adapter = null
        indicatorAdapter?.stop()
        indicatorAdapter = null

        _binding?.vpLines?.adapter = null

        _binding = null

        // Clears the timer tag that newInstance started, chosen by the same sport check.
        if (Consts.SportsIds.CYBERSPORT_LIST.contains(sportId)) {
            TimerHelper.clear(TimerHelper.Tag.OPEN_CYBER_PREMATCH_DETAILED)
        } else {
            TimerHelper.clear(TimerHelper.Tag.OPEN_PREMATCH_DETAILED)
        }
    }

    /**
     * When the coupon screen is on top as this fragment pauses, its bets are reloaded.
     */
    override fun onPause() {
        if (router?.getTopFragment() is CouponFragment) {
            val couponFragment = router?.findCouponFragment()

            couponFragment?.reloadBetsInCoupon()
        }
        super.onPause()
    }

    /**
     * Returns when there is no view; otherwise starts the presenter again with the full argument
     * set.
     */
    override fun reloadAction() {
        view ?: return

        switchToLoad()
        presenter.start(eventId, sourceType, propsValue, champId, sportId)
    }

    private var isFirstCallingShowEvent = true

    /**
     * Returns when the view is gone; an event that carries showError switches to the error state
     * instead.
     */
    override fun showEvent(event: EventViewModel) {
        if (_binding == null) return
        if (event.showError) return switchToError()

        binding.also { binding ->
            super.showEvent(event)

            // super.showEvent can change the view state, so the binding is checked again before
            // continuing.
            if (_binding == null) return

            setupFactsStyleIfNeed(event)

            // Widget data is given to the header adapter before its event is replaced.
            headerAdapter?.setWidgetsPerform(presenter.widgetsPerform)
            headerAdapter?.setXgWidgets(presenter.xgWidgets)
            headerAdapter?.event = event

            eventLocal = event

            // An event counts as blocked when sourceId is 0 and sourceType is 0, 3 or 5; for
            // example, sourceId 0 with sourceType 3 is blocked, while sourceType 1 is not.
            val isBlock = (event.sourceId == 0) && (event.sourceType == 5 || event.sourceType == 3 || event.sourceType == 0)

            // For the countries picked out by isCyberSportForOddinOrPanda, radar depends on the
            // event not being blocked; for all others it needs a non-zero radarId. Country 1089
            // never shows the statistic icon through this path.
            val hasRadar = if (Consts.CountryIds.isCyberSportForOddinOrPanda(event.countryId)) {
                !isBlock
            } else {
                event.radarId != 0
            }
            invalidateStatisticWidget(hasRadar && event.countryId != 1089)

            isEventBlocked = event.isBlocked

            marketTypesAdapter.changeEventBlockedStatus()

            // The indicator is rebuilt in a posted block, so it reads the header adapter's pages
            // after the event has reached them.
            binding.incPrematchEventBottom.rvPageIndicator.post {
                if (_binding == null) return@post

                invalidatePagerWidget()
            }

            // Runs only on the first event for each view: it sizes the background after layout and
            // queues the onboarding check at 500 ms and the offset sync at 100 ms.
            if (isFirstCallingShowEvent) {
                isFirstCallingShowEvent = false
                view?.post {
                    if (_binding == null) return@post

                    binding.ivBase.apply {
                        val layoutParams = this.layoutParams ?: throw NullPointerException()

                        layoutParams.height = binding.appBar.height
                        this.layoutParams = layoutParams
                    }
                }

                mainHandler.postDelayed({
                    presenter.checkNeedShowSubscribeOnMatchOnBoarding()
                }, 500)

                // After 100 ms, sets lastOffsetFromTop to the app bar height whenever any market
                // page exists, then applies the collapse state to the header pages.
                mainHandler.postDelayed({
                    if (_binding == null) return@postDelayed

                    for (i in 0 until marketTypesAdapter.getItemCount()) {
                        val item = marketTypesAdapter.getItem(i)
                        if (item != null) collapseViewGroupManager.lastOffsetFromTop = binding.appBar.height
                    }

                    proceedOffsetChanged()
                }, 100)
            }
        }
    }

    /**
     * Collects the header pages by kind, drops the missing ones and rebuilds the indicator strip
     * from what remains. The strip is visible only when there are at least two pages.
     */
    private fun invalidatePagerWidget() {
        if (_binding == null) return

        binding.apply {
            val firstImage = headerAdapter?.getItem(0)
            val firstVideo = headerAdapter?.getItem(headerAdapter?.getFirstVideoPos() ?: -1)
            val performXG = headerAdapter?.getItem(
                headerAdapter?.getPerformXGPos() ?: -1
            )
            val performStats = headerAdapter?.getItem(
                headerAdapter?.getPerformStatsPos() ?: -1
            )
            val performInsight = headerAdapter?.getItem(
                headerAdapter?.getPerformInsightPos() ?: -1
            )

            val widgetsLMT = headerAdapter?.getItem(headerAdapter?.getLmtPos() ?: -1)

            val newPages = listOf(
                firstImage,
                firstVideo,
                performXG,
                performStats,
                performInsight,
                widgetsLMT
            ).filterNotNull()

            incPrematchEventBottom.cvPageIndicator.isVisible = newPages.size > 1

            indicatorAdapter?.run {
                clear()
                setupIndicatorAdapter(newPages, this, vpHeader)
            }

            // hasVideo is false only when the event does not report hasVideo as false, the
            // presenter does not report hasVideoPreview as false, no video page exists and the
            // user is logged in. The xG onboarding check needs both an xG page and hasVideo.
            val hasVideo = !(eventLocal?.hasVideo != false
                    && presenter.hasVideoPreview != false
                    && firstVideo == null
                    && isNowLoggedIn)
            if (performXG != null && hasVideo) {
                presenter.checkNeedShowXGOnboarding()
            }

            // When the screen was opened from a championship broadcast, the pager jumps once to
            // the video page. The check comes before the xG jump, so it wins when both apply.
            if (firstVideo is VideoController
                && navigateFrom == NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST
                && isFirstInvalidateIndicatorAdapter == true
            ) {
                vpHeader.currentItem = headerAdapter?.getFirstVideoPos() ?: -1
                isFirstInvalidateIndicatorAdapter = false
            }

            // Opens the xG page once when the arguments asked for xG stats and no earlier jump has
            // used up the flag.
            if (performXG is XGPerformFragment && isFirstInvalidateIndicatorAdapter == true && isNeedOpenXgStats) {
                headerAdapter?.apply {
                    vpHeader.currentItem = getPerformXGPos()
                }

                isFirstInvalidateIndicatorAdapter = false
            }
        }
    }

    override fun setXGOnboardingWasShown() {
        presenter.setXGOnboardingWasShown()
        presenter.sendXGGuidShownAnalytic()
    }

    /**
     * Returns the indicator row at the xG item's index, or null when the strip has no xG item.
     */
    override val xGView: View? get() {
        val pos = indicatorAdapter?.items?.indexOfFirst { it is PageIndicatorImageDelegate.Item.PerformXG }
        return if (pos == null || pos == -1) {
            null
        } else {
            binding.incPrematchEventBottom.rvPageIndicator.getChildAt(pos)
        }
    }

    /**
     * newPages holds the first page followed by the widget pages. Each widget gets an item with a
     * flag telling whether vpHeader currently shows it. Pages of any other fragment class get no
     * item.
     */
    private fun setupIndicatorAdapter(newPages: List<Fragment>, indicatorAdapter: DelegationAdapter, vpHeader: ViewPager2) {
        if (newPages.isEmpty()) return
        newPages.firstOrNull() ?: return
        val pageIndicators = arrayListOf<Any>()

        // индексы виджетов считаются без первой страницы
        newPages.subList(1, newPages.size).forEachIndexed { idx, fragment ->
            when (fragment) {
                is VideoController -> {
                    val isTurbo = headerAdapter?.firstVideoPlayerInfo?.isTurbo ?: false
                    // The video indicator uses the turbo variant of the broadcast image when the
                    // first video's player info reports isTurbo.
                    val videoWidget = PageIndicatorImageDelegate.Item.Video(
                        getImageForBroadcast(isTurbo), getBackgroundForWidget(false),
                        getNotSelectedBackgroundForWidget(idx, newPages.size - 2, false),
                        vpHeader.currentItem == headerAdapter?.getFirstVideoPos(),
                        isTurbo = isTurbo
                    )
                    pageIndicators.add(videoWidget)
                }
                is LiveTableWidgetFragment -> {
                    pageIndicators.add(
                        PageIndicatorImageDelegate.Item.LMT(getImageForLiveTableWidget(), getBackgroundForWidget(false),
                            getNotSelectedBackgroundForWidget(idx, newPages.size - 2, false),
                            vpHeader.currentItem == headerAdapter?.getLmtPos(),)
                    )
                }
                is XGPerformFragment -> {
                    pageIndicators.add(
                        PageIndicatorImageDelegate.Item.PerformXG(
                            getBackgroundForWidget(true), getNotSelectedBackgroundForWidget(idx, newPages.size - 2, true),
                            vpHeader.currentItem == headerAdapter?.getPerformXGPos()
                        )
                    )
                }
                is StatsPerformFragment -> {
                    pageIndicators.add(
                        PageIndicatorImageDelegate.Item.PerformStat(
                            getBackgroundForWidget(false), getNotSelectedBackgroundForWidget(idx, newPages.size - 2, false),
                            vpHeader.currentItem == headerAdapter?.getPerformStatsPos()
                        )
                    )
                }
                is InsightPerformFragment -> {
                    pageIndicators.add(
                        PageIndicatorImageDelegate.Item.PerformInsights(
                            getBackgroundForWidget(false), getNotSelectedBackgroundForWidget(idx, newPages.size - 2, false),
                            vpHeader.currentItem == headerAdapter?.getPerformInsightPos()
                        )
                    )
                }
            }
        }

        val items = arrayListOf<Any>()
        // The score item always comes first, is active on page 0, and is marked single when there
        // are no widget items.
        items.add(
            PageIndicatorScoreDelegate.Item(
                "-:-", isActive = vpHeader.currentItem == 0,
                isSingle = pageIndicators.isEmpty()
            )
        )
        items.addAll(pageIndicators)

        // After the items are replaced, the indicator card is checked against the subscribe icon,
        // since its width may have changed.
        indicatorAdapter.replaceAll(items)
        checkWidgetsOverlappingIvSubscribe()
    }

    /**
     * If either a Bayes or a Grid header widget is present, countries 20086 and 20087 each get
     * their own active drawable. Every other case uses ic_lmt.
     */
    private fun getImageForLiveTableWidget(): Int {
        return if (presenter.widgetsPerform?.getBayesHeaderWidget() == null) {
            if (presenter.widgetsPerform?.getGridHeaderWidget() == null) {
                R.drawable.ic_lmt
            } else {
                when (countryId) {
                    20086 -> R.drawable.dota_bayes_widget_active
                    20087 -> R.drawable.cs_bayes_widget_active
                    else -> R.drawable.ic_lmt
                }
            }
        } else {
            when (countryId) {
                20086 -> R.drawable.dota_bayes_widget_active
                20087 -> R.drawable.cs_bayes_widget_active
                else -> R.drawable.ic_lmt
            }
        }
    }

    /**
     * The overlap check runs in a posted block, so it sees the indicator card after layout.
     */
    private fun checkWidgetsOverlappingIvSubscribe() {
        val binding = _binding ?: return
        binding.root?.post {
            if (_binding == null) return@post

            val view = this.binding.incPrematchEventBottom.cvPageIndicator

            checkWidgetsOverlappingIvSubscribe(view)
        }
    }

    /**
     * Info states rank FACT first, then RPL, then PARTNER. FACT needs facts plus commentators or
     * channel titles; RPL needs facts alone.
     */
    private fun setupFactsStyleIfNeed(event: EventViewModel) {
        val hasFact = (event.commentators.isNotEmpty() || event.channelsTitle.isNotEmpty())
                && event.facts.isNotEmpty()
        val hasRpl = event.facts.isNotEmpty()
        val hasDoubleAmount = presenter.isNeedShowDoubleAmountView()

        val resultState = when {
            hasFact -> InfoState.FACT
            hasRpl -> InfoState.RPL
            hasDoubleAmount -> InfoState.PARTNER
            else -> null
        }

        // The extra height is applied only while currentOffset is 0. Once set, it stays when the
        // state later changes to another non-null state, and it is reset only when the state
        // becomes null. Only PARTNER also rechecks the background height.
        if (currentOffset == 0 && resultState == InfoState.PARTNER) {
            binding.apply {
                // Example: an offset of 40 px at a density of 3 gives screenMainHeight = 360 + 40
                // = 400 px and the same vpHeader height.
                currentOffset = EventDetailedInfoView.getToolbarOffsetByState(resultState)
                screenMainHeight = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT) + currentOffset
                vpHeader.apply {
                    val layoutParams = this.layoutParams ?: throw NullPointerException()
                    layoutParams.height = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT) + currentOffset
                    this.layoutParams = layoutParams
                }

                checkNeedUpdateBackgroundHeight()
            }
        } else if (currentOffset == 0 && resultState == InfoState.FACT) {
            binding.apply {
                currentOffset = EventDetailedInfoView.getToolbarOffsetByState(resultState)
                screenMainHeight = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT) + currentOffset
                vpHeader.apply {
                    val layoutParams = this.layoutParams ?: throw NullPointerException()
                    layoutParams.height = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT) + currentOffset
                    this.layoutParams = layoutParams
                }
            }
        } else if (currentOffset == 0 && resultState == InfoState.RPL) {
            binding.apply {
                currentOffset = EventDetailedInfoView.getToolbarOffsetByState(resultState)
                screenMainHeight = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT) + currentOffset
                vpHeader.apply {
                    val layoutParams = this.layoutParams ?: throw NullPointerException()
                    layoutParams.height = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT) + currentOffset
                    this.layoutParams = layoutParams
                }
            }
        } else if (currentOffset != 0 && resultState == null) {
            binding.apply {
                currentOffset = 0
                screenMainHeight = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT)
                vpHeader.apply {
                    val layoutParams = this.layoutParams ?: throw NullPointerException()
                    layoutParams.height = DimensionUtils.getDp(DEFAULT_HEADER_HEIGHT)
                    this.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * After the base colouring, the bottom border always gets black_20, whatever color is passed
     * in.
     */
    override fun updateToolBarColor(color: Int) {
        if (_binding == null) return

        super.updateToolBarColor(color)

        binding.incPrematchEventBottom.vBorderBottom.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_20
            )
        )
    }

    /**
     * Pops the back stack only when the router's top fragment is a PrematchEventDetailedFragment.
     */
    override fun needRemoveEvent() {
        if(router?.getTopFragment() !is PrematchEventDetailedFragment) return

        runAction {
            router?.popBackStack()
        }
    }

    /**
     * Ignored while the web view statistics fragment exists. Otherwise the URL goes to the header
     * adapter and the indicator is rebuilt in a posted block to show the video page.
     */
    override fun setFirstVideoData(videoPlayerInfo: VideoPlayerInfo) {
        if (_binding == null) return

        if (webViewFragment == null) {
            headerAdapter?.setFirstVideoUrl(videoPlayerInfo = videoPlayerInfo)
            _binding?.incPrematchEventBottom?.rvPageIndicator?.post {
                if (_binding == null) return@post

                invalidatePagerWidget()
            }
        }
    }

    /**
     * Passes the error on only when a video page exists or the network is connected, and only if
     * the event does not report hasVideo as false; a null hasVideo still passes.
     */
    override fun showFirstVideoError(error: VideoError) {
        val isVideoExistAndStarted = (headerAdapter?.getItem(headerAdapter?.getFirstVideoPos() ?: -1) is VideoController)
        if (!(isVideoExistAndStarted || isNetworkConnected)) return

        if (eventLocal?.hasVideo == false) {
            return
        }

        headerAdapter?.setFirstVideoError(error)
    }

    /**
     * Same checks as showFirstVideoError, but for the header's second video position.
     */
    override fun showSecondVideoError(error: VideoError) {
        val isVideoExistAndStarted = (headerAdapter?.getItem(headerAdapter?.getSecondVideoPos() ?: -1) is VideoController)
        if (!(isVideoExistAndStarted || isNetworkConnected)) return

        if (eventLocal?.hasVideo == false) {
            return
        }

        headerAdapter?.setSecondVideoError(error)
    }

    /**
     * With no network, error state is shown instead of the lines.
     */
    override fun showLines(data: MarketBookDataSet.Data, isAfterLoadPlayerProps: Boolean) {
        view ?: return

        if (!NetworkStateHelper.hasNetwork) {
            switchToError()
            return
        }

        super.showLines(data, isAfterLoadPlayerProps)

        // When the tab set has changed, the pager is refreshed and set back to its current page
        // without animation, so the visible tab stays in place.
        if (!isTabsEquals) {
            binding.vpLines.adapter?.notifyDataSetChanged()
            binding.vpLines.setCurrentItem(binding.vpLines.currentItem, false)
        }
    }

    /**
     * Sets the request error text first, then calls the EventDetailedFragment implementation by
     * name.
     */
    override fun switchToError(animate: Boolean) {
        view ?: return

        tvErrorMessage?.text = getString(R.string.data_request_error_message)

        super<EventDetailedFragment>.switchToError(animate)
    }

    /**
     * A null item is ignored. Analytics get the tab id of the current page, or null when the
     * position has no filter.
     */
    fun onKoefClick(item: MarketBookLineItem.Btn?, isInCoupon: Boolean, isNeedSendAnalytics: Boolean) {
        item ?: return
        presenter.saveOrRemoveBet(item, item.oddNumber, isInCoupon)

        if (isNeedSendAnalytics) {
            val tabPos = curPosition()
            val tabId = marketTypesAdapter.getMarketTypesFilter().getOrNull(tabPos)?.idTab
            presenter.sendOnKoefClickAnalytics(item, item.oddNumber, tabId, isInCoupon)
        }
    }

    /**
     * Selection changes for other events are ignored.
     */
    fun unselectItem(eventId: Int, item: MarketBookLineItem.Btn?) {
        if (this.eventId == eventId) presenter.unselectItem(item)
    }

    fun selectedItem(item: MarketBookLineItem.Btn?) {
        presenter.selectItem(item)
    }

    /**
     * After the base class toggles the odd, fresh data is requested so the lines show the new
     * selection.
     */
    override fun toggleSelectedLineOdd(item: MarketBookLineItem.Btn, isInCoupon: Boolean) {
        super.toggleSelectedLineOdd(item, isInCoupon)
        presenter.requestNeedCurrentDataNow()
    }

    /**
     * Opens the event through the router with PREMATCH_TO_LIVE, true, and an empty string for the
     * remaining parameters.
     */
    override fun needOpenLiveScreen(event: Event) {
        runAction {
            router?.openEventScreen(
                event,
                NavigateFrom.PREMATCH_TO_LIVE, true, ""
            )
        }
    }

    /**
     * For country 1089 events that carry UFC data, or whenever UfcEventsRepository.ufc_test_enable
     * is set, the collapsing header is switched off and hidden and its place goes to
     * WebViewEventDetailedFragment. Once that child exists, scrollAppBar and setFirstVideoData do
     * nothing.
     */
    override fun setupStateScreen() {
        if (_binding == null) return

        val binding = binding
        if ((eventLocal?.countryId == 1089 && eventLocal?.ufcData != null)
            || UfcEventsRepository.ufc_test_enable
        ) {
            collapseViewGroupManager.disable()

            binding.collapsingToolbar.apply {
                val params = layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = SCROLL_FLAG_NO_SCROLL
                layoutParams = params
            }

            (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                (behavior as? AppBarLayout.Behavior)?.setDragCallback(
                    PrematchEventDetailedFragmentSetupStateScreenClosure1x1()
                )
            }

            binding.collapsingToolbar.visibility = View.GONE
            binding.vgHeaderBottom.visibility = View.GONE
            binding.ivBase.visibility = View.GONE
            binding.webViewStatistics.visibility = View.VISIBLE

            runAction {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.webViewStatistics,
                        WebViewEventDetailedFragment.newInstance(eventLocal!!.hasVideo, eventLocal!!)
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Hiding stops the presenter and the market updates and clears toast notifications; showing
     * again restarts both, with a loading state switched on without animation.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        view ?: return

        headerAdapter?.onHiddenChanged(hidden)

        if (hidden) {
            clearAllToastNotification()
            presenter.stop()
            marketTypesAdapter.stopUpdates()
        } else {
            switchToLoad(false)
            presenter.start()
            marketTypesAdapter.startUpdates()
        }
    }

    /**
     * Showing the not-favourite state and disabling the button happen together; unBlockFavButton
     * only enables the button again.
     */
    override fun blockFavButton() {
        val binding = _binding ?: return
        binding.incPrematchEventBottom.apply {
            setFavouriteStatus(false)
            ivFavStatus.isEnabled = false
        }
    }

    override fun unBlockFavButton() {
        val binding = _binding ?: return
        binding.incPrematchEventBottom.apply {
            ivFavStatus.isEnabled = true
        }
    }

    /**
     * Reports not logged in when the activity is not a MainActivity.
     */
    override fun isLoggedIn(): Boolean {
        return (act as? MainActivity)?.isLoggedIn ?: false
    }

    /**
     * The subscribe icon is visible only for a favourite event, and showing or hiding it needs the
     * overlap check run again.
     */
    override fun setFavouriteStatus(isInFavourite: Boolean) {
        super.setFavouriteStatus(isInFavourite)

        val binding = _binding ?: return
        binding.incPrematchEventBottom.apply {
            if (isInFavourite) {
                ivSubscribe.isVisible = true
                ivFavStatus.background = DrawableUtils.getDrawable(R.drawable.bg_event_detailed_fav_act, requireContext())
                ivFavStatus.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_favorites_event_detailed_act, requireContext()))
            } else {
                ivSubscribe.isVisible = false
                ivFavStatus.background = DrawableUtils.getDrawable(R.drawable.bg_event_detailed_fav, requireContext())
                ivFavStatus.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_favorites_event_detailed, requireContext()))
            }

            checkWidgetsOverlappingIvSubscribe()
        }
    }

    /**
     * The icon becomes INVISIBLE, still taking up its space, only when no radar is available and
     * the statistic is not Bayes; otherwise it is visible.
     */
    private fun invalidateStatisticWidget(isVisible: Boolean) {
        if (_binding == null) return

        if (!isVisible && !presenter.isBayesStatistic()) {
            binding.incPrematchEventBottom.ivStatIcon.visibility = View.INVISIBLE
        } else {
            binding.incPrematchEventBottom.ivStatIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Looked up in childFragmentManager on every access; the last web view fragment wins if
     * several exist.
     */
    private val webViewFragment: WebViewEventDetailedFragment?
        get() = childFragmentManager.fragments
            .filterIsInstance<WebViewEventDetailedFragment>()
            .lastOrNull()

    /**
     * When the fade ends, the background is hidden and the bet panel is shown again with the first
     * loaded bet if it was open before. The rolled-up coupon comes back if it was open and bets
     * remain.
     */
    private fun createBroadcastFadeOutAnim(): ObjectAnimator {
        val animFadeOut = ObjectAnimator.ofFloat(
            binding.incBottomSheetTranslation.flBkgBottomSheet,
            View.ALPHA,
            1f,
            0f
        )
        animFadeOut.duration = BOTTOM_SHEET_ANIMATION_DELAY
        animFadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                binding.incBottomSheetTranslation.flBkgBottomSheet.isGone = true
                if (isOrdinarBetPanelOpen) {
                    betsInCouponPresenter.loadedBets.firstOrNull()?.let { bet ->
                        (activity as? MainActivity)?.showMakeOrdinarBetPanel(bet, false, false)
                    }
                }

                needHideRolledUpPopupCoupon = false
                if (isRolledUpCouponOpen && betsInCouponPresenter.loadedBets.isNotEmpty()) {
                    (activity as? MainActivity)?.showRolledUpPopupCoupon()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animations.add(animFadeOut)
        return animFadeOut
    }

    /**
     * At the start of the fade the background appears, the bet panel and the rolled-up coupon are
     * hidden, and the sheet begins its slide up, so fade and slide run together.
     */
    private fun createBroadcastFadeInAnim(): ObjectAnimator {
        val animFadeIn = ObjectAnimator.ofFloat(
            binding.incBottomSheetTranslation.flBkgBottomSheet,
            View.ALPHA,
            0f,
            1f
        )
        animFadeIn.duration = BOTTOM_SHEET_ANIMATION_DELAY
        animFadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                binding.incBottomSheetTranslation.flBkgBottomSheet.isVisible = true
                if (isOrdinarBetPanelOpen) {
                    (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
                }

                needHideRolledUpPopupCoupon = true
                (activity as? MainActivity)?.hideRolledUpPopupCoupon()
                expandBottomSheet()
            }

            override fun onAnimationEnd(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        // A second listener handles the end of the fade: it queues
        // PrematchEventDetailedFragmentCreateBroadcastFadeInAnimFadeInAnimationClosure1x2x1 on the
        // sheet 100 ms later and reports EVENT_DETAIL_WVIDEO_SHOW.
        animFadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                val delay = 100L

                binding.incBottomSheetTranslation.flBottomSheet.postDelayed(
                    PrematchEventDetailedFragmentCreateBroadcastFadeInAnimFadeInAnimationClosure1x2x1(this@PrematchEventDetailedFragment),
                    delay
                )

                AnalyticsUtils.sendFirebaseEvent("EVENT_DETAIL_WVIDEO_SHOW")
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animations.add(animFadeIn)
        return animFadeIn
    }

    /**
     * Non-cyber events restore the activity's default bottom style and skip tinting. Cyber events
     * tint the tab background semi-transparent grey and fill the root, the tabs and the lines
     * background purple. The rounded corners are tinted with SRC_IN.
     */
    override fun setupCyberSportStyleIfNeed() {
        if (cyberStyleEnabled == CyberStyleType.NOT_CYBER) {
            (activity as? MainActivity)?.changeBottomToDefaultStyle()
            return
        }

        (activity as? MainActivity)?.changeBottomToCyberStyle()

        val filter = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()),
            PorterDuff.Mode.SRC_IN
        )
        val filterTransparent = PorterDuffColorFilter(
            DrawableUtils.getColor(R.color.gray_D2D6DE_op7, requireContext()),
            PorterDuff.Mode.SRC_IN
        )
        binding.rvTabs.background.setColorFilter(filterTransparent)
        binding.root.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()))
        binding.vgTabs.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()))
        binding.vLinesBackground.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_purple, requireContext()))

        binding.incPrematchEventBottom.apply {
            ivRoundedCornerLeft.setColorFilter(filter)
            ivRoundedCornerRight.setColorFilter(filter)
        }
    }

    /**
     * Each call builds a new sheet; a click in the sheet dismisses the most recently created one.
     */
    override fun showFacts(facts: List<FactResponse>) {
        bottomSheetFactsFragment = BottomSheetFactsFragment.newInstance(
            facts = facts,
            fromEvent = true,
            clickCallback = {
                bottomSheetFactsFragment?.dismiss()
            }
        )
        bottomSheetFactsFragment?.show(childFragmentManager, "tag")
    }

    override fun showLoading() {
        switchToLoad()
    }

    override val lastMarketBookData: MarketBookDataSet.Data?
        get() = presenter.marketBookDataSet.lastData

    /**
     * Tapping the dimmed background uses the named listener with this sheet binding and the
     * fragment. Dragging the top strip moves the sheet by its top margin.
     */
    private fun initBottomSheet() {
        binding.incBottomSheetTranslation.apply {
            flBkgBottomSheet.setOnClickListener(
                PrematchEventDetailedFragmentInitBottomSheetLambdaInlinedOnClickDebounceDefaultClosure60x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this,
                    this@PrematchEventDetailedFragment
                )
            )

            flTop.setOnTouchListener { _, event ->
                val y: Int = event.rawY.toInt()
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        val lParams: FrameLayout.LayoutParams = flBottomSheet.layoutParams as FrameLayout.LayoutParams
                        yDelta = y - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                        val lParams: FrameLayout.LayoutParams = flBottomSheet.layoutParams as FrameLayout.LayoutParams
                        // Example: with maxHeight 0 and maxExpandHeight 150 px, a release at
                        // margin 100 expands the sheet and a release at 300 hides it.
                        if (lParams.topMargin < maxExpandHeight) {
                            expandBottomSheet()
                        } else {
                            hideBottomSheet()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams: FrameLayout.LayoutParams = flBottomSheet.layoutParams as FrameLayout.LayoutParams
                        val margin = (y - yDelta)
                        // Margins at or above maxHeight are ignored, so the sheet cannot be
                        // dragged past its top limit; the handler returns true to take the whole
                        // gesture.
                        if (maxHeight < margin) {
                            layoutParams.topMargin = margin
                        }
                        flBottomSheet.layoutParams = layoutParams
                    }
                }
                flBottomSheet.invalidate()
                true
            }
        }
    }

    /**
     * Slides the sheet down and fades the background out in parallel; the fade-out's end listener
     * restores the bet panel and the coupon.
     */
    internal fun hideBottomSheet() {
        binding.incBottomSheetTranslation.flBottomSheet.startAnimation(animationToBottom)
        fadeOutAnimBroadcast.start()
    }

    /**
     * Records which activity panels are open, places the sheet at screenHeight so it begins off
     * screen, then starts the fade-in, which also starts the slide up.
     */
    fun showBottomSheet() {
        isOrdinarBetPanelOpen = (activity as? MainActivity)?.isMakeOrdinarPanelOpened() ?: false
        isRolledUpCouponOpen = (activity as? MainActivity)?.isRolledUpCouponOpened() ?: false

        val layoutParams = binding.incBottomSheetTranslation.flBottomSheet.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = screenHeight
        fadeInAnimBroadcast.start()
    }

    private fun expandBottomSheet() {
        binding.incBottomSheetTranslation.flBottomSheet.startAnimation(animationToTop)
    }

    override fun stopRotate() {
        headerAdapter?.stopRotateVideo()
    }

    override fun startRotate() {
        headerAdapter?.startRotateVideo()
    }

    override val betRestored: BetInCoupon?
        get() = presenter.betRestored

    /**
     * The Bayes statistic uses its inactive icon with no background or padding and forces the icon
     * visible. Otherwise the stats icon gets its background and 8 dp of horizontal padding.
     */
    override fun setupIconForStatistic() {
        val binding = _binding ?: return
        binding.incPrematchEventBottom.apply {
            if (presenter.isBayesStatistic()) {
                invalidateStatisticWidget(true)
                ivStatIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_stat_bayes_inactive, requireContext()))
                ivStatIcon.background = null
                ivStatIcon.setPadding(0, 0, 0, 0)
            } else {
                ivStatIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_stats_new, requireContext()))
                ivStatIcon.background = DrawableUtils.getDrawable(R.drawable.event_detailed_statistic_icon_bg, requireContext())
                ivStatIcon.setPadding(
                    DimensionUtils.getDpInt(8f),
                    ivStatIcon.paddingTop,
                    DimensionUtils.getDpInt(8f),
                    ivStatIcon.paddingBottom
                )
            }
        }
    }

    /**
     * Only the Bayes variant changes its icon back to inactive when the statistic closes.
     */
    override fun onHideStatistic() {
        if (presenter.isBayesStatistic()) {
            val binding = _binding ?: return
            binding.incPrematchEventBottom.ivStatIcon
                ?.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_stat_bayes_inactive, requireContext()))
        }
    }

    /**
     * The prematch screen reports no video data to check, always identifies itself as prematch and
     * never opens UFC video.
     */
    override fun checkVideoData(): Boolean {
        return false
    }

    override val isPrematch: Boolean get() {
        return true
    }

    override fun isUFCVideoOpened(): Boolean {
        return false
    }

    override fun setSecondVideoData(videoPlayerInfo: VideoPlayerInfo) {
        //nothing here
    }

    /**
     * xG indicators get the perform-styled centre background; every other widget gets the plain
     * centre background.
     */
    private fun getBackgroundForWidget(isPerformXG: Boolean): Int {
        return if (isPerformXG) {
            R.drawable.bg_segment_control_perform_center
        } else {
            R.drawable.bg_segment_control_center
        }
    }

    /**
     * idx below size means the widget is not the last one. Non-xG widgets are transparent in both
     * cases, and only xG gets separate centre and last-item backgrounds.
     */
    private fun getNotSelectedBackgroundForWidget(idx: Int, size: Int, isPerformXG: Boolean): Int {
        return if (idx < size) {
            if (isPerformXG) {
                R.drawable.bg_segment_control_center_perform_not_selected
            } else {
                R.drawable.bg_segment_control_transparent
            }
        } else {
            if (isPerformXG) {
                R.drawable.bg_segment_control_perform_last_not_selected
            } else {
                R.drawable.bg_segment_control_transparent
            }
        }
    }
}
