/*
 * Shows one X5 tour screen: a header pager, two paged coupon carousels ("my" and "best"), an FAQ
 * bottom sheet, a make-bet panel and a toolbar with balance and freebets. X5Presenter drives the
 * screen. The fragment creates the presenter in onCreate, wires every view in setupViews, then
 * calls presenter.start, and the presenter calls back through the X5Presenter.View methods to push
 * data and run animations. The view binding, the lazily inflated stub bindings and the animation
 * controller live only between onCreateView and onDestroyView, so callbacks that can arrive late
 * check _binding first. isMakeBetAnimInProgress is shared between the make-bet animations and the
 * make-bet click handler.
 */
package biz.cylevik.winline.presentation.x5

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.enforceSingleScrollDirection
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.X5ScreenData
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentX5Binding
import biz.cylevik.winline.databinding.LayoutX50SelectListBinding
import biz.cylevik.winline.databinding.LayoutX50SelectOpenCloseBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.ShowingNetworkDisableToast
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem
import biz.cylevik.winline.presentation.x5.bet_accepted.X50BetAcceptedActivity
import biz.cylevik.winline.presentation.x5.coupons.SnapOnScrollListener
import biz.cylevik.winline.presentation.x5.coupons.X50CouponsAdapter
import biz.cylevik.winline.presentation.x5.header.X50HeaderAdapter
import biz.cylevik.winline.presentation.x5.header.X50HeaderResourcesProvider
import biz.cylevik.winline.presentation.x5.header.statistic.X50HeaderStatisticFragment
import biz.cylevik.winline.presentation.x5.onboarding.X50OnboardingActivity
import biz.cylevik.winline.presentation.x5.tutorial.X50FaqDelegate

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.CornerFamily

import org.koin.android.ext.android.getKoin

/**
 * Screen fragment that acts as the presenter's view and also receives auth, balance and freebet
 * updates through the listener interfaces it implements.
 */
