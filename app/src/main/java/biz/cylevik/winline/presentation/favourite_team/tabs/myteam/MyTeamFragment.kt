/*
 * Shows the favourite-team "my team" tab as a RecyclerView of heads, results, empty and event
 * rows, filled by MyTeamPresenter. The presenter pushes the item list through updateEvents and the
 * header data through setupHeader, which forwards it to the parent FavouriteTeamFragment. Taps,
 * long presses, swipes and favourite toggles come back from the delegates through the callback
 * interfaces and go on to the presenter, the router or MainActivity. The presenter is built in
 * onCreate, started in onViewCreated once the list and load/error views exist, and stopped in
 * onDestroyView before the binding is dropped.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.myteam

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.extension.getFirstVisibleItemPosition
import biz.cylevik.base.extension.getLastVisibleItemPosition
import biz.cylevik.base.states.CheckEventIsMatchDay
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.MyTeamFragmentBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamTabParams
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamComingMatchesHeadDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamEmptyDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamResultsMatchesDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamResultsMatchesHeadDelegate
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.main.delegates.MainAdapter
import biz.cylevik.winline.presentation.main.delegates.events.MainEventsCallback
import biz.cylevik.winline.presentation.main.delegates.events.MainLiveEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedCsEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedDotaEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveCsEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveDotaEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedTennisEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainPrematchOutrightDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainTennisEventDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin

class MyTeamFragment : BaseFragment(),
    ScreenState,
    MyTeamPresenter.View,
    MainEventsCallback,
    MyTeamComingMatchesHeadDelegate.Callback,
    HidePopupWindow,
    ChangeFavoriteStatusOnView,
    CheckEventIsMatchDay,
    AuthStatusListener {

    companion object {
        /**
         * Bundle key under which newInstance stores the superId that onCreate reads back and
         * passes to the presenter.
         */
        private const val SUPER_ID_KEY = "SUPER_ID_KEY"

        const val TAG: String = "MyTeamFragment"

        /**
         * Starts the OPEN_FAVORITE_TEAM_MAIN timer, which updateEvents stops when the first list
         * is shown and onDestroyView clears. Keeping superId in the arguments lets a recreated
         * fragment read it again.
         */
        fun newInstance(superId: Int): MyTeamFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_FAVORITE_TEAM_MAIN)
            return MyTeamFragment().apply {
                arguments = Bundle().apply {
                    putInt(SUPER_ID_KEY, superId)
                }
            }
        }
    }

    /**
     * lateinit because it is built in onCreate; authStatusChanged checks isInitialized since it
     * may be called before that.
     */
    private lateinit var presenter: MyTeamPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: MyTeamFragmentBinding? = null
    private val binding: MyTeamFragmentBinding
        get() = _binding!!

    override val mainView: View
        get() = binding.rootView

    override var tvErrorMessage: TextView? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * Reads _binding directly, so it gives null instead of throwing once the view is gone.
     */
    override val rvContentItems: RecyclerView?
        get() = _binding?.rvContent

    override val needHideRolledUpPopupCoupon: Boolean = false

    /**
     * Created once per fragment instance and kept across view recreation; setupRv attaches it to
     * the RecyclerView.
     */
    private val adapter = MainAdapter(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was not created through newInstance with its
        // arguments.
        val superId = requireArguments().getInt(SUPER_ID_KEY)
        setHasOptionsMenu(true)

        // The fragment passes itself as the view, so the presenter calls back into showLoading,
        // updateEvents, setupHeader and the rest.
        presenter = MyTeamPresenter(
            getKoin(),
            betsInCouponPresenter = betsInCouponPresenter,
            superId = superId,
            view = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MyTeamFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupRv and addLoadAndErrorViews run before presenter.start, so the adapter and the
     * load/error views are in place before the presenter can call showLoading or updateEvents.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.colorAccent)
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent("FT_main_open")
    }

    private fun setupRv() {
        val context = requireContext()

        // Each delegate renders its own kind of item. Items that no delegate claims fall to
        // FallbackDelegate. Every drawableHelper!! throws if drawableHelper is still null at this
        // point.
        adapter.delegatesManager
            .addDelegate(
                MyTeamComingMatchesHeadDelegate(
                    context = context,
                    adapter = adapter,
                    callback = this
                )
            )
            .addDelegate(MyTeamResultsMatchesHeadDelegate(context = context))
            .addDelegate(MyTeamResultsMatchesDelegate(context = context))
            .addDelegate(MyTeamEmptyDelegate(context = context))
            .addDelegate(
                MainLiveEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isCyberStyle = false
                )
            )
            .addDelegate(
                MainTennisEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this
                )
            )
            .addDelegate(
                MainPrematchEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isCyberStyle = false
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveCsEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isNeedCyberBorder = false
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveDotaEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isNeedCyberBorder = false
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isCustom = false
                )
            )
            .addDelegate(
                MainMatchDayExtendedCsEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isNeedCyberBorder = false
                )
            )
            .addDelegate(
                MainMatchDayExtendedDotaEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isNeedCyberBorder = false
                )
            )
            .addDelegate(
                MainMatchDayExtendedEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this,
                    isCustom = false
                )
            )
            .addDelegate(
                MainMatchDayExtendedTennisEventDelegate(
                    drawableHelper = drawableHelper!!,
                    context = context,
                    adapter = adapter,
                    callback = this
                )
            ).setFallbackDelegate(
                FallbackDelegate(
                    context = context
                )
            )

        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        // Without an item animator, payload updates such as FAV_STATUS redraw the row in place
        // with no change animation.
        binding.rvContent.itemAnimator = null

        binding.rvContent
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The listener removes itself on its first state change. FT_main_scroll is
                        // therefore sent at most once per setupRv, and only if that first change
                        // is a drag; a first SETTLING state removes it without sending.
                        binding.rvContent.removeOnScrollListener(this)

                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            AnalyticsUtils.sendMyTrackerEvent("FT_main_scroll")
                        }
                    }
                }
            )
    }

    /**
     * Null when the parent is not a FavouriteTeamFragment; setupHeader then does nothing.
     */
    private val favouriteTeamFragment: FavouriteTeamFragment?
        get() = parentFragment as? FavouriteTeamFragment

    override fun onMarketsTabClick(item: LineTypeAdapter.Item) {
        // Tapping the type that is already shown does nothing. Otherwise the adapter gets the new
        // type together with the first and last visible positions.
        if (adapter.curSelectedLineTypeForShowing.type != item.type) {
            adapter.updateShowingLineTypes(
                item,
                binding.rvContent.getFirstVisibleItemPosition(),
                binding.rvContent.getLastVisibleItemPosition()
            )
            AnalyticsUtils.sendMyTrackerEvent("FT_filter_change")
        }
    }

    // Refreshes the first item so that its market selector popup gets closed
    override fun hideMarketTypePopup() {
        adapter.notifyItemChanged(0, "PAYLOAD_UPDATE_POPUP")
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun showDefaultError(e: DefaultError) {
        // Not need.
    }

    /**
     * The flag keeps a second limit dialog from stacking on one already open; the dismiss listener
     * clears it. The dialog goes into dialogs, and the coupon is shown behind it.
     */
    override fun maxBetsInCouponExceed() = runAction {
        if (!isMaxBetsInCouponDialogShowing) {
            isMaxBetsInCouponDialogShowing = true
            (act as? MainActivity)?.showCoupon()
            dialogs += AlertDialog.Builder(requireContext())
                .setMessage(R.string.coupon_add_bet_error_exceed_limit_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener {
                    isMaxBetsInCouponDialogShowing = false
                }
                .show()
        }
    }

    override fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int) =
        adapter.replaceSelectedLine(event, line, adapterPosition)

    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        moreParameter: String,
        removeCallback: (SportEvent) -> Unit
    ) {
        hideMarketTypePopup()
        // Plain events and outright items both resolve to a SportEvent; any other row type, such
        // as a head or an empty item, ignores the tap.
        val event = when (val item = adapter.getItem(adapterPosition)) {
            is SportEvent -> item
            is MainPrematchOutrightDelegate.Item -> item.event
            else -> return
        }
        val viewHolder = binding.rvContent.findViewHolderForAdapterPosition(adapterPosition)
        // If the row is off screen and has no view holder, the tap does nothing.
        if (viewHolder != null) {
            val swipeLayout = viewHolder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
            // A negative offset means the row is swiped open. Example: offset -120 resets the
            // swipe and calls removeCallback, while offset 0 or no swipeLayout navigates.
            if ((swipeLayout?.offset ?: 0) < 0) {
                swipeLayout?.let {
                    it.animateReset()
                    removeCallback(event)
                }
            } else {
                AnalyticsUtils.sendMyTrackerEvent("FT_event_tap")

                // Head-to-head events and live outrights open the championship's special event
                // list instead of the event detail screen.
                if (event.isHeadToHead || event.outrightData.isLiveOutright) {
                    router?.showSpecialChampionshipEvents(
                        sportId = event.sport.id,
                        championshipId = event.championshipId,
                        needReplace = true,
                        needHide = false,
                        countryId = event.country.id
                    )
                } else {

                    if (event.isMatchDay) sendDayMatchAnalytics()

                    router?.openEventScreen(
                        event,
                        EventDetailedFragment.NavigateFrom.MY_TEAM,
                        LineOpentSource.FT.source
                    )
                }
            }
        }
    }

    override fun openFact(adapterPosition: Int) {
    }

    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        // Resolves the event the same way onEventClick does. Confirming in the sheet reuses
        // onChangeEventFavoritedStatus for the same position.
        val item = when (val adapterItem = adapter.getItem(adapterPosition)) {
            is SportEvent -> adapterItem
            is MainPrematchOutrightDelegate.Item -> adapterItem.event
            else -> return
        }

        BottomSheetAddFavourite(
            context = requireContext(),
            isInFavourite = presenter.getIsInFavorite(item.id),
            firstTeam = item.firstPlayer,
            secondTeam = item.secondPlayer,
            onChangeEventFavoritedStatus = { onChangeEventFavoritedStatus(adapterPosition) }
        ).show()
    }

    override fun reloadAction() {
        // Not need.
    }

    /**
     * A global tracker event with the FT flag, sent only for match-day events opened from this
     * tab.
     */
    private fun sendDayMatchAnalytics() {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            event = "Tap_daymatch",
            params = mapOf("FT" to "true")
        )
    }

    override fun updateEvents(events: List<Any>) {
        // false switches to the content without the animated transition that showContent uses.
        switchToMain(false)
        adapter.updateItems(events, null)
        // Stopping both timers here ends the open-time measurement when the list is first shown.
        TimerHelper.stop(TimerHelper.Tag.OPEN_FAVORITE_TEAM)
        TimerHelper.stop(TimerHelper.Tag.OPEN_FAVORITE_TEAM_MAIN)
    }

    override fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        removeCallback: (SportEvent) -> Unit
    ) {
        hideMarketTypePopup()
        // Only plain SportEvent rows accept bets; outright items return here.
        val item = adapter.getItem(adapterPosition) as? SportEvent ?: return
        val viewHolder = binding.rvContent.findViewHolderForAdapterPosition(adapterPosition)

        if (viewHolder != null) {
            val swipeLayout = viewHolder.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
            // Same swipe rule as onEventClick: an open row closes and is removed instead of
            // placing the bet.
            if ((swipeLayout?.offset ?: 0) < 0) {
                swipeLayout?.let {
                    it.animateReset()
                    removeCallback(item)
                }
            } else {
                // The presenter adds the bet or takes it out of the coupon; the outcome comes back
                // through toggleSelectedLineOdd, selectedLineOddChanged or maxBetsInCouponExceed.
                presenter.onBetClick(
                    event = item,
                    adapterPosition = adapterPosition,
                    line = line,
                    numberOutcome = numberOutcome
                )
            }
        }
    }

    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        val item = adapter.getItem(adapterPosition) as? SportEvent ?: return
        // The new state is the inverse of the presenter's record, not of the row's isInFavorite
        // field. Example: the presenter says false, so the row is redrawn as favourite, the change
        // is saved and the event is subscribed.
        val isInFavorite = !presenter.getIsInFavorite(item.id)
        // The row is redrawn first through the FAV_STATUS payload, then the presenter stores the
        // change.
        adapter.replace(item.copy(isInFavorite = isInFavorite), adapterPosition, BaseEventDelegate.Payload.FAV_STATUS)
        presenter.changeEventFavoriteStatus(item, isInFavorite)

        // Only adding subscribes to the event; removing does not unsubscribe here. The flag
        // coordinates are truncated to Int.
        if (isInFavorite) {
            (activity as? MainActivity)?.subscribeToEvent(
                eventId = item.id,
                champId = item.championshipId,
                sportId = item.sport.id,
                startDate = item.startDate,
                countryFlagX = item.country.flagX.toInt(),
                countryFlagY = item.country.flagY.toInt(),
                radarId = item.radarId,
                firstPlayer = item.firstPlayer,
                secondPlayer = item.secondPlayer,
                sureToShowPopup = false
            )
        }
    }

    override fun onSwipeLayoutOpen(pos: Int, removeCallback: () -> Unit) {
        // Closes every other open swipe layout except pos, and closes the market popup too.
        binding.rvContent.closeSwipeLayouts(pos, removeCallback)
        hideMarketTypePopup()
    }

    override fun reload() {
        // Shows the loader, then restarts the presenter; stop comes before start so its work
        // begins fresh.
        switchToLoad()
        presenter.stop()
        presenter.start()
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    override fun setupHeader(favoriteTeamParams: FavoriteTeamParams) {
        // When myTeam is null, every tab field is passed as null while general is still forwarded.
        favouriteTeamFragment?.setupHeader(
            favoriteTeamGeneral = favoriteTeamParams.general,
            favoriteTeamTabParams = FavoriteTeamTabParams(
                kv = favoriteTeamParams.myTeam?.kv,
                title = favoriteTeamParams.myTeam?.title,
                promo = favoriteTeamParams.myTeam?.promo,
                params = favoriteTeamParams.myTeam?.params,
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Closes the market popup so it does not stay open while the fragment is stopped.
        hideMarketTypePopup()
    }

    /**
     * Public hook for hide and show changes. It does nothing before the view exists or after it is
     * destroyed.
     */
    fun hiddenStateChanged(hidden: Boolean) {
        if (view == null) return

        // Hiding closes the popup, stops the adapter and forgets expanded swipe rows. Showing
        // reloads favourites so changes made on other screens show up.
        if (hidden) {
            hideMarketTypePopup()
            adapter.stop()
            SwipeLayoutManager.clearExpendedItems()
        } else {
            presenter.reloadFavorites()
        }
    }

    override fun addFavoriteStatusOnView(eventId: Int) {
        // Only the first SportEvent with this id is looked at; the return ends the loop even when
        // that row is already favourite. The presenter's stored mapping is updated along with the
        // row.
        adapter.items.forEachIndexed { index, item ->
            if (item is SportEvent && item.id == eventId) {
                if (!item.isInFavorite) {
                    adapter.replace(
                        item.copy(isInFavorite = true), index, BaseEventDelegate.Payload.FAV_STATUS
                    )
                    presenter.updateEventFavStatusInDataMapperStore(item, true)
                }
                return
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped while the binding still exists, so no callback reaches a null
        // binding during teardown.
        presenter.stop()
        adapter.stop()
        SwipeLayoutManager.clearExpendedItems()
        // Detaching the adapter before clearing the binding releases its view holders from the
        // RecyclerView that is being destroyed.
        binding.rvContent.adapter = null
        _binding = null
        // Clears the open timer in case no list arrived to stop it.
        TimerHelper.clear(TimerHelper.Tag.OPEN_FAVORITE_TEAM_MAIN)
    }

    /**
     * True only when the current list holds a SportEvent with this id that is a match day; for
     * events not in the list it is false.
     */
    override fun eventIsMatchDay(eventId: Int): Boolean =
        adapter.items.any { it is SportEvent && it.id == eventId && it.isMatchDay }

    override fun authStatusChanged(isAuth: Boolean) {
        // Ignored before onCreate has built the presenter.
        if (::presenter.isInitialized) presenter.processAuthStatusChanged(isAuth)
    }
}
