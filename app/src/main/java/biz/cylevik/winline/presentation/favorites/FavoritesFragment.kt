/*
 * Shows the user's favorite events, with horizontal sport tabs, a market-type dropdown, a video
 * filter and identity banners, and forwards list item callbacks to FavoritesPresenter.
 * onViewCreated builds the presenter, then initDelegates creates both adapters, setupRecyclerView
 * attaches them, and setupMarketsHeader and setupListeners wire the header and banner clicks. That
 * order matters because setupRecyclerView reads adapterTabs and adapter, which exist only after
 * initDelegates. The presenter reports back through the View methods such as updateTabs,
 * updateEvents and the banner methods, most of which return early once the view binding is gone.
 * selectedSportId, isOnlyWithVideo and anyEventHasVideo are shared by tab clicks, the video filter
 * and updateEvents.
 */
package biz.cylevik.winline.presentation.favorites

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.firstVisibleItemPosition
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.lastVisibleItemPosition
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.FragmentFavoritesBinding
import biz.cylevik.winline.databinding.LayoutMarketTypesBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favorites.delegates.FavoritesResultsMatchesDelegate
import biz.cylevik.winline.presentation.favorites.delegates.FavoritesResultsMatchesHeadDelegate
import biz.cylevik.winline.presentation.favorites.delegates.FavouriteEmptyStateDelegate
import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChampionshipDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.DefaultEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.FilteredEventsAdapter
import biz.cylevik.winline.presentation.filter.list.filter.delegates.PrematchEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.SportChampionshipsDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.TennisExtendedScoreEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightLiveEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.favourite.FavoriteSportTabsAdapter
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin

/**
 * Implements the presenter's View together with the adapter and delegate callback interfaces, so
 * this single fragment receives every row, tab and championship callback and routes it to the
 * presenter, the router or the adapter.
 */
