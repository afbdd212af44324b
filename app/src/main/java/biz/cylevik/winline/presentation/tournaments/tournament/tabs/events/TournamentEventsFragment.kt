/*
 * Shows a custom tournament's events in a RecyclerView, driven by a TournamentEventsPresenter that
 * the fragment creates in onViewCreated and drops in onDestroyView. The presenter calls back
 * through its View interface. setupRecyclerView chooses the row delegates, updateItems pushes the
 * rows, and the favourite and coupon callbacks patch single rows of the shared adapter. Row taps
 * arrive either through eventDelegateCallback or directly through MainEventsCallback, and most
 * handlers first close the market-type popup. That popup is held in marketTypePopup, which is null
 * while it is closed. Hiding the fragment stops the presenter, and showing it again restarts it
 * and reloads the start data.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.events

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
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
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.firstVisibleItemPosition
import biz.cylevik.base.extension.lastVisibleItemPosition
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.databinding.FragmentTournamentEventsBinding
import biz.cylevik.winline.databinding.LayoutMarketTypesBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.delegates.DefaultEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.FilteredEventsAdapter
import biz.cylevik.winline.presentation.filter.list.filter.delegates.PrematchEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.TennisExtendedScoreEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.outright.OutrightLiveEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainEventsCallback
import biz.cylevik.winline.presentation.main.delegates.events.MainLiveEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainLiveOutrightEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainTennisEventDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.sport_games_tv.sport_games_list.adapter.FastGamesDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import org.koin.android.ext.android.getKoin

class TournamentEventsFragment : BaseFragment(),
    TournamentEventsPresenter.View,
    ScreenState,
    FilteredEventsAdapter.Callback,
    TournamentEventsTitleDelegate.Callback,
    HidePopupWindow,
    AuthStatusListener,
    ChangeFavoriteStatusOnView,
    MainEventsCallback {

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null

    /**
     * Non-null only from onCreateView until onDestroyView; handlers that can run outside that
     * window read it with a null check and return early.
     */
    private var binding: FragmentTournamentEventsBinding? = null
    private var presenter: TournamentEventsPresenter? = null

    /**
     * The adapter field outlives the view, so its delegates are registered only on the first
     * setupRecyclerView call. Later calls, for example after the view is recreated, only reattach
     * a layout manager and the existing adapter, so no delegate is registered twice.
     */
    private var isRecyclerViewConfigured = false

    /**
     * Created with the fragment rather than the view, so its items and its selected line type
     * survive view recreation.
     */
    private val adapter = FilteredEventsAdapter(this, false)
    /**
     * Non-null exactly while the popup is open; showMarketTypePopup uses null to decide between
     * opening and closing.
     */
    internal var marketTypePopup: PopupWindow? = null

    private val arrowUp = R.drawable.ic_market_type_arrow_up
    private val arrowDown = R.drawable.ic_market_type_arrow_down
    private val icChecked = R.drawable.ic_checked

    override val needHideRolledUpPopupCoupon: Boolean
        get() = false
    /**
     * Uses binding!!, so it is valid only while the view exists.
     */
    override val mainView: View
        get() = binding!!.vgContent
    override val rvContentItems: RecyclerView?
        get() = binding?.rvContent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTournamentEventsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The cross-fade animator and the load/error views are set up before the presenter exists, so
     * they are already in place for any View callback that start triggers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        setupMarketsHeader()

        // A new presenter is built for each view. It receives the Koin container and the
        // betsInCouponPresenter inherited from BaseFragment.
        presenter = TournamentEventsPresenter(
            getKoin(), view = this,
            betsInCouponPresenter = betsInCouponPresenter
        )
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // Acts only when the host activity is MainActivity; any other host is ignored.
        when (val activity = activity) {
            is MainActivity -> activity.showProfileIndicationIfNeed()
        }
    }

    @Suppress("UNCHECKED_CAST")
    /**
     * The list rows' callback. BaseEventDelegate.Callback and MainEventsCallback declare
     * onEventClick with a nullable and a non-null remove callback, so one class cannot implement
     * both; the rows of either kind reach the same handlers of this fragment.
     */
    private val eventDelegateCallback = object : BaseEventDelegate.Callback {
        override fun onBetClick(
            adapterPosition: Int,
            line: LineWithMarket,
            numberOutcome: Int,
            removeCallback: (SportEvent) -> Unit
        ) = this@TournamentEventsFragment.onBetClick(adapterPosition, line, numberOutcome, removeCallback)

        override fun onEventClick(
            adapterPosition: Int,
            isAllButtonsBlocked: Boolean,
            moreParameter: String,
            removeCallback: ((SportEvent) -> Unit)?
        ) = this@TournamentEventsFragment.onEventClick(adapterPosition, isAllButtonsBlocked, moreParameter) {
            removeCallback?.invoke(it)
        }

        override fun onLongClickForAddFavourite(adapterPosition: Int) =
            this@TournamentEventsFragment.onLongClickForAddFavourite(adapterPosition)

        override fun onChangeEventFavoritedStatus(adapterPosition: Int) =
            this@TournamentEventsFragment.onChangeEventFavoritedStatus(adapterPosition)
    }

    /**
     * The delegate set is fixed on the first call. If presenter.isNeedToGroupEvents is true, four
     * grouped delegates report through eventDelegateCallback. Otherwise four Main* delegates
     * report to this fragment as MainEventsCallback. A later change of the flag has no effect,
     * because later calls return from the first branch.
     */
    override fun setupRecyclerView() {
        if (isRecyclerViewConfigured) {
            binding?.rvContent?.layoutManager = LinearLayoutManager(requireContext())
            binding?.rvContent?.adapter = adapter
            return
        }
        isRecyclerViewConfigured = true
        // Used only as the background colour of the outright live rows.
        val swipeColor = ContextCompat.getColor(requireContext(), R.color.gray_E2E6EE)
        val delegates = mutableListOf<AdapterDelegate<List<Any>>>()
        if (presenter?.isNeedToGroupEvents == true) {
            // Each grouped delegate gets a hook that closes the other open swipe layouts in the
            // list when the row at position opens, passing finish through.
            delegates += DefaultEventDelegate(
                drawableHelper!!,
                requireContext(),
                adapter as ChangableLineTypeAdapter,
                eventDelegateCallback,
                isNeedSendAnalytics = false,
                isCyberStyle = false,
                onSwipeLayoutOpen = { position, finish ->
                    binding?.rvContent?.closeSwipeLayouts(position, finish)
                }
            )
            delegates += OutrightLiveEventDelegate(
                drawableHelper!!,
                requireContext(),
                adapter as ChangableLineTypeAdapter,
                eventDelegateCallback,
                isNeedSendAnalytics = false,
                backgroundColor = swipeColor,
                isSwipeEnabled = true,
                isCyberStyle = false,
                onSwipeLayoutOpen = { position, finish ->
                    binding?.rvContent?.closeSwipeLayouts(position, finish)
                }
            )
            delegates += TennisExtendedScoreEventDelegate(
                drawableHelper!!,
                requireContext(),
                adapter as ChangableLineTypeAdapter,
                eventDelegateCallback,
                false,
                onSwipeLayoutOpen = { position, finish ->
                    binding?.rvContent?.closeSwipeLayouts(position, finish)
                }
            )
            delegates += PrematchEventDelegate(
                drawableHelper!!,
                requireContext(),
                adapter as ChangableLineTypeAdapter,
                eventDelegateCallback,
                isNeedSendAnalytics = false,
                isCyberStyle = false,
                onSwipeLayoutOpen = { position, finish ->
                    binding?.rvContent?.closeSwipeLayouts(position, finish)
                }
            )
        } else {
            delegates += MainLiveEventDelegate(drawableHelper!!, requireContext(), adapter as ChangableLineTypeAdapter, this, false)
            delegates += MainTennisEventDelegate(drawableHelper!!, requireContext(), adapter as ChangableLineTypeAdapter, this)
            delegates += MainPrematchEventDelegate(drawableHelper!!, requireContext(), adapter as ChangableLineTypeAdapter, this, false)
            delegates += MainLiveOutrightEventDelegate(drawableHelper!!, requireContext(), adapter as ChangableLineTypeAdapter, this, false)
        }

        // Delegates are registered in list order, before the title, empty-state and fast-games
        // delegates. Any row type that none of them handles goes to the fallback delegate.
        delegates.forEach { delegate -> adapter.delegatesManager.addDelegate(delegate) }
        delegates.clear()

        adapter.delegatesManager
            .addDelegate(
                TournamentEventsTitleDelegate(
                    drawableHelper!!,
                    requireContext(),
                    this,
                    adapter,
                    false
                )
            )
            .addDelegate(TournamentEventsEmptyStateDelegate(requireContext()))
            .addDelegate(FastGamesDelegate(requireContext()) { link ->
                if (NetworkStateHelper.hasNetwork) {
                    router?.openSportGames(link, false)
                }
            })
            .setFallbackDelegate(FallbackDelegate(requireContext()))

        binding?.rvContent?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvContent?.adapter = adapter
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showError() {
        // The dialog is added to the inherited dialogs collection. The content view is then shown
        // so the screen does not stay in its loading state.
        dialogs += AlertDialog.Builder(requireContext())
            .setMessage(requireContext().getString(R.string.tournament_events_load_error))
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
        switchToMain()
    }

    override fun updateItems(items: List<Any>) {
        // An empty result is replaced by a single empty-state row in the DEFAULT state, so the
        // list never renders blank.
        if (items.isEmpty()) {
            val item = TournamentEventsEmptyStateDelegate.Item(TournamentEventsEmptyStateDelegate.State.DEFAULT)
            adapter.updateItems(listOf(item), 0)
        } else {
            adapter.updateItems(items, 0)
        }
        switchToMain()
    }

    override fun reloadAction() {

    }

    /**
     * With null data the presenter is not called; the current rows stay and the loading state is
     * ended.
     */
    fun updateDetailedTournamentData(data: TournamentDetailedData?) {
        if (data != null) presenter?.updateDetailedTournamentData(data)
        else switchToMain()
    }

    /**
     * A left swipe takes priority over navigation. For example, with the row's SwipeLayout at
     * offset -120 the row snaps back and removeCallback gets the event. At offset 0 a live
     * outright opens the special championship events, and any other event opens the event screen
     * marked as coming from a custom tournament.
     */
    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        moreParameter: String,
        removeCallback: (SportEvent) -> Unit
    ) {
        val binding = binding ?: return
        hideMarketTypePopup()
        // Taps on non-event rows, such as titles or the empty state, are ignored.
        val eventObject = adapter.getItem(adapterPosition) as? SportEvent ?: return
        // If the row is not laid out, for example scrolled away, the tap is dropped.
        val holder = binding.rvContent.findViewHolderForAdapterPosition(adapterPosition) ?: return
        val swipeLayout = holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
        // Rows without a SwipeLayout count as offset 0, so they always navigate.
        val translationX = swipeLayout?.offset ?: 0
        when {
            translationX < 0 -> {
                swipeLayout?.animateReset()
                removeCallback(eventObject)
            }
            eventObject.outrightData.isLiveOutright -> router?.showSpecialChampionshipEvents(
                eventObject.sport.id,
                eventObject.championshipId,
                false, false,
                eventObject.country.id
            )
            else -> router?.openEventScreen(
                eventObject,
                EventDetailedFragment.NavigateFrom.CUSTOM_TOURNAMENT,
                ""
            )
        }
    }

    /**
     * Uses the same swipe rule as onEventClick. A negative offset resets the row and removes it,
     * and otherwise the bet goes to the presenter together with the row position.
     */
    override fun onBetClick(adapterPosition: Int, line: LineWithMarket, numberOutcome: Int, removeCallback: (SportEvent) -> Unit) {
        val binding = binding ?: return
        hideMarketTypePopup()
        val eventObject = adapter.getItem(adapterPosition) as? SportEvent ?: return
        val holder = binding.rvContent.findViewHolderForAdapterPosition(adapterPosition) ?: return
        val swipeLayout = holder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
        val translationX = swipeLayout?.offset ?: 0
        if (translationX < 0) {
            swipeLayout?.animateReset()
            removeCallback(eventObject)
        } else {
            presenter?.onBetClick(eventObject, adapterPosition, line, numberOutcome)
        }
    }

    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        binding ?: return
        hideMarketTypePopup()
        val eventObject = adapter.getItem(adapterPosition) as? SportEvent ?: return
        // Holds the requested new status, not the current one. It is true only when the presenter
        // exists and reports the event as not favourited, so a tap toggles the status.
        val isInFavorite = presenter?.isFavorited(eventObject.id, eventObject.championshipId) == false
        presenter?.changeEventFavoriteStatus(eventObject, isInFavorite, adapterPosition)
    }

    override fun setUpdatedFavouriteData(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean) {
        // The FAV_STATUS payload lets the adapter rebind only the favourite part of this one row.
        adapter.replace(event.copy(isInFavorite = isInFavorite), adapterPosition, BaseEventDelegate.Payload.FAV_STATUS)
        // Only adding a favourite subscribes to the event on MainActivity; removing it sends no
        // unsubscribe from here. The country flag coordinates are converted to Int for that call.
        if (isInFavorite) {
            when (val activity = activity) {
                is MainActivity -> activity.subscribeToEvent(
                    eventId = event.id,
                    champId = event.championshipId,
                    sportId = event.sport.id,
                    startDate = event.startDate,
                    countryFlagX = event.country.flagX.toInt(),
                    countryFlagY = event.country.flagY.toInt(),
                    radarId = event.radarId,
                    firstPlayer = event.firstPlayer,
                    secondPlayer = event.secondPlayer,
                    sureToShowPopup = false
                )
            }
        }
    }

    /**
     * The sheet shows the current favourite status, taken as false when there is no presenter.
     * Confirming it reuses onChangeEventFavoritedStatus with the same adapter position.
     */
    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        hideMarketTypePopup()
        val eventObject = adapter.getItem(adapterPosition) as? SportEvent ?: return
        BottomSheetAddFavourite(
            requireContext(),
            isInFavourite = presenter?.getIsInFavorite(eventObject.id) ?: false,
            firstTeam = eventObject.firstPlayer,
            secondTeam = eventObject.secondPlayer,
            onChangeEventFavoritedStatus = { onChangeEventFavoritedStatus(adapterPosition) }
        ).show()
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        // Updates the adapter so the matching outcome shows the bet's coupon state.
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    override fun maxBetsInCouponExceed() {
        // The flag allows one limit dialog at a time. It is cleared only when the dialog is
        // dismissed, so repeated over-limit taps do not stack dialogs.
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon()
            dialogs += AlertDialog.Builder(requireContext())
                .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { isMaxBetsInCouponDialogShowing = false }
                .show()
        }
    }

    override fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int) {
        adapter.replaceSelectedLine(event, line, adapterPosition)
    }

    override fun onItemsUpdated(countItemsScrollDown: Int) {

    }

    override fun openFact(adapterPosition: Int) {

    }

    override fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean) {
        hideMarketTypePopup()
        // Only title rows can expand. Their key combines id, isLive and zonedDayOfYear, so the
        // same championship on another day, or as live versus prematch, keeps its own expanded
        // state.
        val item = adapter.getItem(position) as? TournamentEventsTitleDelegate.Item ?: return
        val championshipKey = TournamentEventsPresenter.TournamentChampKey(item.id, item.isLive, item.zonedDayOfYear)
        presenter?.changeChampionshipExpandedState(championshipKey, isExpanded)
    }

    /**
     * Sets the header's default labels and attaches click listeners built with
     * ViewCompatUtils.DEFAULT_DELAY_MS and this fragment. Returns without doing anything if the
     * view is gone.
     */
    private fun setupMarketsHeader() {
        val incMarketsTabs = binding?.incMarketsTabs ?: return
        incMarketsTabs.tvMarketsTabsTitle.text = getString(R.string.markets_tabs_custom_tournaments)
        incMarketsTabs.tvMarketsTabsTitle.setOnClickListener(
            TournamentEventsFragmentSetupMarketsHeaderLambdaInlinedOnClickDebounceDefaultClosure9x1(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
        incMarketsTabs.tvMarketType.text = getString(R.string.market_type_main)
        incMarketsTabs.vgMarketType.setOnClickListener(
            TournamentEventsFragmentSetupMarketsHeaderLambdaInlinedOnClickDebounceDefaultClosure9x2(ViewCompatUtils.DEFAULT_DELAY_MS, this)
        )
    }

    /**
     * Toggles the popup. When it is closed, the popup is inflated anew, the arrow flips up and the
     * current line type gets the tick. The popup then drops below vgMarketType, shifted 8dp along
     * x. When it is open, the same call closes it.
     */
    internal fun showMarketTypePopup() {
        val incMarketsTabs = binding?.incMarketsTabs ?: return
        if (marketTypePopup == null) {
            drawableHelper?.setImageDrawable(arrowUp, incMarketsTabs.ivMarketTypeArrow)
            val marketTypesBinding = LayoutMarketTypesBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            marketTypesBinding.vgRoot.setOnClickListener(
                TournamentEventsFragmentShowMarketTypePopupLambdaLambdaInlinedOnClickDebounceDefaultClosure16x15x1(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            marketTypesBinding.vgMainType.setOnClickListener(
                TournamentEventsFragmentShowMarketTypePopupLambdaLambdaInlinedOnClickDebounceDefaultClosure16x15x2(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            marketTypesBinding.vgResultType.setOnClickListener(
                TournamentEventsFragmentShowMarketTypePopupLambdaLambdaInlinedOnClickDebounceDefaultClosure16x15x3(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            marketTypesBinding.vgHandicapType.setOnClickListener(
                TournamentEventsFragmentShowMarketTypePopupLambdaLambdaInlinedOnClickDebounceDefaultClosure16x15x4(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            marketTypesBinding.vgTotalType.setOnClickListener(
                TournamentEventsFragmentShowMarketTypePopupLambdaLambdaInlinedOnClickDebounceDefaultClosure16x15x5(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )

            val listImages = listOf(
                marketTypesBinding.ivMainSelected,
                marketTypesBinding.ivResultSelected,
                marketTypesBinding.ivHandicapSelected,
                marketTypesBinding.ivTotalSelected
            )

            // The indices must match the order of listImages: 0 main, 1 result, 2 handicap, 3
            // total.
            when (adapter.curSelectedLineTypeForShowing.type) {
                LineTypeAdapter.Type.MAIN -> setCurrentCheckedItem(listImages, 0)
                LineTypeAdapter.Type.RESULT -> setCurrentCheckedItem(listImages, 1)
                LineTypeAdapter.Type.HANDICAP -> setCurrentCheckedItem(listImages, 2)
                LineTypeAdapter.Type.TOTAL -> setCurrentCheckedItem(listImages, 3)
            }

            // Wraps its content in both directions and is assigned before it is shown, so the next
            // toggle sees it as open.
            marketTypePopup = PopupWindow(marketTypesBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marketTypePopup?.showAsDropDown(incMarketsTabs.vgMarketType, DimensionUtils.getDp(8f), 0, Gravity.BOTTOM)
        } else {
            hideMarketTypePopup()
        }
    }

    /**
     * Picking HANDICAP, for example, sets the header label to the handicap string, switches the
     * adapter's line type and closes the popup. If any step throws, the popup is still closed.
     */
    internal fun changeMarketType(lineTypeAdapter: LineTypeAdapter.Item) {
        try {
            val exText = when (lineTypeAdapter.type) {
                LineTypeAdapter.Type.MAIN -> getString(R.string.market_type_main)
                LineTypeAdapter.Type.RESULT -> getString(R.string.market_type_result)
                LineTypeAdapter.Type.HANDICAP -> getString(R.string.market_type_handicap)
                LineTypeAdapter.Type.TOTAL -> getString(R.string.market_type_total)
            }
            binding?.incMarketsTabs?.tvMarketType?.text = exText
            onMarketsTabClick(lineTypeAdapter)
            hideMarketTypePopup()
        } catch (ignored: Exception) {
            hideMarketTypePopup()
        }
    }

    private fun onMarketsTabClick(newItem: LineTypeAdapter.Item) {
        // Choosing the type that is already shown does nothing, which avoids a needless adapter
        // update.
        if (adapter.curSelectedLineTypeForShowing.type == newItem.type) return
        val binding = binding ?: return
        // Passes the current first and last visible positions along with the new type.
        adapter.updateShowingLineTypes(newItem, binding.rvContent.firstVisibleItemPosition, binding.rvContent.lastVisibleItemPosition)
    }

    /**
     * Exactly one image gets the tick and every other image is cleared. An index outside 0..3
     * clears all of them.
     */
    private fun setCurrentCheckedItem(views: List<ImageView>, viewIndex: Int) = views.forEachIndexed { i, view ->
        when (i) {
            viewIndex -> drawableHelper?.setImageDrawable(icChecked, view)
            else -> view.setImageDrawable(null)
        }
    }

    /**
     * Resets the arrow, dismisses the popup and clears the reference so the next show builds a
     * fresh popup. Without a binding it does nothing.
     */
    override fun hideMarketTypePopup() {
        val incMarketsTabs = binding?.incMarketsTabs ?: return
        drawableHelper?.setImageDrawable(arrowDown, incMarketsTabs.ivMarketTypeArrow)
        marketTypePopup?.dismiss()
        marketTypePopup = null
    }

    override fun setVisibleMarketTypePopup(isVisible: Boolean) {
        val incMarketsTabs = binding?.incMarketsTabs ?: return
        // INVISIBLE keeps the selector's space in the header, so the layout does not shift.
        incMarketsTabs.vgMarketType.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Presenter work pauses while the fragment is hidden. Unhiding restarts it and then
        // reloads the start data.
        if (hidden) {
            presenter?.stop()
        } else {
            presenter?.start()
            presenter?.loadStartData()
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // A login or logout triggers a full reload through the presenter.
        presenter?.reload()
    }

    override fun addFavoriteStatusOnView(eventId: Int) {
        // Only the first row with that event id is checked, and the return inside the inline
        // lambda exits the whole method. A row that is already favourited is left as it is, and
        // the presenter's store is updated only when the flag changes.
        adapter.items.forEachIndexed { index, item ->
            if (item is SportEvent && item.id == eventId) {
                if (!item.isInFavorite) {
                    adapter.replace(item.copy(isInFavorite = true), index, BaseEventDelegate.Payload.FAV_STATUS)
                    presenter?.updateEventFavStatusInDataMapperStore(item, true)
                }
                return
            }
        }
    }

    /**
     * The popup is hidden before binding is cleared, because hideMarketTypePopup needs the
     * binding. The presenter is stopped and dropped, while the adapter stays for a recreated view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideMarketTypePopup()
        presenter?.stop()
        presenter = null
        binding = null
    }

    override fun onSwipeLayoutOpen(pos: Int, removeCallback: () -> Unit) = Unit

    companion object {

        /**
         * Takes no arguments and sets up no state; the fragment gets its data later through
         * updateDetailedTournamentData.
         */
        fun newInstance(): TournamentEventsFragment = TournamentEventsFragment()
    }
}
