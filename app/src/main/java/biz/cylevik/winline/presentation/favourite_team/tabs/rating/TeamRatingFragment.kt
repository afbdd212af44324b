/*
 * Shows a favourite-team rating list that the user can switch between fans and fund ordering, and
 * opens popup activities to change teams or to place a bet. TeamRatingPresenter is created in
 * onViewCreated and pushes data back through the View callbacks (updateItems, showLoading,
 * showContent, setupHeader), which fill ChangeableLineTypeRatingAdapter. A dropdown PopupWindow
 * picks the market type: changeMarketType rewrites the banner and title, and onMarketsTabClick
 * then asks the presenter to reload for the new type. Counters such as the fund value and clients
 * count are read from the parent FavouriteTeamFragment when it is one, otherwise from 0. Activity
 * results from the popups tell the parent fragment to reload or switch tabs.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.rating

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.LayoutMarketTypesRatingBinding
import biz.cylevik.winline.databinding.TeamRatingFragmentBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamTabParams
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.popup.ChangeTeamConfirmPopupActivity
import biz.cylevik.winline.presentation.favourite_team.popup.ChangeTeamPopupActivity
import biz.cylevik.winline.presentation.favourite_team.popup.MakeBetPopupActivity
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingBannerDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingFansAndFundDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.delegates.RatingMyTeamDelegate
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

import org.koin.android.ext.android.getKoin

import kotlin.math.roundToLong

/**
 * Implements the presenter's View contract plus ScreenState (load/error/main switching) and
 * HidePopupWindow, so outside callers can close the market-type dropdown.
 */
class TeamRatingFragment : BaseFragment(), TeamRatingPresenter.View, ScreenState, HidePopupWindow {