class FavoritesFragment : BaseFragment(), FavoritesPresenter.View,
        FilteredEventsAdapter.Callback, ChampionshipDelegate.Callback,
        BaseEventDelegate.Callback, ScreenState, HidePopupWindow, FavoritesResultsMatchesDelegate.Callback, AuthStatusListener {

    companion object {
        /**
         * The only nonzero value passed as the second argument of adapter.updateItems, used when
         * updateEvents is asked to scroll; otherwise 0 is passed.
         */
        private const val RANDOM_NUMBER_FOR_UPDATE_ADAPTER = 1
        const val TAG = "FavoritesFragment"
        /**
         * Bundle key for the onboarding flag that onViewCreated reads with requireArguments().
         */
        private const val WITH_ONBOARDING = "WITH_ONBOARDING"
        /**
         * Starts the OPEN_FAVORITES timer before the fragment even exists; updateEvents stops it
         * after the first list is bound, and onDestroyView clears it if that never happened.
         */
        fun newInstance(withOnBoarding: Boolean): FavoritesFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_FAVORITES)
            return FavoritesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(WITH_ONBOARDING, withOnBoarding)
                }
            }
        }
    }

    /**
     * Set in onCreateView and nulled last in onDestroyView; code that can run after the view is
     * gone (posted runnables, presenter callbacks) checks this field instead of touching binding,
     * whose getter throws on null.
     */
    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Assigned only in onViewCreated, so authStatusChanged guards it with isInitialized; a new
     * instance replaces it each time the view is recreated.
     */
    internal lateinit var presenter: FavoritesPresenter
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val mainView: View
        get() = binding.vgContent
    override val navigationColorResId: Int = R.color.gray_454647
    override val backgroundProfileResId: Int = R.color.gray_454647

    /**
     * Null-safe accessor, so callers get null rather than an exception when the view is destroyed.
     */
    override val rvContentItems: RecyclerView?
        get() = _binding?.rvContent

    internal val binding: FragmentFavoritesBinding get() = _binding!!

    /**
     * Null stands for the All Sports tab. It is handed to each new presenter, and onDestroyView
     * resets it, so a recreated view starts on all sports.
     */
    private var selectedSportId: Int? = null
    private lateinit var adapterTabs: FavoriteSportTabsAdapter

    internal lateinit var tabDelegate: SportTabDelegateNew
    private lateinit var adapter: FilteredEventsAdapter
    /**
     * Non-null exactly while the dropdown is showing; showMarketTypePopup treats null as closed to
     * decide between opening and closing.
     */
    internal var marketTypePopup: PopupWindow? = null

    override val needHideRolledUpPopupCoupon: Boolean = false
    override val isNeedOnResumeAction: Boolean = true
    override val isRootFragment: Boolean = true

    /**
     * Video-only filter flag passed to every showDataForSportId call from tab clicks;
     * disableOnlyWithVideo clears it, and updateEvents reloads without the filter when the
     * filtered list comes back empty.
     */
    internal var isOnlyWithVideo = false
    /**
     * Set by setHasVideo; setVisibleMarketTypePopup keeps the header controls visible while this
     * is true even if asked to hide them.
     */
    internal var anyEventHasVideo = false


    private val arrowUp = R.drawable.ic_market_type_arrow_up
    private val arrowDown = R.drawable.ic_market_type_arrow_down
    internal val videoOffImage = R.drawable.new_video_filter_off
    internal val videoOnImage = R.drawable.new_video_filter_on
    private val icChecked = R.drawable.ic_checked
    /**
     * Without setHasOptionsMenu(true) the framework would not call onCreateOptionsMenu for this
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // attachToParent is false because the framework adds the returned root itself.
        _binding = FragmentFavoritesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both header controls start INVISIBLE, keeping their space in the layout, until
        // setVisibleMarketTypePopup or updateEvents decides otherwise.
        binding.incMarketsTabs.vgMarketType.visibility = View.INVISIBLE
        binding.incMarketsTabs.ivVideoFilter.visibility = View.INVISIBLE

        // Only for instances created with withOnBoarding true; the onboarding popups are posted
        // 500 ms after view creation and each call is skipped when the host is not a MainActivity.
        if (requireArguments().getBoolean(WITH_ONBOARDING)){
            binding.root.postDelayed({
                (act as? MainActivity)?.showFakeToastOnBoarding()
                (activity as? MainActivity)?.showFreebetForVerificationOnBoardingIfNeed()
                (activity as? MainActivity)?.showStartVotingPopupIfNeed()
            },500L)
        }
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        // Built with the current selectedSportId and the base class's betsInCouponPresenter; the
        // previous presenter, if any, was stopped in onDestroyView.
        presenter = FavoritesPresenter(
                koin = this.getKoin(),
                betsInCouponPresenter = betsInCouponPresenter,
                sportIdId = selectedSportId,
                view = this
        )
        // These four calls must stay in this order: setupRecyclerView and the listeners use
        // adapters and delegates that initDelegates creates.
        initDelegates()
        setupRecyclerView()
        setupMarketsHeader()
        setupListeners()
        AnalyticsUtils.sendMyTrackerEvent("Favorite_open")
    }

    /**
     * Registers the tab delegate on adapterTabs and, on adapter, four swipeable event delegates
     * followed by championship, results, empty-state and fallback delegates; drawableHelper!!
     * throws if the base class has not provided a helper yet.
     */
    private fun initDelegates() {
        val gray = ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE)
        val tempDelegateList = mutableListOf<BaseEventDelegate<*>>()
        adapterTabs = FavoriteSportTabsAdapter()
        adapter = FilteredEventsAdapter(this, true)
        // Tab clicks arrive here as adapter positions and are resolved by onSportTabClick.
        tabDelegate = SportTabDelegateNew(drawableHelper!!, requireContext(), adapterTabs) { position ->
            onSportTabClick(position)
        }
        adapterTabs.delegatesManager.addDelegate(tabDelegate)

        // Each event delegate gets a lambda that passes the opened swipe layout's id and the given
        // function to rvContent.closeSwipeLayouts; the lambda reads binding at call time, so it
        // relies on the view still existing.
        tempDelegateList.add(
            DefaultEventDelegate(
                drawableHelper = drawableHelper!!,
                context = requireContext(),
                adapter = adapter,
                callback = this,
                isNeedSendAnalytics = false,
                isCyberStyle = false,
                onSwipeLayoutOpen = { id, function ->
                    binding.rvContent.closeSwipeLayouts(id, function)
                }
            )
        )
        // Unlike the other event delegates, the live outright one is also given the gray row
        // background and an explicit isSwipeEnabled flag.
        tempDelegateList.add(
            OutrightLiveEventDelegate(
                drawableHelper = drawableHelper!!,
                context = requireContext(),
                adapter = adapter,
                callback = this,
                isNeedSendAnalytics = false,
                backgroundColor = gray,
                isSwipeEnabled = true,
                isCyberStyle = false,
                onSwipeLayoutOpen = { id, function ->
                    binding.rvContent.closeSwipeLayouts(id, function)
                }
            )
        )
        tempDelegateList.add(
            TennisExtendedScoreEventDelegate(
                drawableHelper = drawableHelper!!,
                context = requireContext(),
                adapter = adapter,
                callback = this,
                isNeedSendAnalytics = false,
                onSwipeLayoutOpen = { id, function ->
                    binding.rvContent.closeSwipeLayouts(id, function)
                }
            )
        )
        tempDelegateList.add(
            PrematchEventDelegate(
                drawableHelper = drawableHelper!!,
                context = requireContext(),
                adapter = adapter,
                callback = this,
                isNeedSendAnalytics = false,
                isCyberStyle = false,
                onSwipeLayoutOpen = { id, function ->
                    binding.rvContent.closeSwipeLayouts(id, function)
                })
        )

        // Delegates are added in list order; clearing the temporary list afterwards does not
        // affect what the delegates manager already holds.
        tempDelegateList.forEach { adapter.delegatesManager.addDelegate(it) }
        tempDelegateList.clear()
        // The SportChampionshipsDelegate callback only closes the dropdown; ChampionshipDelegate
        // reports expand and favorite toggles back to this fragment, and FallbackDelegate renders
        // any item no other delegate accepts.
        adapter.delegatesManager
            .addDelegate(SportChampionshipsDelegate(requireContext()) { hideMarketTypePopup() })
            .addDelegate(ChampionshipDelegate(drawableHelper!!, requireContext(), this, adapter, false))
            .addDelegate(FavoritesResultsMatchesHeadDelegate(requireContext()))
            .addDelegate(FavouriteEmptyStateDelegate(requireContext()))
            .addDelegate(FavoritesResultsMatchesDelegate(requireContext(), this))
            .setFallbackDelegate(FallbackDelegate(requireContext()))
    }

    /**
     * Because isNeedOnResumeAction is true, each resume action restarts the presenter through
     * reload.
     */
    override fun onResumeAction() {
        super.onResumeAction()
        reload()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * Returning true consumes the back press after switching to the main screen; when the host is
     * not a MainActivity the press is still consumed.
     */
    override fun onBackClick(): Boolean {
        (act as? MainActivity)?.showMainScreen()
        return true
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        // When the status bar color may be changed, light status bar icons are used; otherwise the
        // fragment paints its own statusBar view dark and keeps dark-bar mode.
        val needEnableLightStatusBar: Boolean = if (canChangeStatusBarColor) {
            true
        } else {
            binding.statusBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_242424))
            false
        }

        isLightStatusBar = needEnableLightStatusBar
    }

    override fun onDrawerOpened() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = false
        }
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = true
        }
    }

    /**
     * Keeps the light status bar until the drawer has slid past 20%; for example an offset of 0.1
     * keeps it light and 0.5 switches it off.
     */
    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor) {
            isLightStatusBar = slideOffset <= 0.2
        }
    }

    /**
     * The two banner buttons and the video filter icon get listener classes built with
     * DEFAULT_DELAY_MS and this fragment, so their behavior lives in those classes.
     */
    private fun setupListeners() {
        binding.incIdentityBanner.btnIdentify.setOnClickListener(
            FavoritesFragmentSetupListenersInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )
        binding.incIdentityBanner.btnFillFio.setOnClickListener(
            FavoritesFragmentSetupListenersInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this)
        )
        binding.incMarketsTabs.ivVideoFilter.setOnClickListener(
            FavoritesFragmentSetupListenersInlinedOnClickDebounceDefaultClosure3(DEFAULT_DELAY_MS, this)
        )
        // Returning false leaves the touch unconsumed, so the toolbar still handles it normally
        // after the dropdown is closed.
        binding.incToolbar.toolbar.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }

    }


    /**
     * Called when the fragment is hidden or shown within the same container: the presenter is
     * stopped while hidden and restarted only if the fragment is still added.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            (activity as? MainActivity)?.hideFakeToastOnBoarding()
            presenter.stop()
        } else if (isAdded) {
            presenter.start()
        }
    }

    private fun setupRecyclerView() = with(binding) {
        rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvTabs.adapter = adapterTabs
        // No item animator on the tab strip, so tab updates redraw without change animations.
        rvTabs.itemAnimator = null
        rvTabs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag, not settling or idle, hides the keyboard and the
                // dropdown.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { it.hideKeyboard(true) }
                    hideMarketTypePopup()
                }
            }
        })
        rvTabs.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }

        // The content container gets a listener class built with DEFAULT_DELAY_MS and this
        // fragment.
        vgContent.setOnClickListener(
            FavoritesFragmentSetupRecyclerViewLambdaInlinedOnClickDebounceDefaultClosure10x1(
                DEFAULT_DELAY_MS, this@FavoritesFragment
            )
        )
        // Like the other touch listeners here, it returns false so the RecyclerView still receives
        // the touch for scrolling and clicks.
        rvContent.setOnTouchListener { _, _ ->
            hideMarketTypePopup()
            false
        }
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activity?.let { it.hideKeyboard(true) }
                    hideMarketTypePopup()

                }
            }
        })
        rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvContent.adapter = adapter
    }

    /**
     * Closes the dropdown, then maps the clicked tab to a sport id: AllSports becomes null,
     * ItemSport its sport id, and any other item or a failed cast is ignored. The current video
     * filter is passed along, so it persists across tab changes.
     */
    private fun onSportTabClick(position: Int) {
        hideMarketTypePopup()
        val tab = adapterTabs.getItem(position) as? SportTabDelegateNew.Data
        when (tab) {
            is SportTabDelegateNew.Data.AllSports -> {
                selectedSportId = null
                presenter.showDataForSportId(selectedSportId, isOnlyWithVideo, true)
            }
            is SportTabDelegateNew.Data.ItemSport -> {
                selectedSportId = tab.sport.id
                presenter.showDataForSportId(selectedSportId, isOnlyWithVideo, true)
            }
            else -> {}
        }
    }

    /**
     * Sets the header title and the default market label (main), and attaches click listener
     * classes to the title and the market selector.
     */
    private fun setupMarketsHeader() {
        with(binding.incMarketsTabs) {
            tvMarketsTabsTitle.text = getString(R.string.markets_tabs_favorites)
            tvMarketsTabsTitle.setOnClickListener(
                FavoritesFragmentSetupMarketsHeaderLambdaInlinedOnClickDebounceDefaultClosure13x1(
                    DEFAULT_DELAY_MS, this@FavoritesFragment
                )
            )
            tvMarketType.text = getString(R.string.market_type_main)
            vgMarketType.setOnClickListener(
                FavoritesFragmentSetupMarketsHeaderLambdaInlinedOnClickDebounceDefaultClosure13x2(
                    DEFAULT_DELAY_MS, this@FavoritesFragment
                )
            )
        }
    }

    /**
     * Safe to call at any time: it returns once the view is destroyed and is a no-op apart from
     * resetting the arrow when no popup exists, which is why touch, scroll, stop and click
     * handlers all call it freely.
     */
    override fun hideMarketTypePopup() {
        if (_binding == null) return

        drawableHelper?.setImageDrawable(arrowDown, binding.incMarketsTabs.ivMarketTypeArrow)

        marketTypePopup?.dismiss()
        marketTypePopup = null
    }

    /**
     * Toggles the dropdown: when none exists it points the arrow up, inflates the market list,
     * marks the adapter's current type and shows it under the selector; otherwise it closes it.
     */
    internal fun showMarketTypePopup() {
        if (marketTypePopup == null) {
            drawableHelper?.setImageDrawable(arrowUp, binding.incMarketsTabs.ivMarketTypeArrow)
            // This local binding shadows the fragment's binding inside this block; the later
            // this.binding reaches the fragment's layout for the anchor.
            val binding = LayoutMarketTypesBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            with(binding) {
                vgRoot.setOnClickListener(
                    FavoritesFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure19x1(
                        DEFAULT_DELAY_MS, this@FavoritesFragment
                    )
                )
                vgMainType.setOnClickListener(
                    FavoritesFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure19x2(
                        DEFAULT_DELAY_MS, this@FavoritesFragment
                    )
                )
                vgResultType.setOnClickListener(
                    FavoritesFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure19x3(
                        DEFAULT_DELAY_MS, this@FavoritesFragment
                    )
                )
                vgHandicapType.setOnClickListener(
                    FavoritesFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure19x4(
                        DEFAULT_DELAY_MS, this@FavoritesFragment
                    )
                )
                vgTotalType.setOnClickListener(
                    FavoritesFragmentShowMarketTypePopupLambdaInlinedOnClickDebounceDefaultClosure19x5(
                        DEFAULT_DELAY_MS, this@FavoritesFragment
                    )
                )
                // Order must match the indexes used below: 0 main, 1 result, 2 handicap, 3 total.
                val listViews = listOf(
                    binding.ivMainSelected,
                    binding.ivResultSelected,
                    binding.ivHandicapSelected,
                    binding.ivTotalSelected
                )

                // Exhaustive over the four line types, so adding a type to LineTypeAdapter.Type
                // requires a new branch and a new checkmark view.
                when (adapter.curSelectedLineTypeForShowing.type) {
                    LineTypeAdapter.Type.MAIN -> setCurrentCheckedItem(listViews, 0)
                    LineTypeAdapter.Type.RESULT -> setCurrentCheckedItem(listViews, 1)
                    LineTypeAdapter.Type.HANDICAP -> setCurrentCheckedItem(listViews, 2)
                    LineTypeAdapter.Type.TOTAL -> setCurrentCheckedItem(listViews, 3)
                }
            }
            // WRAP_CONTENT sizes the popup to the inflated list; it is anchored under
            // vgMarketType, shifted 8 dp horizontally.
            marketTypePopup = PopupWindow(
                binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            marketTypePopup!!.showAsDropDown(
                this.binding.incMarketsTabs.vgMarketType,
                8.0f.dp,
                0,
                Gravity.BOTTOM
            )
        } else {
            hideMarketTypePopup()
        }
    }

    /**
     * Puts the checkmark on exactly one view and clears the rest; for example index 2 checks the
     * handicap row and empties the other three.
     */
    private fun setCurrentCheckedItem(views: List<ImageView>, viewIndex: Int) {
        views.forEachIndexed { index, view ->
            if (index == viewIndex) {
                drawableHelper?.setImageDrawable(icChecked, view)
            } else {
                view.setImageDrawable(null)
            }
        }
    }
    /**
     * Turns the video filter off in both state and UI: flag false, off icon and half alpha.
     */
    private fun disableOnlyWithVideo(){
        isOnlyWithVideo = false
        drawableHelper?.setImageDrawable(videoOffImage,binding.incMarketsTabs.ivVideoFilter)
        binding.incMarketsTabs.ivVideoFilter.alpha = 0.5f
    }


    /**
     * Maps the chosen type to its label, updates the selector text, applies the type to the list
     * and closes the dropdown; if any step throws, the dropdown is still closed and the exception
     * is swallowed.
     */
    internal fun changeMarketType(lineTypeAdapter: LineTypeAdapter.Item) {
        try {
            val marketType = when (lineTypeAdapter.type) {
                LineTypeAdapter.Type.MAIN -> getString(R.string.market_type_main)
                LineTypeAdapter.Type.RESULT -> getString(R.string.market_type_result)
                LineTypeAdapter.Type.HANDICAP -> getString(R.string.market_type_handicap)
                LineTypeAdapter.Type.TOTAL -> getString(R.string.market_type_total)
            }
            binding.incMarketsTabs.tvMarketType.text = marketType
            onMarketsTabClick(lineTypeAdapter)
            hideMarketTypePopup()
        } catch (e: Exception) {
            hideMarketTypePopup()
        }
    }

    /**
     * Choosing the type already shown does nothing; otherwise the adapter gets the new type plus
     * the first and last visible positions of rvContent.
     */
    private fun onMarketsTabClick(item: LineTypeAdapter.Item) {
        if (adapter.curSelectedLineTypeForShowing.type == item.type) {
            return
        }
        adapter.updateShowingLineTypes(
            item,
            binding.rvContent.firstVisibleItemPosition,
            binding.rvContent.lastVisibleItemPosition
        )
    }

    override fun setHasVideo(hasVideo: Boolean) {
        anyEventHasVideo = hasVideo
    }

    /**
     * Returns immediately once the view is destroyed. Otherwise it shows the content, binds the
     * list, sets the video icon to full or half alpha, handles the empty case, and stops the open
     * timer.
     */
    override fun updateEvents(events: List<Any>, hasVideo: Boolean, isEventsEmpty: Boolean, isNeedScroll: Boolean) {
        if (_binding == null) {
            return
        }
        switchToMain(false)
        // With isNeedScroll the adapter receives RANDOM_NUMBER_FOR_UPDATE_ADAPTER, otherwise 0.
        if (isNeedScroll) {
            adapter.updateItems(events, RANDOM_NUMBER_FOR_UPDATE_ADAPTER)
        } else {
            adapter.updateItems(events, 0)
        }
        if (hasVideo) {
            _binding?.incMarketsTabs?.ivVideoFilter?.alpha = 1.0f
        }else{
            _binding?.incMarketsTabs?.ivVideoFilter?.alpha = 0.5f
        }

        // For an empty list the scroll to the top is posted so it runs after the new items are
        // laid out, and the posted block rechecks the binding.
        if (isEventsEmpty) {
            binding.rvContent.post {
                if (_binding == null) return@post
                binding.rvContent.smoothScrollToPosition(0)
            }
            val selectedItem = tabDelegate.selectedItem
            // With the video filter on, the same sport is requested again without the filter; the
            // filter flag and icon are reset only when no event has video. Without the filter, an
            // empty All Sports list hides the header controls.
            if (isOnlyWithVideo) {
                // Local value that shadows the field; it is null when the selected tab is All
                // Sports or is not a sport tab.
                val selectedSportId = (selectedItem as? SportTabDelegateNew.Data.ItemSport)?.sport?.id
                if(hasVideo.not()) disableOnlyWithVideo()
                presenter.showDataForSportId(selectedSportId, false, true)
            } else if (selectedItem is SportTabDelegateNew.Data.AllSports) {
                binding.incMarketsTabs.vgMarketType.visibility = View.INVISIBLE
                binding.incMarketsTabs.ivVideoFilter.visibility = View.INVISIBLE
            }
        }
        // Reached on every bound update, but only the first stop after newInstance started the
        // timer matters for the open measurement.
        TimerHelper.stop(TimerHelper.Tag.OPEN_FAVORITES)
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    /**
     * Replaces the sport tabs and hides the whole header row (GONE) when there are none. When
     * asked to open all sports it clears the selected tab, scrolls the strip to the start and
     * simulates a click on position 0, which requests data only if that item is an AllSports or
     * ItemSport tab.
     */
    override fun updateTabs(tabs: List<Sport>, isNeedOpenAllSports: Boolean) {
        if (_binding == null) {
            return
        }
        adapterTabs.updateSports(tabs)
        binding.incMarketsTabs.root.visibility = if (tabs.isNotEmpty()) View.VISIBLE else View.GONE
        if (isNeedOpenAllSports) {
            tabDelegate.updateSelectedPositionBySportId(null)
            binding.rvTabs.smoothScrollToPosition(0)
            onSportTabClick(0)
        }
    }

    /**
     * All four banner methods return when the view is gone or the host reports
     * RegistrationType.NEW. Both banners share vgBannerContainer, so hiding either banner hides
     * the container even if the other button is still visible.
     */
    override fun showFillFioBanner() {
        if (view == null) {
            return
        }
        val identificationType = (act as? MainActivity)?.identificationType
        if (identificationType == RegistrationType.NEW) return
        binding.vgBannerContainer.visibility = View.VISIBLE
        binding.incIdentityBanner.btnFillFio.visibility = View.VISIBLE
        binding.incIdentityBanner.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE))
    }

    override fun hideFillFioBanner() {
        if (view == null) {
            return
        }
        val identificationType = (act as? MainActivity)?.identificationType
        if (identificationType == RegistrationType.NEW) return
        binding.vgBannerContainer.visibility = View.GONE
        binding.incIdentityBanner.btnFillFio.visibility = View.GONE
    }

    override fun showIdentifyBanner() {
        if (view == null) {
            return
        }
        val identificationType = (act as? MainActivity)?.identificationType
        if (identificationType == RegistrationType.NEW) return
        binding.vgBannerContainer.visibility = View.VISIBLE
        binding.incIdentityBanner.btnIdentify.visibility = View.VISIBLE
        binding.incIdentityBanner.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE))
    }

    override fun hideIdentifyBanner() {
        if (view == null) {
            return
        }
        val identificationType = (act as? MainActivity)?.identificationType
        if (identificationType == RegistrationType.NEW) return
        binding.vgBannerContainer.visibility = View.GONE
        binding.incIdentityBanner.btnIdentify.visibility = View.GONE
    }

    /**
     * The state value and fio flag are passed through to the router unchanged; nothing happens
     * when router is null.
     */
    override fun showIdentification(state: Int, needRequestFio: Boolean) {
        router?.openIdentificationByState(state, needRequestFio)
    }

    /**
     * Closing the dropdown on stop keeps the popup window from outliving the visible screen.
     */
    override fun onStop() {
        super.onStop()
        hideMarketTypePopup()
    }

    /**
     * Stops the presenter, clears the pending open timer, hides the onboarding toast and resets
     * the sport selection; _binding is nulled last so nothing afterwards can read the destroyed
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        TimerHelper.clear(TimerHelper.Tag.OPEN_FAVORITES)
        (act as? MainActivity)?.hideFakeToastOnBoarding()
        selectedSportId = null
        _binding = null
    }

    /**
     * The count is ignored: after any update it posts a scroll to the top, guarded in case the
     * view is destroyed before the post runs.
     */
    override fun onItemsUpdated(countItemsScrollDown: Int) {
        _binding?.root?.post {
            if (_binding == null) return@post
            binding.rvContent.smoothScrollToPosition(0)
        }
    }

    /**
     * Acts only on SportEvent rows whose view holder is on screen. A row swiped open (negative
     * offset) is reset and passed to removeCallback instead of navigating; live outrights open
     * their championship list, and live events stop the presenter before the event screen opens.
     */
    override fun onEventClick(adapterPosition: Int, isAllButtonsBlocked: Boolean, moreParameter: String, removeCallback: ((SportEvent) -> Unit)?) {
        hideMarketTypePopup()
        adapter.getItem(adapterPosition)?.let { item ->
            if (item is SportEvent) {
                val vh = binding.rvContent.findViewHolderForAdapterPosition(adapterPosition)
                if (vh != null) {
                    vh.itemView.findViewById<SwipeLayout>(R.id.swipeLayout).let {
                        if ((it?.offset ?: 0) < 0) {
                            it?.animateReset()
                            removeCallback?.invoke(item)
                        } else {
                            if (item.outrightData.isLiveOutright) {
                                router?.showSpecialChampionshipEvents(
                                    item.sport.id, item.championshipId, true, false, item.country.id
                                )
                            } else {
                                if (item.isLive) {
                                    presenter.stop()
                                }
                                router?.openEventScreen(
                                    item,
                                    EventDetailedFragment.NavigateFrom.FAVORITES,
                                    LineOpentSource.FAVORITE.source

                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same swipe check as onEventClick: an open swipe resets the row and invokes removeCallback,
     * and only a closed row forwards the bet to the presenter.
     */
    override fun onBetClick(adapterPosition: Int, line: LineWithMarket, numberOutcome: Int, removeCallback: ((SportEvent) -> Unit)) {
        hideMarketTypePopup()
        adapter.getItem(adapterPosition)?.let { item ->
            if (item is SportEvent) {
                val vh = binding.rvContent.findViewHolderForAdapterPosition(adapterPosition)
                if (vh != null) {
                    vh.itemView.findViewById<SwipeLayout>(R.id.swipeLayout).let {
                        if ((it?.offset ?: 0) < 0) {
                            it?.animateReset()
                            removeCallback.invoke(item)
                        } else {
                           presenter.onBetClick(item, adapterPosition, line, numberOutcome)
                        }
                    }
                }

            }
        }
    }

    /**
     * Two replaceSelectedLine overloads: this one updates a known row position, the next one
     * updates rows from a coupon bet and its in-coupon state.
     */
    override fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket?, adapterPosition: Int) {
        adapter.replaceSelectedLine(event, line, adapterPosition)
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    /**
     * The flag stops a second dialog from stacking while one is shown; it is reset on dismiss, and
     * the dialog goes into the base class's dialogs list.
     */
    override fun maxBetsInCouponExceed() {
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon(false)
            dialogs.add(
                    AlertDialog.Builder(requireContext())
                            .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                            .setPositiveButton(android.R.string.ok, null)
                            .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
                            .show()
            )
        }
    }

    /**
     * Only SportEvent rows are handled; for them the presenter is asked to remove the event from
     * favorites.
     */
    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        hideMarketTypePopup()
        adapter.getItem(adapterPosition)?.let {
            if (it is SportEvent) {
                presenter.removeEventFavoriteStatus(it)
            }
        }
    }

    override fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean) {
        hideMarketTypePopup()
        adapter.getItem(position)?.let {
            if (it is CountryChampionship) {
                presenter.changeChampionshipExpandedState(it.id, isExpanded)
            }
        }
    }

    /**
     * Sends the negation of the championship's current favorite flag, so a favorited championship
     * is removed and vice versa.
     */
    override fun onChangeChampionshipFavoritedStatus(position: Int) {
        hideMarketTypePopup()
        adapter.getItem(position)?.let {
            if (it is CountryChampionship) {
                presenter.changeChampFavoriteStatus(it.id, !it.isInFavorite)
            }
        }
    }

    /**
     * Shows the loading state first, then starts the presenter; unlike reload it does not stop it
     * first.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.start()
    }

    /**
     * The bottom sheet's callback reuses onChangeEventFavoritedStatus with the position captured
     * at long-press time, so the row is looked up again when the user confirms.
     */
    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        adapter.getItem(adapterPosition)?.let {
            if (it is SportEvent) {
                BottomSheetAddFavourite(
                    context = requireContext(),
                    isInFavourite = it.isInFavorite,
                    firstTeam = it.firstPlayer,
                    secondTeam = it.secondPlayer,
                    onChangeEventFavoritedStatus = { onChangeEventFavoritedStatus(adapterPosition) }
                ).show()
            }
        }
    }

    /**
     * Shows both header controls when asked or when any event has video, so setHasVideo must run
     * before this for the current data to count.
     */
    override fun setVisibleMarketTypePopup(isVisible: Boolean) {
        if (_binding == null) {
            return
        }
        if (isVisible || anyEventHasVideo) {
            binding.incMarketsTabs.vgMarketType.visibility = View.VISIBLE
            binding.incMarketsTabs.ivVideoFilter.visibility = View.VISIBLE
        } else {
            binding.incMarketsTabs.vgMarketType.visibility = View.INVISIBLE
            binding.incMarketsTabs.ivVideoFilter.visibility = View.INVISIBLE
        }
    }

    override fun getIconPathByEventId(eventId: Int) = presenter.getIconPathByEventId(eventId)
    fun openAuthScreen() {
        router?.openAuthScreen()
    }

    /**
     * A full restart of the presenter: stop, then start.
     */
    override fun reload() {
        presenter.stop()
        presenter.start()
    }

    /**
     * Errors of this type are not shown on this screen.
     */
    override fun showDefaultError(e: DefaultError) {
    }

    /**
     * Auth changes can arrive before onViewCreated has created the presenter, so they are
     * forwarded only once it exists.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (this::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

}
