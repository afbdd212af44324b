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
     * Missing argument gives 0; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val champIdLazy = lazy { requireArguments().getInt(EXTRA_CHAMP_ID, 0) }
    internal val champId: Int get() = champIdLazy.value

    private val isOpenedFromPreMatchLazy = lazy { requireArguments().getBoolean(EXTRA_OPENED_FROM_PRE_MATCH) }
    private val isOpenedFromPreMatch: Boolean get() = isOpenedFromPreMatchLazy.value

    /**
     * Throws if the argument is missing or not a NavigateFrom, on first access.
     */
    private val navigateFromLazy = lazy { requireArguments().getSerializable("biz.cylevik.winline.extras.NAVIGATE_FROM") as NavigateFrom }
    private val navigateFrom: NavigateFrom get() = navigateFromLazy.value

    private val isNeedOpenXgStatsLazy = lazy { requireArguments().getBoolean(EXTRA_OPENED_XG_STATS) }
    private val isNeedOpenXgStats: Boolean get() = isNeedOpenXgStatsLazy.value

    lateinit var presenter: LiveEventDetailedPresenter
        private set

    private var _binding: FragmentEventLiveDetailBinding? = null
    /**
     * Lets shared code in the base class know whether the view accessors below can be used.
     */
    override val isBindingLayout: Boolean get() = _binding != null
    /**
     * Valid only between onCreateView and the binding being cleared; check isBindingLayout before
     * using it from callbacks.
     */
    private val binding get() = _binding!!
    override fun getMainView(): View = binding.vpLines
    override val curSelectedLine: MarketBookDataSet.SelectedBet get() = presenter.marketBookDataSet.curSelectedLine

    override val viewPagerLines: ViewPager2 get() = binding.vpLines
    override val tabsRecyclerView: RecyclerView get() = binding.rvTabs
    override val mAppBar: AppBarLayout get() = binding.appBar
    override val mVgTabs: ViewGroup get() = binding.vgTabs
    override val mIvBackground: ImageView get() = binding.ivBase
    override val incToolbar: ContentEventDetailedFakeToolbarBinding get() = binding.incToolbarFake

    override val ivSubscribed: ImageView get() = binding.incContentLiveEventDetailedBottom.ivSubscribe
    override val viewStubSubscribeOnMatch: ViewStub get() = binding.viewStubSubscribeOnMatchOnBoarding
    override val viewStubXgOnboarding: ViewStub get() = binding.viewStubXGOnboarding
    override val root: ViewGroup get() = binding.root
    override val ivStatistic: ImageView get() = binding.incContentLiveEventDetailedBottom.ivStatIcon

    private val viewStubBayesStatisticOnboarding: ViewStub get() = binding.vsBayesStatisticOnBoarding
    private val viewStubTurboStreamOnboarding: ViewStub get() = binding.vsTurboStreamOnBoarding

    private var startLoadTime: Long = 0

    private val DEFAULT_TOOLBAR_HEIGHT = 102f
    private val DEFAULT_HEADER_HEIGHT = 120f
    private val CYBER_SCORE_HEIGHT = 27f
    private val CYBER_TOOLBAR_OFFSET = 60f

    private val EXTRA_CHAMP_ID = "biz.cylevik.winline.extras.CHAMP_ID"
    private val EXTRA_COUNTRY_ID = "biz.cylevik.winline.extras.COUNTRY_ID"

    private val EXTRA_OPENED_FROM_PRE_MATCH = "biz.cylevik.winline.extras.OPENED_FROM_PRE_MATCH"
    private val EXTRA_OPENED_XG_STATS = "biz.cylevik.winline.extras.EXTRA_OPENED_XG_STATS"
    private val EXTRA_SOURCE_ID = "biz.cylevik.winline.extras.IS_RADAR"

    private var isNeedShowToastLiveStarted = true


    private var eventViewModel: EventViewModel? = null
    private var lastPositionOffset = 0f
    private var screenMainHeight = DimensionUtils.getDp(120f)

    //ширина экрана
    private val screenWidthLazy = lazy { DisplayUtils.getScreenWidth(requireContext()) }
    private val screenWidth get() = screenWidthLazy.value
    internal lateinit var headerAdapter: HeaderAdapter

    /**
     * Height for a 16:9 frame, for example 1080 px width gives about 610 px.
     */
    private val screenVideoHeightLazy = lazy { (screenWidth / 1.77f) }
    private val screenVideoHeight: Float get() = screenVideoHeightLazy.value

    /**
     * The ratio depends on whether a Bayes header widget is present at first access; the value is
     * cached and never recomputed afterwards.
     */
    private val screenLMTHeightLazy = lazy {
        if (presenter.widgetsPerform?.bayesHeaderWidget != null) {
            // For example 1080 px width gives about 610 px with the Bayes widget and about 671 px
            // with 1.61 otherwise.
            screenWidth / 1.77f
        } else {
            screenWidth / 1.61f
        }
    }
    private val screenLMTHeight: Float get() = screenLMTHeightLazy.value


    private val screenPerformWidgetHeightLazy = lazy(LiveEventDetailedFragmentScreenPerformWidgetHeightClosure2)
    private val screenPerformWidgetHeight: Float get() = screenPerformWidgetHeightLazy.value

    private var isFirstCallingShowEvent = true

    //высота фейкового тулбара вместе с нижней частью хедера
    private var heightToolbarPlusVgBottom = 0
    private var infoToolbarOffset = 0
    private var dotaToolbarOffset = 0
    private var indicatorAdapter: DelegationAdapter? = null
    private var turboStreamOnboardingHelper: TargetOnBoardingHelper? = null
    private var bindingTurboStreamOnBoarding: LayoutTurboStreamOnboardingBinding? = null
    private var bindingBayesStatisticOnBoarding: LayoutBayesStatisticOnboardingBinding? = null
    private var bayesStatisticOnboardingHelper: TargetOnBoardingHelper? = null

    private var isFirstInvalidateIndicatorAdapter = true

    override var needHideRolledUpPopupCoupon: Boolean = false
        private set
    /**
     * Dota offset wins over the info offset; a value of zero means that offset is unset, so 0 is
     * returned when neither is set.
     */
    private val currentOffset get() = if (dotaToolbarOffset != 0) dotaToolbarOffset else if (infoToolbarOffset != 0) infoToolbarOffset else 0
    /**
     * Reused two-element buffer, so no new array is allocated on each call.
     */
    private val consumed = intArrayOf(0,0)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var analyticsWatchedEvent: String? = null

    override val isCsStyle: Boolean
        get() = Consts.CountryIds.isCsStyle(countryId)

    override val isDotaStyle: Boolean
        get() = Consts.CountryIds.isDotaStyle(countryId)

    /**
     * Dota or CS takes precedence over the common cyber style when both would match.
     */
    override val cyberStyleEnabled: CyberStyleType
        get() = when {
            isDotaStyle || isCsStyle -> CyberStyleType.DOTA_OR_CS_TYPE
            isCyberStyle -> CyberStyleType.COMMON_TYPE
            else -> CyberStyleType.NOT_CYBER
        }

    /**
     * Read on every access rather than cached; a missing argument gives 0, which decides the cyber
     * styles below.
     */
    private val countryId: Int
        get() = requireArguments().getInt(EXTRA_COUNTRY_ID)

    /**
     * Sport id 205 selects the common cyber style.
     */
    val isCyberStyle: Boolean get() = sportId == 205


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEventLiveDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Posted so the heights are read after the first layout pass; before it both views
            // report a height of zero.
            view.post {
                // The view may be destroyed before the posted block runs, and touching binding
                // then would throw on the null _binding.
                if (_binding == null) return@post
                heightToolbarPlusVgBottom = incToolbarFake.vgFakeToolbar.height + vgHeaderBottom.height
            }
        }

        // Presenter must exist before start, the setup calls and curSelectedLine, since they read
        // presenter and it is lateinit.
        presenter = LiveEventDetailedPresenter(getKoin(), navigateFrom = navigateFrom, betsInCouponsPresenter = betsInCouponPresenter, view = this)
        requireArguments().also {
            // Loading state is shown before start so any result the presenter delivers replaces it
            // rather than being hidden by it.
            switchToLoad()
            // Champ id is read with the same key as champIdLazy; a missing key yields 0 for every
            // id here.
            presenter.start(it.getInt("biz.cylevik.winline.extras.EVENT_ID"), it.getInt(EXTRA_SOURCE_ID), it.getInt(EXTRA_CHAMP_ID), sportId)
        }
        setupLinesVP()
        setupHeaderVP()
        setupPageIndicator()
        setListeners()
        setupErrorView()

        // Every appbar offset change first hides the single-bet popup, then recalculates the
        // header layout.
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
        // The error text is white only in cyber styles; otherwise the colour from the layout is
        // kept.
        if (cyberStyleEnabled != CyberStyleType.NOT_CYBER) {
            _binding?.tvError?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }


}
