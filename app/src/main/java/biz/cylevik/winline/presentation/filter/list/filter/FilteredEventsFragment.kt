/*
 * Base screen that lists sport events and championships in a two-column grid, set up from a
 * Parcelable Data argument that the companion factories put into the fragment arguments. On view
 * creation it builds the adapter with its delegates, the load, error and empty states, and the
 * header; onStart then starts the presenter, which pushes lists back through updateEvents and the
 * other View callbacks. Taps reported by the delegates come back through the Callback methods here
 * and go on to the presenter or router. A market-type popup, kept in marketTypePopup, switches
 * which line type the adapter shows, and most interactions dismiss it first. The Data type, plus a
 * sportId of 205, decides header layout, extra delegates, colors and analytics labels.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getFirstVisibleItemPosition
import biz.cylevik.base.extension.getLastVisibleItemPosition
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.databinding.ContentFilteredSportsEmptyStateBinding
import biz.cylevik.winline.databinding.FragmentFilteredEventsBinding
import biz.cylevik.winline.databinding.LayoutMarketTypesBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChampionshipDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.delegates.DefaultEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.FilteredEventsAdapter
import biz.cylevik.winline.presentation.filter.list.filter.delegates.PrematchEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.SportChampionshipsDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.TennisExtendedScoreEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightFilteredEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightLiveEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoriteFilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.liveevents.FilterLiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import kotlinx.parcelize.Parcelize

/**
 * Subclasses only supply createPresenter(); every other View, delegate callback, screen-state and
 * favorite hook is handled here, so the behavior of each screen type is picked by branching on
 * screenType rather than by overriding.
 */
