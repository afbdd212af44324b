/*
 * Shows the team fund tab of a favourite-team screen and lets the user act on it. Arguments set up
 * in newInstance feed a TeamFundPresenter. The presenter pushes ready-made item lists into a
 * delegate-based RecyclerView adapter. Item delegates for voting stages, top players and match-day
 * event cards call back into this fragment, which routes each action to the presenter, the router,
 * analytics or the parent FavouriteTeamFragment. The presenter is started in onViewCreated and
 * begins listening for updates in onStart; the video rotation helper runs between onResume and
 * onPause, and onDestroyView tears everything down.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.closeSwipeLayouts
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.TeamFundFragmentBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamTabParams
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.header.video.ScreenMode
import biz.cylevik.winline.presentation.detailed.header.video.ScreenModeListener
import biz.cylevik.winline.presentation.detailed.header.video.VideoRotateHelper
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.Payload
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState1TitleDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState1VoteDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState2Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState3Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState4Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5PhotosDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5VideoDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersInfoDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersMakeBetDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersMyDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersRaisedFundsDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersSubtitleDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersTitleDelegate
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.main.BottomSheetAddFavourite
import biz.cylevik.winline.presentation.main.delegates.FallbackDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainEventsCallback
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedCsEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedDotaEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveCsEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveDotaEventDelegate
import biz.cylevik.winline.presentation.main.delegates.events.MainMatchDayExtendedLiveEventDelegate
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.SourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin
import java.time.LocalDateTime

/**
 * The class implements the presenter's View contract and several callback interfaces, so this one
 * instance can be passed to the event delegates, the video delegate and VideoRotateHelper.
 */