class X5Fragment : BaseFragment(),
    X5Presenter.View, ScreenState,
    AuthStatusListener, BalanceListener, FreebetsListener {
    /**
     * Holds the binding only from onCreateView until onDestroyView sets it back to null.
     */
    private var _binding: FragmentX5Binding? = null
    /**
     * Throws outside the view lifetime, so methods that can run after the view is gone test
     * _binding before using this getter.
     */
    internal val binding: FragmentX5Binding
        get() = _binding!!

    /**
     * Both stay null until the first showCoupons inflates their view stubs, and onDestroyView
     * resets them, so every use goes through ?. or a null check.
     */
    internal var stubX50SelectOpenCloseBinding: LayoutX50SelectOpenCloseBinding? = null
    internal var stubX50SelectListBinding: LayoutX50SelectListBinding? = null

    /**
     * Set up in setupViews. It is only moved between hidden and half-expanded by code, though the
     * user can also drag it.
     */
    internal var behaviorFaq: BottomSheetBehavior<ViewGroup>? = null
    /**
     * Lives as long as the fragment rather than the view, so FAQ items survive view recreation.
     */
    private val faqAdapter = DelegationAdapter()
    /**
     * One instance is passed to both coupon adapters and to the animation controller.
     */
    private val clickDebounceHelper = ClickDebounceHelper(400)
    /**
     * Each carousel needs its own snap helper because a PagerSnapHelper attaches to one
     * RecyclerView. findSnapView on it gives the currently centred page.
     */
    private val snapHelperMy = PagerSnapHelper()
    private val snapHelperBest = PagerSnapHelper()
    /**
     * Kept in fields so onDestroyView can strip their listeners and cancel them.
     */
    private var animSetCollapseHeader: AnimatorSet? = null
    private var animSetExpandHeader: AnimatorSet? = null
    /**
     * Current multi-bet toast, registered with MainActivity. It is cleared by cleanMultiBetToast.
     */
    private var toast: ToastNotification? = null
    /**
     * A ViewStub can be inflated only once, because inflate removes the stub from its parent. This
     * flag stops showCoupons from inflating it again, and onDestroyView resets it for the next
     * view.
     */
    private var isStubsInflated: Boolean = false

    /**
     * Created in onCreate and kept across view recreation. authStatusChanged can arrive before
     * that, so it checks isInitialized.
     */
    internal lateinit var presenter: X5Presenter
    /**
     * Set in onCreate on a fresh start, or through setScreenData on a restore. It must be set
     * before headerAdapter is built.
     */
    private lateinit var screenData: X5ScreenData
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    /**
     * Overrides of base-class switches: actions on resume are wanted and the toolbar navigation
     * icon is hidden.
     */
    override val isNeedOnResumeAction: Boolean = true
    override val needHideToolbarNavigationIcon: Boolean = true

    private lateinit var headerAdapter: X50HeaderAdapter
    private lateinit var myCouponsAdapter: X50CouponsAdapter
    private lateinit var bestCouponsAdapter: X50CouponsAdapter
    /**
     * Lazy because requireContext only works once the fragment is attached. It is the start colour
     * of the status-bar colour animation in expandMakeBetGroup.
     */
    private val statusBarColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.blue_2D6BE6) }
    /**
     * End colour of the status-bar colour animation in expandMakeBetGroup.
     */
    private val overlayStatusBarColor: Int = Color.parseColor("#1f232c")

    /**
     * When the fragment has no host, resources and context can't be read, so a fixed dp value is
     * used. Otherwise the dimension resource plus the status bar height is used.
     */
    override val notCompletedTourHeaderHeight: Int
        get() = if (host == null) {
            DimensionUtils.getDp(192f)
        } else {
            resources.getDimensionPixelSize(R.dimen.x50_not_completed_tour_header_height) +
                    DisplayUtils.getStatusBarHeight(requireContext())
        }

    /**
     * Used as the header height for a COMPLETED tour when it is not in select mode. It falls back
     * to 220dp when there is no host.
     */
    override val completedTourHeaderHeight: Int
        get() = if (host == null) {
            DimensionUtils.getDp(220f)
        } else {
            resources.getDimensionPixelSize(R.dimen.x50_completed_tour_header_height) +
                    DisplayUtils.getStatusBarHeight(requireContext())
        }

    /**
     * Target height of collapseHeader and start height of expandHeader. Like the other heights, it
     * includes the status bar height when attached.
     */
    private val collapsedHeaderHeight: Int
        get() = if (host == null) {
            DimensionUtils.getDp(86f)
        } else {
            resources.getDimensionPixelSize(R.dimen.x50_collapsed_header_height) +
                    DisplayUtils.getStatusBarHeight(requireContext())
        }

    /**
     * Returned as a raw float pixel value from the dimension, or 20dp when there is no host.
     */
    override val indicationCircleHeight: Float
        get() = if (host == null) {
            DimensionUtils.getDp(20f).toFloat()
        } else {
            resources.getDimension(R.dimen.x50_indication_height)
        }

    /**
     * Defaults to -1 when the argument is absent. Any negative id counts as "no bet": betId < 0
     * shows the tabs and shuffle button, while a non-negative id hides them and keeps the
     * clear-selected button unchanged.
     */
    private val betId: Int by lazy { requireArguments().getInt(EXTRA_BET_ID, -1) }
    /**
     * Chooses the restore path in onCreate and triggers an extra presenter.getX5(true) in
     * onViewCreated.
     */
    private val isRestore: Boolean by lazy { requireArguments().getBoolean(EXTRA_IS_RESTORE, false) }
    private val headerRes: X50HeaderResourcesProvider by lazy { X50HeaderResourcesProvider(requireContext()) }
    /**
     * Backing field for animationController. onDestroyView nulls it so the next view gets a
     * controller bound to its own vgRoot.
     */
    private var animationControllerInstance: X50AnimationController? = null
    /**
     * Created on first access and cached. The supplier lambdas read presenter.isMyCouponsVisible
     * each time they run, so the controller always works on the carousel shown at that moment.
     * Other lambdas toggle the coupon tabs, expand the header only when collapsing is needed, hide
     * the toast, and combine the caller's flag with isNeedCollapseHeader.
     */
    private val animationController: X50AnimationController
        get() = animationControllerInstance ?: X50AnimationController(
            requireContext(),
            binding.vgRoot,
            { if (presenter.isMyCouponsVisible) snapInnerAdapterMy else snapInnerAdapterBest },
            { if (presenter.isMyCouponsVisible) snapInnerRecyclerMy else snapInnerRecyclerBest },
            clickDebounceHelper,
            { isVisible -> binding.vgTabsCoupons.isVisible = isVisible },
            { if (isNeedCollapseHeader()) expandHeader() },
            { hideMultiBetToast() },
            { isNeedCheck -> isNeedCheck && isNeedCollapseHeader() }
        ).also { animationControllerInstance = it }

    /**
     * Updated by each carousel's snap listener. updateIndication reads them to put the page
     * indicator back on the right page.
     */
    override var snapPositionMy: Int = 0
    override var snapPositionBest: Int = 0

    /**
     * Set true when a make-bet animation starts and false when it ends. While true, clicks on
     * vMakeBet are ignored.
     */
    override var isMakeBetAnimInProgress: Boolean = false

    /**
     * Each page of a coupon carousel is itself a RecyclerView. This returns the snapped page, so
     * callers need a laid-out carousel with a snapped page, since a null snap view fails the cast.
     */
    internal val snapInnerRecyclerMy: RecyclerView
        get() = snapHelperMy.findSnapView(binding.rvX50MyCoupons.layoutManager) as RecyclerView

    /**
     * Adapter of the snapped inner page of the my-coupons carousel.
     */
    internal val snapInnerAdapterMy: DelegationAdapter
        get() = snapInnerRecyclerMy.adapter as DelegationAdapter

    /**
     * Snapped inner page of the best-coupons carousel, with the same precondition as
     * snapInnerRecyclerMy.
     */
    internal val snapInnerRecyclerBest: RecyclerView
        get() = snapHelperBest.findSnapView(binding.rvX50BestCoupons.layoutManager) as RecyclerView

    /**
     * Adapter of the snapped inner page of the best-coupons carousel.
     */
    internal val snapInnerAdapterBest: DelegationAdapter
        get() = snapInnerRecyclerBest.adapter as DelegationAdapter

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is started. Results other than RESULT_OK are ignored.
     */
    private val x50BetAcceptedLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data

            // If the accepted-bet screen asks for history, the history screen opens and the
            // overlay is hidden at once. Otherwise the overlay goes through the normal hide path.
            if (X50BetAcceptedActivity.unpackIsNeedOpenMyHistory(data)) {
                router?.openX50History()
                binding.vMakeBetOverlay.isVisible = false
            } else {
                hideMakeBetOverlay()
            }
        }
    }


    /**
     * Decides whether the coupon cards would be squeezed with the header expanded. Example with
     * density 3: screen 1920, navigation 168, collapsed make-bet background 240, expanded header
     * 660 and indication 60 give a bottom reserve of 408 and a top reserve of 1128, leaving 792.
     * That is below 450dp (1350 px), so the header must collapse.
     */
    internal fun isNeedCollapseHeader(): Boolean {
        val navigationHeight = resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
        val makeBetBgCollapsedHeight = resources.getDimensionPixelSize(R.dimen.x50_make_bet_bg_collapsed_height)
        val screenHeight = DisplayUtils.getScreenHeight(requireContext())
        val reservedBottom = navigationHeight + makeBetBgCollapsedHeight
        val expandedHeaderHeight = presenter.headerExpandedHeight
        val reservedTop = expandedHeaderHeight + reservedBottom + presenter.indicationHeight
        val remaining = screenHeight - reservedTop
        // 330dp of card plus two 60dp bands, 450dp in total.
        val minCardsHeight = DimensionUtils.getDp(330f) + DimensionUtils.getDp(60f) * 2
        return remaining < minCardsHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built in onCreate, so it lives for the whole fragment instance, not one
        // view.
        presenter = X5Presenter(
            getKoin(),
            isFromAllToursHistory = requireArguments().getBoolean(EXTRA_IS_FROM_ALL_TOURS_HISTORY),
            betId = betId,
            view = this
        )
        // On restore, screenData is expected to arrive through setScreenData. Otherwise it is
        // rebuilt from the tour id and state arguments and handed to the presenter.
        if (isRestore) {
            presenter.restoreStateIfNeed("X5Fragment.Data")
        } else {
            val tourId: Int = requireArguments().getInt(EXTRA_TOUR_ID)
            val state: X5Tour.State = X5Tour.State.parse(requireArguments().getInt(EXTRA_TOUR_STATE))
            screenData = X5ScreenData(tourId, state)
            presenter.setTourState(screenData)
        }
        // Reads screenData.tourId, so both branches above must have set screenData before this
        // line runs.
        headerAdapter = X50HeaderAdapter(
            screenData.tourId,
            betId,
            childFragmentManager,
        )

        // Tapping an FAQ row replaces it at the same position with a copy whose isExpanded is
        // flipped.
        faqAdapter.delegatesManager.addDelegate(
            X50FaqDelegate { pos, item ->
                faqAdapter.replace(item.copy(isExpanded = !item.isExpanded), pos)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentX5Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. The cross-fade animator and the load/error views must exist before
     * switchToLoad. setupViews must build the lateinit adapters before presenter.start can push
     * coupons into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GestureBusinessStatisticsHelper.updateProperty("x50")
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        switchToLoad(false)
        setupViews()
        presenter.start()
        // On restore, data is fetched again in addition to whatever start does.
        if (isRestore) presenter.getX5(true)
        (activity as? MainActivity)?.selectX5TourInLeftNav(screenData.tourId)
        // Without a network the fragment shows the offline toast and switches to main content
        // instead of staying on the loader.
        if (!NetworkStateHelper.hasNetwork) {
            (activity as? ShowingNetworkDisableToast)?.showNetworkDisableToast(null)
            switchToMain(false)
        }
        AnalyticsUtils.sendGlobalMyTrackerEvent("X50", emptyMap())
    }

    /**
     * Saves a copy of the tour id and state under the same key that restoreStateIfNeed reads in
     * onCreate.
     */
    override fun onStop() {
        presenter.saveState(saveFields(), "X5Fragment.Data")
        super.onStop()
    }

    /**
     * True if either list has more than one coupon. For example, my = 1 and best = 3 gives true.
     * It is handed to both adapters.
     */
    private fun withIndication(): Boolean {
        return myCouponsAdapter.coupons.size > 1 || bestCouponsAdapter.coupons.size > 1
    }

    /**
     * Builds both coupon carousels, the FAQ sheet, the make-bet controls, the header pager, the
     * fake toolbar and the tab click handlers. It must run before any presenter callback that
     * touches the adapters.
     */
    private fun setupViews() {
        bestCouponsAdapter = X50CouponsAdapter(
            clickDebounceHelper,
            { pos, item ->
                animationController.selectOpenPosition = pos
                val result: Boolean = isNeedCollapseHeader()
                if (result) {
                    collapseHeader()
                } else {
                    // When the header stays expanded, the select views are shifted down 60dp. They
                    // use ?. because the stubs may not be inflated yet.
                    stubX50SelectOpenCloseBinding?.vEvent3SelectOpen?.translationY = DimensionUtils.getDp(60f).toFloat()
                    stubX50SelectListBinding?.vgSelectList?.translationY = DimensionUtils.getDp(60f).toFloat()
                    binding.vgTabsCoupons.isVisible = false
                }
                presenter.selectMode(item.event)
            },
            { withIndication() }
        )
        binding.rvX50BestCoupons.apply {
            setHasFixedSize(true)
            adapter = bestCouponsAdapter
            enforceSingleScrollDirection()
            // When a page snaps, the listener stores its position, moves the indicator and, for a
            // COMPLETED tour, asks the statistics fragment on header page 0 to reload for the best
            // coupon. The as? cast skips this when page 0 isn't registered or is another fragment.
            addOnScrollListener(
                SnapOnScrollListener(snapHelperBest) { pos ->
                    snapPositionBest = pos
                    binding.pagerIndicatorBest.setCurrentPosition(pos)
                    if (presenter.provideTourState() == X5Tour.State.COMPLETED) {
                        (headerAdapter.getRegisteredFragment(0) as? X50HeaderStatisticFragment)
                            ?.loadDataForBestCoupon()
                    }
                }
            )
        }
        // Makes the best carousel page one coupon at a time. The indicator listens to the same
        // RecyclerView.
        snapHelperBest.attachToRecyclerView(binding.rvX50BestCoupons)
        binding.pagerIndicatorBest.attachToRecyclerView(binding.rvX50BestCoupons)

        // Same click behaviour as the best-coupons adapter, applied to the user's own coupons.
        myCouponsAdapter = X50CouponsAdapter(
            clickDebounceHelper,
            { pos, item ->
                animationController.selectOpenPosition = pos
                val result: Boolean = isNeedCollapseHeader()
                if (result) {
                    collapseHeader()
                } else {
                    stubX50SelectOpenCloseBinding?.vEvent3SelectOpen?.translationY = DimensionUtils.getDp(60f).toFloat()
                    stubX50SelectListBinding?.vgSelectList?.translationY = DimensionUtils.getDp(60f).toFloat()
                    binding.vgTabsCoupons.isVisible = false
                }

                presenter.selectMode(item.event)
            },
            { withIndication() }
        )
        binding.rvX50MyCoupons.apply {
            setHasFixedSize(true)
            adapter = myCouponsAdapter
            enforceSingleScrollDirection()
            // Mirrors the best-coupons listener but stores snapPositionMy and reloads statistics
            // for the user's coupon.
            addOnScrollListener(
                SnapOnScrollListener(snapHelperMy) { pos ->
                    snapPositionMy = pos
                    binding.pagerIndicatorMy.setCurrentPosition(pos)
                    if (presenter.provideTourState() == X5Tour.State.COMPLETED) {
                        (headerAdapter.getRegisteredFragment(0) as? X50HeaderStatisticFragment)
                            ?.loadDataForMyCoupon()
                    }
                }
            )
        }
        snapHelperMy.attachToRecyclerView(binding.rvX50MyCoupons)
        binding.pagerIndicatorMy.attachToRecyclerView(binding.rvX50MyCoupons)

        // Tapping the dimmed overlay hides the FAQ sheet.
        binding.vFaqOverlay.onClickDebounce { behaviorFaq?.state = BottomSheetBehavior.STATE_HIDDEN }

        behaviorFaq = BottomSheetBehavior.from<ViewGroup>(binding.incX50FAQ.vgBottomSheetX50Faq)
        // With isFitToContents off, halfExpandedRatio applies, so showFaq opens the sheet to 70%
        // of the parent height. skipCollapsed makes a downward drag go straight to hidden.
        behaviorFaq?.isFitToContents = false
        behaviorFaq?.halfExpandedRatio = 0.7f
        behaviorFaq?.skipCollapsed = true
        behaviorFaq?.isDraggable = true
        behaviorFaq?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // The overlay alpha follows the slide offset, and the overlay is GONE only when the
            // offset is exactly -1, which is the fully hidden position.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding.vFaqOverlay.alpha = slideOffset
                binding.vFaqOverlay.visibility = if (slideOffset == -1f) View.GONE else View.VISIBLE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
        })
        // The sheet starts hidden until showFaq is called.
        behaviorFaq?.state = BottomSheetBehavior.STATE_HIDDEN

        binding.incX50FAQ.rvX50Faq.adapter = faqAdapter
        // faqAdapter outlives the view and fillFaq appends with addAll, so items are requested
        // only while the adapter is still empty. This keeps them from doubling when the view is
        // recreated.
        if (faqAdapter.itemCount == 0) presenter.fillFaq()

        // The make-bet group ignores touch and moves only when code calls its transitions, which
        // last 300ms.
        binding.vgMakeBet.setInteractionEnabled(false)
        binding.vgMakeBet.setTransitionDuration(300)
        // Debounced for one animation length so taps can't pile up mid-animation. The group
        // collapses only when the presenter agrees it may be hidden.
        binding.vMakeBetBg.onClickDebounce(ANIM_MAKE_BET_DURATION) {
            presenter.canHideMakeBet { hide ->
                if (hide) {
                    presenter.collapseMakeBetGroup { }
                }
            }
        }
        // The bet is placed only when no make-bet animation is running and the view is in its
        // button state. Each such click also sends an analytics event.
        binding.vMakeBet.setClickListener {
            if (!isMakeBetAnimInProgress) {
                if (binding.vMakeBet.isStateButton()) {
                    presenter.onMakeBetClick()
                    AnalyticsUtils.sendMyTrackerEvent("X50_bet_in")
                }
            }
        }
        // Tapping the make-bet overlay asks the presenter to hide the make-bet panel. The tap is
        // debounced for one animation length.
        binding.vMakeBetOverlay.onClickDebounce(ANIM_MAKE_BET_DURATION) {
            presenter.hideMakeBet { }
        }

        // Rounds only the two bottom corners of the header background, by 16dp.
        binding.ivHeaderBg.shapeAppearanceModel = binding.ivHeaderBg.shapeAppearanceModel
            .toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
            .setBottomRightCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
            .build()

        binding.vpHeader.adapter = headerAdapter
        // Keeps the tab look in step when the user swipes the header pager.
        binding.vpHeader.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateOpenTourTabs(position)
            }
        })
        // The header adapter gets the tour state from the presenter before any page is shown.
        headerAdapter.tourState = presenter.provideTourState()

        // In the fake toolbar, the back icon and the title both navigate back. The balance text,
        // icon and freebet counter are tinted white, and the binder takes its login state and
        // freebets from this fragment through the callback.
        binding.incToolbarFake.apply {
            ivBack.onClickDebounce { onBackPressed() }
            tvToolbarTitle.onClickDebounce { onBackPressed() }
            tvToolbarTitle.text = getString(R.string.x5_main_back_title)
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter =
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                incMenuProfileNavigation.tvToolbarBalance,
                incMenuProfileNavigation.ivToolbarBalanceIcon,
                incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    override fun isNowLoggedIn(): Boolean = this@X5Fragment.isNowLoggedIn

                    // Hides the toast first. Logged-in users then go to payment, others go to
                    // sign-in.
                    override fun onBalanceClick() {
                        hideMultiBetToast()
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            this@X5Fragment.freebets,
                            false
                        )
                    }

                    override val freebets: List<FreeBet> get() = this@X5Fragment.freebets
                }
            )
        }
        // Pushes the current freebets, balance and profile icon once, so the toolbar is filled
        // before any listener callback arrives.
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateBalance(curBalance)
        customToolbarBalanceBinder?.updateProfileIcon()

        binding.ivShuffle.onClickDebounce { presenter.onShuffleClick() }
        binding.ivClearSelected.onClickDebounce { presenter.onClearClick() }
        binding.ivHistory.onClickDebounce {
            router?.openX50History()
        }
        // On short screens, select mode is closed before returning to the main header page.
        binding.vgTabMain.onClickDebounce {
            if (isNeedCollapseHeader()) {
                presenter.closeSelectMode()
            }
            binding.vpHeader.setCurrentItem(0)
            updateOpenTourTabs(0)
            AnalyticsUtils.sendMyTrackerEvent("X50_tab_banner")
        }
        binding.vgTabStatistic.onClickDebounce {
            updateOpenTourTabs(1)
            binding.vpHeader.setCurrentItem(1)
        }
        binding.vgTabCouponsBest.onClickDebounce {
            presenter.onCouponsBestClick()
        }
        binding.vgTabCouponsMy.onClickDebounce {
            presenter.onCouponsMyClick()
        }

        // The initial header height is the not-completed height. updateHeaderState later sets it
        // per tour state.
        binding.vgHeader.updateLayoutParams<ViewGroup.LayoutParams> {
            height = notCompletedTourHeaderHeight
        }
    }

    /**
     * Does nothing after the view is destroyed.
     */
    override fun setOpenTourTabPosition(position: Int) {
        _binding ?: return
        binding.vpHeader.setCurrentItem(position)
    }

    /**
     * Turns swiping of the header pager off or on, and does nothing after the view is destroyed.
     */
    override fun lockHeaderPager(needLock: Boolean) {
        _binding ?: return
        binding.vpHeader.swipeLocked = needLock
    }

    /**
     * The dialog is kept in the base dialogs list. Yes re-shuffles the outcomes through the
     * presenter.
     */
    override fun showShuffleQuestion() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.x5_shuffle_question)
                .setPositiveButton(R.string.dialog_yes) { _, _ ->
                    presenter.shuffleOutcomes(true)
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        )
    }

    /**
     * Does nothing when viewing a placed bet or when the requested visibility already holds.
     * Showing sets the view visible, then fades it in over 250ms. Hiding fades it out first and
     * sets it gone at the end, but only if the view still exists by then.
     */
    override fun updateClearSelectedVisibility(isVisible: Boolean, animate: Boolean) {
        _binding ?: return
        if (betId > -1) return
        if (binding.ivClearSelected.visibility == View.VISIBLE && isVisible) return
        if (binding.ivClearSelected.visibility != View.VISIBLE && !isVisible) return

        if (!animate) {
            binding.ivClearSelected.isVisible = isVisible
            return
        }

        if (isVisible) {
            binding.ivClearSelected.isVisible = true
            ObjectAnimator.ofFloat(binding.ivClearSelected, View.ALPHA, 0f, 1f)
                .apply {
                    duration = 250
                    start()
                }
        } else {
            ObjectAnimator.ofFloat(binding.ivClearSelected, View.ALPHA, 1f, 0f)
                .apply {
                    duration = 250
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        override fun onAnimationEnd(animation: Animator) {
                            if (view != null) binding.ivClearSelected.isVisible = false
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit
                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    start()
                }
        }
    }

    /**
     * Shrinks the header from the expanded height to the collapsed height while fading the pager
     * out, and hides the pager at the end. If the tour is not OPEN, the coupon tabs fade out too.
     * The end listener uses binding, which is why onDestroyView removes listeners before
     * cancelling.
     */
    private fun collapseHeader() {
        animSetCollapseHeader = AnimatorSet().apply {
            duration = ANIM_HEADER_CHANGE_BOUNDS_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.vpHeader.isVisible = false
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
        }
        val headerCollapseAnim = ObjectAnimator.ofFloat(binding.vpHeader, View.ALPHA, 1f, 0f)
        val headerDecreaseAnim = ValueAnimator.ofInt(
            presenter.headerExpandedHeight, collapsedHeaderHeight
        ).apply {
            addUpdateListener { animator ->
                binding.vgHeader.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = animator.animatedValue as Int
                }
            }
        }
        if (presenter.provideTourState() == X5Tour.State.OPEN) {
            animSetCollapseHeader?.playTogether(headerDecreaseAnim, headerCollapseAnim)
        } else {
            val alpha = ObjectAnimator.ofFloat(binding.vgTabsCoupons, View.ALPHA, 1f, 0f)
            animSetCollapseHeader?.playTogether(headerDecreaseAnim, headerCollapseAnim, alpha)
        }
        animSetCollapseHeader?.start()
    }

    /**
     * Reverse of collapseHeader. The pager is made visible first so its fade-in can be seen, and
     * for a tour that is not OPEN the coupon tabs fade back in.
     */
    internal fun expandHeader() {
        binding.vpHeader.isVisible = true
        animSetExpandHeader = AnimatorSet().apply {
            duration = ANIM_HEADER_CHANGE_BOUNDS_DURATION
        }
        val headerExpandAnim = ObjectAnimator.ofFloat(binding.vpHeader, View.ALPHA, 0f, 1f)
        val headerIncreaseAnim = ValueAnimator.ofInt(
            collapsedHeaderHeight, presenter.headerExpandedHeight
        ).apply {
            addUpdateListener { animator ->
                binding.vgHeader.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = animator.animatedValue as Int
                }
            }
        }
        if (presenter.provideTourState() == X5Tour.State.OPEN) {
            animSetExpandHeader?.playTogether(headerIncreaseAnim, headerExpandAnim)
        } else {
            val alpha = ObjectAnimator.ofFloat(binding.vgTabsCoupons, View.ALPHA, 0f, 1f)
            animSetExpandHeader?.playTogether(headerIncreaseAnim, headerExpandAnim, alpha)
        }
        animSetExpandHeader?.start()
    }

    /**
     * Forwards the event data to the router and fills the router's remaining parameters with fixed
     * values.
     */
    override fun openStatistics(
        eventId: Int,
        radarId: Int,
        sportId: Int,
        isLiveEvent: Boolean,
        sourceType: Int,
        firstTeam: String
    ) {
        router?.openStatistics(
            eventId,
            radarId,
            sportId,
            -1,
            -1,
            false,
            null,
            isLiveEvent,
            null,
            false,
            false,
            0,
            false,
            sourceType,
            null,
            firstTeam
        )
    }

    /**
     * Sets header controls per tour state. OPEN shows shuffle and tabs only when no bet id is set.
     * IN_GAME and COMPLETED resize the header unless select mode is on. Other states change no
     * visibility.
     */
    override fun updateHeaderState(
        tourState: X5Tour.State,
        userCouponsCount: Int,
        bestCouponsCount: Int,
        isSelectMode: Boolean,
        hasUnViewedCoupons: Boolean
    ) {
        when (tourState) {
            X5Tour.State.OPEN -> {
                val isMainSelected = betId < 0
                binding.ivShuffle.isVisible = isMainSelected
                binding.vgTabs.isVisible = isMainSelected
                binding.ivHistory.isVisible = true
            }

            X5Tour.State.IN_GAME -> {
                binding.ivShuffle.isVisible = false
                binding.vgTabs.isVisible = false
                binding.ivHistory.isVisible = true
                binding.tvMyCoupon.isVisible = userCouponsCount > 0
                if (!isSelectMode) {
                    binding.vgHeader.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = notCompletedTourHeaderHeight
                    }
                }
            }

            X5Tour.State.COMPLETED -> {
                binding.ivShuffle.isVisible = false
                binding.vgTabs.isVisible = false
                binding.ivMain.isVisible = false
                binding.ivStatistic.isVisible = false
                binding.tvBestCoupon.isVisible = true
                binding.tvMyCoupon.isVisible = userCouponsCount > 0
                binding.ivHistory.isVisible = true
                if (!isSelectMode){
                    binding.vgHeader.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = completedTourHeaderHeight
                    }
                }
            }

            else -> Unit
        }

        // A count of exactly 1 uses the singular label. Any other count, including 0, uses the
        // plural label.
        binding.tvMyCoupon.text = if (userCouponsCount == 1) {
            getString(R.string.x50_header_statistic_my_coupon)
        } else getString(R.string.x50_header_statistic_my_coupons)

        binding.tvBestCoupon.text = if (bestCouponsCount == 1) {
            getString(R.string.x50_header_statistic_best_coupon)
        } else getString(R.string.x50_header_statistic_best_coupons)

        // The unviewed-coupons dot shows only while the history icon itself is visible.
        binding.ivHistoryIndication.isVisible = hasUnViewedCoupons
                && binding.ivHistory.isVisible
    }

    /**
     * Fills the three summary lines, where each value is black and bold from its position to the
     * end of the line, plus the sum and payout with a rouble sign and the button label. A note is
     * shown when not all events are selected.
     */
    override fun updateMakeBetView(
        isAllEventsSelected: Boolean,
        selectedEventsCount: String,
        selectedOptions: String,
        koef: String,
        makeBetSum: String,
        payoutValue: String,
        isCollapsed: Boolean,
        tourEventsCount: Int
    ) {
        binding.tvSelectedEventsCount.text = SpannableString(
            getString(R.string.x5_selected_events_count, selectedEventsCount, tourEventsCount)
        ).apply {
            setMakeBetSpan(this, selectedEventsCount)
        }
        binding.tvSelectedOptions.text = SpannableString(
            getString(R.string.x5_selected_options, selectedOptions)
        ).apply {
            setMakeBetSpan(this, selectedOptions)
        }
        binding.tvSelectedKoef.text = SpannableString(
            getString(R.string.x5_selected_koef, koef)
        ).apply {
            setMakeBetSpan(this, koef)
        }
        binding.tvBetSum.text = makeBetSum + " ₽"
        binding.vMakeBet.setText(getString(R.string.x5_make_bet_on, makeBetSum))
        binding.tvNotAllEventsSelected.isVisible = !isAllEventsSelected
        binding.tvPayoutValue.text = payoutValue + " ₽"
    }

    /**
     * After the base binding, the status bar is marked as not light.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    /**
     * Runs an AnimatorSet with no child animations of its own and, when it ends, hides the overlay
     * if the view still exists, clears the in-progress flag and calls the callback.
     */
    override fun hideMakeBetOverlay(onAnimationEnd: () -> Unit) {
        AnimatorSet().apply {
            duration = ANIM_MAKE_BET_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    _binding?.vMakeBetOverlay?.visibility = View.GONE
                    isMakeBetAnimInProgress = false
                    onAnimationEnd.invoke()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    /**
     * If the group is shown, the overlay hides and the group runs its transition back to the start
     * state. If it is hidden, the group is reset to progress 0, made visible and slid up from its
     * own height. Both paths clear the in-progress flag when done and then update the inner
     * padding.
     */
    override fun collapseMakeBetGroup(onAnimationEnd: () -> Unit) {
        isMakeBetAnimInProgress = true
        if (binding.vgMakeBet.isVisible) {
            hideMakeBetOverlay(onAnimationEnd)
            binding.vgMakeBet.transitionToStart()
        } else {
            binding.vgMakeBet.progress = 0f
            binding.vgMakeBet.isVisible = true
            ObjectAnimator.ofFloat(
                binding.vgMakeBet, View.TRANSLATION_Y, binding.vgMakeBet.height.toFloat(), 0f
            )
                .apply {
                    duration = ANIM_MAKE_BET_DURATION
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            isMakeBetAnimInProgress = false
                            onAnimationEnd.invoke()
                        }
                    })
                    start()
                }
        }
        addBottomPadding()
    }

    /**
     * Styles from the first occurrence of spannedText to the end of the string. For example, in
     * "Selected 3 of 5" with spannedText "3", indexOf gives 9, so "3 of 5" becomes black and bold.
     */
    private fun setMakeBetSpan(str: SpannableString, spannedText: String) {
        val startSpan = str.indexOf(spannedText)
        str.setSpan(
            /* what = */ ForegroundColorSpan(Color.BLACK),
            /* start = */ startSpan,
            /* end = */ str.length,
            /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        str.setSpan(
            /* what = */ StyleSpan(Typeface.BOLD),
            /* start = */ startSpan,
            /* end = */ str.length,
            /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * The overlay fades in with a colour animation between the two status-bar colours. A group
     * left INVISIBLE by hideMakeBetGroup jumps to progress 1 and slides up together with them. A
     * visible group runs its transition to the end instead. The flag clears when the AnimatorSet
     * ends.
     */
    override fun expandMakeBetGroup() {
        isMakeBetAnimInProgress = true
        binding.vMakeBetOverlay.visibility = View.VISIBLE
        val alpha = ObjectAnimator.ofFloat(binding.vMakeBetOverlay, View.ALPHA, 0f, 1f)
        val statusBarColorAnim = ValueAnimator.ofObject(
            /* typeEvaluator = */ ArgbEvaluator(),
            /* ...values = */ statusBarColor, overlayStatusBarColor
        )
        AnimatorSet().apply {
            duration = ANIM_MAKE_BET_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isMakeBetAnimInProgress = false
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.apply {
            if (binding.vgMakeBet.visibility == View.INVISIBLE) {
                binding.vgMakeBet.progress = 1f
                binding.vgMakeBet.isVisible = true
                val translation = ObjectAnimator.ofFloat(
                    binding.vgMakeBet, View.TRANSLATION_Y, binding.vgMakeBet.height.toFloat(), 0f
                )
                playTogether(alpha, statusBarColorAnim, translation)
                start()
            } else {
                playTogether(alpha, statusBarColorAnim)
                start()
                binding.vgMakeBet.transitionToEnd()
            }
        }
        addBottomPadding()

        AnalyticsUtils.sendMyTrackerEvent("X50_active_open")
    }

    /**
     * Padding equals the collapsed make-bet height plus the background's bottom margin. For
     * example, 240 + 24 gives 264 px, which keeps the last card content above the panel.
     */
    private fun addBottomPadding() {
        val bottomPadding = resources.getDimensionPixelSize(R.dimen.x50_make_bet_bg_collapsed_height) +
                ((binding.vMakeBetBg.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        updateInnerRecyclersPadding(bottomPadding)
    }

    /**
     * Slides the group down by its own height. It is then made INVISIBLE rather than GONE, because
     * expandMakeBetGroup checks for INVISIBLE and reuses the measured height. The padding shrinks
     * to 5.5dp at once, without waiting for the animation.
     */
    override fun hideMakeBetGroup(onAnimationEnd: () -> Unit) {
        if (_binding == null) return
        isMakeBetAnimInProgress = true
        ObjectAnimator.ofFloat(binding.vgMakeBet, View.TRANSLATION_Y, 0f, binding.vgMakeBet.height.toFloat())
            .apply {
                duration = ANIM_MAKE_BET_DURATION
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        if (view != null) {
                            binding.vgMakeBet.isInvisible = true
                            isMakeBetAnimInProgress = false
                            onAnimationEnd.invoke()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })

                start()
            }
        updateInnerRecyclersPadding(DimensionUtils.getDp(5.5f))
    }

    /**
     * Walks the my-coupons positions from last to first and changes the bottom padding of each
     * page view that is currently laid out. Positions without a view are skipped, and a null
     * argument keeps each page's own padding.
     */
    private fun updateInnerRecyclersPadding(bottomPadding: Int? = null) {
        val itemCount: Int = myCouponsAdapter.itemCount
        for (i in itemCount - 1 downTo 0) {
            val view = (binding.rvX50MyCoupons.layoutManager as LinearLayoutManager)
                .findViewByPosition(i)
            view?.let {
                it.setPadding(
                    /* left = */ it.paddingLeft,
                    /* top = */ it.paddingTop,
                    /* right = */ it.paddingRight,
                    /* bottom = */ bottomPadding ?: it.paddingBottom
                )
            }
        }
    }

    /**
     * Shows the presenter's message with only a close button.
     */
    override fun showMakeBetErrorDialog(message: String) {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setNegativeButton(R.string.dialog_close, null)
                .show()
        )
    }

    /**
     * The positive button opens the payment screen, and the negative one just dismisses the
     * dialog.
     */
    override fun showBalanceErrorDialog() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.x5_make_bet_error_4_message)
                .setPositiveButton(R.string.x5_make_bet_error_4_cash_in) { _, _ ->
                    router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                }
                .setNegativeButton(R.string.x5_make_bet_error_4_later, null)
                .show()
        )
    }

    /**
     * Closing the screen goes through the same back handling as the toolbar back button.
     */
    override fun closeScreen() {
        onBackPressed()
    }

    /**
     * The result comes back to x50BetAcceptedLauncher, which decides between history and hiding
     * the overlay.
     */
    override fun showMakeBetSuccessPopup(options: Int, betSum: Long) {
        val intent = X50BetAcceptedActivity.newIntent(requireContext(), screenData.tourId, options, betSum)
        x50BetAcceptedLauncher.launch(intent)
    }

    /**
     * Does nothing after the view is destroyed.
     */
    override fun setMakeBetButtonState(state: Int) {
        _binding ?: return
        binding.vMakeBet.setState(state)
    }

    /**
     * The presenter is told only after the button's state change finishes, and gets both state and
     * status.
     */
    override fun setButtonStateAfterMakeBet(state: Int, status: Int) {
        binding.vMakeBet.setState(state) {
            presenter.onMakeBetAnimationEnd(state, status)
        }
    }

    /**
     * The positive button sends the user to identification with the given state and full-name
     * flag.
     */
    override fun showIdentifyDialog(state: Int, needRequestFio: Boolean) {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.x5_make_bet_error_title_bet_not_accepted)
                .setMessage(R.string.x5_make_bet_error_need_identify)
                .setPositiveButton(R.string.x5_make_bet_error_to_identify) { _, _ ->
                    router?.openIdentificationByState(state, needRequestFio)
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        )
    }

    override fun openAuth() {
        router?.openAuthScreen()
    }

    /**
     * The indicator background shows only when the visible list has more than one coupon. The
     * matching indicator is moved back to the position stored by its snap listener.
     */
    override fun updateIndication(isMyCouponsVisible: Boolean) {
        binding.vBgX50Indication.isVisible = if (isMyCouponsVisible) {
            myCouponsAdapter.coupons.size > 1
        } else {
            bestCouponsAdapter.coupons.size > 1
        }
        if (isMyCouponsVisible) {
            binding.pagerIndicatorMy.setCurrentPosition(snapPositionMy)
        } else {
            binding.pagerIndicatorBest.setCurrentPosition(snapPositionBest)
        }
    }

    /**
     * Loads both lists and gives both indicators and their background the same height and top
     * margin. It then shows the main content, or an error without a network. Stub inflation is
     * posted so it runs after the current pass, which means the binding and the view are checked
     * again inside the runnable.
     */
    override fun showCoupons(
        myCoupons: List<X50CouponsAdapter.Item>,
        bestCoupons: List<X50CouponsAdapter.Item>,
        indicationTopPadding: Int,
        indicationHeight: Int,
        selected: X5Presenter.Selected
    ) {
        _binding ?: return
        bestCouponsAdapter.update(bestCoupons)
        myCouponsAdapter.update(myCoupons)
        binding.pagerIndicatorMy.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = indicationHeight
            topMargin = indicationTopPadding
        }
        binding.pagerIndicatorBest.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = indicationHeight
            topMargin = indicationTopPadding
        }
        binding.vBgX50Indication.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = indicationHeight
            topMargin = indicationTopPadding
        }
        if (NetworkStateHelper.hasNetwork) {
            switchToMain(false)
        } else {
            showErrorMessage(getString(R.string.data_request_error_message))
        }
        view?.post {
            _binding ?: return@post
            // Both stubs are inflated once per view. The select list's listeners and the
            // presenter's collapse request follow right after.
            if (!isStubsInflated) {
                isStubsInflated = true
                stubX50SelectOpenCloseBinding =
                    LayoutX50SelectOpenCloseBinding.bind(binding.viewStubSelectOpenClose.inflate())
                if (view != null) {
                    stubX50SelectListBinding =
                        LayoutX50SelectListBinding.bind(binding.viewStubSelectList.inflate())
                    onSelectListInflate(selected)
                }
            }
        }
    }

    /**
     * Clicks on statistics and on odds inside the select list are forwarded to the presenter. The
     * presenter then collapses the make-bet group for the current selection.
     */
    private fun onSelectListInflate(selected: X5Presenter.Selected) {
        if (view == null) return
        stubX50SelectListBinding?.vEvent3Select?.setStatisticsClickListener {
            presenter.openStatistics()
        }
        stubX50SelectListBinding?.vEvent3Select?.setKoefsClickListener { item, line ->
            presenter.onKoefClick(item, line)
        }
        presenter.collapseMakeBetGroupOnOpen(selected)
    }

    /**
     * Registers the toast with MainActivity and keeps it. A swipe or a hide both run cleanup, and
     * the close button hides the toast, which in turn triggers the hide listener.
     */
    override fun showMultiBetToast(title: String, content: String) {
        if (view == null) return
        ToastNotification(requireContext()).also {
            (activity as? MainActivity)?.addToastNotification(it)
            toast = it
            it.setItemTouchHelper()
            it.showWithOneImage(
                R.drawable.x50_cube_2,
                title,
                content
            )
            it.setOnSwipeCloseListener { cleanMultiBetToast() }
            it.addCloseBtn { it.hide() }
            it.setOnHideListener { cleanMultiBetToast() }
        }
    }

    /**
     * Unregisters and forgets the toast. A second call finds nothing and does nothing.
     */
    private fun cleanMultiBetToast() {
        toast?.let {
            (activity as? MainActivity)?.removeToastNotification(it)
        }
        toast = null
    }

    /**
     * Only hides the toast. Cleanup happens through the hide listener set in showMultiBetToast.
     */
    override fun hideMultiBetToast() {
        toast?.hide()
    }

    /**
     * Needs a snapped my-coupons page, because snapInnerAdapterMy looks it up.
     */
    override fun replaceSnapMyCouponItem(item: Any, index: Int) {
        snapInnerAdapterMy.replace(item, index)
    }

    /**
     * Returns an empty list once the view is gone. Otherwise it returns the items of the snapped
     * my-coupons page.
     */
    override val snapMyCouponItems: List<Any>
        get() {
            _binding ?: return emptyList()
            return snapInnerAdapterMy.items
        }

    /**
     * Needs a snapped best-coupons page, because snapInnerAdapterBest looks it up.
     */
    override val snapBestCouponItems: List<Any>
        get() = snapInnerAdapterBest.items

    override val myCoupons: List<X50CouponsAdapter.Item>
        get() = myCouponsAdapter.coupons

    /**
     * Replaces the outer my-coupons list. The pages' inner items are reached through the snap
     * properties instead.
     */
    override fun updateMyCoupons(coupons: List<X50CouponsAdapter.Item>) {
        myCouponsAdapter.update(coupons)
    }

    /**
     * Goes straight to identification with the given state, without the dialog that
     * showIdentifyDialog shows.
     */
    override fun openIdentification(state: Int, needRequestFio: Boolean) {
        router?.openIdentificationByState(state, needRequestFio)
    }

    /**
     * The animation controller is used only after the select list stub has been inflated.
     */
    override fun updateX50Select(items: HashMap<Int, X5BaseItem?>) {
        if (stubX50SelectListBinding?.vgSelectList == null) return
        animationController.updateX50Select(items)
    }

    /**
     * Needs the select list stub for the same reason as updateX50Select.
     */
    override fun animateToSelectMode(eventId: Int, oddType: X5Event.OddType) {
        if (stubX50SelectListBinding?.vgSelectList == null) return
        animationController.animateToSelectMode(eventId, oddType)
    }

    override fun animateFromSelectMode() {
        animationController.closeSelect()
    }

    /**
     * Stops the presenter. The controller is cancelled only when the select list exists, because
     * reading animationController otherwise builds a new one. Header animators lose their
     * listeners before cancel, since cancel also fires onAnimationEnd, which would touch the
     * binding. The binding is nulled last because the steps above still use it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        if (stubX50SelectListBinding?.vgSelectList != null) {
            animationController.cancelAnimations()
        }
        animationControllerInstance = null
        isStubsInflated = false
        animSetExpandHeader?.removeAllListeners()
        animSetExpandHeader?.cancel()
        animSetExpandHeader = null
        animSetCollapseHeader?.removeAllListeners()
        animSetCollapseHeader?.cancel()
        animSetCollapseHeader = null
        myCouponsAdapter.coupons.clear()
        binding.rvX50MyCoupons.adapter = null
        bestCouponsAdapter.coupons.clear()
        binding.rvX50BestCoupons.adapter = null
        customToolbarBalanceBinder = null
        cleanMultiBetToast()
        stubX50SelectListBinding = null
        stubX50SelectOpenCloseBinding = null
        _binding = null
    }

    /**
     * Sends the message through the shared error routine, so it appears only when the visible list
     * is empty.
     */
    override fun showError(message: String) {
        showErrorMessage(message)
    }

    /**
     * After the error message, a lost connection while a bet request is running resets the request
     * holder and leaves the screen.
     */
    override fun showDefaultError(e: DefaultError) {
        runAction {
            showErrorMessage(getString(R.string.data_request_error_message))
            if (e.isDisconnected && MakeX5BetRequestStatusHolder.isMakingBet()) {
                MakeX5BetRequestStatusHolder.reset(); onBackPressed()
            }
        }
    }

    /**
     * Checks only the list that is currently visible. If it is empty, the error screen shows the
     * message. Otherwise the main content stays and the message is not shown.
     */
    private fun showErrorMessage(message: String) {
        val isEmpty: Boolean = if (presenter.isMyCouponsVisible) {
            myCouponsAdapter.coupons.isEmpty()
        } else presenter.isMyCouponsVisible.not() && bestCouponsAdapter.coupons.isEmpty()
        if (isEmpty) {
            tvErrorMessage?.text = message
            switchToError(false)
        } else {
            switchToMain(false)
        }
    }

    /**
     * Shows the loader and asks the presenter to fetch the tour again.
     */
    override fun reloadAction() {
        switchToLoad(false)
        presenter.getX5()
    }

    /**
     * Main content container used by the base screen-state switching.
     */
    override val mainView: View get() {
        return binding.vgMainView
    }

    /**
     * The tour tabs are shown only without a bet id, and the coupon tabs are hidden. Position 0
     * highlights the main tab and position 1 the statistics tab. Any other position changes only
     * visibility.
     */
    override fun updateOpenTourTabs(position: Int) {
        _binding ?: return
        binding.vgTabs.isVisible = betId < 0
        binding.vgTabsCoupons.isVisible = false
        binding.apply {
            when (position) {
                0 -> {
                    vgTabMain.background = headerRes.bgLeftActive
                    ivMain.setImageDrawable(headerRes.ivCubeActive)
                    vgTabStatistic.background = headerRes.bgRightInactive
                    ivStatistic.setImageDrawable(headerRes.ivStatisticInactive)
                }

                1 -> {
                    vgTabMain.background = headerRes.bgLeftInactive
                    ivMain.setImageDrawable(headerRes.ivCubeInactive)
                    vgTabStatistic.background = headerRes.bgRightActive
                    ivStatistic.setImageDrawable(headerRes.ivStatisticActive)
                }
            }
        }
    }

    /**
     * Shows the coupon tabs instead of the tour tabs. IN_GAME has only the my-coupons tab.
     * COMPLETED shows a left/right pair, selected by isMyCouponsPosition, when both lists exist,
     * or a single full tab otherwise. Other states only hide the tour tabs.
     */
    override fun updateCouponsTabs(
        tourState: X5Tour.State,
        hasMyCoupons: Boolean,
        hasBestCoupons: Boolean,
        isMyCouponsPosition: Boolean
    ) {
        _binding ?: return
        binding.vgTabs.isVisible = false
        when (tourState) {
            X5Tour.State.IN_GAME -> {
                binding.vgTabsCoupons.isVisible = hasMyCoupons
                if (hasMyCoupons) {
                    binding.vgTabCouponsMy.isVisible = true
                    binding.vgTabCouponsBest.isVisible = false
                    binding.vgTabCouponsMy.background = headerRes.bgActive
                    binding.tvMyCoupon.setTextColor(headerRes.whiteActiveColor)
                }
            }

            X5Tour.State.COMPLETED -> {
                binding.vgTabsCoupons.isVisible = hasMyCoupons || hasBestCoupons
                if (hasMyCoupons && hasBestCoupons) {
                    binding.vgTabCouponsMy.isVisible = true
                    binding.vgTabCouponsBest.isVisible = true
                    if (isMyCouponsPosition) {
                        binding.vgTabCouponsMy.background = headerRes.bgLeftActive
                        binding.vgTabCouponsBest.background = headerRes.bgRightInactive
                        binding.tvMyCoupon.setTextColor(headerRes.whiteActiveColor)
                        binding.tvBestCoupon.setTextColor(headerRes.whiteInactiveColor)
                    } else {
                        binding.vgTabCouponsMy.background = headerRes.bgLeftInactive
                        binding.vgTabCouponsBest.background = headerRes.bgRightActive
                        binding.tvMyCoupon.setTextColor(headerRes.whiteInactiveColor)
                        binding.tvBestCoupon.setTextColor(headerRes.whiteActiveColor)
                    }
                } else if (hasBestCoupons) {
                    binding.vgTabCouponsMy.isVisible = false
                    binding.vgTabCouponsBest.isVisible = true
                    binding.vgTabCouponsBest.background = headerRes.bgActive
                    binding.tvBestCoupon.setTextColor(headerRes.whiteActiveColor)
                } else if (hasMyCoupons){
                    binding.vgTabCouponsMy.isVisible = true
                    binding.vgTabCouponsBest.isVisible = false
                    binding.vgTabCouponsMy.background = headerRes.bgActive
                    binding.tvMyCoupon.setTextColor(headerRes.whiteActiveColor)
                }
            }
            else -> Unit
        }
    }

    /**
     * Exactly one carousel and its indicator are visible at a time. After the view is destroyed,
     * nothing happens.
     */
    override fun updateCouponsLists(isMyVisible: Boolean) {
        _binding?.apply {
            rvX50MyCoupons.isVisible = isMyVisible
            pagerIndicatorMy.isVisible = isMyVisible
            rvX50BestCoupons.isVisible = !isMyVisible
            pagerIndicatorBest.isVisible = !isMyVisible
        }
    }

    /**
     * Can arrive before onCreate has built the presenter, hence the isInitialized check.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        if (::presenter.isInitialized) presenter.processAuthStatusChanged(isAuth)
    }

    /**
     * Forwards the new balance to the toolbar binder, if one exists.
     */
    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    /**
     * Rebinds the toolbar counter with the fragment's current freebets.
     */
    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Starts onboarding as a separate activity.
     */
    override fun showOnboarding() {
        startActivity(X50OnboardingActivity.newIntent(requireContext()))
    }

    /**
     * Appends the given items. setupViews asks for them only while the adapter is empty.
     */
    override fun fillFaq(items: List<Any>) {
        faqAdapter.addAll(items)
    }

    /**
     * Opens the FAQ sheet to its half-expanded height.
     */
    fun showFaq() {
        behaviorFaq?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * Reloads page 0's statistics for the user's coupon, if page 0 is the statistics fragment.
     */
    override fun updateHeaderStatisticForMyCoupon() {
        (headerAdapter.getRegisteredFragment(0) as? X50HeaderStatisticFragment)?.loadDataForMyCoupon()
    }
    /**
     * Reloads page 0's statistics for the best coupons, if page 0 is the statistics fragment.
     */
    override fun updateHeaderStatisticForBestCoupons() {
        (headerAdapter.getRegisteredFragment(0) as? X50HeaderStatisticFragment)?.loadDataForBestCoupon()
    }

    /**
     * If restored data is null, the screen data is rebuilt from the fragment arguments. Either
     * way, the presenter gets the result.
     */
    override fun setScreenData(data: X5ScreenData?) {
        this.screenData = data ?: run {
            val tourId: Int = requireArguments().getInt(EXTRA_TOUR_ID)
            val state: X5Tour.State = X5Tour.State.parse(requireArguments().getInt(EXTRA_TOUR_STATE))
            X5ScreenData(tourId, state)
        }
        presenter.setTourState(screenData)
    }

    /**
     * Returns a new object holding the same tour id and state, which onStop saves.
     */
    fun saveFields(): X5ScreenData {
        return X5ScreenData(screenData.tourId, screenData.state)
    }

    /**
     * Both animation lengths are 300ms. The extra keys link newInstance to the argument reads
     * above.
     */
    companion object {
        const val TAG: String = "X5Fragment"
        private const val ANIM_MAKE_BET_DURATION = 300L
        private const val ANIM_HEADER_CHANGE_BOUNDS_DURATION = 300L
        private const val EXTRA_TOUR_ID = "biz.cylevik.winline.extras.TOUR_ID"
        private const val EXTRA_TOUR_STATE = "biz.cylevik.winline.extras.TOUR_STATE"
        private const val EXTRA_BET_ID = "biz.cylevik.winline.extras.BET_ID"
        private const val EXTRA_IS_FROM_ALL_TOURS_HISTORY = "biz.cylevik.winline.extras.IS_FROM_ALL_TOURS_HISTORY"
        private const val EXTRA_IS_RESTORE = "biz.cylevik.winline.extras.IS_RESTORE"

        /**
         * Packs the tour, its state as an int, the bet id and the two flags into the arguments.
         * onCreate and the lazy properties read them back.
         */
        fun newInstance(
            tourId: Int,
            state: X5Tour.State,
            betId: Int,
            isFromAllToursHistory: Boolean,
            isRestore: Boolean
        ): X5Fragment {
            return X5Fragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TOUR_ID, tourId)
                    putInt(EXTRA_TOUR_STATE, state.value)
                    putInt(EXTRA_BET_ID, betId)
                    putBoolean(EXTRA_IS_FROM_ALL_TOURS_HISTORY, isFromAllToursHistory)
                    putBoolean(EXTRA_IS_RESTORE, isRestore)
                }
            }
        }
    }
}
