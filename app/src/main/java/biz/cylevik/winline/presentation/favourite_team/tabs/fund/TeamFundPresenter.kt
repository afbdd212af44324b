/*
 * Runs a favourite team's fund tab: it reads the video flags from app settings, reports the tab
 * opening, and asks for a fresh balance when the favourite-team values are not current. If the
 * team has no matches it builds the fund list at once; otherwise it first loads reference data,
 * the match-day events and the coupon bets, and only then builds the fund list. loadFundData turns
 * the voting state into one block of list items, adds the match-day event, appends a top-players
 * section and hands the whole list to the View. Live and prematch listeners keep feeding the
 * shared DataMapperStore, and the first event of its sorted list replaces the last SportEvent in
 * the view's list. Bet clicks pass through BetsInCouponPresenter, whose result bus keeps the
 * store's selections in step, and every subscription is added to disposables.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund

import android.util.SparseArray

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.favourite_team.TeamFundTopPlayersResponse
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favorite_team.VotingEnd
import biz.cylevik.winline.domain.favorite_team.VotingImplementation
import biz.cylevik.winline.domain.favorite_team.VotingImplementationEnd
import biz.cylevik.winline.domain.favorite_team.VotingSelectedVariant
import biz.cylevik.winline.domain.favorite_team.VotingStart
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState1TitleDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState1VoteDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState2Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState2InnerDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState3Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState4Delegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5PhotosDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5PhotosInnerDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TeamFundState5VideoDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersInfoDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersMyDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersSubtitleDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates.TopPlayersTitleDelegate
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.time.LocalDateTime
import java.util.LinkedList

import org.koin.core.Koin

/**
 * Every dependency except superId, sportId, hasMatches, betsInCouponPresenter and view falls back
 * to a Koin lookup through di. superId goes with the tab-open report and with the fund, top-player
 * and player-place requests. sportId is put into the fund list items and is the filter for live
 * event and line updates.
 */