class TeamFundFragment : BaseFragment(), TeamFundPresenter.View, ScreenState, BalanceListener,
    MainEventsCallback, ScreenModeListener, ChangeFavoriteStatusOnView {

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws
     * IllegalStateException outside that window, while rvContentItems reads _binding directly and
     * returns null instead.
     */
    private var _binding: TeamFundFragmentBinding? = null
    private val binding get() = checkNotNull(_binding)

    override val mainView: View
        get() = binding.vgMainView

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override val needHideRolledUpPopupCoupon = false

    override val rvContentItems: RecyclerView?
        get() = _binding?.rvItems
    /**
     * Assigned in onViewCreated, so no lifecycle callback that touches it may run before the view
     * is created.
     */
    private lateinit var presenter: TeamFundPresenter
    /**
     * Created with the fragment rather than the view, so it is kept while _binding is replaced or
     * cleared.
     */
    private val adapter = TeamFundAdapter()

    /**
     * Supplied by the video delegate's callback; paused and resumed from onHiddenChanged and
     * dropped in onDestroyView.
     */
    private var videoWebView: WebView? = null
    private var videoRotateHelper: VideoRotateHelper? = null

    /**
     * Makes the vote video analytics event fire at most once per fragment instance, even if the
     * delegate hands over a WebView several times.
     */
    private var isFirstSendVideoAnalytics = true

    /**
     * Safe cast: when the parent is not a FavouriteTeamFragment this is null, and every call made
     * through it is skipped.
     */
    private val favouriteTeamFragment: FavouriteTeamFragment?
        get() {
            return parentFragment as? FavouriteTeamFragment
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TeamFundFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val superId = requireArguments().getInt(SUPER_ID_KEY)
        val sportId = requireArguments().getInt(SPORT_ID_KEY)
        // Defaults to true when the key is absent from the arguments.
        val hasMatches = requireArguments().getBoolean(HAS_MATCHES_KEY, true)

        videoRotateHelper = VideoRotateHelper(requireContext())

        presenter = TeamFundPresenter(
            getKoin(),
            superId,
            sportId,
            hasMatches,
            betsInCouponPresenter = betsInCouponPresenter,
            view = this,
        )

        // Cross-fade and load/error views are set up before presenter.start, so showLoading and
        // showContent find their views if the presenter calls them right away.
        initCrossFadeAnimator()
        addLoadAndErrorViews(
            requireContext(),
            R.color.colorAccent,
            R.color.colorAccent
        )

        // The adapter gets its delegates and is attached before presenter.start, so the first
        // updateItems call has somewhere to render.
        setupRecyclerView()
        presenter.start()
    }

    override fun onStart() {
        super.onStart()
        presenter.startListeningUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Paired with stop in onPause, so the helper only reports screen-mode changes while the
        // fragment is resumed.
        videoRotateHelper?.start(this)
    }

    /**
     * Public entry point for callers outside this fragment; the adapter does the actual reload.
     */
    fun reloadVideo() {
        adapter.reloadVideo()
    }

    private fun setupRecyclerView() {
        val context = requireContext()

        // Items that no registered delegate claims are drawn by the FallbackDelegate set at the
        // end of this chain.
        adapter.delegatesManager
            .addDelegate(TeamFundState1TitleDelegate())
            .addDelegate(TeamFundState1VoteDelegate(context, TeamFundFragmentSetupRecyclerViewClosure))
            .addDelegate(TeamFundState2Delegate(context) {
                // A blank link is ignored entirely: no navigation and no analytics event.
                if (it.isNotBlank()) {
                    router?.openWebView(it)
                    AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE1_GOVOTE")
                }
            })
            .addDelegate(TeamFundState3Delegate())
            .addDelegate(TeamFundState4Delegate())
            .addDelegate(TeamFundState5PhotosDelegate(
                {
                    router?.openStories(it)
                    // presenter.voting picks the event name; only stages 4 and 5 send anything,
                    // and any other value sends nothing.
                    when (presenter.voting) {
                        4 -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE4_IMG")
                        5 -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE5_IMG")

                    }
                },
                {
                    when (presenter.voting) {
                        4 -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE4_SCROLL")
                        5 -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE5_SCROLL")

                    }
                }
            ))
            .addDelegate(TeamFundState5VideoDelegate(this) {
                // The latest WebView is always stored. Only the first handover sends analytics:
                // with voting 4 it sends FT_VOTE4_VIDEO, and later handovers just replace
                // videoWebView.
                videoWebView = it
                if (isFirstSendVideoAnalytics) {
                    when (presenter.voting) {
                        4 -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE4_VIDEO")
                        5 -> AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE5_VIDEO")

                    }
                    isFirstSendVideoAnalytics = false
                }
            })
            .addDelegate(TopPlayersRaisedFundsDelegate())
            .addDelegate(TopPlayersTitleDelegate(context) { position, collapse ->
                if (collapse) adapter.onCollapseClick(position)
                else presenter.onExpandTopPlayers()
            })
            .addDelegate(TopPlayersSubtitleDelegate())
            .addDelegate(TopPlayersInfoDelegate(context))
            .addDelegate(TopPlayersMyDelegate(context))
            .addDelegate(TopPlayersMakeBetDelegate {
                // Switches the parent screen to its team tab; does nothing if there is no
                // FavouriteTeamFragment parent.
                AnalyticsUtils.sendMyTrackerEvent("FT_fond_bet")
                favouriteTeamFragment?.openMyTeam()
            })
            .addDelegate(
                MainMatchDayExtendedLiveCsEventDelegate(
                    checkNotNull(drawableHelper),
                    context, adapter, this, false
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveDotaEventDelegate(
                    checkNotNull(drawableHelper),
                    context, adapter, this, false
                )
            )
            .addDelegate(
                MainMatchDayExtendedLiveEventDelegate(
                    checkNotNull(drawableHelper),
                    context, adapter, this, false
                )
            )
            .addDelegate(
                MainMatchDayExtendedCsEventDelegate(
                    checkNotNull(drawableHelper),
                    context, adapter, this, false
                )
            )
            .addDelegate(
                MainMatchDayExtendedDotaEventDelegate(
                    checkNotNull(drawableHelper),
                    context, adapter, this, false
                )
            )
            .addDelegate(
                MainMatchDayExtendedEventDelegate(
                    checkNotNull(drawableHelper),
                    context, adapter, this, false
                )
            )
            .setFallbackDelegate(FallbackDelegate(context))

        binding.rvItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvItems.adapter = adapter
        // With no item animator, payload updates such as favourite status or screen mode are
        // applied without the default change animations.
        binding.rvItems.itemAnimator = null
    }

    /**
     * The presenter reads expansion state from the adapter, which is the only place that state is
     * held.
     */
    override fun isTopPLayersExpanded(): Boolean = adapter.isTopPlayersExpanded()

    override fun onExpandTopPlayers(
        topPlayers: List<TopPlayersInfoDelegate.Item>,
        topPlayerMy: TopPlayersMyDelegate.Item
    ) {
        // The adapter inserts the expanded rows, including the current user's own row.
        adapter.onExpandClick(topPlayers, topPlayerMy)
    }

    override fun balanceChanged(balance: Balance) {
        // Balance changes are forwarded to the presenter, which decides whether to update the
        // user's row through updateTopPlayerMy.
        presenter.updateBalance(balance)
    }

    override fun updateTopPlayerMy(
        position: Int,
        deposit: Long,
        behaviorPosition: TopPlayersMyDelegate.BehaviorPosition
    ) {
        adapter.updateTopPlayerMy(position, deposit, behaviorPosition)
    }

    /**
     * The inner return leaves the function with the parent's value; with no parent the elvis
     * branch gives 0.
     */
    override fun getFundValue(): Long {
        return favouriteTeamFragment?.let {
            return it.fundValue
        } ?: 0
    }

    override fun updateCurrentData(date: LocalDateTime) {
        adapter.updateCurrentDate(date)
    }

    override fun maxBetsInCouponExceed() {
        // The flag stops repeated over-limit bets from stacking dialogs, and it is reset only when
        // the dialog is dismissed. The dialog is also kept in the base fragment's dialogs
        // collection.
        runAction {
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
    }

    /**
     * Updates the selection by adapter position; the overload below updates it from a coupon bet
     * and its in-coupon flag.
     */
    override fun toggleSelectedLineOdd(
        event: SportEvent,
        line: LineWithMarket,
        adapterPosition: Int
    ) {
        adapter.replaceSelectedLine(event, line, adapterPosition)
    }

    override fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        adapter.replaceSelectedLine(betInCoupon, isInCoupon)
    }

    /**
     * Pushes a fund total from outside into the adapter; getFundValue reads the same figure back
     * from the parent.
     */
    fun updateFundValue(sum: Long) {
        adapter.updateFundValue(sum)
    }

    override fun onPause() {
        super.onPause()
        videoRotateHelper?.stop()
    }

    /**
     * When hidden, timers and the video are paused and open swipe rows are collapsed. When shown
     * again, the video resumes and favourites are reloaded so event cards show current favourite
     * status.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            adapter.stop()
            videoWebView?.onPause()
            SwipeLayoutManager.clearExpendedItems()
        } else {
            videoWebView?.onResume()
            presenter.reloadFavorites()
        }
    }

    /**
     * Only adds the favourite mark, never removes it. The return exits the whole function after
     * the first SportEvent whose id matches, whether or not it changed; an event that is already a
     * favourite is left as it is.
     */
    override fun addFavoriteStatusOnView(eventId: Int) {
        adapter.items.forEachIndexed { index, item ->
            if (item is SportEvent && item.id == eventId) {
                if (!item.isInFavorite) {
                    adapter.replace(
                        item.copy(isInFavorite = true),
                        index,
                        BaseEventDelegate.Payload.FAV_STATUS
                    )
                    presenter.updateEventFavStatusInDataMapperStore(item, true)
                }
                return
            }
        }
    }

    /**
     * The presenter is stopped and the helpers are released before _binding is cleared at the end,
     * so binding stays valid while teardown runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        SwipeLayoutManager.clearExpendedItems()
        videoRotateHelper?.stop()
        videoRotateHelper = null
        videoWebView = null
        adapter.stop()
        _binding = null
        // Clears the open-timing timer in case content never arrived to stop it in updateItems.
        TimerHelper.clear(TimerHelper.Tag.OPEN_FAVORITE_TEAM_FUND)
    }

    override fun openFact(adapterPosition: Int) {
    }

    override fun reloadAction() = Unit

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun showDefaultError(e: DefaultError) {
        //no-op
    }

    /**
     * Merges the general header data with the fund section's kv, promo and params and the myTeam
     * title; each is null when its section is missing.
     */
    override fun setupHeader(favoriteTeamParams: FavoriteTeamParams) {
        favouriteTeamFragment?.setupHeader(
            favoriteTeamParams.general,
            FavoriteTeamTabParams(
                kv = favoriteTeamParams.funds?.kv,
                title = favoriteTeamParams.myTeam?.title,
                promo = favoriteTeamParams.funds?.promo,
                params = favoriteTeamParams.funds?.params
            )
        )
    }

    /**
     * If the card's SwipeLayout is swiped open (negative offset, e.g. -120), a tap only closes it
     * and calls removeCallback instead of opening the event. If the view holder is not found, for
     * example because the row is off screen, the tap does nothing.
     */
    override fun onEventClick(
        adapterPosition: Int,
        isAllButtonsBlocked: Boolean,
        moreParameter: String,
        removeCallback: (SportEvent) -> Unit
    ) {
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { event ->
            binding.rvItems.findViewHolderForAdapterPosition(adapterPosition)?.let {
                val swipeLayout = it.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
                if ((swipeLayout?.offset ?: 0) < 0) {
                    swipeLayout?.animateReset()
                    removeCallback(event)
                } else {
                    AnalyticsUtils.sendMyTrackerEvent("FT_event_tap")
                    if (event.isMatchDay) sendDayMatchAnalytics()
                    router?.openEventScreen(
                        event,
                        EventDetailedFragment.NavigateFrom.TEAM_FUND,
                        SourceScreen.DAY_MATCH_VOTE.value
                    )
                }
            }
        }
    }

    /**
     * Same swipe check as onEventClick; only a closed card passes the bet on to the presenter.
     */
    override fun onBetClick(
        adapterPosition: Int,
        line: LineWithMarket,
        numberOutcome: Int,
        removeCallback: (SportEvent) -> Unit
    ) {
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { event ->
            binding.rvItems.findViewHolderForAdapterPosition(adapterPosition)?.let {
                val swipeLayout = it.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)
                if ((swipeLayout?.offset ?: 0) < 0) {
                    swipeLayout?.animateReset()
                    removeCallback(event)
                } else {
                    presenter.onBetClick(event, adapterPosition, line, numberOutcome)
                }
            }
        }
    }

    /**
     * The new status is the inverse of what the presenter reports, not of the item's flag; e.g.
     * presenter says false, so the card becomes a favourite. The adapter is updated first with a
     * FAV_STATUS payload, and only adding a favourite subscribes to the event.
     */
    override fun onChangeEventFavoritedStatus(adapterPosition: Int) {
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { event ->
            val isNewFavoriteStatus = !presenter.getIsInFavorite(event.id)

            adapter.replace(
                event.copy(isInFavorite = isNewFavoriteStatus),
                adapterPosition,
                BaseEventDelegate.Payload.FAV_STATUS
            )

            presenter.changeEventFavoriteStatus(event, isNewFavoriteStatus)
            if (isNewFavoriteStatus)
                (activity as? MainActivity)
                    ?.subscribeToEvent(
                        event.id,
                        event.championshipId,
                        event.sport.id,
                        event.startDate,
                        event.country.flagX.toInt(),
                        event.country.flagY.toInt(),
                        event.radarId,
                        event.firstPlayer,
                        event.secondPlayer,
                        false
                    )
        }
    }

    override fun onSwipeLayoutOpen(pos: Int, removeCallback: () -> Unit) {
        // Closes the other open swipe rows, using the open row's position and callback.
        binding.rvItems.closeSwipeLayouts(pos, removeCallback)
    }

    /**
     * The bottom sheet reuses onChangeEventFavoritedStatus with the position captured at
     * long-press time.
     */
    override fun onLongClickForAddFavourite(adapterPosition: Int) {
        (adapter.getItem(adapterPosition) as? SportEvent)?.let { event ->
            BottomSheetAddFavourite(
                requireContext(),
                presenter.getIsInFavorite(event.id),
                event.firstPlayer,
                event.secondPlayer,
                onChangeEventFavoritedStatus = { onChangeEventFavoritedStatus(adapterPosition) },
            ).show()
        }
    }


    /**
     * Sent only for match-day events, in addition to FT_event_tap.
     */
    private fun sendDayMatchAnalytics() {
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "Tap_daymatch",
            mapOf(
                "FT" to "true",
            )
        )
    }

    /**
     * Each list replaces the adapter's content. Both opening timers are stopped here, so they
     * measure the time until the first content arrives.
     */
    override fun updateItems(events: List<Any>) {
        switchToMain(false)
        adapter.updateItems(events, countItemsScrollDown = null)
        TimerHelper.stop(TimerHelper.Tag.OPEN_FAVORITE_TEAM)
        TimerHelper.stop(TimerHelper.Tag.OPEN_FAVORITE_TEAM_FUND)
    }

    override fun getItems(): List<Any> = adapter.items

    /**
     * vote_status is added only when votingState is non-null. If the parent has no source,
     * return@buildMap leaves only the builder, so vote_source is left out but the event is still
     * sent; e.g. state 3 with no source gives {vote_status=3}.
     */
    override fun sendFondOpenAnalytics(votingState: Int?) {
        val options = buildMap {
            votingState?.let { put("vote_status", it.toString()) }
            put("vote_source", favouriteTeamFragment?.source ?: return@buildMap )
        }
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(
            "FT_fond_open",
            options
        )
    }

    override fun onScreenModeChanged(screenMode: ScreenMode) {
        // Finds the first video item; -1 means there is no video item, and nothing is notified.
        val position =
            adapter.items.indexOfFirst { it is TeamFundState5VideoDelegate.Item }
        if (position != -1) {
            // A payload rather than a full rebind lets the video cell switch layout without
            // reloading its WebView.
            adapter.notifyItemChanged(
                position,
                if (screenMode == ScreenMode.LANDSCAPE) Payload.SCREEN_MODE_LANDSCAPE
                else Payload.SCREEN_MODE_PORTRAIT
            )
        }
    }

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    fun getCurrentScreenMode() = videoRotateHelper?.currentScreenMode

    companion object {
        fun newInstance(superId: Int, sportId: Int, hasMatches: Boolean): TeamFundFragment {
            // Timing starts when the instance is built, before any view exists; updateItems stops
            // it, and onDestroyView clears it.
            TimerHelper.start(TimerHelper.Tag.OPEN_FAVORITE_TEAM_FUND)
            return TeamFundFragment().apply {
                arguments = Bundle().apply {
                    putInt(SUPER_ID_KEY, superId)
                    putInt(SPORT_ID_KEY, sportId)
                    putBoolean(HAS_MATCHES_KEY, hasMatches)
                }
            }
        }

        private const val SUPER_ID_KEY = "SUPER_ID_KEY"
        private const val SPORT_ID_KEY = "SPORT_ID_KEY"
        private const val HAS_MATCHES_KEY = "HAS_MATCHES_KEY"
        const val TAG = "TeamFundFragmentTag"
    }
}
