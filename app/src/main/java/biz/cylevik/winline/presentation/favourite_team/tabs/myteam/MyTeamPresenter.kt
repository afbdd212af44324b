/*
 * Drives the favourite-team tab: it loads the team's finished matches and the upcoming events it
 * takes part in, then keeps both current from live and prematch update streams and from coupon
 * changes. Startup is a strict chain: processStart fetches the header params and login state,
 * loadAdditionalData loads the shared reference data, then loadStartData and
 * listeningResultMatchesUpdates run, and the first successful loadAllEvents starts the live and
 * prematch listeners. Every stream edits the shared dataMapperStore on a background scheduler and
 * hands a sorted event list to updateEvents on the main thread, which builds the mixed list for
 * the view. Bet taps go through saveOrRemoveBet into BetsInCouponPresenter, while coupon events
 * coming back on its rxBus update the selection marks in the store. stop clears all this state, so
 * the next start rebuilds it from scratch.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.myteam

import android.util.SparseArray

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamComingMatchesHeadDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamEmptyDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamResultsMatchesDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates.MyTeamResultsMatchesHeadDelegate
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.main.sendOddOnEvents
import io.reactivex.rxjava3.functions.Consumer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.LinkedList

import org.koin.core.Koin

/**
 * Presenter for one team tab; superId identifies it to the repository calls, and
 * betsInCouponPresenter, superId and view have no Koin default, so callers must pass them.
 */
