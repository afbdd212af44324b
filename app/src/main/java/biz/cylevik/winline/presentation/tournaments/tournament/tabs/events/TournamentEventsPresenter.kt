/*
 * Builds and maintains the event list for one custom tournament's events tab. It loads reference
 * data, fast games and all events, keeps only the events that match the tournament's filters and
 * date window, and hands View a sorted list that may be grouped by championship. A DataMapperStore
 * held by the presenter is the shared state: the first load fills it, and live and prematch
 * updates, coupon bet results, favourite changes and expand/collapse taps all change it and then
 * rebuild, refilter and resort the list the same way. updateDetailedTournamentData must run before
 * loadStartData, because filtering reads the lateinit tournament data. Heavy work runs on
 * WinSchedulers.io and view calls run on the Android main thread.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.events

import biz.cylevik.base.Optional
import android.util.ArrayMap
import android.util.SparseArray

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.custom_tournaments.TournamentDetailedData
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.fast_games.Game
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.EventItemId
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.time.LocalDateTime
import java.time.ZoneOffset

import org.koin.core.Koin

/**
 * Every collaborator except betsInCouponPresenter and view has a default that is resolved from the
 * passed Koin container with di.get(), so callers only have to supply those two.
 * betsInCouponPresenter is shared coupon state: its loadedBets, limits and rxBus are read here,
 * and every bet tap is forwarded to it.
 */