    companion object {
        const val TAG = "TeamRatingFragment"

        private const val SUPER_ID_KEY = "SUPER_ID_KEY"
        private const val SPORT_ID_KEY = "SPORT_ID_KEY"
        private const val HAS_MATCHES_KEY = "HAS_MATCHES_KEY"

        /**
         * Packs the team and sport ids and the matches flag into arguments; onViewCreated reads
         * them back, with defaults of 0, 0 and true if a key is absent.
         */
        fun newInstance(superId: Int, sportId: Int, hasMatches: Boolean): TeamRatingFragment =
            TeamRatingFragment().apply {
                arguments = Bundle().apply {
                    putInt(SUPER_ID_KEY, superId)
                    putInt(SPORT_ID_KEY, sportId)
                    putBoolean(HAS_MATCHES_KEY, hasMatches)
                }
            }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window, so late callbacks must go through _binding.
     */
    private var _binding: TeamRatingFragmentBinding? = null
    private lateinit var presenter: TeamRatingPresenter

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private val binding: TeamRatingFragmentBinding
        get() = _binding!!

    /**
     * Created with the fragment rather than the view, so it outlives view recreation;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = ChangeableLineTypeRatingAdapter()

    /**
     * Resolved lazily on first use because requireContext is unavailable while the fragment is
     * being constructed.
     */
    private val arrowUp: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_market_type_arrow_up)!!
    }

    private val arrowDown: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_market_type_arrow_down)!!
    }

    /**
     * Doubles as the open/closed flag of the dropdown: showMarketTypePopup toggles on whether this
     * is null, and hideMarketTypePopup resets it.
     */
    internal var marketTypePopup: PopupWindow? = null

    /**
     * Null when the fragment is not hosted inside a FavouriteTeamFragment; every caller uses a
     * safe call or falls back to 0.
     */
    private val favouriteTeamFragment: FavouriteTeamFragment?
        get() = this.parentFragment as? FavouriteTeamFragment

    override val mainView: View
        get() = binding.rootView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TeamRatingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val superId = requireArguments().getInt(SUPER_ID_KEY, 0)
        val sportId = requireArguments().getInt(SPORT_ID_KEY, 0)
        val hasMatches = requireArguments().getBoolean(HAS_MATCHES_KEY, true)

        // The presenter is built before any setup because the adapter callbacks and
        // presenter.start below rely on the lateinit field.
        presenter = TeamRatingPresenter(getKoin(), superId, sportId, hasMatches, view = this)

        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.colorAccent,
            R.color.colorAccent
        )
        // Shows the loading state until the presenter calls showContent.
        switchToLoad()

        setupRecyclerView()
        setupListeners()

        // Started only after the adapter is attached, so the first updateItems finds a ready
        // RecyclerView.
        presenter.start()

        AnalyticsUtils.sendMyTrackerEvent("FT_rating_open")
    }

    private fun setupRecyclerView() {
        // Each delegate callback receives an adapter position; the item is looked up and cast, and
        // if either lookup fails the click is ignored without opening a popup.
        adapter
            .delegatesManager
            .addDelegate(RatingBannerDelegate(requireContext()))
            .addDelegate(RatingFansAndFundDelegate(requireContext(), adapter) { otherTeamIndex ->
                val otherTeamItem = adapter.items.getOrNull(otherTeamIndex) as? RatingFansAndFundDelegate.Item
                // The change-team popup needs both the tapped team and the user's own team, taken
                // as the first RatingMyTeamDelegate.Item in the list.
                val myTeamItem = adapter.items.firstOrNull { it is RatingMyTeamDelegate.Item } as? RatingMyTeamDelegate.Item
                if (otherTeamItem != null && myTeamItem != null) {
                    presenter.getFavoriteTeamBonusAndShowChangeTeamPopup(otherTeamItem, myTeamItem)
                    hideMarketTypePopup()
                }
            })
            .addDelegate(RatingMyTeamDelegate(requireContext(), adapter) { myTeamIndex ->
                val myTeamItem = adapter.items.getOrNull(myTeamIndex) as? RatingMyTeamDelegate.Item
                if (myTeamItem != null) {
                    presenter.getFavoriteTeamBonusAndShowMakeBetPopup(myTeamItem)
                    hideMarketTypePopup()
                }
            })
        // Sets the initial type that showMarketTypePopup and onMarketsTabClick compare against.
        adapter.selectedType = LineTypeRatingAdapter.DEFAULT_SELECTED_ITEM
        binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
        binding.rvContent.adapter = adapter

        // With no item animator, replaceAll updates rows without change animations.
        binding.rvContent.itemAnimator = null
        // The listener removes itself on its first scroll-state change, so the scroll event is
        // sent at most once per view, and only if that first change is a drag.
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                binding.rvContent.removeOnScrollListener(this)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AnalyticsUtils.sendMyTrackerEvent("FT_rating_scroll")
                }
            }
        })
    }

    private fun setupListeners() {
        // Both headers open the same dropdown through listener objects built from DEFAULT_DELAY_MS
        // and this fragment.
        binding.vgMarketType.setOnClickListener(
            TeamRatingFragmentSetupListenersInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
        )
        binding.vgMarkets.setOnClickListener(
            TeamRatingFragmentSetupListenersInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this)
        )
        // Any touch on the list closes the dropdown; returning false leaves the touch for the
        // RecyclerView to handle as usual.
        binding.rvContent.setOnTouchListener { view, motionEvent ->
            hideMarketTypePopup()
            false
        }
    }

    /**
     * Replaces all rows; when asked to scroll, it centres the user's own team unless that team is
     * near the top.
     */
    override fun updateItems(listItems: List<Any>, isNeedScroll: Boolean) {
        adapter.replaceAll(listItems)
        if (isNeedScroll) {
            // indexOf(null) gives -1 when no my-team row exists, which takes the
            // scrollToPosition(0) branch.
            val myTeamIndex = adapter.items.indexOf(
                adapter.items.firstOrNull { it is RatingMyTeamDelegate.Item }
            )
            // Example: my team at index 2 scrolls to the top; at index 10 with a 1200px tall list
            // it scrolls to 10 with a 600px offset.
            if (myTeamIndex <= 3) {
                binding.rvContent.scrollToPosition(0)
            } else {
                val offset = (binding.rvContent.bottom - binding.rvContent.top) / 2
                (binding.rvContent.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    myTeamIndex,
                    offset
                )
            }
            // Stops the timer only on loads that request scrolling.
            TimerHelper.stop(TimerHelper.Tag.OPEN_FAVORITE_TEAM)
        }
    }

    override fun onStop() {
        super.onStop()
        // The PopupWindow is not tied to the fragment lifecycle, so it is closed explicitly when
        // the fragment stops.
        hideMarketTypePopup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter stops before the binding is cleared so that no callback reaches a null binding
        // through the throwing getter.
        presenter.stop()
        hideMarketTypePopup()
        // Detaching the adapter stops the RecyclerView from holding the long-lived adapter after
        // the view is gone.
        binding.rvContent.adapter = null
        _binding = null
    }

    /**
     * Current adapter rows, exposed to code outside this fragment.
     */
    val items: List<Any>
        get() = adapter.items

    internal fun showMarketTypePopup() {
        // Acts as a toggle: a second call while open just hides the dropdown.
        if (marketTypePopup == null) {
            binding.ivMarketTypeArrow.setImageDrawable(arrowUp)
            val popupBinding = LayoutMarketTypesRatingBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
            // The root and each option get their own listener objects, built from DEFAULT_DELAY_MS
            // and this fragment.
            popupBinding.vgRoot.setOnClickListener(
                TeamRatingFragmentShowMarketTypePopupInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this)
            )
            popupBinding.vgFundType.setOnClickListener(
                TeamRatingFragmentShowMarketTypePopupInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this)
            )
            popupBinding.vgFansType.setOnClickListener(
                TeamRatingFragmentShowMarketTypePopupInlinedOnClickDebounceDefaultClosure3(DEFAULT_DELAY_MS, this)
            )
            // Order matches the indices passed to setCurrentCheckedItem: 0 - fans, 1 - fund
            val checkViews = listOf(popupBinding.ivFansSelected, popupBinding.ivFundSelected)
            // Marks the currently selected type; any other type leaves both check marks unset.
            when (adapter.selectedType.type) {
                LineTypeRatingAdapter.Companion.Type.FANS -> setCurrentCheckedItem(checkViews, 0)
                LineTypeRatingAdapter.Companion.Type.FUND -> setCurrentCheckedItem(checkViews, 1)
                else -> Unit
            }
            // The popup is inflated with no parent, and its size wraps its content.
            val popup = PopupWindow(
                popupBinding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            marketTypePopup = popup
            // Shown below the header with an 8dp horizontal shift.
            popup.showAsDropDown(binding.vgMarketType, 8f.dp, 0, Gravity.BOTTOM)
        } else {
            hideMarketTypePopup()
        }
    }

    /**
     * Switches the list between fans and fund; anything other than FANS is handled as fund. Any
     * exception still ends with the dropdown closed.
     */
    internal fun changeMarketType(itemLineTypeRatingAdapter: LineTypeRatingAdapter.Item) {
        try {
            val typeTitle: String
            val bannerStringId: Int
            val value: Long
            val changeClientsValue: Boolean

            when (itemLineTypeRatingAdapter.type) {
                LineTypeRatingAdapter.Companion.Type.FANS -> {
                    typeTitle = this.getString(R.string.rating_fans)
                    bannerStringId = R.string.rating_banner_fans_text
                    value = presenter.bannerClientsCount
                    changeClientsValue = true
                }
                else -> {
                    typeTitle = this.getString(R.string.rating_fund)
                    bannerStringId = R.string.rating_banner_logo
                    // Fund mode shows 2% of the banner fund sum, rounded; for example 12345
                    // becomes 246.9 and then 247.
                    value = (presenter.bannerSumFund * 0.02).roundToLong()
                    changeClientsValue = false
                }
            }

            adapter.changeBannerText(bannerStringId, value, changeClientsValue)
            binding.tvMarketType.text = typeTitle
            // The banner and title are updated even when the type is unchanged; onMarketsTabClick
            // then skips the reload in that case.
            onMarketsTabClick(itemLineTypeRatingAdapter)

            when (itemLineTypeRatingAdapter.type) {
                LineTypeRatingAdapter.Companion.Type.FANS -> {
                    favouriteTeamFragment?.activeRatingOrFund(true)
                    AnalyticsUtils.sendMyTrackerEvent(
                        "FT_rating_filter_change",
                        mapOf("rating_filter" to "follow")
                    )
                }
                else -> {
                    favouriteTeamFragment?.activeRatingOrFund(false)
                    AnalyticsUtils.sendMyTrackerEvent(
                        "FT_rating_filter_change",
                        mapOf("rating_filter" to "funds")
                    )
                }
            }

            // Closed here on success and again in the catch block, so the dropdown never stays
            // open after a selection.
            hideMarketTypePopup()
        } catch (e: Exception) {
            hideMarketTypePopup()
        }
    }

    /**
     * Обрабатывает нажатие пользователя на вкладку типа отображаемой линии.
     */
    private fun onMarketsTabClick(
        item: LineTypeRatingAdapter.Item
    ) {
        // Re-picking the current type returns early, so the presenter does not reload the same
        // data.
        val alreadySelected = adapter.selectedType.type == item.type
        if (alreadySelected) return

        adapter.selectedType = item
        presenter.replaceData(item)
    }

    /**
     * Sets the check drawable only on the view at viewIndex and clears all the others; an index
     * outside the list clears every view.
     */
    private fun setCurrentCheckedItem(views: List<ImageView>, viewIndex: Int) {
        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_checked)
        views.forEachIndexed { index, view ->
            if (index == viewIndex) {
                view.setImageDrawable(drawable)
            } else {
                view.setImageDrawable(null)
            }
        }
    }

    override fun hideMarketTypePopup() {
        // Safe calls let this run after onDestroyView (for example from onStop or outside callers)
        // without touching the throwing binding getter.
        _binding?.ivMarketTypeArrow?.setImageDrawable(arrowDown)
        marketTypePopup?.dismiss()
        marketTypePopup = null
    }

    override fun startChangeTeamActivity(
        otherTeamItem: RatingFansAndFundDelegate.Item,
        myTeamItem: RatingMyTeamDelegate.Item,
        favoriteTeamBonuses: String,
    ) {
        // The overlay stays visible until changePopupLauncher receives a result and hides it.
        binding.vOverlay.visibility = View.VISIBLE
        changePopupLauncher.launch(
            ChangeTeamPopupActivity.createIntent(
                requireContext(),
                otherTeamItem,
                myTeamItem,
                favoriteTeamBonuses
            )
        )
    }

    override fun startMakeBetTeamActivity(
        myTeamItem: RatingMyTeamDelegate.Item,
        favoriteTeamBonuses: Long,
        hasMatches: Boolean,
    ) {
        // The fund value and clients count come from the parent fragment, each 0 if there is no
        // FavouriteTeamFragment parent; the count is passed as an Int.
        makeBetPopupLauncher.launch(
            MakeBetPopupActivity.createIntent(
                requireContext(),
                myTeamItem.isPartner,
                myTeamItem.superId,
                myTeamItem.name,
                favoriteTeamBonuses,
                getFundValue(),
                getClientsCount().toInt(),
                hasMatches
            )
        )
    }

    /**
     * The retry action and default-error handling are no-ops on this screen.
     */
    override fun reloadAction() = Unit

    override fun showDefaultError(e: DefaultError) = Unit

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    /**
     * Maps the rating response and my-team title into tab params and forwards them to the parent's
     * header; null parts are passed through as null.
     */
    override fun setupHeader(favoriteTeamParams: FavoriteTeamParams) {
        val ratingResponse = favoriteTeamParams.rating
        val myTeam = favoriteTeamParams.myTeam
        val tabParams = FavoriteTeamTabParams(
            ratingResponse?.kv,
            myTeam?.title,
            ratingResponse?.promo,
            ratingResponse?.params
        )
        favouriteTeamFragment?.setupHeader(
            favoriteTeamParams.general,
            tabParams
        )
    }

    /**
     * Lets the parent push new live counter values into the existing adapter rows without a full
     * reload.
     */
    fun updateFundValue(sum: Long) {
        adapter.updateFundValue(sum)
    }

    /**
     * The adapter takes the count as an Int, so the Long is converted.
     */
    fun updateClientsValue(count: Long) {
        adapter.updateClientsValue(count.toInt())
    }

    /**
     * Falls back to 0 when the parent is absent or not a FavouriteTeamFragment.
     */
    override fun getFundValue(): Long = favouriteTeamFragment?.fundValue ?: 0L

    override fun getClientsCount(): Long = favouriteTeamFragment?.clientsCount ?: 0L

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * created, as the Activity Result API requires before it starts.
     */
    private val changePopupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        binding.vOverlay.visibility = View.GONE
        // Only an OK result whose data asks to open the main tab triggers a reload of the parent,
        // with its source set to "Popup", and hides the bet panel in MainActivity.
        if (activityResult.resultCode == Activity.RESULT_OK &&
            ChangeTeamConfirmPopupActivity.unpackOpenMainTab(activityResult.data)) {
            (parentFragment as? FavouriteTeamFragment)?.source = "Popup"
            (parentFragment as? FavouriteTeamFragment)?.reload()
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        }
    }

    /**
     * An OK result that asks to open the my-team tab switches the parent to that tab; any other
     * result is ignored.
     */
    private val makeBetPopupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK &&
            MakeBetPopupActivity.unpackOpenMyTeamTab(activityResult.data)) {
            (parentFragment as? FavouriteTeamFragment)?.openMyTeam()
        }
    }
}