class MyTeamPresenter(
    di: Koin,
    private val myTeamsEventsRepository: MyTeamsEventsRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val loadAllEvents: LoadAllEventsSingle = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    internal val changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    private val loadFavoritedData: LoadFavoritedData = di.get(),
    private val videoRepository: VideoRepository = di.get(),
    private val loadEventById: LoadEventById = di.get(),
    private val menuRepository: MenuRepository = di.get(),
    private val uiSettingsRepository: UiSettingsRepository = di.get(),
    internal val favoriteRepository: FavouriteRepository = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val superId: Int,
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Written by processStart before it calls loadAdditionalData, which passes it to
     * getFavoriteTeamsParams; it is never read earlier.
     */
    private var isLoggedIn = false
    /**
     * Assigned only in loadAdditionalData's map step, so the stores, lines and result items built
     * later all read it after that point. reloadFavorites and
     * updateEventFavStatusInDataMapperStore check isInitialized first; the other readers run only
     * after the load has finished.
     */
    private lateinit var additionalData: AdditionalData
    /**
     * Size of the last list from loadAllEvents; while it is 0 the next load starts the live and
     * prematch listeners, and stop resets it to 0 so a restart starts them again.
     */
    private var lastCountEvents = 0
    /**
     * The short profile, set from loadAdditionalData and again on auth change;
     * profile?.favoriteTeam decides which side of a result counts as the user's team and which new
     * live events are added.
     */
    internal var profile: Profile? = null
    /**
     * The favourite team's sport id from the profile, passed as is (possibly null) to the live
     * data filters eventsUpdates, linesReceived and eventsReceived.
     */
    private var sportId: Int? = null
    /**
     * Ids of events built for this tab; live and prematch lines are kept only if their eventId is
     * in this set.
     */
    private val eventIds = mutableSetOf<Int>()

    /**
     * Finished-match rows shown under the results header; loadStartData appends to it and the
     * results stream clears and refills it.
     */
    private val resultMatches = mutableListOf<MyTeamResultsMatchesDelegate.Item>()
    /**
     * Holds the upcoming events, their lines and the selected-odd marks; every stream changes it
     * in place and reads the sorted list back with toEventsList.
     */
    private val dataMapperStore = DataMapperStore()

    /**
     * Both flags start true and stay so until app settings load; they gate the Bayes and Grid
     * video marks on each event.
     */
    private var isBayesVideoOn: Boolean = true
    private var isGridVideoOn: Boolean = true

    /**
     * processStart begins the load chain; the coupon listener is subscribed right away, so coupon
     * additions and removals are mirrored even while data is still loading.
     */
    override fun start() {
        super.start()
        processStart()
        startListeningBetsInCouponRemoved()
    }

    /**
     * Returns 0 when no profile has been loaded.
     */
    fun getVipBonusLevel() = profile?.vipLevel ?: 0

    /**
     * All eight sources are zipped, so the load needs every one of them to succeed; any single
     * failure goes to the error consumer and only gets logged.
     */
    private fun loadAdditionalData() {
        view.showLoading()
        val disposable = Single.zip(
            menuRepository.loadCountries(),
            menuRepository.loadMarkets(),
            menuRepository.loadSports(),
            loadFavoritedData.execute(),
            videoRepository.loadVideoSources(),
            profileRepository.getShortProfile(),
            profileRepository.getFavoriteTeamsParams(isLoggedIn),
            appRepository.getAppSettings(),
        ) { countries, markets, sports, favoritedData, videoSources, profile, favoriteTeamParams, appSettings ->
            isBayesVideoOn = appSettings.general?.settings?.bayesInfo?.video ?: false
            // A missing branch anywhere in the settings path turns the matching video flag off.
            isGridVideoOn = appSettings.general?.settings?.gridInfo?.video ?: false

            AdditionalData(
                countries = countries,
                markets = markets,
                sports = sports,
                favoritedData = favoritedData,
                videoSources = videoSources,
                profile = profile.data,
                favoriteTeamParams = favoriteTeamParams
            )
        }
            .subscribeOn(WinSchedulers.io)
            .map { data ->
                additionalData = data
                // The state is set in the map step on the io thread, before the main-thread
                // callback reads any of it.
                profile = additionalData.profile
                sportId = additionalData.profile?.favouriteTeamSportId
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Both steps need additionalData, which is why they start only here.
                    loadStartData()
                    listeningResultMatchesUpdates()
                },
                ::loadAdditionalDataErrorConsumer
            )

        disposables += disposable
    }

    private fun loadStartData() {
        // Loads the team's finished matches, then the ids of its upcoming events, and passes those
        // ids on to loadAllEvents.
        val disposable = myTeamsEventsRepository.loadResultMatches(superId)
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // Appends without clearing first; the list is emptied by stop and by the results
                // stream.
                resultMatches.addAll(createMyTeamResultsMatchesDelegateItem(it))

                val favoriteTeamName = additionalData.profile?.favoriteTeam
                // With no favourite team name, the id list is empty, so loadAllEvents keeps no
                // events and only the empty item and results are shown.
                if (favoriteTeamName.isNullOrEmpty()) {
                    Single.just(emptyList<Int>())
                } else {
                    // The non-null assertion holds: a non-empty favoriteTeam can only come from a
                    // non-null profile.
                    myTeamsEventsRepository.getIdEventsMyTeam(
                        favoriteTeamName,
                        additionalData.profile!!.favouriteTeamSportId
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ids ->
                loadBetsInCoupon()
                // Coupon marks and events are started together; addBetsToDataMapperStore redraws
                // only once the store already has events.
                loadAllEvents(ids)
            }, {
                // On failure the view still leaves loading and shows the empty item, plus any
                // result rows added before the failure.
                Timber.e("loadStartData error: $it")
                view.showContent()
                updateEvents(emptyList())
            })

        disposables += disposable
    }

    private fun loadBetsInCoupon() {
        // If the coupon bets are already loaded they are applied now; otherwise this waits for the
        // LoadedBetsToCoupon event on the coupon bus.
        if (betsInCouponPresenter.isBetsLoaded) {
            addBetsToDataMapperStore()
        } else {
            // This subscription stays open, so every LoadedBetsToCoupon event re-applies the bets
            // until the presenter stops.
            val disposable = betsInCouponPresenter.rxBus
                .observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { addBetsToDataMapperStore() },
                    ::loadBetsInCouponErrorConsumer
                )
            disposables += disposable
        }
    }

    private fun addBetsToDataMapperStore() {
        // Marks the coupon's bets in the store and rebuilds the list off the main thread.
        val disposable = Single.fromCallable {
            dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
            dataMapperStore.toEventsList(
                favoritedData = additionalData.favoritedData,
                videoSources = additionalData.videoSources,
                sourceScreen = DataMapperStore.DataMapperSourceScreen.MY_TEAM,
                profile = profile,
                favoriteTeamParams = additionalData.favoriteTeamParams,
                isBayesVideoOn = isBayesVideoOn,
                isGridVideoOn = isGridVideoOn,
            )
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { if (it.isNotEmpty()) updateEvents(it) },
                ::addBetsToDataMapperStoreErrorConsumer
            )
        // An empty result, meaning no events are stored yet, leaves the view alone; loadAllEvents
        // draws the list later.
        disposables += disposable
    }

    /**
     * Refreshes the profile and then asks the view to reload; isAuth itself is not used here.
     */
    override fun processAuthStatusChanged(isAuth: Boolean) {
        val disposable = profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profile = it.data; view.reload() },
                ::processError
            )
        disposables += disposable
    }

    private fun loadAllEvents(ids: List<Int>) {

        // Loads every event and keeps only those whose id is in ids. For example, ids [5, 9] and
        // events 3, 5, 7 leave only event 5, which then goes through toSportEvents.
        val disposable = loadAllEvents.execute()
            .subscribeOn(WinSchedulers.io)
            .map { events ->
                events
                    .filter { it.id in ids }
                    .toSportEvents()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { events ->
                    if (lastCountEvents == 0) {
                        // Runs only on the first load after a start, so each stream is subscribed
                        // once; if a load returns no events the count stays 0.
                        listeningNewLiveDataReceived()
                        listeningNewPrematchDataReceived()
                    }
                    lastCountEvents = events.size
                    view.showContent()
                    updateEvents(events)
                },
                ::processError
            )
        disposables += disposable
    }

    /**
     * Builds the list the view shows from headers, events and result rows. For example, 2 events
     * and 1 result give coming header, event, event, results header, result; 0 events and 1 result
     * give empty item, results header, result; nothing at all gives just the empty item.
     */
    private fun updateEvents(events: List<SportEvent>) {
        val eventsList = LinkedList<Any>()
        val comingHeaderItem = MyTeamComingMatchesHeadDelegate.Item()
        val resultsHeaderItem = MyTeamResultsMatchesHeadDelegate.Item()
        val emptyItem = MyTeamEmptyDelegate.Item()
        // Rows with the largest dateEvent come first; the shared list itself keeps its order.
        val resultMatches = this.resultMatches.sortedByDescending {
            it.dateEvent
        }

        when {
            // The cases are checked in order, so both sections appear only when both lists are
            // non-empty.
            events.isNotEmpty() && resultMatches.isNotEmpty() -> {
                eventsList.add(comingHeaderItem)
                eventsList.addAll(events)
                eventsList.add(resultsHeaderItem)
                eventsList.addAll(resultMatches)
            }
            events.isNotEmpty() -> {
                eventsList.add(comingHeaderItem)
                eventsList.addAll(events)
            }
            else -> when {
                // With no upcoming events, the empty item always goes first, followed by the
                // results when there are any.
                resultMatches.isNotEmpty() -> {
                    eventsList.add(emptyItem)
                    eventsList.add(resultsHeaderItem)
                    eventsList.addAll(resultMatches)
                }
                else -> eventsList.add(emptyItem)
            }
        }
        view.updateEvents(eventsList)
    }

    /**
     * Converts the filtered events into SportEvent items in the store, and returns the store's
     * full sorted list, including any events stored earlier.
     */
    private fun List<Event>.toSportEvents(): List<SportEvent> {

        forEach { event ->
            eventIds.add(event.id)
            // Each id goes into eventIds even when its sport is unknown, but only events with a
            // known sport are built and stored.
            val sport = additionalData.sports[event.sportId]
            val isHasAnyVideo = event.isHasVideo(additionalData.videoSources)
            val isHasVideoBayes =
                isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources)
            val isHasGridVideo =
                isGridVideoOn && event.isHasGridVideo(additionalData.videoSources)
            sport?.let {
                // Finds which side is the user's darling team, from the favourite club and the
                // last favourite national team; blanks and 0 stand for "none".
                val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                    eventId = event.id,
                    eventSportId = event.sportId,
                    firstPlayer = event.firstPlayer,
                    secondPlayer = event.secondPlayer,
                    darlingTeam = additionalData.profile?.favoriteTeam ?: "",
                    darlingSportId = additionalData.profile?.favouriteTeamSportId ?: 0,
                    nationalTeam = profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    nationalSportId = profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    isNationalTeam = event.isEuro2024()
                )
                // Events with a darling team get visibility settings from the favourite-team
                // params; all others use the generic lookup by sport, country, championship and
                // event.
                val visibilityData = when {
                    additionalData.profile != null &&
                            darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM ->
                        uiSettingsRepository.getVisibilityDataForSportEvent(
                            teamParams = additionalData.favoriteTeamParams,
                            sportId = event.sportId
                        )

                    else -> uiSettingsRepository.getVisibilityDataForSportEvent(
                        sportId = event.sportId,
                        countryId = event.countryId,
                        championshipId = event.championshipId,
                        eventId = event.id,
                        screen = ScreenFrom.OTHER
                    )
                }
                // The country must be present in additionalData.countries; a missing one throws
                // here, which ends the stream in processError.
                val sportEvent = SportEvent.create(
                    event = event,
                    sport = additionalData.sports[event.sportId]!!,
                    country = additionalData.countries[event.countryId]!!,
                    markets = additionalData.markets,
                    lineTypeIds = LineTypeAdapter.lineTypesSet,
                    hasVideo = isHasAnyVideo,
                    hasBayesVideo = isHasVideoBayes,
                    hasGridVideo = isHasGridVideo,
                    isInFavorite = EventFavouriteStatusChecker.isInFavourite(
                        eventId = event.id,
                        champId = event.championshipId,
                        favouritedData = additionalData.favoritedData
                    ),
                    champTitle = event.champTitle,
                    championshipSort = event.championshipSort,
                    tourTitle = CouponHelper.getTourTitle(
                        event = event,
                        countries = additionalData.countries
                    ),
                    matchDay = UiSettingsRepository.getMatchDay(
                        eventId = event.id,
                        isCustom = false,
                        isCyberMain = false
                    ),
                    visibilityData = visibilityData,
                    extendedData = event.extendedData,
                    channelTitle = Event.parseChannelIds(event.channelIds),
                    isPartnerDarlingTeam = additionalData.profile?.isPartner == true && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM && !AppRepository.getChe2024ChampionshipId().contains(event.championshipId)
                )

                // Adding to the store accumulates, so events from earlier calls remain until stop
                // clears the store.
                dataMapperStore.addEvent(sportEvent)
            }
        }

        // Reads back every stored event, with favourites, video and team settings applied, and
        // sorts it using SportEvent's natural order.
        return dataMapperStore.toEventsList(
            favoritedData = additionalData.favoritedData,
            videoSources = additionalData.videoSources,
            sourceScreen = DataMapperStore.DataMapperSourceScreen.MY_TEAM,
            profile = profile,
            favoriteTeamParams = additionalData.favoriteTeamParams,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
        ).sorted()
    }

    /**
     * Applies each live batch in this order: update events, remove finished live events, add
     * lines, add new favourite-team events, remove lines, then emit the sorted list.
     */
    private fun listeningNewLiveDataReceived() {
        val disposable = listeningNewLiveDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map { data ->
                dataMapperStore.updateEvents(data.eventsUpdates(sportId))
                // isLive = true tells the store these removals come from the live feed; the
                // prematch stream passes false.
                dataMapperStore.removeEvents(data.needRemovingEvents(), isLive = true)
                // Lines are kept only if their type is one the line adapter supports and their
                // event is already in eventIds, which at this point holds only ids from before
                // this batch.
                dataMapperStore.addLines(
                    data.linesReceived(sportId)
                        .filter { LineTypeAdapter.lineTypesSet.contains(it.type) }
                        .filter { eventIds.contains(it.eventId) }
                        .map {
                            // If the event is not in the store, the sport id falls back to -1 for
                            // both the market model and the line.
                            val sportIdForEvent =
                                dataMapperStore.findEventById(it.eventId)?.sport?.id ?: -1
                            LineWithMarket.create(
                                line = it,
                                market = additionalData.markets[it.type]!!.toModel(
                                    sport = additionalData.sports[sportIdForEvent],
                                    koefStr = it.param,
                                    firstTeam = dataMapperStore.findEventById(it.eventId)?.firstPlayer
                                        ?: "",
                                    secondTeam = dataMapperStore.findEventById(it.eventId)?.secondPlayer
                                        ?: ""
                                ),
                                sportId = sportIdForEvent
                            )
                        }
                )

                // Only new events where the favourite team plays are added
                data.eventsReceived(sportId).filter {
                    it.firstPlayer == profile?.favoriteTeam || it.secondPlayer == profile?.favoriteTeam
                }.map { event ->
                    val isHasAnyVideo = event.isHasVideo(additionalData.videoSources)
                    val isHasVideoBayes =
                        isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources)
                    val isHasGridVideo =
                        isGridVideoOn && event.isHasGridVideo(additionalData.videoSources)
                    // Darling team and visibility are worked out the same way as in toSportEvents.
                    val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                        eventId = event.id,
                        eventSportId = event.sportId,
                        firstPlayer = event.firstPlayer,
                        secondPlayer = event.secondPlayer,
                        darlingTeam = additionalData.profile?.favoriteTeam ?: "",
                        darlingSportId = additionalData.profile?.favouriteTeamSportId ?: 0,
                        nationalTeam = profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                        nationalSportId = profile?.favoriteNationalTeamSportIds?.lastOrNull()
                            ?: 0,
                        isNationalTeam = event.isEuro2024()
                    )
                    val visibilityData = when {
                        additionalData.profile != null && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM ->
                            uiSettingsRepository.getVisibilityDataForSportEvent(
                                teamParams = additionalData.favoriteTeamParams,
                                sportId = event.sportId
                            )

                        else -> uiSettingsRepository.getVisibilityDataForSportEvent(
                            sportId = event.sportId,
                            countryId = event.countryId,
                            championshipId = event.championshipId,
                            eventId = event.id,
                            screen = ScreenFrom.OTHER
                        )
                    }

                    SportEvent.create(
                        event = event,
                        sport = additionalData.sports[event.sportId]!!,
                        country = additionalData.countries[event.countryId]!!,
                        markets = additionalData.markets,
                        lineTypeIds = LineTypeAdapter.lineTypesSet,
                        hasVideo = isHasAnyVideo,
                        hasBayesVideo = isHasVideoBayes,
                        hasGridVideo = isHasGridVideo,
                        isInFavorite = EventFavouriteStatusChecker.isInFavourite(
                            eventId = event.id,
                            champId = event.championshipId,
                            favouritedData = additionalData.favoritedData
                        ),
                        champTitle = event.champTitle,
                        championshipSort = event.championshipSort,
                        tourTitle = CouponHelper.getTourTitle(
                            event = event,
                            countries = additionalData.countries
                        ),
                        matchDay = UiSettingsRepository.getMatchDay(
                            eventId = event.id,
                            isCustom = false,
                            isCyberMain = false
                        ),
                        visibilityData = visibilityData,
                        extendedData = event.extendedData,
                        channelTitle = Event.parseChannelIds(event.channelIds),
                        isPartnerDarlingTeam = additionalData.profile?.isPartner == true && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM && !AppRepository.getChe2024ChampionshipId().contains(event.championshipId)
                    )
                }.forEach { sportEvent ->
                    eventIds.add(sportEvent.id)
                    // The id is recorded so that lines for this event in later batches get through
                    // the eventIds filter.
                    dataMapperStore.addEvent(sportEvent)
                }
                // Line removals run after the additions, so a line that is both added and removed
                // in one batch ends up removed.
                dataMapperStore.removeLines(data.needRemovingLines())
                dataMapperStore.toEventsList(
                    favoritedData = additionalData.favoritedData,
                    videoSources = additionalData.videoSources,
                    sourceScreen = DataMapperStore.DataMapperSourceScreen.MY_TEAM,
                    profile = profile,
                    favoriteTeamParams = additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn,
                ).sorted()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateEvents(it) },
                ::processError
            )

        disposables += disposable
    }

    /**
     * Prematch batches only update and remove existing events and add or remove their lines; no
     * new events are added here.
     */
    private fun listeningNewPrematchDataReceived() {
        val disposable = listeningNewPrematchDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map { data ->

                dataMapperStore.updateEvents(data.updatedEvents)
                // isLive = false tells the store these removals come from the prematch feed.
                dataMapperStore.removeEvents(data.removedEvents, isLive = false)
                dataMapperStore.addLines(
                    data.newLines.filter {
                        LineTypeAdapter.lineTypesSet.contains(it.type)
                    }.filter {
                        eventIds.contains(it.eventId)
                    }.map {
                        val sportIdForEvent =
                            dataMapperStore.findEventById(it.eventId)?.sport?.id ?: -1
                        LineWithMarket.create(
                            line = it,
                            market = additionalData.markets[it.type]!!.toModel(
                                sport = additionalData.sports[sportIdForEvent],
                                koefStr = it.param,
                                firstTeam = dataMapperStore.findEventById(it.eventId)?.firstPlayer
                                    ?: "",
                                secondTeam = dataMapperStore.findEventById(it.eventId)?.secondPlayer
                                    ?: ""
                            ),
                            sportId = sportIdForEvent
                        )
                    }
                )

                // The order matches the live stream: line additions first, then removals.
                dataMapperStore.removeLines(data.removedLines)

                dataMapperStore.toEventsList(
                    favoritedData = additionalData.favoritedData,
                    videoSources = additionalData.videoSources,
                    sourceScreen = DataMapperStore.DataMapperSourceScreen.MY_TEAM,
                    profile = profile,
                    favoriteTeamParams = additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn,
                ).sorted()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateEvents(it) },
                ::processError
            )

        disposables += disposable
    }

    /**
     * Reloads the favourites and rebuilds the list with the new data; the store's events and lines
     * stay as they are.
     */
    fun reloadFavorites() {
        val disposable = loadFavoritedData.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The new data is stored for later rebuilds only after the initial load has set
                // additionalData.
                if (::additionalData.isInitialized) {
                    additionalData.favoritedData = it
                }
                dataMapperStore.toEventsList(
                    favoritedData = it,
                    videoSources = additionalData.videoSources,
                    sourceScreen = DataMapperStore.DataMapperSourceScreen.MY_TEAM,
                    profile = profile,
                    favoriteTeamParams = additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn,
                ).sorted()
            }
            .subscribe(
                { updateEvents(it) },
                ::reloadFavoritesErrorConsumer
            )

        disposables += disposable
    }

    /**
     * The shared error end of every stream; it only logs, so a failed stream stays ended until the
     * next start.
     */
    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    // Error handlers of the separate streams; each only logs the failure.
    private fun loadAdditionalDataErrorConsumer(e: Throwable) = processError(e)
    private fun loadBetsInCouponErrorConsumer(e: Throwable) = processError(e)
    private fun addBetsToDataMapperStoreErrorConsumer(e: Throwable) = processError(e)
    private fun reloadFavoritesErrorConsumer(e: Throwable) = processError(e)
    private fun sendKoefAddEventErrorConsumer(e: Throwable) = processError(e)
    private fun listeningResultMatchesUpdatesErrorConsumer(e: Throwable) = processError(e)
    private fun changeEventFavoriteStatusErrorConsumer(e: Throwable) = processError(e)
    private fun processStartErrorConsumer(e: Throwable) = processError(e)

    /**
     * Toggles the odd: tapping the odd that is already selected clears it and removes the bet, and
     * any other odd selects it and adds. For example, selected 1 and a tap on 1 gives null and a
     * removal; a tap on 2 gives 2 and an addition.
     */
    fun onBetClick(event: Any, adapterPosition: Int, line: LineWithMarket, numberOutcome: Int) {
        val isNeedToAdd = line.selectedOddPosition != numberOutcome
        line.selectedOddPosition = if (isNeedToAdd) numberOutcome else null
        saveOrRemoveBet(
            item = event,
            line = line,
            position = adapterPosition,
            oddPosition = numberOutcome,
            isNeedToAdd = isNeedToAdd
        )
    }

    /**
     * Only SportEvent items are handled; any other item type does nothing here.
     */
    private fun saveOrRemoveBet(
        item: Any,
        line: LineWithMarket,
        position: Int,
        oddPosition: Int,
        isNeedToAdd: Boolean
    ) {
        when (item) {
            is SportEvent -> {
                val betInCoupon = createBetInCoupon(
                    event = item,
                    line = line,
                    oddPosition = oddPosition
                )
                // Coupon bets with a special value in the same championship as the new bet; a
                // non-empty list lets the add go past the max count and replaces those bets.
                val isSpecialBet = betsInCouponPresenter.loadedBets
                    .filter { it.special != null }
                    .filter { betInCoupon.champId == it.champId }

                // The add is refused only when the coupon is full, the event has no bet in it yet
                // and there is no special bet to replace; the odd mark is then cleared again.
                if (betsInCouponPresenter.isExceedMaxBetsCount() &&
                    isNeedToAdd &&
                    betsInCouponPresenter.loadedBets.none { it.eventId == item.id } &&
                    isSpecialBet.isEmpty()
                ) {
                    line.selectedOddPosition = null
                    view.maxBetsInCouponExceed()
                    return
                }

                // The view and the store are updated before the coupon call, so the tap shows at
                // once.
                view.toggleSelectedLineOdd(
                    event = item,
                    line = line,
                    adapterPosition = position
                )
                dataMapperStore.setSelected(
                    bet = betInCoupon,
                    isSelected = isNeedToAdd
                )

                val params = BetsInCouponPresenter.SaveOrRemoveParams(
                    bet = betInCoupon,
                    from = BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
                    needToAdd = isNeedToAdd
                )

                // When special bets share the championship, they are removed first and the new bet
                // is saved in the removal's callback.
                if (isNeedToAdd) {
                    if (isSpecialBet.isEmpty()) {
                        betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                    } else {
                        betsInCouponPresenter.removeBets(isSpecialBet.map { it.eventId }) {
                            betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                        }
                    }
                } else {
                    betsInCouponPresenter.saveOrRemoveBetWithDelay(params)
                }

                // Warns in advance when this add brings the coupon to the count checked by
                // isMaxBetsCountNext, using the same conditions as the refusal above.
                if (betsInCouponPresenter.isMaxBetsCountNext() &&
                    isNeedToAdd &&
                    betsInCouponPresenter.loadedBets.none { it.eventId == item.id } &&
                    isSpecialBet.isEmpty()
                ) {
                    view.maxBetsInCouponExceed()
                }

                // The koef action is reported with a source that depends on whether the event is a
                // match-day event.
                val koefs = BetsInCouponPresenter.SaveOrRemoveKoefs(
                    eventId = item.id,
                    from = getSourceScreen(item),
                    needToAdd = isNeedToAdd
                )
                betsInCouponPresenter.saveOrRemoveKoefs(koefs)

                // isElevated is true when the coupon bet's koef is above the line's koef at the
                // chosen outcome.
                sendKoefAddEvent(
                    betInCoupon,
                    item.visibilityData,
                    isNeedToAdd,
                    betInCoupon.koef > line.lineKoefs[oddPosition].toDouble(),
                    item.isMatchDay
                )
            }
        }
    }

    /**
     * Match-day events count as FT_DAY_MATCH, all others as FT_ODD.
     */
    private fun getSourceScreen(event: SportEvent): BetsInCouponPresenter.NavigationFrom {
        return if (event.isMatchDay) {
            BetsInCouponPresenter.NavigationFrom.FT_DAY_MATCH
        } else {
            BetsInCouponPresenter.NavigationFrom.FT_ODD
        }
    }

    private fun createBetInCoupon(
        event: SportEvent,
        line: LineWithMarket,
        oddPosition: Int
    ): BetInCoupon {
        // The line type and outcome are narrowed to Short and Byte, so the values must fit those
        // ranges.
        return BetInCoupon.create(
            line = line.line,
            event = event,
            lineType = line.type.toShort(),
            numberOutcome = oddPosition.toByte(),
            sport = event.sport,
            country = event.country,
            market = line.market,
        )
    }

    private fun sendKoefAddEvent(
        betInCoupon: BetInCoupon,
        visibilityData: SportEventVisibilityData?,
        isNeedToAdd: Boolean,
        isElevated: Boolean,
        isMatchDay: Boolean
    ) {
        // Loads the full event by id first, because the analytics sender needs it; removals are
        // dropped in the subscriber.
        val disposable = loadEventById.execute(betInCoupon.eventId)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                sendKoefAddEventSubscriber(
                    isNeedToAdd,
                    isMatchDay,
                    visibilityData,
                    this,
                    betInCoupon,
                    isElevated
                ), ::sendKoefAddEventErrorConsumer
            )

        disposables += disposable
    }

    /**
     * Sends ODD_ON and ODD_ON_event for a koef added on the team screen; removing one sends
     * nothing. The source follows getSourceScreen, and "increas" tells whether the bet's koef is
     * above the line's.
     */
    private fun sendKoefAddEventSubscriber(
        isNeedToAdd: Boolean,
        isMatchDay: Boolean,
        visibilityData: SportEventVisibilityData?,
        presenter: MyTeamPresenter,
        betInCoupon: BetInCoupon,
        isElevated: Boolean
    ): Consumer<Event> = Consumer { event ->
        if (!isNeedToAdd) return@Consumer
        val from = if (isMatchDay) BetsInCouponPresenter.NavigationFrom.FT_DAY_MATCH
        else BetsInCouponPresenter.NavigationFrom.FT_ODD
        sendOddOnEvents(
            event, betInCoupon, presenter.profile, from.screen,
            "Pattern" to visibilityData?.listId?.joinToString(",").orEmpty(),
            "increas" to isElevated.toString()
        )
    }

    /**
     * Keeps the store's selection marks and the view in step with bets added to or removed from
     * the coupon anywhere, not only through taps on this tab.
     */
    private fun startListeningBetsInCouponRemoved() {
        val disposable = betsInCouponPresenter.rxBus
            .observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Result types other than these two are ignored.
                    when (it) {
                        is BetsInCouponPresenter.Result.HasBeenRemoved -> {
                            dataMapperStore.setSelected(it.bet, false)
                            view.selectedLineOddChanged(it.bet, false)
                        }

                        is BetsInCouponPresenter.Result.HasBeenAdded -> {
                            dataMapperStore.setSelected(it.bet, true)
                            view.selectedLineOddChanged(it.bet, true)
                        }
                    }
                },
                ::processError
            )

        disposables += disposable
    }

    /**
     * Each update replaces all result rows and redraws the list together with the current events.
     */
    private fun listeningResultMatchesUpdates() {
        val disposable = myTeamsEventsRepository.listeningResultMatchesUpdates()
            .subscribeOn(WinSchedulers.io)
            .map {
                // The clear and refill run on the io thread, so the list must not be read
                // elsewhere at the same moment.
                resultMatches.clear()
                resultMatches.addAll(createMyTeamResultsMatchesDelegateItem(it))
                dataMapperStore.toEventsList(
                    favoritedData = additionalData.favoritedData,
                    videoSources = additionalData.videoSources,
                    sourceScreen = DataMapperStore.DataMapperSourceScreen.MY_TEAM,
                    profile = profile,
                    favoriteTeamParams = additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn,
                ).sorted()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateEvents(it) },
                ::listeningResultMatchesUpdatesErrorConsumer
            )

        disposables += disposable
    }

    /**
     * Maps each finished match into a result row and labels it as a win, loss or draw from the
     * favourite team's point of view.
     */
    private fun createMyTeamResultsMatchesDelegateItem(
        it: ResultMatchesResponse
    ): List<MyTeamResultsMatchesDelegate.Item> {

        return it.matchResults.map { result ->
            val score = result.score
            // The score is split at the first colon: "2:1" gives "2" and "1". Without a colon both
            // parts are the whole string, so "5" reads as a 5:5 draw.
            val userTeamScore = score.substringBefore(':')
            val counterTeamScore = score.substringAfter(':')
            // Scores that are not numbers count as 0, so two unreadable parts count as a draw.
            val isFirstWin = (userTeamScore.toIntOrNull() ?: 0) >
                    (counterTeamScore.toIntOrNull() ?: 0)
            val isDraw = userTeamScore.toIntOrNull() ?: 0 ==
                    (counterTeamScore.toIntOrNull() ?: 0)

            val match = if (isDraw) {
                ResultMatch.DRAW
            } else {
                // A win is the favourite on the first side with the first score higher, or on the
                // second side with it not higher. For example, "1:3" with the favourite second
                // gives a win. If the favourite is on neither side, the result is a loss.
                if ((result.firstPlayer == profile?.favoriteTeam && isFirstWin).or(
                        result.secondPlayer == profile?.favoriteTeam && !isFirstWin
                    )
                ) {
                    ResultMatch.FAVOURITE_TEAM_WIN
                } else {
                    ResultMatch.FAVOURITE_TEAM_LOSE
                }
            }

            MyTeamResultsMatchesDelegate.Item(
                realEventId = result.realEventId,
                sportId = result.sportId,
                country = additionalData.countries[result.countryId],
                championship = result.championship,
                dateEvent = result.dateEvent,
                firstTeam = result.firstPlayer,
                firstScore = userTeamScore,
                superIdU1 = result.superIdU1,
                secondTeam = result.secondPlayer,
                secondScore = counterTeamScore,
                superIdU2 = result.superIdU2,
                resultMatch = match
            )
        }
    }

    /**
     * Looks up the event's subscription status, then changes its favourite status; once that
     * succeeds, saves or deletes the icons and updates the store. The list is not redrawn here.
     */
    fun changeEventFavoriteStatus(
        event: SportEvent,
        isInFavorite: Boolean
    ) {
        val disposable = favoriteRepository.getEventSubscriptionStatusById(event.id)
            .subscribeOn(WinSchedulers.io)
            .flatMapCompletable(
                { subscriptionStatus ->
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
            )
            .subscribe(
                {
                    // Runs on the io thread used for the change, since there is no observeOn
                    // before subscribe.
                    favoriteRepository.saveOrDeleteIconsIfNeed(
                        eventId = event.id,
                        startDate = event.startDate,
                        sportId = event.sport.id,
                        countryFlagX = event.country.flagX.toInt(),
                        countryFlagY = event.country.flagY.toInt(),
                        isInFavorite = isInFavorite
                    )
                    dataMapperStore.updateEventFavStatus(
                        favoritedData = additionalData.favoritedData,
                        eventId = event.id,
                        champId = event.championshipId,
                        isInFavorite = isInFavorite
                    )
                },
                ::changeEventFavoriteStatusErrorConsumer
            )

        disposables += disposable
    }

    /**
     * Checks only the event id list, not the championship; additionalData must already be loaded.
     */
    fun getIsInFavorite(eventId: Int): Boolean {
        return additionalData.favoritedData.favEventIds.any { it.eventId == eventId }
    }

    fun updateEventFavStatusInDataMapperStore(event: SportEvent, isInFavorite: Boolean) {
        // Does nothing until the initial load has filled additionalData.
        if (!::additionalData.isInitialized) {
            return
        }
        dataMapperStore.updateEventFavStatus(
            favoritedData = additionalData.favoritedData,
            eventId = event.id,
            champId = event.championshipId,
            isInFavorite = isInFavorite
        )
    }

    /**
     * Sends the tab-open call, refreshes the balance when its favourite-team values are out of
     * date, reads the auth state, then loads the header params before loadAdditionalData.
     */
    private fun processStart() {
        val disposable = myTeamsEventsRepository.sendMyTeamTabOpen(superId)
            .andThen(profileRepository.loadBalance())
            .flatMapCompletable {
                val balance = it.data
                when {
                    // A missing balance skips the refresh request; so do values already marked
                    // actual.
                    balance == null -> Completable.complete()
                    balance.isFavouriteTeamValuesActual -> Completable.complete()
                    else -> authNetworkApi.sendBalanceRequest()
                }
            }
            .andThen(authRepository.isAuth())
            .flatMap {
                // Must be set here, because loadAdditionalData reads it to load the team params a
                // second time.
                isLoggedIn = it
                profileRepository.getFavoriteTeamsParams(isAuth = it)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The header is set up before the other data starts loading.
                    view.setupHeader(it)
                    loadAdditionalData()
                },
                ::processStartErrorConsumer
            )

        disposables += disposable
    }

    /**
     * Clearing eventIds and the store means a restart rebuilds from scratch. lastCountEvents and
     * resultMatches are reset too, so the live listeners are started again after a stop.
     */
    override fun stop() {
        super.stop()
        eventIds.clear()
        disposables.clear()
        dataMapperStore.clear()
        resultMatches.clear()
        lastCountEvents = 0
    }

    /**
     * Reference data shared by every stream; favoritedData is mutable because reloadFavorites
     * replaces it.
     */
    class AdditionalData(
        val countries: Map<Int, CountryResponse>,
        val markets: Map<Int, MarketResponse>,
        val sports: Map<Int, SportResponse>,
        var favoritedData: FavoritedData,
        val videoSources: SparseArray<VideoSource>,
        val profile: Profile?,
        val favoriteTeamParams: FavoriteTeamParams
    )

    /**
     * updateEvents receives a mixed list of header, empty and result items plus SportEvent rows,
     * in the order built by updateEvents in the presenter.
     */
    interface View : DisposablesPresenter.BaseView {

        fun setupHeader(favoriteTeamParams: FavoriteTeamParams)
        fun showLoading()
        fun showContent()
        fun reload()
        fun updateEvents(events: List<Any>)
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int)
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun maxBetsInCouponExceed()
    }

    /**
     * The outcome of a finished match as worked out from its score.
     */
    enum class ResultMatch {
        FAVOURITE_TEAM_WIN,
        FAVOURITE_TEAM_LOSE,
        DRAW
    }
}