class TournamentEventsPresenter(
    di: Koin,
    private val loadAllEventsSingle: LoadAllEventsSingle = di.get(),   // все события
    private val authRepository: AuthRepository = di.get(),   // состояние авторизации
    private val menuRepository: MenuRepository = di.get(),   // данные по меню
    private val loadFavoritedData: LoadFavoritedData = di.get(),    // избранное
    private val videoRepository: VideoRepository = di.get(),    // видео
    private val profileRepository: ProfileRepository = di.get(),    // профиль
    private val favoriteRepository: FavouriteRepository = di.get(),
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    private val appRepository: AppRepository = di.get(),
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: View
) : DisposablesPresenter() {

    /**
     * Assigned inside loadStartData before events are mapped. Any method that reads it earlier,
     * such as isFavorited, getIsInFavorite or changeChampionshipExpandedState, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var additionalData: AdditionalData
    /**
     * Set only by updateDetailedTournamentData. Its filters, startDate and endDate drive every
     * filtering step, so that method must run before loadStartData or reload.
     */
    private lateinit var detailedTournamentData: TournamentDetailedData
    /**
     * Copied from additionalData.profile on each load. It feeds darling-team detection and is
     * passed to every toEventsList call.
     */
    private var profile: Profile? = null

    /**
     * Ids of events that were mapped into the store. Live and prematch line updates are kept only
     * for these ids, so lines for events outside the tournament are dropped.
     */
    private val eventIds = mutableSetOf<Int>()
    /**
     * Single source of the displayed events, lines and bet selections. start clears it, and every
     * rebuild calls toEventsList on it.
     */
    private val dataMapperStore = DataMapperStore()
    /**
     * Replaced on each load with the fast games whose country matches the tournament's country
     * filters. sortEvents shows them only when no event row is left.
     */
    private val fastGames = mutableListOf<Game>()
    /**
     * Collapse state per championship group, read in sortEvents with a default of expanded. start
     * does not clear it, so collapsed groups stay collapsed across reloads.
     */
    private val championsExpandedState = ArrayMap<TournamentChampKey, Boolean>()

    /**
     * Never reassigned here, so both video kinds are always allowed. They are passed through to
     * createSportEvent and every toEventsList call.
     */
    private var isBayesVideoOn: Boolean = true
    private var isGridVideoOn: Boolean = true
    /**
     * Chooses between grouped output (championship title rows followed by events) and one flat
     * sorted list. It is set from the tournament's matchView in updateDetailedTournamentData.
     */
    var isNeedToGroupEvents = true

    /**
     * Prepares a fresh session. The store is emptied so events from an earlier load cannot linger,
     * the coupon-result listener is registered, and the view is put into its loading state until
     * loadStartData delivers items or an error.
     */
    override fun start() {
        super.start()

        // Without this, reload would merge the new events into the events kept from the previous
        // load.
        dataMapperStore.clear()

        startListeningBetsInCouponRemoved()

        view.showLoading()
    }

    /**
     * Подгружает начальные данные
     */
    fun loadStartData() {
        // The chain runs in order: it reads the auth flag, zips eight reference sources into
        // AdditionalData (the app settings result is ignored), stores that data, then loads fast
        // games, then loads all events, filters, maps and sorts them. On success it also starts
        // the coupon and update listeners. Each call subscribes these listeners again, so reload
        // depends on start and stop to reset state first. Any failure in the chain shows the error
        // state instead.
        disposables +=
            authRepository.isAuth()
                .subscribeOn(WinSchedulers.io)
                .flatMap { isAuth ->
                    Single.zip(
                        menuRepository.loadCountries(),
                        menuRepository.loadMarkets(),
                        menuRepository.loadSports(),
                        loadFavoritedData.execute(),
                        videoRepository.loadVideoSources(),
                        profileRepository.getShortProfile(),
                        profileRepository.getFavoriteTeamsParams(isAuth),
                        appRepository.getAppSettings(),
                        { countries: Map<Int, CountryResponse>,
                          markets: Map<Int, MarketResponse>,
                          sports: Map<Int, SportResponse>,
                          favoritedData: FavoritedData,
                          videoSources: SparseArray<VideoSource>,
                          profile: Optional<Profile>,
                          favoriteTeamParams: FavoriteTeamParams,
                          _: Any ->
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
                    )
                }
                .flatMap { additionalData ->
                    this@TournamentEventsPresenter.additionalData = additionalData
                    // Assigned before the events are mapped, because createSportEvent and
                    // toSportEvents read both fields.
                    this@TournamentEventsPresenter.profile = additionalData.profile


                    // Keeps the tournament's filter countries that are in countryIdsOfFastGames.
                    // Example: countries [20085, 1] gives [20085]. A null filters or countries
                    // list gives an empty list, so no fast games are requested.
                    val fastGamesCountryIds = detailedTournamentData.filters?.countries?.filter {
                        countryIdsOfFastGames.contains(
                            it
                        )
                    } ?: listOf()

                    // The fast games list is fetched only when a matching country exists. Games
                    // are then narrowed to those whose name maps (through countryId) to one of
                    // those countries, so a game with an unknown name is dropped.
                    if (fastGamesCountryIds.isNotEmpty()) {
                        LogsUtils.log("Tournament ${detailedTournamentData.id} events fastGames banners countryId: $fastGamesCountryIds")
                        appRepository.getFastGamesList()
                            .map { games -> games.games.filter { game -> game.countryId in fastGamesCountryIds } }
                    } else
                        Single.just(emptyList<Game>())
                }
                .flatMap {
                    // The list is replaced rather than appended, so repeated loads do not
                    // duplicate banners.
                    fastGames.clear()
                    fastGames.addAll(it)
                    loadAllEventsSingle.execute()
                }
                .map { filterEventsByTournamentData(it) }
                .map(this::toSportEvents)
                .map(this::sortEvents)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ events ->
                    loadBetsInCoupon()
                    // The update streams are subscribed only after the first list has been built,
                    // because their mapping reads additionalData and adds to the filled store.
                    listeningNewLiveDataReceived()
                    listeningNewPrematchDataReceived()
                    view.updateItems(events)
                }, { error ->
                    view.showError()
                    Timber.e(error)
                })
    }

    /**
     * Обновляет детальные данные турнира
     */
    fun updateDetailedTournamentData(data: TournamentDetailedData) {
        // It is stored before loadStartData runs so the new filters and dates apply to that load.
        detailedTournamentData = data
        // Any matchView other than 1, including a null additionalData, turns grouping on.
        isNeedToGroupEvents = data.additionalData?.matchView != 1

        view.setupRecyclerView()
        // The recycler is set up before the load, so updateItems has a configured list to fill.
        loadStartData()
    }

    /**
     * Фильтрация по id событий, спорта, лиги, и дате
     */
    private fun filterEventsByTournamentData(events: List<Event>): List<Event> {
        // Missing filter lists become empty lists, and an empty list matches nothing.
        val filteredEventIds = detailedTournamentData.filters?.events ?: listOf()
        val filterSportIds = detailedTournamentData.filters?.sports ?: listOf()
        val filterChampIds = detailedTournamentData.filters?.champs ?: listOf()
        val filterCountryIds = detailedTournamentData.filters?.countries ?: listOf()
        // An event is kept when it matches at least one filter (championship, sport, country or
        // event id) and its startDate lies in [startDate, endDate) in UTC epoch seconds. Example:
        // champs [10], window 500..2000: an event in champ 10 starting at 1000 is kept, one
        // starting at 2000 is not. A null bound falls back to 0L.
        return events.filter {
            (it.championshipId in filterChampIds
                    || it.sportId in filterSportIds
                    || it.countryId in filterCountryIds
                    || it.id in filteredEventIds) &&
                    (it.startDate
                            < (detailedTournamentData.endDate?.toEpochSecond(ZoneOffset.UTC) ?: 0L) &&
                            it.startDate
                            >= (detailedTournamentData.startDate?.toEpochSecond(ZoneOffset.UTC)
                            ?: 0L))
        }
    }

    /**
     * Фильтрация по id событий, спорта, лиги, и дате, дополнительно для SportEvent
     */
    private fun filterSportEventsByTournamentData(events: List<SportEvent>): List<SportEvent> {
        // Uses the same rule as filterEventsByTournamentData, applied to mapped SportEvents after
        // a store rebuild, so events the update streams add to the store are checked against the
        // tournament again.
        val filteredEventIds = detailedTournamentData.filters?.events ?: listOf()
        val filterSportIds = detailedTournamentData.filters?.sports ?: listOf()
        val filterChampIds = detailedTournamentData.filters?.champs ?: listOf()
        val filterCountryIds = detailedTournamentData.filters?.countries ?: listOf()
        return events.filter {
            (it.championshipId in filterChampIds
                    || it.sport.id in filterSportIds
                    || it.country.id in filterCountryIds
                    || it.id in filteredEventIds) &&
                    (it.startDate
                            < (detailedTournamentData.endDate?.toEpochSecond(ZoneOffset.UTC) ?: 0L) &&
                            it.startDate
                            >= (detailedTournamentData.startDate?.toEpochSecond(ZoneOffset.UTC)
                            ?: 0L))
        }
    }

    /**
     * Records every id in eventIds, even for events that createSportEvent cannot map. It adds the
     * mapped ones to the store and then builds the list from the whole store content, with
     * favourite, video and profile data applied.
     */
    private fun toSportEvents(events: List<Event>): List<SportEvent> {
        events.forEach {
            eventIds.add(it.id)
            createSportEvent(it)?.let { sportEvent ->
                dataMapperStore.addEvent(sportEvent)
            }
        }
        return dataMapperStore.toEventsList(
            additionalData.favoritedData,
            additionalData.videoSources,
            DataMapperStore.DataMapperSourceScreen.BET_RACE_EVENTS,
            profile,
            additionalData.favoriteTeamParams,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn
        )
    }

    /**
     * Returns null when the event's sport is missing from additionalData.sports, so such events
     * never reach the store. The country is looked up with !!, so its entry must exist.
     */
    private fun createSportEvent(event: Event): SportEvent? {
        val sport = additionalData.sports[event.sportId]
        val hasVideo = event.isHasVideo(additionalData.videoSources)
        val hasBayesVideo =
            isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources)
        val hasGridVideo = isGridVideoOn && event.isHasGridVideo(additionalData.videoSources)
        var sportEvent: SportEvent? = null
        if (sport != null) {
            val matchDay =
                UiSettingsRepository.getMatchDay(event.id, false, isCyberMain = false)
            // Empty-string and 0 fallbacks are passed when there is no profile. Only the last
            // entry of the favourite national team names and sport ids is used.
            val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                event.id,
                event.sportId,
                event.firstPlayer,
                event.secondPlayer,
                profile?.favoriteTeam ?: "",
                profile?.favouriteTeamSportId ?: 0,
                profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                isNationalTeam = event.isEuro2024()
            )
            // Partner darling-team marking needs three things: the profile is a partner, a darling
            // team was found, and the championship is not in
            // AppRepository.getChe2024ChampionshipId().
            sportEvent = SportEvent.create(
                event = event,
                sport = additionalData.sports[event.sportId]!!,
                country = additionalData.countries[event.countryId]!!,
                markets = additionalData.markets,
                lineTypeIds = LineTypeAdapter.lineTypesSet,
                hasVideo = hasVideo,
                hasBayesVideo = hasBayesVideo,
                hasGridVideo = hasGridVideo,
                isInFavorite = isFavorited(event.id, event.championshipId),
                champTitle = event.champTitle,
                championshipSort = event.championshipSort,
                tourTitle =
                CouponHelper.getTourTitle(event, additionalData.countries),
                matchDay = matchDay,
                extendedData = event.extendedData,
                channelTitle = Event.parseChannelIds(event.channelIds),
                isPartnerDarlingTeam =
                profile?.isPartner == true && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                        && event.championshipId !in AppRepository.getChe2024ChampionshipId()
            )
        }
        return sportEvent
    }

    /**
     * Applies the coupon's bets to the store once BetsInCouponPresenter has loaded them. It
     * applies them at once if they are already loaded; otherwise it waits for LoadedBetsToCoupon
     * on its bus, and each such event applies them again.
     */
    private fun loadBetsInCoupon() {
        if (betsInCouponPresenter.isBetsLoaded) addBetsToDataMapperStore()
        else disposables +=
            betsInCouponPresenter.rxBus
                .observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    addBetsToDataMapperStore()
                }, { Timber.e(it) })
    }

    /**
     * Marks the coupon's bets as selected in the store, then rebuilds, filters and sorts the list
     * off the main thread. An empty result does not replace the shown items.
     */
    private fun addBetsToDataMapperStore() {
        disposables +=
            Single.fromCallable {
                dataMapperStore.addBets(betsInCouponPresenter.loadedBets)
                return@fromCallable dataMapperStore.toEventsList(
                    additionalData.favoritedData,
                    additionalData.videoSources,
                    DataMapperStore.DataMapperSourceScreen.BET_RACE_EVENTS,
                    profile,
                    additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn
                )
            }.map { filterSportEventsByTournamentData(it) }
                .map(this::sortEvents)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.isNotEmpty()) view.updateItems(it) }, { Timber.e(it) })
    }

    /**
     * Reads additionalData, so it is valid only after the initial load. createSportEvent uses it
     * to set isInFavorite on each event.
     */
    fun isFavorited(eventId: Int, champId: Int) =
        EventFavouriteStatusChecker.isInFavourite(
            eventId,
            champId,
            additionalData.favoritedData
        )

    /**
     * Tapping the outcome that is already selected deselects it; tapping any other outcome selects
     * that one. Example: selectedOddPosition 1, tap 1 gives isNeedToAdd false and null; tap 2
     * gives isNeedToAdd true and 2. The line is changed before saveOrRemoveBet, which may reset
     * it.
     */
    fun onBetClick(event: SportEvent, adapterPosition: Int, line: LineWithMarket, numberOutcome: Int) {
        val isNeedToAdd = line.selectedOddPosition != numberOutcome
        val selectedLineOddPos = if (isNeedToAdd) numberOutcome else null
        line.selectedOddPosition = selectedLineOddPos
        saveOrRemoveBet(event, line, adapterPosition, numberOutcome, isNeedToAdd)
    }

    private fun saveOrRemoveBet(
        event: SportEvent,
        line: LineWithMarket,
        adapterPosition: Int,
        numberOutcome: Int,
        isNeedToAdd: Boolean
    ) {
        // The bet is built before the coupon checks, because champId and eventId are compared
        // against the coupon's bets.
        val bet = createBetInCoupon(event, line, numberOutcome)

        // Collects coupon bets that would clash with the new bet. These are special bets in the
        // same championship, and live-outright bets in the same championship for a different
        // event. Every other bet is ignored.
        val eventsWithSameBatch = betsInCouponPresenter.loadedBets.filter {
            val nextBet = it
            if (nextBet.special != null) {
                return@filter nextBet.champId == bet.champId
            } else if (nextBet.line?.isLiveOutright == true) {
                if (nextBet.champId == bet.champId && nextBet.eventId != bet.eventId)
                    return@filter true
            }
            return@filter false
        }
        // When adding to a coupon already at its limit, the add is refused only if it would take a
        // new slot: the event has no bet there and no clashing bets would be removed.
        if (betsInCouponPresenter.isExceedMaxBetsCount() && isNeedToAdd) {
            if (betsInCouponPresenter.loadedBets
                    .none { it.eventId == event.id } && eventsWithSameBatch.isEmpty()
            ) {
                // The event has no bet in the coupon, so the tapped line goes back to no selection.
                line.selectedOddPosition = null
                view.maxBetsInCouponExceed()
                return
            }
        }
        // The view and store are updated immediately, before the coupon presenter's delayed save.
        view.toggleSelectedLineOdd(event, line, adapterPosition)
        dataMapperStore.setSelected(bet, isNeedToAdd)
        val saveOrRemoveParams =
            BetsInCouponPresenter.SaveOrRemoveParams(
                bet,
                BetsInCouponPresenter.NavigationFrom.MATCHES_LIST,
                isNeedToAdd
            )

        // For an add with clashing bets, those bets are removed first by event id, and the new bet
        // is saved in the removal callback. Removals and plain adds are saved directly.
        if (isNeedToAdd)
            if (eventsWithSameBatch.isEmpty())
                betsInCouponPresenter.saveOrRemoveBetWithDelay(saveOrRemoveParams)
            else betsInCouponPresenter.removeBets(eventsWithSameBatch.map { it.eventId }) {
                betsInCouponPresenter.saveOrRemoveBetWithDelay(saveOrRemoveParams)
            }
        else betsInCouponPresenter.saveOrRemoveBetWithDelay(saveOrRemoveParams)

        // Shows the limit notice when the coupon's next bet reaches the maximum and this add took
        // a new slot.
        if (betsInCouponPresenter.isMaxBetsCountNext() && isNeedToAdd) {
            if (betsInCouponPresenter.loadedBets
                    .none { it.eventId == event.id } && eventsWithSameBatch.isEmpty()
            )
                view.maxBetsInCouponExceed()
        }

        // The coefficient record carries the screen chosen by getSourceScreen, while the bet
        // itself is tagged MATCHES_LIST.
        betsInCouponPresenter.saveOrRemoveKoefs(
            BetsInCouponPresenter.SaveOrRemoveKoefs(
                event.id,
                getSourceScreen(event),
                isNeedToAdd
            )
        )

        // Sent for every add and every removal alike.
        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "ODD_ON",
            mapOf("Odd source" to "in_tour")
        )
    }

    /**
     * MAINTOP_PATTERN is returned only for an event that is not a match day and has a darling
     * pattern or an icon URL; every other case gives IN_TOUR.
     */
    private fun getSourceScreen(event: SportEvent): BetsInCouponPresenter.NavigationFrom {
        val hasPattern =
            event.visibilityData?.darlingPattern != null || event.visibilityData?.iconUrl != null
        val from = if (event.isMatchDay)
            BetsInCouponPresenter.NavigationFrom.IN_TOUR
        else if (hasPattern)
            BetsInCouponPresenter.NavigationFrom.MAINTOP_PATTERN
        else
            BetsInCouponPresenter.NavigationFrom.IN_TOUR
        return from
    }

    /**
     * The line type is narrowed to Short and the outcome number to Byte, so outcome values must
     * fit in a byte.
     */
    private fun createBetInCoupon(
        event: SportEvent,
        line: LineWithMarket,
        numberOutcome: Int
    ) =
        BetInCoupon.create(
            line.line,
            event,
            line.type.toShort(),
            numberOutcome.toByte(),
            event.sport,
            event.country,
            line.market
        )

    /**
     * Looks up the event's subscription status first, because ChangeEventFavouritedStatus needs
     * it. After the change completes, the store's favourite flag is updated and the list is
     * rebuilt, filtered and sorted on io. Icons are saved or deleted and the view is updated on
     * the main thread.
     */
    fun changeEventFavoriteStatus(event: SportEvent, isInFavorite: Boolean, adapterPosition: Int) {
        disposables += favoriteRepository
            .getEventSubscriptionStatusById(event.id)
            .flatMapCompletable {
                changeEventFavouritedStatus.execute(
                    ChangeEventFavouritedStatus.Params(
                        eventId = event.id,
                        champId = event.championshipId,
                        sportId = event.sport.id,
                        isInFavorite = isInFavorite,
                        isSubscribedToEvent = it,
                        startDate = event.startDate,
                        radarId = event.radarId,
                        firstPlayer = event.firstPlayer,
                        secondPlayer = event.secondPlayer
                    )
                )
            }.toSingle {
                // Runs only after the change has completed, so a failed change leaves the store
                // and the view as they were.
                dataMapperStore.updateEventFavStatus(
                    additionalData.favoritedData,
                    event.id,
                    event.championshipId,
                    isInFavorite
                )
                dataMapperStore.toEventsList(
                    additionalData.favoritedData,
                    additionalData.videoSources,
                    DataMapperStore.DataMapperSourceScreen.BET_RACE_EVENTS,
                    additionalData.profile,
                    additionalData.favoriteTeamParams,
                    isBayesVideoOn = isBayesVideoOn,
                    isGridVideoOn = isGridVideoOn
                )
            }
            .map { filterSportEventsByTournamentData(it) }
            .map(this::sortEvents)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                // сохранение/удаление иконок событий
                favoriteRepository.saveOrDeleteIconsIfNeed(
                    event.id, event.startDate,
                    event.sport.id, event.country.flagX.toInt(),
                    event.country.flagY.toInt(), isInFavorite
                )

                // The changed row is updated by position first, then the full list is replaced.
                view.setUpdatedFavouriteData(event, adapterPosition, isInFavorite)
                view.updateItems(events)
            }, { Timber.e(it) })
    }

    /**
     * Сортирует события
     */
    private fun sortEvents(sportEvents: List<SportEvent>): List<Any> {
        // Grouped mode sorts by today, live, favourite, darling team, match day and then start
        // time. compareBy orders false before true for each flag. Flat mode uses
        // SportEvent.getComparator(true).
        val eventsSorted = if (isNeedToGroupEvents)
            sportEvents.sortedWith(
                compareBy(
                    { it.isToday },//сегодня
                    { it.isLive },//лайв
                    { it.isInFavorite },//избранные
                    { it.darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM },
                    { it.isMatchDay },//матч дня
                    { it.startDate }//время
                )
            )
        else sportEvents.sortedWith(SportEvent.getComparator(true))

        // Runs asynchronously on the unsorted input. It only toggles the market-type popup and
        // does not change the returned list.
        eventLinesContainsOnlyExodusType(sportEvents)

        val eventsList = mutableListOf<Any>()

        if (isNeedToGroupEvents) {
            // Events are grouped by championship, live flag and day of year of zonedParsedDate.
            // The key's eventId field holds the championship id, so one championship can yield
            // separate live, prematch and per-day groups.
            val groupedByChampAndLiveEvents =
                eventsSorted.groupBy { TournamentChampKey(it.championshipId, it.isLive, it.zonedParsedDate.dayOfYear) }
            groupedByChampAndLiveEvents.forEach { (key, events) ->
                val sortedEvents = events.sorted()
                val id = key.eventId
                val firstEvent = events.firstOrNull()
                if (firstEvent != null) {
                    val title =
                        TournamentEventsTitleDelegate.Item(
                            id = id,
                            title = "${firstEvent.champTitle} | ${firstEvent.country.name}",
                            sportId = firstEvent.sport.id,
                            flagX = firstEvent.country.flagX.toInt(),
                            flagY = firstEvent.country.flagY.toInt(),
                            isLive = key.isLive,
                            zonedDayOfYear = key.zonedDayOfYear
                        )

                    eventsList.add(title)

                    // A group not yet in the map counts as expanded. A collapsed group keeps its
                    // title row but drops its events.
                    val isExpanded = championsExpandedState[key] ?: true
                    if (isExpanded) {
                        eventsList.addAll(sortedEvents)
                    }
                }
            }
        } else {
            eventsList.addAll(eventsSorted)
        }

        // Fast games appear only when there are no title or event rows at all, for example when
        // the tournament has no matching events.
        if (eventsList.isEmpty()) {//Будем показывать быстрые игры по умолчанию
            eventsList.addAll(0, fastGames)
        }

        return eventsList
    }

    /**
     * Reads additionalData directly rather than the store, so it shows the favourites loaded at
     * start plus whatever FavoritedData changes that object has seen.
     */
    fun getIsInFavorite(eventId: Int) =
        additionalData.favoritedData.favEventIds.firstOrNull { it.eventId == eventId } != null

    /**
     * Слушает как добавились/удалились ставки
     */
    private fun startListeningBetsInCouponRemoved() {
        // Handles both results despite the name. Added and removed coupon bets set the store's
        // selection and tell the view, so selections made on other screens show here too.
        disposables +=
            betsInCouponPresenter.rxBus
                .observeEvents(BetsInCouponPresenter.Result::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result is BetsInCouponPresenter.Result.HasBeenRemoved) {
                        dataMapperStore.setSelected(result.bet, false)
                        view.selectedLineOddChanged(result.bet, false)
                    } else if (result is BetsInCouponPresenter.Result.HasBeenAdded) {
                        dataMapperStore.setSelected(result.bet, true)
                        view.selectedLineOddChanged(result.bet, true)
                    }
                }, { Timber.e(it) })
    }

    /**
     * Слушает новые лайв данные
     */
    private fun listeningNewLiveDataReceived() {
        // Applies each live batch to the store in this order: updates, removals, new lines for
        // known events, new tournament events, then line removals. It then rebuilds, filters and
        // sorts the list. New events pass the tournament filter first, but events already in the
        // store do not.
        disposables +=
            listeningNewLiveDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map { endData ->
                    val newEvents = filterEventsByTournamentData(endData.newEvents)
                    dataMapperStore.apply {
                        updateEvents(endData.eventsUpdates(null))
                        removeEvents(endData.needRemovingEvents(), true)

                        // A line is kept only if its type is a shown line type and its event is in
                        // eventIds. Its market name is built with the event's sport and players,
                        // and -1 and empty names are used when the store has no such event.
                        val linesWithMarkets = endData.linesReceived(null)
                            .filter { it.type in LineTypeAdapter.lineTypesSet }
                            .filter { it.eventId in eventIds }
                            .map {
                                val event = dataMapperStore.findEventById(it.eventId)
                                val sportId = event?.sport?.id ?: -1
                                val markets =
                                    additionalData.markets[it.type]!!
                                val sport = additionalData.sports[sportId]
                                val name = markets.toModel(
                                    sport,
                                    it.param,
                                    event?.firstPlayer ?: "",
                                    event?.secondPlayer ?: ""
                                )

                                return@map LineWithMarket.create(it, name, sportId)
                            }

                        addLines(linesWithMarkets)
                        // New events are added after the lines, so lines that arrive with a
                        // brand-new event in the same batch are filtered out by eventIds.
                        newEvents.forEach {
                            val sportEvent = createSportEvent(it)

                            if (sportEvent != null) {
                                eventIds.add(sportEvent.id)
                                dataMapperStore.addEvent(sportEvent)
                            }
                        }
                        // Line removals run last, after the new lines have been added.
                        dataMapperStore.removeLines(endData.needRemovingLines())
                    }

                    return@map dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.BET_RACE_EVENTS,
                        profile,
                        additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn
                    )
                }
                .map { filterSportEventsByTournamentData(it) }
                .map(this::sortEvents)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.isNotEmpty()) view.updateItems(it) }, { Timber.e(it) })
    }

    /**
     * Слушает новые прематч данные
     */
    private fun listeningNewPrematchDataReceived() {
        // Works like the live listener but takes prematch batches: updated events, removed events,
        // new lines, new events and removed lines. removeEvents gets false here instead of true.
        disposables +=
            listeningNewPrematchDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map {
                    // The filter runs before any change to the store, so only tournament events
                    // are added. Unfiltered updates and removals are still passed to the store.
                    val newEvents = filterEventsByTournamentData(it.newEvents)
                    dataMapperStore.updateEvents(it.updatedEvents)
                    dataMapperStore.removeEvents(it.removedEvents, false)
                    dataMapperStore.apply {
                        val linesWithMarkets = it.newLines
                            .filter { it.type in LineTypeAdapter.lineTypesSet }
                            .filter { it.eventId in eventIds }
                            .map {
                                val event = dataMapperStore.findEventById(it.eventId)
                                val sportId = event?.sport?.id ?: -1
                                val markets =
                                    additionalData.markets[it.type]!!
                                val sport = additionalData.sports[sportId]
                                val name = markets.toModel(
                                    sport,
                                    it.param,
                                    event?.firstPlayer ?: "",
                                    event?.secondPlayer ?: ""
                                )

                                return@map LineWithMarket.create(it, name, sportId)
                            }

                        addLines(linesWithMarkets)
                        newEvents.forEach {
                            val sportEvent = createSportEvent(it)

                            if (sportEvent != null) {
                                eventIds.add(sportEvent.id)
                                dataMapperStore.addEvent(sportEvent)
                            }
                        }
                        removeLines(it.removedLines)
                    }

                    return@map dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.BET_RACE_EVENTS,
                        profile,
                        additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn
                    )
                }
                .map { filterSportEventsByTournamentData(it) }
                .map(this::sortEvents)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.isNotEmpty()) view.updateItems(it) }, { Timber.e(it) })
    }

    /**
     * Stores the new state, then rebuilds from the store synchronously on the calling thread. This
     * list is sorted but not passed through filterSportEventsByTournamentData.
     */
    fun changeChampionshipExpandedState(champKey: TournamentChampKey, isExpanded: Boolean) {
        championsExpandedState[champKey] = isExpanded
        val events = loadFromStore()
        view.updateItems(events)
    }

    /**
     * Rebuilds and sorts the store's content without tournament filtering. It reads
     * additionalData, so it must run after the initial load.
     */
    private fun loadFromStore() =
        sortEvents(
            dataMapperStore.toEventsList(
                additionalData.favoritedData,
                additionalData.videoSources,
                DataMapperStore.DataMapperSourceScreen.BET_RACE_EVENTS,
                profile,
                additionalData.favoriteTeamParams,
                isBayesVideoOn = isBayesVideoOn,
                isGridVideoOn = isGridVideoOn
            )
        )

    /**
     * Reports true when no SportEvent has a line whose type is in setOfTotalPlusHandicap. The
     * popup is shown only when at least one event has such a line. The check runs on io and the
     * view is updated on the main thread.
     */
    private fun eventLinesContainsOnlyExodusType(items: List<Any>) {
        disposables +=
            Single.fromCallable {
                items.filterIsInstance<SportEvent>()
                    .none { event ->
                        event.lines.any { line -> line.type in LineTypeAdapter.setOfTotalPlusHandicap }
                    }
            }.subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setVisibleMarketTypePopup(!it)
                }, { Timber.e(it) })
    }

    /**
     * Resets the session with stop and start, which clears the store and shows loading. It then
     * reloads using the tournament data already set, so updateDetailedTournamentData must have run
     * before.
     */
    fun reload() {
        stop()
        start()

        loadStartData()
    }


    /**
     * Changes only the store's flag and does not rebuild or push items to the view. The next
     * rebuild shows the change.
     */
    fun updateEventFavStatusInDataMapperStore(event: SportEvent, isInFavorite: Boolean) {
        dataMapperStore.updateEventFavStatus(
            additionalData.favoritedData,
            event.id,
            event.championshipId,
            isInFavorite
        )
    }

    /**
     * Holds the reference data from the first load that every mapping step uses. favoritedData is
     * a var, so it can be reassigned while the other fields stay fixed.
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
     * Key for championship groups and their expanded state. It compares by value over all three
     * fields, so keys rebuilt on each sort find the state stored for the same group.
     */
    class TournamentChampKey(val eventId: Int, val isLive: Boolean, val zonedDayOfYear: Int) {
        /**
         * Only two instances of exactly this class with equal eventId, isLive and zonedDayOfYear
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as TournamentChampKey

            if (eventId != other.eventId) return false
            if (isLive != other.isLive) return false
            if (zonedDayOfYear != other.zonedDayOfYear) return false

            return true
        }

        /**
         * Combines the fields with factor 31 and stays consistent with equals. Example: (5, true,
         * 100) gives 5, then 31·5 + 1231 = 1386, then 31·1386 + 100 = 43066.
         */
        override fun hashCode(): Int {
            var result = eventId
            result = 31 * result + isLive.hashCode()
            result = 31 * result + zonedDayOfYear
            return result
        }
    }

    /**
     * Callbacks the presenter calls on the main thread. updateItems receives a mixed list of title
     * items, SportEvents and Games.
     */
    interface View {
        fun showLoading()
        fun showError()
        fun setupRecyclerView()
        fun updateItems(items: List<Any>)
        fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
        fun maxBetsInCouponExceed()
        fun toggleSelectedLineOdd(event: SportEvent, line: LineWithMarket, adapterPosition: Int)
        fun setUpdatedFavouriteData(event: SportEvent, adapterPosition: Int, isInFavorite: Boolean)
        fun setVisibleMarketTypePopup(isVisible: Boolean)
    }

    /** The fast-games country a game's banner stands for, found by the game's name. */
    private val Game.countryId: Int?
        get() = when (name) {
            // The Nardball and Strike names map to one shared id. Any name not listed here yields
            // null.
            DARTS_NAME -> DARTS_ID
            BULLITS_NAME -> BULLITS_ID
            NARDBALL_NAME, STRIKE_NAME -> NARDBALL_AND_STRIKE_ID
            else -> null
        }

    /** As Event.isToday: live, or starting before tomorrow's midnight. */
    private val SportEvent.isToday: Boolean
        get() = isLive || DateTimeController.parseLocal(startDate) <
            LocalDateTime.now().plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)

    /**
     * The game names must match Game.name exactly, since countryId compares them with plain
     * equality.
     */
    companion object {
        private const val DARTS_NAME = "Дартс"
        private const val STRIKE_NAME = "Страйк"
        private const val BULLITS_NAME = "Буллиты"
        private const val NARDBALL_NAME = "Фортуна"
        private const val DARTS_ID = 20085
        private const val BULLITS_ID = 20221
        private const val NARDBALL_AND_STRIKE_ID = 20227

        /**
         * Country ids, matched against the tournament's country filters, that mark fast-game
         * banners. A game belongs to one of them by its name (see [countryId]).
         */
        private val countryIdsOfFastGames = listOf(
            BULLITS_ID,
            NARDBALL_AND_STRIKE_ID,
            DARTS_ID
        )
    }

}