abstract class FilteredEventsFragment : BaseFragment(), FilteredEventsPresenter.View,
    BaseEventDelegate.Callback, ChampionshipDelegate.Callback, ScreenState,
    FilteredEventsAdapter.Callback, HidePopupWindow, ChangeFavoriteStatusOnView, CyberStyleEnabled, AuthStatusListener {

    companion object {
        const val TAG = "FilteredEventsFragment"

        /**
         * Each factory stores its Data under EXTRA_DATA, which screenType later reads; forChamp
         * and today also start a TimerHelper timer for their tag, while forLiveSport and favorite
         * start none.
         */
        fun forLiveSport(data: Data.Live): FilterLiveEventsFragment {
            return FilterLiveEventsFragment().apply {
                arguments = bundleOf(EXTRA_DATA to data)
            }
        }

        fun forChamp(data: Data.OfChamp): FilteredEventsOfChampFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_CHAMPIONSHIP)
            return FilteredEventsOfChampFragment().apply {
                arguments = bundleOf(EXTRA_DATA to data)
            }
        }

        fun today(data: Data.Today): TodayEventsOfSportFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_TODAY)
            return TodayEventsOfSportFragment().apply {
                arguments = bundleOf(EXTRA_DATA to data)
            }
        }

        fun favorite(data: Data.Favourites): FavoriteFilteredEventsFragment {
            return FavoriteFilteredEventsFragment().apply {
                arguments = bundleOf(EXTRA_DATA to data)
            }
        }

        /**
         * Bundle key under which the Data argument is stored and read back; it must match between
         * the factories and screenType.
         */
        private const val EXTRA_DATA = "biz.cylevik.winline.extras.SCREEN_TYPE"
        /**
         * Column count of the grid; the span lookup in setupRecyclerView gives most rows all of it
         * and SpecialBetLine items one column.
         */
        const val SPAN_COUNT = 2
    }

    /**
     * Parcelable description of which list this screen shows; OfSpecialChamp and Olympic have no
     * factory in the companion, and several when blocks below leave them unhandled.
     */
    interface Data : Parcelable {

        @Parcelize
        object Favourites : Data

        @Parcelize
        class Live(val sportId: Int?) : Data

        @Parcelize
        class OfChamp(
            val sportId: Int?,
            val champId: Int,
            val fromMainHeader: Boolean,
            val enableBackNavigation: Boolean,
            val countryId: Int?
        ) : Data

        @Parcelize
        class OfSpecialChamp(
            val sportId: Int?,
            val champId: Int
        ) : Data

        @Parcelize
        class Olympic(
            val isFromLeftMenu: Boolean,
            val sportId: Int?,
            val isOnlyWithVideo: Boolean
        ) : Data

        @Parcelize
        class Today(val sportId: Int) : Data
    }

    /**
     * Non-null only between onCreateView and onDestroyView; code that can run outside that window
     * checks _binding instead of using binding.
     */
    protected var _binding: FragmentFilteredEventsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: FragmentFilteredEventsBinding get() = _binding!!

    /**
     * Read once on first access; throws if the arguments lack a Data under EXTRA_DATA, so the
     * fragment must be created through the factories or given the same bundle.
     */
    protected val screenType: Data by lazy {
        requireArguments().getParcelable<Data>(EXTRA_DATA)!!
    }
    protected lateinit var presenter: FilteredEventsPresenter
    /**
     * Set in initDelegates to true only for Data.Live; it is passed to the event delegates and
     * gates the swipe-to-favorite analytics event.
     */
    private var isNeedSendAnalytics = false
    /**
     * Rebuilt on every onViewCreated by initDelegates, so a new adapter exists for each view; it
     * must be set before onStart, which checks adapter.isEmpty().
     */
    lateinit var adapter: FilteredEventsAdapter
        protected set
    /**
     * Non-null exactly while the popup is shown; showMarketTypePopup uses this to toggle and
     * hideMarketTypePopup resets it to null.
     */
    internal var marketTypePopup: PopupWindow? = null
    override var tvErrorMessage: TextView? = null

    /**
     * Returns null once the view is gone, so callers of the ScreenState side do not hit the
     * throwing binding getter.
     */
    override val rvContentItems: RecyclerView?
        get() = if (_binding == null) {
            null
        } else {
            binding.rvChamps
        }

    override val needHideRolledUpPopupCoupon: Boolean = false

    private var cyberStyle = false

    /**
     * Only OfChamp and Today screens can be cyber styled, and only when sportId equals 205; for
     * example Today(sportId = 205) gives true, while Live(205) gives false because that type is
     * never checked.
     */
    fun isCyberStyle(): Boolean {
        val type = screenType
        var isCyberSport = false
        if (type is Data.OfChamp) {
            if (type.sportId == 205) isCyberSport = true
        } else if (type is Data.Today){
            if (type.sportId == 205) isCyberSport = true
        }
        return isCyberSport
    }

    /**
     * Sets the championship title and icon, then colors the market-type chip, its text and arrow
     * white in cyber style, or black background with gray text and arrow otherwise, tinting with
     * SRC_IN so the drawable shapes keep their alpha.
     */
    override fun setupHeaderOnMarket(sport: SportResponse) {
        val incMarketsTabs = binding.incMarketsTabs
        incMarketsTabs.tvTitleChamp.text = sport.title
        ImageLoader.loadSportIconOld(incMarketsTabs.ivIconChamp, sport.id)
        if (isCyberStyle()) {
            with(binding.incMarketsTabs) {
                vgMarketType.background.colorFilter = PorterDuffColorFilter(
                    R.color.white.getColor(requireContext()), PorterDuff.Mode.SRC_IN
                )
                tvMarketType.setTextColor(R.color.white.getColor(requireContext()))
                ivMarketTypeArrow.colorFilter = PorterDuffColorFilter(
                    R.color.white.getColor(requireContext()), PorterDuff.Mode.SRC_IN
                )
            }
            incMarketsTabs.tvTitleChamp.setTextColor(R.color.white.getColor(requireContext()))
        } else {
            with(binding.incMarketsTabs) {
                vgMarketType.background.colorFilter = PorterDuffColorFilter(
                    R.color.black.getColor(requireContext()), PorterDuff.Mode.SRC_IN
                )
                tvMarketType.setTextColor(R.color.gray_555969.getColor(requireContext()))
                ivMarketTypeArrow.colorFilter = PorterDuffColorFilter(
                    R.color.gray_555969.getColor(requireContext()), PorterDuff.Mode.SRC_IN
                )
            }
            incMarketsTabs.tvTitleChamp.setTextColor(R.color.text_primary_dark.getColor(requireContext()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The presenter is made in onCreate, before any view exists, so lifecycle hooks that run
        // later (onStart, onHiddenChanged, authStatusChanged) can reach it.
        presenter = createPresenter()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilteredEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: initDelegates creates the adapter that setupRecyclerView attaches, the
     * cross-fade animator must exist before the load/error views and the "empty" state are added
     * to it, and setupListeners runs after setupMarketsHeader, so for tvMarketsTabsTitle the
     * listener from setupListeners is the one kept, as a view holds only its last click listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cyberStyle = isCyberStyle()
        initDelegates()
        // Championship-style screens start with the market-type chip hidden;
        // setVisibleMarketTypePopup shows it later when the presenter asks.
        if (screenTypeIsChampionship()){
            binding.incMarketsTabs.vgMarketType.isVisible = false
        }
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        val emptyBinding = ContentFilteredSportsEmptyStateBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.root,
                false
        )
        viewCrossFadeAnimator?.addState("empty", emptyBinding.root)
        setupRecyclerView()
        setupMarketsHeader()
        setupListeners()
    }

    /**
     * Registers the four event delegates first, then ChampionshipDelegate, then a fallback for
     * unmatched items; setupRecyclerView adds more delegates afterwards depending on screenType.
     * All of them need drawableHelper to be non-null at this point.
     */
    private fun initDelegates(){
        val context = requireContext()
        val devider = ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE)
        val delegates = mutableListOf<BaseEventDelegate<*>>()
        isNeedSendAnalytics = (screenType is Data.Live)
        // A fresh adapter per view; each delegate below receives it cast to
        // ChangableLineTypeAdapter, which throws a ClassCastException if FilteredEventsAdapter
        // stops implementing that type.
        adapter = FilteredEventsAdapter(this@FilteredEventsFragment, false)
        // Each event delegate gets a lambda that asks rvChamps to close swipe layouts for a
        // position, so swipe state is handled by the list rather than inside a single row.
        delegates += DefaultEventDelegate(
                drawableHelper!!, context,
                adapter as ChangableLineTypeAdapter, this, isNeedSendAnalytics,isCyberStyle(),
                {pos, closeAction->
                    binding.rvChamps.closeSwipeLayouts(pos, closeAction)
                }
        )
        // Only this delegate receives the divider color and the extra true flag; the cyber flag is
        // computed again through isCyberStyle() rather than read from cyberStyle.
        delegates += OutrightLiveEventDelegate(
                drawableHelper!!, context, adapter as ChangableLineTypeAdapter, this, isNeedSendAnalytics,
                devider, true, isCyberStyle(),
                { pos, closeAction->
                    binding.rvChamps.closeSwipeLayouts(pos, closeAction)
                }
        )
        delegates += TennisExtendedScoreEventDelegate(
                drawableHelper!!, context, adapter as ChangableLineTypeAdapter,
                this, isNeedSendAnalytics, {pos, closeAction->
                    binding.rvChamps.closeSwipeLayouts(pos, closeAction)
                }
        )
        delegates += PrematchEventDelegate(
                drawableHelper!!, context, adapter as ChangableLineTypeAdapter,
                this, isNeedSendAnalytics,isCyberStyle(),{pos, closeAction->
                    binding.rvChamps.closeSwipeLayouts(pos, closeAction)
                }
        )

        // Delegates are added to the manager in list order, then the local list is cleared; the
        // adapter keeps its own references.
        delegates.forEach {
            adapter.delegatesManager.addDelegate(it)

        }
        delegates.clear()
        adapter.delegatesManager
                .addDelegate(
                    ChampionshipDelegate(
                    drawableHelper!!, context, this,
                    adapter, isCyberStyle()
                )
                ).setFallbackDelegate(FallbackDelegate(requireContext()))
    }



    /**
     * Each header view and the toolbar get their own listener object built from DEFAULT_DELAY_MS
     * and this fragment.
     */
    private fun setupListeners() {
        binding.incMarketsTabs.tvMarketsTabsTitle.setOnClickListener(
            FilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x1(DEFAULT_DELAY_MS, this)
        )
        binding.incMarketsTabs.vgChampionship.setOnClickListener(
            FilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x2(DEFAULT_DELAY_MS, this)
        )
        binding.incToolbar.toolbar.setOnClickListener(
            FilteredEventsFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure10x3(DEFAULT_DELAY_MS, this)
        )

        // Returning true consumes touches on the header area itself, so besides hiding the
        // keyboard and popup nothing else reacts to a raw touch there; the list and root return
        // false so scrolling and child clicks still work.
        binding.incMarketsTabs.root.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            hideMarketTypePopup()
            true
        }
        binding.rvChamps.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }
        binding.rootView.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }
        // Starting a drag closes both the keyboard and the market-type popup, so the popup never
        // stays anchored to a header the user is scrolling away from.
        binding.rvChamps.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { it.hideKeyboard(true) }
                    hideMarketTypePopup()
                }
            }
        })
    }
    /**
     * Hides the single-bet panel only when MainActivity reports it is in its success state; on any
     * other activity nothing happens.
     */
    fun hideMakeOrdinarBet(){
        if ((activity as? MainActivity)?.isMakeOrdinarBetSuccessState() == true){
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        }
    }

    override val isNeedOnResumeAction: Boolean = true

    /**
     * Only OfChamp screens can navigate back; for example OfChamp(fromMainHeader = false,
     * enableBackNavigation = true) gives true, and every other Data type gives false.
     */
    override val enableBackNavigation: Boolean
        get() {
            val type = screenType
            return if (type is Data.OfChamp) {
                type.fromMainHeader || type.enableBackNavigation
            } else {
                false
            }
        }

    override val backgroundProfileResId: Int? = R.color.colorAccent

    /**
     * The status bar is light only when the base class allows color changes and the screen is not
     * cyber styled; when changes are not allowed and the screen is not cyber, the statusBar view
     * is painted dark instead, and cyber screens leave it untouched.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        val needChangeColor = if (canChangeStatusBarColor && !isCyberStyle()) {
            true
        } else {
            if (!isCyberStyle()) {
                binding.statusBar.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.black_242424)
                )
            }
            false
        }
        isLightStatusBar = needChangeColor
    }

    /**
     * Drawer callbacks keep the same light/dark rule as bindStatusBar and do nothing to the status
     * bar when color changes are off or the screen is cyber styled.
     */
    override fun onDrawerOpened() {
        if (canChangeStatusBarColor && !isCyberStyle()) {
            isLightStatusBar = false
        }
    }

    override fun onDrawerClosed() {
        isLightStatusBar = canChangeStatusBarColor && !isCyberStyle()
    }

    /**
     * The bar stays light only near the closed position: a slideOffset of 0.15 keeps it light, 0.5
     * switches it to dark.
     */
    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor && !isCyberStyle()) {
            isLightStatusBar = slideOffset <= 0.2
        }
    }

    /**
     * The loading state is shown only when there is nothing to display yet, so returning to a
     * filled list keeps it visible while the presenter refreshes.
     */
    override fun onStart() {
        super.onStart()
        if (adapter.isEmpty()) {
            switchToLoad()
        }
        presenter.start()
    }

    /**
     * Stops the presenter and the adapter whenever the screen leaves the foreground; onStart is
     * the matching restart.
     */
    override fun onStop() {
        super.onStop()
        hideMarketTypePopup()
        presenter.stop()
        adapter.stop()
    }

    /**
     * Clears items, detaches the adapter from rvChamps and forgets expanded swipe rows before
     * dropping the binding, so no view references outlive the view; the presenter is stopped again
     * here as well as in onStop.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        adapter.items.clear()
        binding.rvChamps.adapter = null
        SwipeLayoutManager.clearExpendedItems()
        _binding = null
    }
    /**
     * An OfChamp opened from the main header goes to the main fragment on back instead of the
     * default back action; all other screens use the base behavior.
     */
    override fun onBackPressed() {
        val type = screenType as? Data.OfChamp
        if (type?.fromMainHeader == true) {
            router?.openMainFragment()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hidden fragments stop updates and collapse swiped rows; when shown again the presenter
     * restarts only if it is stopped, so a running presenter is not started twice.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            presenter.stop()
            SwipeLayoutManager.clearExpendedItems()
        } else if (presenter.isStopped()) {
            presenter.start()
        }
    }

    /**
     * Used by the error state's retry: it shows loading before starting the presenter, unlike
     * reload, which leaves the current view in place.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.start()
    }

    /**
     * Does nothing without network or before onCreate has set the presenter.
     */
    fun reload() {
        if (NetworkStateHelper.hasNetwork && this::presenter.isInitialized) {
            presenter.start()
        }
    }

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val mainView: View get() = binding.rvChamps

    /**
     * Ignored once the view is gone, and on non-championship screens, where the chip visibility is
     * never toggled.
     */
    override fun setVisibleMarketTypePopup(isVisible: Boolean) {
        if (view == null) return
        if (screenTypeIsChampionship()) {
            binding.incMarketsTabs.vgMarketType.isVisible = isVisible
        }
    }

    /**
     * Today screens are grouped with OfChamp for header layout, chip visibility and delegate
     * choice.
     */
    override fun screenTypeIsChampionship(): Boolean {
        return screenType is Data.OfChamp ||
            screenType is Data.Today
    }

    /**
     * Live and Favourites get a titled header; Today and OfChamp get the championship layout,
     * where the title string is not used; OfSpecialChamp and Olympic match no branch and keep the
     * layout's default header.
     */
    private fun setupMarketsHeader() {
        when (screenType) {
            is Data.Live -> setupMarketsHeaderAsButtons(R.string.markets_tabs_live)
            is Data.Favourites -> setupMarketsHeaderAsButtons(R.string.markets_tabs_favorites)
            is Data.Today,
            is Data.OfChamp ->
                setupMarketsHeaderAsButtons(
                    R.string.markets_tabs_live,
                    true
                )
        }
    }

    /**
     * With isChamp, the tab title, filter controls and left spacer are hidden and the championship
     * block is shown; otherwise only the title text is set. In both cases the market-type label
     * starts as the main type and both views get click listeners.
     */
    private fun setupMarketsHeaderAsButtons(titleResId: Int, isChamp: Boolean = false) {
        binding.incMarketsTabs.root.visibility = View.VISIBLE
        val incMarketsTabs = binding.incMarketsTabs
        if (isChamp){
            with(incMarketsTabs) {
                vLeftSpace.isVisible = false
                tvMarketsTabsTitle.isVisible = false
                ivEventsFilterInActive.isVisible = false
                vgEventsFilter.isVisible = false
                ivVideoFilter.isVisible = false
                vgChampionship.isVisible = true
            }
        } else{
            incMarketsTabs.tvMarketsTabsTitle.text = getString(titleResId)
        }
        with(incMarketsTabs) {
            tvMarketsTabsTitle.setOnClickListener(
                FilteredEventsFragmentSetupMarketsHeaderAsButtonsLambdaLambdaInlinedOnClickDebounceDefaultClosure14x13x1(
                    DEFAULT_DELAY_MS, this@FilteredEventsFragment
                )
            )
            tvMarketType.text = getString(R.string.market_type_main)
            vgMarketType.setOnClickListener(
                FilteredEventsFragmentSetupMarketsHeaderAsButtonsLambdaLambdaInlinedOnClickDebounceDefaultClosure14x13x2(
                    DEFAULT_DELAY_MS, this@FilteredEventsFragment
                )
            )
        }
    }

    /**
     * Acts as a toggle: a second call while the popup is open just closes it. Otherwise it points
     * the arrow up, builds the popup view, marks the adapter's current line type and shows it
     * below the market-type chip shifted 8 dp to the right.
     */
    internal fun showMarketTypePopup() {
        if (marketTypePopup != null) {
            hideMarketTypePopup()
        } else {
            drawableHelper?.setImageDrawable(arrowUp, binding.incMarketsTabs.ivMarketTypeArrow)
            val popupBinding = LayoutMarketTypesBinding.inflate(
                    LayoutInflater.from(requireContext()), null, false
            )
            popupBinding.vgRoot.setOnClickListener(
                FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x1(DEFAULT_DELAY_MS, this)
            )
            popupBinding.vgMainType.setOnClickListener(
                FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x2(DEFAULT_DELAY_MS, this)
            )
            popupBinding.vgResultType.setOnClickListener(
                FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x3(DEFAULT_DELAY_MS, this)
            )
            popupBinding.vgHandicapType.setOnClickListener(
                FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x4(DEFAULT_DELAY_MS, this)
            )
            popupBinding.vgTotalType.setOnClickListener(
                FilteredEventsFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure23x5(DEFAULT_DELAY_MS, this)
            )

            val markTypeSelectors = listOf(
                popupBinding.ivMainSelected,
                popupBinding.ivResultSelected,
                popupBinding.ivHandicapSelected,
                popupBinding.ivTotalSelected
            )
            // Maps the adapter's current type to a row index in markTypeSelectors; for example
            // HANDICAP gives index 2, so the third check icon is set and the other three are
            // cleared.
            when (adapter.curSelectedLineTypeForShowing.type) {
                LineTypeAdapter.Type.MAIN -> {
                    setCurrentCheckedItem(markTypeSelectors, 0)
                }
                LineTypeAdapter.Type.RESULT -> {
                    setCurrentCheckedItem(markTypeSelectors, 1)
                }
                LineTypeAdapter.Type.HANDICAP -> {
                    setCurrentCheckedItem(markTypeSelectors, 2)
                }
                LineTypeAdapter.Type.TOTAL -> {
                    setCurrentCheckedItem(markTypeSelectors, 3)
                }
            }

            marketTypePopup =
                PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    showAsDropDown(
                            binding.incMarketsTabs.vgMarketType,
                            8f.dp,
                            0,
                            Gravity.BOTTOM
                    )
                }
            // Sets, not lists, because only membership matters for the color loops below; in
            // non-cyber style the selector icons keep their default tint.
            val items = setOf(
                popupBinding.tvMarketTypeMain,
                popupBinding.tvMarketTypeHandicap,
                popupBinding.tvMarketTypeTotal,
                popupBinding.tvMarketTypeResult,
            )
            val selectors = setOf(
                popupBinding.ivMainSelected,
                popupBinding.ivHandicapSelected,
                popupBinding.ivTotalSelected,
                popupBinding.ivResultSelected,
            )
            if (isCyberStyle()){
                popupBinding.cardView.setCardBackgroundColor(R.color.cyber_popup_color.getColor(requireContext()))
                for (item in items){
                    item.setTextColor(R.color.white.getColor(requireContext()))
                }
                for (selector in selectors){
                    selector.setColorFilter(R.color.white.getColor(requireContext()))
                }
                binding.incMarketsTabs.ivMarketTypeArrow.setColorFilter(R.color.white.getColor(requireContext()))
            } else {
                popupBinding.cardView.setCardBackgroundColor(R.color.white.getColor(requireContext()))
                for (item in items){
                    item.setTextColor(R.color.black.getColor(requireContext()))
                }
            }
        }
    }

    /**
     * Updates the chip label, applies the type to the adapter, closes the popup and sends the sort
     * analytics event, in that order; any exception along the way only closes the popup, leaving
     * label and adapter as far as they got.
     */
    internal fun changeMarketType(lineTypeAdapter: LineTypeAdapter.Item) {
        try {
            val type = when (lineTypeAdapter.type) {
                LineTypeAdapter.Type.MAIN -> getString(R.string.market_type_main)
                LineTypeAdapter.Type.RESULT -> getString(R.string.market_type_result)
                LineTypeAdapter.Type.HANDICAP -> getString(R.string.market_type_handicap)
                LineTypeAdapter.Type.TOTAL -> getString(R.string.market_type_total)
            }
            binding.incMarketsTabs.tvMarketType.text = type
            onMarketsTabClick(lineTypeAdapter)
            hideMarketTypePopup()
            sendSortMyTrackerEvent(lineTypeAdapter)
        } catch (e: Exception) {
            hideMarketTypePopup()
        }
    }

    /**
     * One fixed analytics event name per line type; it is sent even when the chosen type equals
     * the one already shown, because onMarketsTabClick's early return does not affect this call.
     */
    private fun sendSortMyTrackerEvent(lineTypeAdapter: LineTypeAdapter.Item) {
        val eventName = when (lineTypeAdapter.type) {
            LineTypeAdapter.Type.MAIN -> "sort_basic"
            LineTypeAdapter.Type.RESULT -> "sort_outcome"
            LineTypeAdapter.Type.HANDICAP -> "sort_handicap"
            LineTypeAdapter.Type.TOTAL -> "sort_total"
        }
        AnalyticsUtils.sendMyTrackerEvent(eventName)
    }

    /**
     * Exactly one image, the one at viewIndex, gets the check drawable; all others have their
     * drawable removed, so a stale mark never remains from an earlier selection.
     */
    private fun setCurrentCheckedItem(views: List<ImageView>, viewIndex: Int) {
        views.forEachIndexed { index, view: ImageView ->
            if (index == viewIndex) {
                drawableHelper?.setImageDrawable(icChecked, view)
            } else {
                view.setImageDrawable(null)
            }
        }
    }

    /**
     * Can be called after the view is destroyed: it dismisses and forgets the popup first and
     * returns before touching the binding, so only the arrow reset depends on a live view.
     */
    override fun hideMarketTypePopup() {
        marketTypePopup?.dismiss()
        marketTypePopup = null
        if (_binding == null) return
        drawableHelper?.setImageDrawable(arrowDown, binding.incMarketsTabs.ivMarketTypeArrow)
    }
    private val arrowUp = R.drawable.ic_market_type_arrow_up
    private val arrowDown = R.drawable.ic_market_type_arrow_down
    private val icChecked = R.drawable.ic_checked
    /**
     * Skips the update when the type is unchanged; otherwise the adapter gets the new type along
     * with the visible range of rows, so it can refresh those rows.
     */
    private fun onMarketsTabClick(type: LineTypeAdapter.Item) {
        if (adapter.curSelectedLineTypeForShowing.type == type.type) return
        adapter.updateShowingLineTypes(
                type,
                binding.rvChamps.getFirstVisibleItemPosition(),
                binding.rvChamps.getLastVisibleItemPosition()
        )
    }

    /**
     * Grid with SPAN_COUNT columns: a SpecialBetLine takes one column, so two of them sit side by
     * side, while any other item, or a position outside items, takes the full width of 2.
     */
    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.items.getOrNull(position) is SpecialBetLine) {
                        1
                    } else {
                        spanCount
                    }
                }
            }
        }
        binding.rvChamps.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // Item animations are turned off for this list.
            it.itemAnimator = null
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        activity?.let { activity -> activity.hideKeyboard(true) }
                    }
                }
            })
        }
        val context = requireContext()
        // Non-championship screens add SportChampionshipsDelegate, whose callback only closes the
        // popup; OfChamp screens add the outright delegate whose taps go to onOutrightItemClick.
        if (!screenTypeIsChampionship()) {
            adapter.delegatesManager.addDelegate(
                SportChampionshipsDelegate(context) { hideMarketTypePopup() }
            )
        }

        if (screenType is Data.OfChamp) {
            adapter.delegatesManager.addDelegate(
                OutrightFilteredEventDelegate(
                    drawableHelper!!,
                    requireContext(),
                    adapter as ChangableLineTypeAdapter,
                    false,
                    false,
                    isCyberStyle(),
                    this::onOutrightItemClick,
                )
            )
        }
    }

    /**
     * Opens the special championship list for the tapped outright row; positions holding any other
     * item type are ignored.
     */
    private fun onOutrightItemClick(position: Int) {
        hideMarketTypePopup()
        val item = adapter.getItem(position) as? OutrightFilteredEventDelegate.OutrightItem
        item?.let {
            router?.showSpecialChampionshipEvents(
                item.sportId,
                item.champId,
                false,
                false,
                item.countryId
            )
        }
    }

    /**
     * Non-Live screens let the presenter inspect the new items first; then the main state is shown
     * and the adapter receives the items together with how many rows to scroll down.
     */
    override fun updateEvents(items: List<Any>, countScrollDownItems: Int) {
        if (screenType !is Data.Live) {
            presenter.eventLinesContainsOnlyTotalAndHandicap(items)
        }
        switchToMain()
        adapter.updateItems(items, countScrollDownItems)
    }

    /**
     * Scrolls past the current last visible row by the given count; for example with row 10 last
     * visible and a count of 3 it smooth-scrolls to position 13.
     */
    override fun onItemsUpdated(countItemsScrollDown: Int) {
        val lastVisibleItemPosition = binding.rvChamps.getLastVisibleItemPosition()
        binding.rvChamps.smoothScrollToPosition(lastVisibleItemPosition + countItemsScrollDown)
    }

    /**
     * Taps only act when the row has a bound view holder. A row whose swipe layout is shifted
     * (negative offset) is reset and onClose runs instead of navigating; live outrights open the
     * special championship list, and other events open the event screen, stopping the presenter
     * first for live events.
     */
    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        addSource: String,
        onClose: ((SportEvent) -> Unit)?
    ) {
        hideMarketTypePopup()
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { sportEvent ->
            val holder = binding.rvChamps.findViewHolderForAdapterPosition(adapterPosition)
            val source = getSourceForMyTracker()
            if (holder != null) {
                val swipeLayout = holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
                if (swipeLayout?.offset ?: 0 < 0) {
                    swipeLayout?.animateReset()
                    onClose?.invoke(sportEvent)
                } else {
                    if (sportEvent.outrightData.isLiveOutright) {
                        router?.showSpecialChampionshipEvents(
                            sportEvent.sport.id,
                            sportEvent.championshipId,
                            false,
                            false,
                            sportEvent.country.id
                        )
                    } else {
                        if (sportEvent.isLive) {
                            presenter.stop()
                        }
                        router?.openEventScreen(
                            sportEvent,
                            EventDetailedFragment.NavigateFrom.FILTERED_EVENTS,
                            source
                        )
                    }
                }
            }
        }
    }
    /**
     * Same swipe check as onEventClick: an open swipe row is reset and onClose runs, otherwise the
     * presenter handles the bet together with screenType. Nothing happens for non-event positions
     * or rows without a view holder.
     */
    override fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        onClose: (SportEvent) -> Unit
    ) {
        hideMarketTypePopup()
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { sportEvent ->
            val holder = binding.rvChamps.findViewHolderForAdapterPosition(adapterPosition)
            if (holder != null) {
                val swipeLayout = holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
                if (swipeLayout?.offset ?: 0 < 0) {
                    swipeLayout?.animateReset()
                    onClose(sportEvent)
                } else {
                    presenter.onBetClick(sportEvent, adapterPosition, line, numberOutcome, screenType)
                }
            }
        }
    }

    override fun toggleSelectedLineOdd(
        event: SportEvent,
        line: LineWithMarket,
        adapterPosition: Int
    ) {
        adapter.replaceSelectedLine(event, line, adapterPosition)
    }

    override fun toggleSelectedLineOdd(
        line: SpecialBetLine,
        event: SpecialBetEvent,
        isInCoupon: Boolean
    ) {
        adapter.replaceSelectedItem(line, isInCoupon)
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    /**
     * The flag stops a second dialog while one is shown and is cleared only on dismiss; the coupon
     * is hidden first, and the dialog is added to dialogs.
     */
    override fun maxBetsInCouponExceed() {
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon(false)
            dialogs += AlertDialog
                .Builder(requireContext())
                .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
                .show()
        }
    }
    /**
     * The new status is the opposite of what the presenter currently records for the event, not of
     * the row's own flag.
     */
    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        hideMarketTypePopup()
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { sportEvent ->
            val currentStatus = !presenter.getIsInFavorite(sportEvent.id)
            presenter.changeEventFavoriteStatus(sportEvent, currentStatus, adapterPosition, true)
        }
    }

    /**
     * Builds a copy with the new favorite flag and replaces the row with a FAV_STATUS payload;
     * multiplier is read before the copy and set on it again so the replaced row keeps the same
     * value. Only additions subscribe the event in MainActivity and record statistics, and the
     * analytics event is sent only on Live screens.
     */
    override fun setUpdatedFavouriteData(
        event: SportEvent,
        adapterPosition: Int,
        isInFavorites: Boolean
    ) {
        val multiplier = event.multiplier
        event.copy(isInFavorite = isInFavorites).let { sportEvent ->
            sportEvent.multiplier = multiplier
            adapter.replace(sportEvent, adapterPosition, BaseEventDelegate.Payload.FAV_STATUS)
            if (isInFavorites) {
                (activity as? MainActivity)?.subscribeToEvent(
                    sportEvent.id,
                    sportEvent.championshipId,
                    sportEvent.sport.id,
                    sportEvent.startDate,
                    sportEvent.country.flagX.toInt(),
                    sportEvent.country.flagY.toInt(),
                    sportEvent.radarId,
                    sportEvent.firstPlayer,
                    sportEvent.secondPlayer,
                    false
                )
                GestureBusinessStatisticsHelper.updateProperty("swipeToFavorite")
                if (isNeedSendAnalytics) {
                    AnalyticsUtils.sendFirebaseEvent("ApplicationSwipe_favorits")
                }
            }
        }
    }

    /**
     * The bottom sheet shows the presenter's current favorite state for the event, and its action
     * reuses onChangeEventFavoritedStatus with the same adapter position.
     */
    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { sportEvent ->
            BottomSheetAddFavourite(
                requireContext(),
                presenter.getIsInFavorite(sportEvent.id),
                sportEvent.firstPlayer,
                sportEvent.secondPlayer,
            ) {
                onChangeEventFavoritedStatus(adapterPosition)
            }.show()
        }
    }

    /**
     * Expanded state is stored in the presenter under the championship key, so it outlives
     * rebinding of the row.
     */
    override fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean) {
        hideMarketTypePopup()
        (adapter.getItem(position) as? CountryChampionship)?.let { championship ->
            presenter.changeChampionshipExpandedState(championship.getKey(), isExpanded)
        }
    }

    /**
     * The adapter flag is changed only in the presenter's callback; the popup is closed only when
     * the position holds a championship.
     */
    override fun onChangeChampionshipFavoritedStatus(position: Int) {
        (adapter.getItem(position) as? CountryChampionship)?.let { champ ->
            val status = !champ.isInFavorite
            presenter.changeChampFavoriteStatus(champ.id, status) {
                adapter.updateChampFavStatus(champ.id, status)
            }
            hideMarketTypePopup()
        }
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun updateChampFavStatus(champId: Int, status: Boolean) {
        adapter.updateChampFavStatus(champId, status)
    }

    /**
     * Stopping before starting makes the restart run even if the presenter is already running.
     */
    override fun reloadScreen() {
        presenter.stop()
        presenter.start()
    }
    /**
     * The auth screen always opens; only favorite taps save the event data in MainActivity before
     * that.
     */
    override fun openAuthScreenByAuthError(
        event: SportEvent,
        adapterPosition: Int,
        isFavoriteClick: Boolean,
    ) {
        router?.openAuthScreen()
        if (isFavoriteClick) {
            (activity as? MainActivity)?.saveDataBeforeOpenAuthScreen(
                    event.id,
                    event.championshipId,
                    event.sport.id,
                    event.startDate,
                    false,
            )
        }
    }

    /**
     * Linear search over a snapshot of the items; returns the first SportEvent with that id, or
     * null if none matches.
     */
    fun findEvent(eventId: Int): SportEvent? {
        for (event in adapter.items.toList()) {
            if (event is SportEvent && event.id == eventId) {
                return event
            }
        }
        return null
    }

    /**
     * Page name for the registration analytics event; Olympic screens fall to else and send an
     * empty name.
     */
    private fun sendRegistrationTapEvent() {
        val page = when (screenType) {
            is Data.Live -> "Live screen"
            is Data.OfChamp -> "Champ screen"
            is Data.OfSpecialChamp -> "Special champ screen"
            is Data.Today -> "Today screen"
            is Data.Favourites -> "Favourites screen"
            else -> ""
        }
        val payload = mapOf("Page" to page)
        AnalyticsUtils.sendGlobalMyTrackerEvent("Click to register", payload)
    }

    internal fun sendTapSortEvent() {
        val sourceForMyTracker = getSourceForMyTracker()
        AnalyticsUtils.sendMyTrackerEvent("tap_sort", mapOf("tap_sort_source" to sourceForMyTracker))
    }

    /**
     * Source label for analytics and event navigation; OfSpecialChamp and Olympic give an empty
     * string.
     */
    private fun getSourceForMyTracker() = when (screenType) {
        is Data.Live -> "live"
        is Data.OfChamp -> "champ"
        is Data.Favourites -> "favorite"
        is Data.Today -> "today"
        else -> ""
    }

    // for live test
    fun getChangeOddsForLiveTest(): Boolean {
        return presenter.isOddValid
    }

    /**
     * Only the first event with that id is looked at: if it is not yet a favorite the row is
     * replaced with a favorite copy, keeping its multiplier, and the presenter's store is updated;
     * the loop stops after that match either way.
     */
    override fun addFavoriteStatusOnView(eventId: Int){
        adapter.items.forEachIndexed{index, item->
            if(item is SportEvent && item.id == eventId){
                if(!item.isInFavorite){
                    val multiplier = item.multiplier
                    item.copy(isInFavorite = true).let { sportEvent ->
                        sportEvent.multiplier = multiplier
                        adapter.replace(sportEvent, index, BaseEventDelegate.Payload.FAV_STATUS)
                        presenter.updateEventFavStatusInDataMapperStore(item, true)
                    }
                }
                return
            }
        }
    }

    /**
     * May arrive before onCreate has made the presenter, in which case the change is ignored.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (this::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    /**
     * Called once in onCreate; the returned presenter drives this fragment through
     * FilteredEventsPresenter.View.
     */
    abstract fun createPresenter(): FilteredEventsPresenter

    override fun showDefaultError(e: DefaultError) {
    }
}