class TeamFundPresenter(di: Koin,
                        private val superId: Int,
                        private val sportId: Int,
                        private val hasMatches: Boolean,
                        private val myTeamsEventsRepository: MyTeamsEventsRepository = di.get(),
                        private val profileRepository: ProfileRepository = di.get(),
                        private val loadAllEvents: LoadAllEventsSingle = di.get(),
                        private val loadFavoritedData: LoadFavoritedData = di.get(),
                        private val videoRepository: VideoRepository = di.get(),
                        private val menuRepository: MenuRepository = di.get(),
                        private val uiSettingsRepository: UiSettingsRepository = di.get(),
                        private val changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
                        private val loadEventById: LoadEventById = di.get(),
                        private val favoriteRepository: FavouriteRepository = di.get(),
                        private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
                        private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
                        private val authRepository: AuthRepository = di.get(),
                        private val betsInCouponPresenter: BetsInCouponPresenter,
                        private val authNetworkApi: AuthNetworkApi = di.get(),
                        private val appRepository: AppRepository = di.get(),
                        private val view: View
) : DisposablesPresenter(view) {

    // Assigned only inside loadExtendedData, so it is never set when hasMatches is false. Code
    // that reads it without the isInitialized check must run on the hasMatches path, after
    // loadExtendedData has emitted. That covers loadMatchDayData, the listeners, toSportEvents,
    // addBetsToDataMapperStore and getIsInFavorite.
    private lateinit var matchDayData: MatchDayData
    // loadAllEvents sets it to the first element of the sorted event list, or to null when no
    // event matched. loadFundData adds it to every voting-state layout, and reloadFavorites looks
    // up its id to find the refreshed copy.
    private var matchDayEvent: Any? = null //инициализируем, когда loadMatchDayData получит ид-тов матча дня
    // Copied from matchDayData.profile, so it stays null on the path without matches, and
    // getVipBonusLevel then returns 0.
    private var profile: Profile? = null
    // Rebuilt on every loadFundData pass and then changed in place by player-place pushes and
    // updateBalance. onExpandTopPlayers does nothing while it is null.
    private var topPlayerMy: TopPlayersMyDelegate.Item? = null
    // Public and set from favoriteTeamParams.general.voting on each loadFundData pass, just before
    // it is sent with sendFondOpenAnalytics.
    var voting: Int? = null

    // Keys are 1-based ranks. Ranks 1 to 3 have their own colour, and any rank from 5 up falls
    // back to the entry for 4 in updateMappedTopPlayers. For example, list index 0 becomes rank 1
    // and uses key 1, while index 6 becomes rank 7, finds no key and uses key 4.
    private val indexColorMap: Map<Int, Int> = mapOf(
        1 to 0xffb3a68f.toInt(),
        2 to 0xffcccccc.toInt(),
        3 to 0xffab6c6c.toInt(),
        4 to 0xff555969.toInt()
    )

    // Cache of the most recent mapped top-player rows, replaced as a whole by
    // updateMappedTopPlayers. It is empty until the first non-empty response, and
    // listeningTopPlayersUpdates uses that emptiness to decide whether to append the whole
    // section.
    private val topPlayers = LinkedList<TopPlayersInfoDelegate.Item>()

    // Both flags start true, but loadStartData overwrites them before any event is mapped, using
    // false when a settings level is missing. They gate hasBayesVideo and hasGridVideo and are
    // passed into every toEventsList call.
    private var isBayesVideoOn = true
    private var isGridVideoOn = true

    // One-shot guard, so repeated startListeningUpdates calls do not stack duplicate subscriptions
    // to the same streams.
    private var isStartListeningUpdates = true

    // Snapshot zipped together in loadExtendedData. countries is looked up by countryId, markets
    // by line type and sports by sportId. favoritedData is a var so that reloadFavorites can swap
    // in a fresh copy.
    private class MatchDayData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val videoSources: SparseArray<VideoSource>,
        val profile: Profile?,
        val favoriteTeamParams: FavoriteTeamParams
    )

    // The presenter reads getItems back, edits a copy and passes it to updateItems, so it relies
    // on getItems returning the list currently shown. isTopPLayersExpanded decides whether live
    // top-player and player-place pushes redraw anything.
    interface View : DisposablesPresenter.BaseView {
        fun setupHeader(favoriteTeamParams: FavoriteTeamParams)
        fun updateCurrentData(date: LocalDateTime)
        fun updateItems(events: List<Any>)
        fun getItems(): List<Any>
        fun getFundValue(): Long
        fun onExpandTopPlayers(topPlayers: List<TopPlayersInfoDelegate.Item>, topPlayerMy: TopPlayersMyDelegate.Item)
        fun isTopPLayersExpanded(): Boolean
        fun updateTopPlayerMy(position: Int, deposit: Long, behaviorPosition: TopPlayersMyDelegate.BehaviorPosition)
        fun showLoading()
        fun showContent()
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun maxBetsInCouponExceed()
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int)
        fun sendFondOpenAnalytics(votingState: Int?)
    }

    // Ids of the events mapped by toSportEvents or added from live eventsReceived. Both listeners
    // keep only the incoming lines whose eventId is in this set, so lines for other events never
    // reach the store.
    private val eventIds = mutableSetOf<Int>()

    // Shared store of events, lines and bet selections. It is written from the map steps of the
    // listeners, which run on the io scheduler, and also from the main-thread bet-click and
    // coupon-result handlers.
    private val dataMapperStore = DataMapperStore()

    // super.start runs before any loading begins.
    override fun start() {
        super.start()

        loadStartData()
    }

    // The steps run strictly in sequence: settings, then the tab-open report, then the balance,
    // then an optional balance request. An error at any step is only logged and stops the chain.
    // In that case neither loadExtendedData nor loadFundData runs, and showContent is never called
    // after showLoading.
    private fun loadStartData() {
        view.showLoading()
        disposables += appRepository.getAppSettings()
            .flatMapCompletable {
                // A missing general, settings, bayesInfo or gridInfo level turns the flag off
                // instead of leaving its initial true.
                isBayesVideoOn = it.general?.settings?.bayesInfo?.video ?: false
                isGridVideoOn = it.general?.settings?.gridInfo?.video ?: false
                // Returning the report as a Completable makes the balance load wait until the
                // report has finished.
                return@flatMapCompletable myTeamsEventsRepository.sendTeamFunTabOpen(superId)
            }
            .andThen(profileRepository.loadBalance())
            .flatMapCompletable {
                // A request is sent only when balance data exists and isFavouriteTeamValuesActual
                // is false. With null data, or with values already current, the chain simply
                // completes.
                it.data?.let { balance ->
                    if (!balance.isFavouriteTeamValuesActual) return@flatMapCompletable authNetworkApi.sendBalanceRequest()
                }
                return@flatMapCompletable Completable.complete()
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both branches end in loadFundData, because the loadExtendedData chain calls it
                // once the match-day events are known. The coupon result listener is started only
                // on the branch with matches.
                if (hasMatches) {
                    //загружаем все необходимое для промэтчевых и лайвовых матчей
                    loadExtendedData()
                    startListeningBetsInCouponRemoved()
                } else loadFundData()
            }, { Timber.e(it) })
    }

    fun getVipBonusLevel(): Int {
        return profile?.vipLevel ?: 0
    }

    // isAuth is read first because getFavoriteTeamsParams needs it. The zip waits for all four
    // requests and fails as a whole if any one fails. The balance contributes only
    // favoriteTeamContribution, which is 0 when the balance has no data.
    private fun loadFundData() {
        disposables += authRepository.isAuth()
                .subscribeOn(WinSchedulers.io)
                .flatMap { isAuth -> Single.zip(
                        myTeamsEventsRepository.loadTeamFundTopPlayers(superId),
                        profileRepository.loadBalance(),
                        profileRepository.getFavoriteTeamsParams(isAuth),
                        myTeamsEventsRepository.loadPlayerPlace(superId)
                ) { teamFundTopPlayersResponse, balance, favoriteTeamParams, numberPlayerPlace ->
                    Data(
                            teamFundTopPlayersResponse,
                            balance.data?.favoriteTeamContribution ?: 0L,
                            favoriteTeamParams,
                            numberPlayerPlace.numberPlayerPlace
                    )
                }}
                .map { data ->
                    val favoriteTeamParams = data.favoriteTeamParams
                    voting = favoriteTeamParams.general?.voting
                    // The branches below test the returned subtype in order. Any state that
                    // matches none of them, null included, falls to the funds-options layout at
                    // the end.
                    val votingState = myTeamsEventsRepository.getVotingState(favoriteTeamParams)
                    val items = LinkedList<Any>()
                    // Missing general or sum gives 0, and every state item built below shows this
                    // value.
                    val sum = favoriteTeamParams.general?.sum?.toLong() ?: 0L
                    // One inner item is built per voting option. A null option, or a null title or
                    // image, becomes an empty string, so the row count always equals the option
                    // count.
                    if (votingState is VotingStart) {
                        val targetItems = mutableListOf<TeamFundState2InnerDelegate.Item>()
                        votingState.options?.forEach {
                            targetItems.add(TeamFundState2InnerDelegate.Item(
                                it?.title ?: "",
                                it?.imageSmall ?: ""
                            ))
                        }
                        items.add(TeamFundState2Delegate.Item(votingState.title ?: "",
                            votingState.url ?: "",
                            targetItems,
                            favoriteTeamParams,
                            sportId))
                        // In every voting state the match-day event comes right after the state
                        // block, and only when loadAllEvents found one.
                        matchDayEvent?.let { items.add(it) }
                    } else if (votingState is VotingSelectedVariant) {
                        // The selected-variant layout takes only the sum, sportId and params, with
                        // no per-option rows.
                        items.add(TeamFundState3Delegate.Item(sum, sportId, favoriteTeamParams))
                        matchDayEvent?.let { items.add(it) }
                    } else if (votingState is VotingImplementation) {
                        items.add(TeamFundState4Delegate.Item(votingState.screenTitle ?: "",
                            votingState.image ?: "",
                            votingState.imageText ?: "",
                            sum))
                        matchDayEvent?.let { items.add(it) }
                    } else if (votingState is VotingImplementationEnd) {
                        // A null or blank videoURL selects the photo layout with one image per
                        // option. Any other value selects the video layout, which carries that
                        // URL.
                        if (votingState.videoURL.isNullOrBlank()) {
                            val targetItems = mutableListOf<TeamFundState5PhotosInnerDelegate.Item>()
                            votingState.options?.forEach {
                                targetItems.add(TeamFundState5PhotosInnerDelegate.Item(it?.imageSmall ?: ""))
                            }
                            items.add(TeamFundState5PhotosDelegate.Item(sportId,
                                favoriteTeamParams,
                                votingState.bannerTitle ?: "",
                                votingState.screenTitle ?: "",
                                sum,
                                targetItems))
                        } else {
                            items.add(TeamFundState5VideoDelegate.Item(sportId,
                                favoriteTeamParams,
                                votingState.bannerTitle ?: "",
                                votingState.screenTitle ?: "",
                                sum,
                                votingState.videoURL))
                        }
                        matchDayEvent?.let { items.add(it) }
                    } else if (votingState is VotingEnd) {
                        // Same photo-or-video choice as for VotingImplementationEnd, with the
                        // fields taken from the VotingEnd state.
                        if (votingState.videoURL.isNullOrBlank()) {
                            val targetItems = mutableListOf<TeamFundState5PhotosInnerDelegate.Item>()
                            votingState.options?.forEach {
                                targetItems.add(TeamFundState5PhotosInnerDelegate.Item(it?.imageSmall ?: ""))
                            }
                            items.add(TeamFundState5PhotosDelegate.Item(sportId,
                                favoriteTeamParams,
                                votingState.bannerTitle ?: "",
                                votingState.screenTitle ?: "",
                                sum,
                                targetItems))
                        } else {
                            items.add(TeamFundState5VideoDelegate.Item(sportId,
                                favoriteTeamParams,
                                votingState.bannerTitle ?: "",
                                votingState.screenTitle ?: "",
                                sum,
                                votingState.videoURL))
                        }
                        matchDayEvent?.let { items.add(it) }
                    } else {
                        // Here the match-day event goes first, ahead of the funds block, which is
                        // the reverse of the voting layouts above.
                        matchDayEvent?.let { items.add(it) }
                        val funds = favoriteTeamParams.funds
                        val optionsSize = funds?.options?.size ?: 0
                        // The title is added only when there is at least one option, so null funds
                        // or null options leave the block empty. For example, 3 options give a
                        // title and then vote items with indexes 0, 1 and 2, and only index 2 gets
                        // isLastInList set to true.
                        if (optionsSize != 0) {
                            items.add(TeamFundState1TitleDelegate.Item(funds?.title ?: ""))
                        }
                        funds?.options?.forEachIndexed { i, options ->
                            val isLastInList = i == optionsSize - 1
                            val item = TeamFundState1VoteDelegate.Item(i, options?.image
                                ?: "", options?.text ?: "", isLastInList)
                            items.add(item)
                        }
                    }
                    // The Data is carried along next to the items because the next step needs the
                    // top-player response, deposit and place.
                    return@map Pair(items, data)
                }
                .map {
                    val (items, data) = it
                    // Sent once per loadFundData pass, before the list reaches the view, using the
                    // voting value set in the previous step.
                    view.sendFondOpenAnalytics(voting)
                    val teamFundTopPlayersResponse = data.teamFundTopPlayersResponse
                    val balance = data.deposit
                    val numberPlayerPlace = data.numberPlayerPlace
                    val color = data.favoriteTeamParams.general?.color ?: ""

                    // Rebuilt with POSITION_STAND_STILL on every pass, which replaces any
                    // position, deposit or movement state left by earlier pushes.
                    topPlayerMy =  TopPlayersMyDelegate.Item(
                        numberPlayerPlace,
                        balance,
                        color,
                        sportId,
                        TopPlayersMyDelegate.BehaviorPosition.POSITION_STAND_STILL
                    )
                    // The section appears only when the response has players, in the order title,
                    // subtitle, ranked rows, own row. With no players, updateMappedTopPlayers is
                    // skipped and topPlayers keeps what it held before, which is empty on the
                    // first pass.
                    if (teamFundTopPlayersResponse.players.isNotEmpty()) {
                        val title = TopPlayersTitleDelegate.Item(true, teamFundTopPlayersResponse.sendDate)
                        val subtitle = TopPlayersSubtitleDelegate.Item()
                        items.add(title)
                        items.add(subtitle)
                        items.addAll(updateMappedTopPlayers(teamFundTopPlayersResponse))
                        items.add(topPlayerMy!!)
                    }
                    Pair(items, data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The header is set from the same favoriteTeamParams that chose the voting
                    // layout, so the header and the list always come from one response.
                    view.showContent()
                    val (items, data) = it
                    view.setupHeader(data.favoriteTeamParams)
                    view.updateItems(items)
                }, { Timber.e(it) })
    }

    // Ranks are index + 1. As a side effect the topPlayers cache is replaced, and callers insert
    // the returned list into the view items.
    private fun updateMappedTopPlayers(topPlayersResponse: TeamFundTopPlayersResponse): List<TopPlayersInfoDelegate.Item> {
        val players = topPlayersResponse.players.mapIndexed { index, item ->
            TopPlayersInfoDelegate.Item(index + 1,
                item.phone,
                item.sum,
                indexColorMap.getOrElse(index + 1) { indexColorMap[4]!! }
            )
        }
        topPlayers.clear()
        topPlayers.addAll(players)
        return players;
    }

    // The expanded view gets the cached rows and the user's own row. Nothing is shown until
    // loadFundData has created topPlayerMy.
    fun onExpandTopPlayers() {
        if (topPlayerMy == null) return
        view.onExpandTopPlayers(topPlayers, topPlayerMy!!)
    }

    private fun listeningInstructionUpdates() {
        disposables += myTeamsEventsRepository.listeningStoreItemsUpdate()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
    }

    // Every push refreshes the topPlayers cache and the shown date. The list itself is rebuilt
    // only when the section was missing, in which case it is appended, or when the section is
    // expanded, in which case its rows are replaced.
    private fun listeningTopPlayersUpdates() {
        disposables += myTeamsEventsRepository.listeningTeamFundTopPlayersUpdates()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val isContainEmpty = topPlayers.isEmpty()
                val players = updateMappedTopPlayers(data)
                view.updateCurrentData(data.sendDate)
                // If the section is already shown but collapsed, only the cache and the date
                // change. The new rows are shown later through onExpandTopPlayers.
                if (!isContainEmpty && !view.isTopPLayersExpanded()) return@subscribe
                val items = LinkedList<Any>()

                // Appends the full section after whatever the view already shows. The own row is
                // added only if loadFundData has created topPlayerMy.
                if (isContainEmpty) {
                    items.add(TopPlayersTitleDelegate.Item(true, data.sendDate))
                    items.add(TopPlayersSubtitleDelegate.Item())
                    items.addAll(players)
                    if (topPlayerMy != null) items.add(topPlayerMy!!)
                    val list = view.getItems().toMutableList()
                    list.addAll(items)
                    view.updateItems(list)
                } else { //если не пустой, значит уже контейнится subtitle & my_items
                    // Drops every old ranked row and inserts the new ones right after the
                    // subtitle. For example, [state, event, title, subtitle, r1, r2, my] is
                    // stripped to [state, event, title, subtitle, my] and becomes [..., subtitle,
                    // n1, n2, n3, my].
                    val cleanedItems = LinkedList<Any>()
                    cleanedItems.addAll(view.getItems().filterNot {
                        return@filterNot it is TopPlayersInfoDelegate.Item
                    })

                    val subtitle = cleanedItems.firstOrNull {
                        it is TopPlayersSubtitleDelegate.Item
                    }
                    val index = cleanedItems.indexOf(subtitle)

                    // Without a subtitle row there is no anchor for the rows, so the view list is
                    // left as it is.
                    if (index == -1) return@subscribe

                    cleanedItems.addAll(index + 1, players)

                    view.updateItems(cleanedItems)
                }
            }, { Timber.e(it) })
    }

    private fun listeningFansAndFundUpdates() {
        disposables += myTeamsEventsRepository.listeningFansAndFundUpdates()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
    }

    // Changes are applied only while the section is expanded. A lower place number means a better
    // rank, so going from place 5 to place 3 gives POSITION_UP, from 3 to 5 gives POSITION_DOWN,
    // and an equal place gives POSITION_STAND_STILL. A missing topPlayerMy is compared as place 0.
    private fun listeningPlayerPlaceUpdates() {
        disposables += myTeamsEventsRepository.listeningPlayerPlaceUpdates()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (view.isTopPLayersExpanded()) {
                    val state = if ((topPlayerMy?.position ?: 0) == it.numberPlayerPlace) {
                        TopPlayersMyDelegate.BehaviorPosition.POSITION_STAND_STILL
                    } else if ((topPlayerMy?.position ?: 0) > it.numberPlayerPlace) {
                        TopPlayersMyDelegate.BehaviorPosition.POSITION_UP
                    } else if ((topPlayerMy?.position ?: 0) < it.numberPlayerPlace) {
                        TopPlayersMyDelegate.BehaviorPosition.POSITION_DOWN
                    } else TopPlayersMyDelegate.BehaviorPosition.POSITION_STAND_STILL

                    // The new place is stored here so that the next push is compared against it.
                    // While the section is collapsed the stored place is not updated.
                    topPlayerMy?.position = it.numberPlayerPlace
                    view.updateTopPlayerMy(it.numberPlayerPlace, topPlayerMy?.deposit ?: 0L, state)
                }
            }, { Timber.e(it) })

    }

    // The deposit is stored even while the section is collapsed, so the next expansion shows it. A
    // redraw happens only when expanded and reuses the stored position and behaviorPosition.
    fun updateBalance(balance: Balance) {
        topPlayerMy?.deposit = balance.favoriteTeamContribution
        if (view.isTopPLayersExpanded()) {
            view.updateTopPlayerMy(
                topPlayerMy?.position ?: 0,
                balance.favoriteTeamContribution,
                topPlayerMy?.behaviorPosition ?: TopPlayersMyDelegate.BehaviorPosition.POSITION_STAND_STILL
            )
        }
    }

    // The zip waits for all seven sources, and any single failure only logs the error and stops
    // the match-day path. loadMatchDayData runs on the main thread only after matchDayData has
    // been stored.
    private fun loadExtendedData() {
        disposables += authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .flatMap { isAuth -> Single.zip(
                    menuRepository.loadCountries(),
                    menuRepository.loadMarkets(),
                    menuRepository.loadSports(),
                    loadFavoritedData.execute(),
                    videoRepository.loadVideoSources(),
                    profileRepository.getShortProfile(),
                    profileRepository.getFavoriteTeamsParams(isAuth)
            ) { countries, markets, sports, favoritedData, videoSources, shortProfile, favoriteTeamParams ->
                MatchDayData(countries, markets, sports, favoritedData, videoSources, shortProfile.data, favoriteTeamParams)
            }}
            .map {
                // This is the first point where the lateinit matchDayData may be read. The map
                // step returns Unit, so only the side effects pass downstream.
                matchDayData = it
                profile = matchDayData.profile
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadMatchDayData()
            }, { Timber.e(it) })
    }

    // The team name and sport come from the loaded profile, falling back to an empty string and 0
    // when there is no profile. The ids that come back limit which events loadAllEvents keeps.
    private fun loadMatchDayData() {
        disposables += myTeamsEventsRepository.getIdEventsMyTeam(matchDayData.profile?.favoriteTeam
            ?: "", matchDayData.profile?.favouriteTeamSportId ?: 0)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both calls start independent async work. If the coupon bets arrive before any
                // events are in the store, the resulting list is empty and the view is not
                // touched.
                loadBetsInCoupon()
                loadAllEvents(it)
            }, { Timber.e(it) })
    }

    // When the coupon bets are already loaded they are added at once. Otherwise every
    // LoadedBetsToCoupon event on the bus adds them again and rebuilds the list.
    private fun loadBetsInCoupon() {
        if (betsInCouponPresenter.isBetsLoaded) {
            addBetsToDataMapperStore()
        } else {
            disposables += betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        addBetsToDataMapperStore()
                    }, { Timber.e(it) })
        }
    }

    // Adding the bets and rebuilding the list happen together on the io scheduler. The first event
    // of the result then replaces the match-day slot in the view.
    private fun addBetsToDataMapperStore() {
        disposables += Single.fromCallable {
            dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
            return@fromCallable dataMapperStore.toEventsList(matchDayData.favoritedData, matchDayData.videoSources, DataMapperStore.DataMapperSourceScreen.MY_TEAM, profile, matchDayData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn)
        }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) updateEvents(it.firstOrNull())
                }, { Timber.e(it) })
    }

    // Only the last SportEvent in the view's list is swapped. If the list has no SportEvent, or
    // the argument is null, the same list is passed back unchanged, so updates appear only after
    // loadFundData has placed the match-day event.
    private fun updateEvents(matchDayEvent: Any?) {
        val list = view.getItems().toMutableList()
        val sportEventIndex = list.indexOfLast { it is SportEvent }
        if (matchDayEvent != null && sportEventIndex != -1) {
            list[sportEventIndex] = matchDayEvent
        }

        view.updateItems(list)
    }

    // Of all loaded events, only those whose id appears in ids are mapped. Because toSportEvents
    // returns the whole sorted store, the first element is the match-day event.
    private fun loadAllEvents(ids: List<Int>) {
        disposables += loadAllEvents.execute()
                .subscribeOn(WinSchedulers.io)
                .map {
                    return@map toSportEvents(it.filter { event ->
                        ids.contains(event.id)
                    })
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both listeners are started once per loadAllEvents result, before
                    // loadFundData rebuilds the list. Updates that arrive before a SportEvent is
                    // in the list leave it unchanged.
                    listeningNewLiveDataReceived()
                    listeningNewPrematchDataReceived()
                    matchDayEvent = it.firstOrNull()
                    loadFundData()
                }, { Timber.e(it) })
    }

    // Each live batch is applied in this order: update events, remove events, add filtered lines,
    // add the favourite team's new events, remove lines, then rebuild and sort. Lines are kept
    // only when their type is in LineTypeAdapter.lineTypesSet and their event id is in eventIds.
    private fun listeningNewLiveDataReceived() {
        disposables += listeningNewLiveDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map {
                    dataMapperStore.updateEvents(it.eventsUpdates(sportId))
                    dataMapperStore.removeEvents(it.needRemovingEvents(), true)

                    dataMapperStore.addLines(
                            it.linesReceived(sportId)
                                    .filter { line -> LineTypeAdapter.lineTypesSet.contains(line.type)}
                                    .filter { event -> eventIds.contains(event.eventId) }
                                    .map { line ->
                                        val event = dataMapperStore.findEventById(line.eventId)
                                        // This local sportId hides the class property and holds
                                        // the event's own sport. It is -1 when the store does not
                                        // have the event, which makes the sports lookup below
                                        // return null.
                                        val sportId = event?.sport?.id ?: -1

                                        val market = matchDayData.markets[line.type]!!
                                        val sport = matchDayData.sports[sportId]

                                        return@map LineWithMarket.create(line,
                                                market.toModel(sport = sport,
                                                        koefStr = line.param,
                                                        firstTeam = event?.firstPlayer ?: "",
                                                        secondTeam = event?.secondPlayer ?: ""),
                                                sportId = sportId
                                        )
                                    }
                    )

                    // A new live event is kept only when its first or second player equals the
                    // profile's favoriteTeam. All other new events in the batch are ignored.
                    it.eventsReceived(sportId)
                            .forEach {event ->
                                if (event.firstPlayer in listOf(profile?.favoriteTeam) || event.secondPlayer in listOf(profile?.favoriteTeam)) {
                                    val hasVideo = event.isHasVideo(matchDayData.videoSources)
                                    val hasBayesVideo = isBayesVideoOn && event.isHasBayesVideo(matchDayData.videoSources)
                                    val hasGridVideo = isGridVideoOn && event.isHasGridVideo(matchDayData.videoSources)
                                    // The darling-team check combines the club name and sport with
                                    // the last national team name and sport in the profile, and
                                    // event.isEuro2024 is passed as the last argument.
                                    val darlingTeam: SportEvent.DarlingTeam =
                                        DarlingTeamHelper.getDarlingTeam(
                                            event.id,
                                            event.sportId,
                                            event.firstPlayer,
                                            event.secondPlayer,
                                            matchDayData.profile?.favoriteTeam ?: "",
                                            matchDayData.profile?.favouriteTeamSportId ?: 0,
                                            profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                                            profile?.favoriteNationalTeamSportIds?.lastOrNull()
                                                ?: 0,
                                            event.isEuro2024()
                                        )

                                    // With a profile and a darling team, visibility comes from
                                    // favoriteTeamParams for the event's sport. Otherwise it comes
                                    // from the sport, country, championship and event ids with
                                    // ScreenFrom.OTHER. toSportEvents makes the same choice.
                                    val sportEventVisibilityData =
                                        if (matchDayData.profile != null && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM)
                                            uiSettingsRepository
                                                .getVisibilityDataForSportEvent(
                                                    matchDayData.favoriteTeamParams,
                                                    sportId = event.sportId,

                                                    )
                                        else
                                            uiSettingsRepository.getVisibilityDataForSportEvent(
                                                event.sportId,
                                                event.countryId,
                                                event.championshipId,
                                                event.id,
                                                ScreenFrom.OTHER
                                            )
                                    // isPartnerDarlingTeam is true only for a partner profile with
                                    // a darling team, and only when the championship is not in
                                    // AppRepository.getChe2024ChampionshipId.
                                    val sportEvent = SportEvent.create(
                                            event = event,
                                            sport = matchDayData.sports[event.sportId]!!,
                                            country = matchDayData.countries[event.countryId]!!,
                                            markets = matchDayData.markets,
                                            lineTypeIds = LineTypeAdapter.lineTypesSet,
                                            hasVideo = hasVideo,
                                            hasBayesVideo = hasBayesVideo,
                                            hasGridVideo = hasGridVideo,
                                            isInFavorite = EventFavouriteStatusChecker.isInFavourite(event.id, event.championshipId, matchDayData.favoritedData),
                                            champTitle = event.champTitle,
                                            championshipSort = event.championshipSort,
                                            tourTitle = CouponHelper.getTourTitle(event, matchDayData.countries),
                                            matchDay = UiSettingsRepository.getMatchDay(event.id, isCustom = false, isCyberMain = false),
                                            visibilityData = sportEventVisibilityData,
                                            extendedData = event.extendedData,
                                            channelTitle = Event.parseChannelIds(event.channelIds),
                                            isPartnerDarlingTeam = matchDayData.profile?.isPartner == true && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                                                    && !AppRepository.getChe2024ChampionshipId().contains(
                                                event.championshipId
                                            )
                                        )
                                    // The id is registered before the store insert, so later line
                                    // batches for this event pass the eventIds filter.
                                    eventIds.add(sportEvent.id)
                                    dataMapperStore.addEvent(sportEvent)
                                }
                            }

                    // Line removals come after this batch's additions, so a line that is both
                    // added and removed in one batch ends up removed.
                    dataMapperStore.removeLines(it.needRemovingLines())
                    // The whole store is rebuilt and sorted on every batch, and the subscriber
                    // uses only its first element.
                    return@map dataMapperStore.toEventsList(matchDayData.favoritedData, matchDayData.videoSources, DataMapperStore.DataMapperSourceScreen.MY_TEAM, profile, matchDayData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn).sorted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) updateEvents(it.firstOrNull())
                }) { processError(it) }
    }

    // Uses the same line pipeline as the live listener but never inserts new events. It relies on
    // events already registered by toSportEvents or the live listener, and passes false to
    // removeEvents where the live path passes true.
    private fun listeningNewPrematchDataReceived() {
        disposables += listeningNewPrematchDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map {

                    dataMapperStore.updateEvents(it.updatedEvents)
                    dataMapperStore.removeEvents(it.removedEvents, false)

                    dataMapperStore.addLines(
                            it.newLines
                                    .filter { line -> LineTypeAdapter.lineTypesSet.contains(line.type)}
                                    .filter { event -> eventIds.contains(event.eventId) }
                                    .map { line ->
                                        val event = dataMapperStore.findEventById(line.eventId)
                                        val sportId = event?.sport?.id ?: -1

                                        val market = matchDayData.markets[line.type]!!
                                        val sport = matchDayData.sports[sportId]

                                        return@map LineWithMarket.create(line,
                                                market.toModel(sport = sport,
                                                        koefStr = line.param,
                                                        firstTeam = event?.firstPlayer ?: "",
                                                        secondTeam = event?.secondPlayer ?: ""),
                                                sportId = sportId)
                                    }
                    )

                    dataMapperStore.removeLines(it.removedLines)
                    return@map dataMapperStore.toEventsList(matchDayData.favoritedData, matchDayData.videoSources, DataMapperStore.DataMapperSourceScreen.MY_TEAM, profile, matchDayData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn).sorted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) updateEvents(it.firstOrNull())
                }) { processError(it) }
    }

    // Each id is added to eventIds before the sport check, so events whose sport is unknown still
    // let their lines through later, although they are mapped to null and dropped here.
    private fun toSportEvents(events: List<Event>): List<SportEvent> {
        return events.map {
            eventIds.add(it.id)
            val sport = matchDayData.sports[it.sportId]

            if (sport != null) {
                val hasVideo = it.isHasVideo(matchDayData.videoSources)
                val hasBayesVideo = isBayesVideoOn && it.isHasBayesVideo(matchDayData.videoSources)
                val hasGridVideo = isGridVideoOn && it.isHasGridVideo(matchDayData.videoSources)
                val darlingTeam: SportEvent.DarlingTeam =
                    DarlingTeamHelper.getDarlingTeam(
                        it.id, it.sportId,
                        it.firstPlayer,
                        it.secondPlayer,
                        matchDayData.profile?.favoriteTeam ?: "",
                        matchDayData.profile?.favouriteTeamSportId ?: 0,
                        profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                        profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                        isNationalTeam = it.isEuro2024()
                    )
                val sportVisibilityData =
                    if (matchDayData.profile != null && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM)
                        uiSettingsRepository
                            .getVisibilityDataForSportEvent(
                                matchDayData.favoriteTeamParams,
                                sportId = it.sportId
                            )
                    else
                        uiSettingsRepository.getVisibilityDataForSportEvent(
                            it.sportId,
                            it.countryId,
                            it.championshipId,
                            eventId = it.id,
                            ScreenFrom.OTHER
                        )
                // The event is built with the same arguments as in the live listener, but uses the
                // sport already looked up above.
                SportEvent.create(
                    event = it,
                    sport = sport,
                    country = matchDayData.countries[it.countryId]!!,
                    markets = matchDayData.markets,
                    lineTypeIds = LineTypeAdapter.lineTypesSet,
                    hasVideo = hasVideo,
                    hasBayesVideo = hasBayesVideo,
                    hasGridVideo = hasGridVideo,
                    isInFavorite = EventFavouriteStatusChecker.isInFavourite(
                        it.id,
                        it.championshipId,
                        matchDayData.favoritedData
                    ),
                    champTitle = it.champTitle,
                    championshipSort = it.championshipSort,
                    tourTitle = CouponHelper.getTourTitle(it, matchDayData.countries),
                    matchDay = UiSettingsRepository.getMatchDay(it.id, isCustom = false, isCyberMain = false),
                    visibilityData = sportVisibilityData,
                    extendedData = it.extendedData,
                    channelTitle = Event.parseChannelIds(it.channelIds),
                    isPartnerDarlingTeam = matchDayData.profile?.isPartner == true && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                            && !AppRepository.getChe2024ChampionshipId().contains(
                        it.championshipId
                    )
                )
                    .apply {
                        // Adding to the store inside the map is what lets the toEventsList call
                        // below include this event.
                        dataMapperStore.addEvent(this)
                    }
            } else {
                null
            }
        }.filterNotNull().run {
            // The filtered list is only the receiver, and the result is the store's entire sorted
            // event list. That list includes events added earlier by the listeners or the coupon
            // path.
            dataMapperStore
                .toEventsList(matchDayData.favoritedData, matchDayData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.MY_TEAM, profile, matchDayData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn)
                .sorted()
        }
    }

    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    // Clicking the selected outcome removes it, and any other click adds that outcome. For
    // example, null followed by a click on 1 adds with position 1, a second click on 1 removes and
    // resets to null, and a click on 2 while on 1 adds with position 2.
    fun onBetClick(event: Any, adapterPosition: Int, line: LineWithMarket, numberOutcome: Int) {
        val isNeedToAdd: Boolean = line.selectedOddPosition == null || line.selectedOddPosition != numberOutcome
        line.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
        saveOrRemoveBet(event, line, adapterPosition, numberOutcome, isNeedToAdd)
    }

    // Items that are not a SportEvent are ignored. betWithSpecial holds the coupon bets that have
    // a special value and the same championship as the new bet.
    private fun saveOrRemoveBet(item: Any, line: LineWithMarket, adapterPosition: Int, numberOutcome: Int, isNeedToAdd: Boolean) {
        val event = item as? SportEvent
        if (event != null) {
            val betInCoupon = createBetInCoupon(event, line, numberOutcome)
            val betsInCoupon = betsInCouponPresenter.loadedBets
            val betWithSpecial = betsInCoupon.filter { it.special != null && it.champId == betInCoupon.champId }.toMutableList() //получаем все исходы с одним маркетом
            val haveAnotherOutcome = betWithSpecial.isNotEmpty()

            // The add is refused only when the coupon is over its maximum, this event has no bet
            // yet, and no special bet from the championship would be replaced. In that case the
            // click's selection is undone and the view is told.
            if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedToAdd
                && betsInCouponPresenter.loadedBets.none { bet -> bet.eventId == event.id } && betWithSpecial.isEmpty()) {
                line.selectedOddPosition = null
                view.maxBetsInCouponExceed()
                return
            }

            // The view row and the store selection change before the coupon call, which itself
            // runs with a delay.
            view.toggleSelectedLineOdd(event, line, adapterPosition)
            dataMapperStore.setSelected(betInCoupon, isNeedToAdd)

            val saveOrRemoveParams = BetsInCouponPresenter.SaveOrRemoveParams(
                    betInCoupon,
                    BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
                    isNeedToAdd
            )

            // Adding while special bets exist for the championship first removes those bets by
            // event id and saves the new bet only in the completion callback. Every other case
            // saves or removes at once.
            if (isNeedToAdd) {
                if (haveAnotherOutcome) {
                    betsInCouponPresenter.removeBets(betWithSpecial.map { it.eventId }) {
                        betsInCouponPresenter.saveOrRemoveBetWithDelay(params = saveOrRemoveParams)
                    }
                } else {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params = saveOrRemoveParams)
                }
            } else {
                betsInCouponPresenter.saveOrRemoveBetWithDelay(params = saveOrRemoveParams)
            }


            // Uses the same conditions as the refusal above, but with isMaxBetsCountNext. The bet
            // is already saved and the view only gets the warning.
            if ( betsInCouponPresenter.isMaxBetsCountNext() && isNeedToAdd
                    && betsInCouponPresenter.loadedBets.none { bet -> bet.eventId == event.id } && betWithSpecial.isEmpty()) {
                view.maxBetsInCouponExceed()
            }

            // Coefficient tracking is recorded with DAY_MATCH_VOTE, while the bet itself was sent
            // with MATCHES_LIST.
            val saveOrRemoveKoefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
                    event.id,
                    BetsInCouponPresenter.NavigationFrom.DAY_MATCH_VOTE,
                    isNeedToAdd
            )
            betsInCouponPresenter.saveOrRemoveKoefs(saveOrRemoveKoefs)

            // The last argument is true when the coupon coefficient is greater than the line's
            // coefficient for the chosen outcome.
            sendKoefAddEvent(betInCoupon, event.visibilityData, isNeedToAdd, betInCoupon.koef > line.lineKoefs[numberOutcome])
        }
    }

    // The line type and outcome index are narrowed to the Short and Byte that BetInCoupon.create
    // takes.
    private fun createBetInCoupon(event: SportEvent, line: LineWithMarket, numberOutcome: Int): BetInCoupon {
        return BetInCoupon.create(line.line, event, line.type.toShort(), numberOutcome.toByte(), event.sport, event.country, line.market)
    }

    private fun sendKoefAddEvent(betInCoupon: BetInCoupon, visibilityData: SportEventVisibilityData?, isNeedToAdd: Boolean, isElevated:Boolean) {
        disposables += loadEventById.execute(betInCoupon.eventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Timber.e(it) })
    }

    // Keeps the store and the visible odds in step when the coupon adds or removes a bet from
    // anywhere. It is subscribed only on the hasMatches path.
    private fun startListeningBetsInCouponRemoved() {
        disposables += betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    when (result) {
                        is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                            dataMapperStore.setSelected(result.bet, false)
                            view.selectedLineOddChanged(result.bet, false)
                        }
                        is BetsInCouponPresenter.Result.HasBeenAdded -> {
                            dataMapperStore.setSelected(result.bet,true)
                            view.selectedLineOddChanged(result.bet, true)
                        }
                    }
                }) { processError(it) }
    }

    // Reads the current subscription status first, because the favourite change needs it. Only
    // after that call completes are the icons saved or deleted and the store's favourite flag
    // updated.
    fun changeEventFavoriteStatus(event: SportEvent, isInFavorite: Boolean) {
        disposables += favoriteRepository.getEventSubscriptionStatusById(event.id)
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable { subscriptionStatus ->
                    changeEventFavouritedStatus.execute(
                        ChangeEventFavouritedStatus.Params(
                            eventId = event.id,
                            champId = event.championshipId,
                            sportId = event.sport.id,
                            isInFavorite = isInFavorite,
                            isSubscribedToEvent = subscriptionStatus,
                            startDate = event.startDate,
                            radarId = event.radarId,
                            firstPlayer = event.firstPlayer,
                            secondPlayer = event.secondPlayer
                        )
                    )
                }
                .subscribe({
                    // The country's flagX and flagY are converted to Int for the icon store.
                    favoriteRepository.saveOrDeleteIconsIfNeed(event.id, event.startDate, event.sport.id,
                            event.country.flagX.toInt(), event.country.flagY.toInt(), isInFavorite)

                    dataMapperStore.updateEventFavStatus(
                            matchDayData.favoritedData,
                            event.id, event.championshipId, isInFavorite
                    )
                }, { Timber.e(it) })
    }

    // Swaps the stored favourites only when matchDayData exists. It then refreshes only the
    // match-day slot, using the rebuilt event with the same id. Nothing happens when matchDayEvent
    // is null, is not a SportEvent, or is missing from the new list.
    fun reloadFavorites() {
        disposables += loadFavoritedData.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (::matchDayData.isInitialized) matchDayData.favoritedData = it

                    return@map dataMapperStore.toEventsList(it,
                            matchDayData.videoSources, DataMapperStore.DataMapperSourceScreen.MY_TEAM, profile, matchDayData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn).sorted()
                }
                .subscribe({ events ->
                    val matchDayEvent = (matchDayEvent as? SportEvent)?.let { sportEvent ->
                        events.find { it.id == sportEvent.id }
                    }

                    matchDayEvent?.let {
                        updateEvents(it)
                    }
                }, { Timber.e(it) })
    }

    // Skipped until loadExtendedData has filled matchDayData, because the store update needs its
    // favoritedData.
    fun updateEventFavStatusInDataMapperStore(event: SportEvent, isInFavorite: Boolean) {
        if (!::matchDayData.isInitialized) return
        dataMapperStore
                .updateEventFavStatus(matchDayData.favoritedData,
                        event.id, event.championshipId, isInFavorite
                )
    }

    // Matches only event-level favourites in favEventIds, so an event favourited through its
    // championship alone returns false.
    fun getIsInFavorite(eventId: Int) = matchDayData.favoritedData.favEventIds.any { it.eventId == eventId }

    // Holds the zipped fund responses, with deposit already reduced to the contribution value, 0
    // when missing.
    private class Data(
        val teamFundTopPlayersResponse: TeamFundTopPlayersResponse,
        val deposit: Long,
        val favoriteTeamParams: FavoriteTeamParams,
        val numberPlayerPlace: Int
    )

    // Nothing in this class calls it. The first call subscribes the four fund update streams, and
    // every later call does nothing.
    fun startListeningUpdates() {
        if (isStartListeningUpdates) {
            isStartListeningUpdates = false
            listeningTopPlayersUpdates()
            listeningInstructionUpdates()
            listeningFansAndFundUpdates()
            listeningPlayerPlaceUpdates()
        }
    }
}
