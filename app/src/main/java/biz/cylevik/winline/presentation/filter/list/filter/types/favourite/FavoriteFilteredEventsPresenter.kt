/*
 * Drives the favourites tab of the filtered-events list on top of FilteredEventsPresenter. It
 * loads favourited championships, narrows them by sport or to events with video, and applies live
 * and prematch socket updates to what is shown. reloadChampionships stores sportId and
 * isOnlyWithVideo first, and the overridden loading, filtering and listening methods then read
 * these fields. Background work runs on WinSchedulers.io and mutates additionalData.favoritedData
 * and dataMapperStore; results are delivered to the view on the Android main thread. Every
 * subscription is registered through plusAssign.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Every use case and repository defaults to a Koin lookup, so only betsInCouponPresenter and
 * favoriteView must be supplied. favoriteView is also kept as a private field so the
 * favourite-specific View callbacks can be called, while the base class receives it as its general
 * View.
 */
class FavoriteFilteredEventsPresenter(
    di: Koin,
    private val loadFavouritedChampionships: LoadFavouritedChampionships = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    multipliersRepository: MultipliersRepository = di.get(),
    expressRepository: ExpressRepository = di.get(),
    menuRepository: MenuRepository = di.get(),
    favouriteRepository: FavouriteRepository = di.get(),
    specialRepository: SpecialRepository = di.get(),
    videoRepository: VideoRepository = di.get(),
    profileRepository: ProfileRepository = di.get(),
    uiSettingsRepository: UiSettingsRepository = di.get(),
    appRepository: AppRepository = di.get(),
    betsInCouponPresenter: BetsInCouponPresenter,
    private val favoriteView: View
) : FilteredEventsPresenter(
    loadFavoritedData,
    changeChampionshipFavouritedStatus,
    changeEventFavouritedStatus,
    menuRepository,
    expressRepository,
    favouriteRepository,
    specialRepository,
    videoRepository,
    multipliersRepository,
    betsInCouponPresenter,
    profileRepository,
    uiSettingsRepository,
    appRepository,
    favoriteView
) {

    companion object {
        /**
         * Returned by getAnalyticsPrefix.
         */
        private const val ANALYTICS_PREFIX = "FAVORITE"
    }

    /**
     * Null means no sport restriction. The socket listeners pass it to the newDataWS queries, and
     * filterChampionshipForFavorite uses it when video-only mode is off.
     */
    var sportId: Int? = null
        private set
    /**
     * When true, this flag is checked before sportId in filterChampionshipForFavorite, so the
     * sport filter is not applied in video-only mode.
     */
    private var isOnlyWithVideo: Boolean = false

    /**
     * Clears loadStartDataDisposable before the new filters are stored, so start-data
     * subscriptions made with the old filters do not go on delivering. The no-argument overload
     * then reloads with the new values already in place.
     */
    fun reloadChampionships(sportId: Int?, isOnlyWithVideo: Boolean) {
        loadStartDataDisposable.clear()
        this.sportId = sportId
        this.isOnlyWithVideo = isOnlyWithVideo
        reloadChampionships()
    }

    override fun getAnalyticsPrefix(): String = ANALYTICS_PREFIX

    /**
     * Passing null loads every favourited championship, whereas reloadChampionship passes Params
     * for a single id.
     */
    override fun loadChampionships(): Observable<List<Championship>> =
        loadFavouritedChampionships.execute(null).toObservable()

    /**
     * Mutates the given event sets in place and then selects by mode. Example: with video-only on,
     * a sport whose championships hold events A (video) and B (no video) is kept with only A, and
     * a sport with no video events is dropped. With video-only off and sportId 5, only sports that
     * have a championship with sportId 5 are kept.
     */
    override fun filterChampionshipForFavorite(championshipsBySport: List<ChampionshipsBySport>): List<ChampionshipsBySport> {
        championshipsBySport.forEach { sportItem ->
            sportItem.championships.forEach {
                // Removes non-favourite events first, so every branch below, including the
                // unfiltered one, returns favourites only.
                it.events.removeAll { e -> !e.isInFavorite }
            }
        }

        when {
            isOnlyWithVideo -> {
                return championshipsBySport.filter { sportItem ->
                    sportItem.championships.any {
                        it.events.any { it.hasVideo }
                    }
                }.onEach {
                    it.championships.forEach {
                        it.events.removeAll {
                            !it.hasVideo
                        }
                    }
                }
            }

            sportId != null -> {
                return championshipsBySport.filter { sportItem ->
                    sportItem.championships.any { it.sportId == sportId }
                }
            }

            else -> return championshipsBySport
        }
    }

    /**
     * Reloads one championship and adds it to dataMapperStore under its sport before sending it to
     * the view with the true flag. If no loaded championship has the requested id,
     * filteredChampionships[0] throws inside map and the error goes to processError.
     */
    fun reloadChampionship(championshipId: Int) {
        plusAssign(
            loadFavouritedChampionships.execute(LoadFavouritedChampionships.Params(championshipId))
                .map { championships ->
                    val filteredChampionships = mutableListOf<CountryChampionship>()
                    championships.forEach { championship ->
                        if (championshipId == championship.id) {
                            val eventsView = championship.events.map { it.toViewModel() }
                            filteredChampionships.add(
                                mapChampionshipToViewModel(
                                    championship,
                                    eventsView.toSet()
                                )
                            )
                        }
                    }
                    // The sport is taken from the first match; with a single id requested, every
                    // entry belongs to that championship.
                    val sportItem = ChampionshipsBySport(
                        filteredChampionships[0].sport,
                        filteredChampionships.toSortedSet()
                    )
                    dataMapperStore.addChampionships(listOf(sportItem))
                    filteredChampionships
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    sendDataToView(list, true)
                }, {
                    processError(it)
                })
        )
    }

    /**
     * An event counts as having video only when additionalData.videoSources has an entry for its
     * id.
     */
    private fun filterVideoEventsIfNeed(events: List<Event>): List<Event> {
        return if (isOnlyWithVideo) {
            events.filter { additionalData.videoSources[it.id] != null }
        } else {
            events
        }
    }

    /**
     * Starts both socket listeners, and each one adds its own subscription.
     */
    override fun listenNewDataReceived() {
        listeningNewLiveDataReceived()
        listeningNewPrematchDataReceived()
    }

    /**
     * Leaves out head-to-head events and live outrights that have no lines; every other event is
     * mapped to a view model.
     */
    override fun fillEvents(championship: Championship): Set<SportEvent> {
        return championship
            .events
            .asSequence()
            .filter {
                !it.isHeadToHead() && !(it.outrightData.isLiveOutright && it.outrightData.lines.isEmpty())
            }
            .map { event -> event.toViewModel() }
            .toMutableSet()
    }

    /**
     * Drops the championship from the favourite ids and from the store, then tells the view so it
     * can react to the now-empty championship.
     */
    fun clearFavoritesFromChampionshipById(champId: Int) {
        additionalData.favoritedData.favChampsIds.remove(champId)
        dataMapperStore.removeChampionshipWithEvent(champId)
        favoriteView.onEmptyFavoriteChampionship()
    }

    /**
     * Runs the bookkeeping on the io scheduler. The event leaves favEventIds, is added to
     * ignoredEventIds and is removed from the store. The Boolean that removeOnlyEvent returns
     * decides, on the main thread, whether the whole championship is cleared.
     */
    fun removeEvent(eventId: Int, champId: Int) {
        plusAssign(
            Single.fromCallable {
                val eventItem = additionalData.favoritedData.favEventIds.find {
                    it.eventId == eventId
                }
                eventItem?.let {
                    additionalData.favoritedData.favEventIds.remove(it)
                }
                additionalData.favoritedData.ignoredEventIds.add(
                    EventItem(eventId, champId)
                )
                dataMapperStore.removeOnlyEvent(eventId, champId)
            }.subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        clearFavoritesFromChampionshipById(champId)
                    }
                    // The single-bet panel is hidden only if it was opened for the removed event.
                    if (addedBetEventId == eventId) favoriteView.hideMakeOrdinarBetPanel()
                }, { it.printStackTrace() })
        )
    }

    /**
     * Live updates differ from prematch updates in three ways. A new championship passes if any
     * favourited event belongs to it, rather than if it is in favChampsIds. Live outright lines
     * pass along with the line types from lineTypesSet. processNewData receives true as its first
     * flag.
     */
    private fun listeningNewLiveDataReceived() {
        plusAssign(
            listeningNewLiveDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map { newDataWS ->
                    val newChampionships =
                        newDataWS.newChampionships(sportId).filter { champ ->
                            additionalData.favoritedData.favEventIds.map { it.champId }
                                .contains(champ.id)
                        }
                    val mappedNewChampionships =
                        mapChampionshipsToViewModels(additionalData, newChampionships)

                    // Keep only favourited events in the new championships
                    mappedNewChampionships.forEach { magicSport ->
                        magicSport.championships.forEach { magicChamp ->
                            magicChamp.events.removeIf { event ->
                                additionalData.favoritedData.favEventIds.none { it.eventId == event.id }
                            }
                        }
                    }

                    // A received event is kept only if it is a favourite, and in video-only mode
                    // only if it also has a video source.
                    val tmpEvents = newDataWS.eventsReceived(sportId).filter { event ->
                        additionalData.favoritedData.favEventIds.map { it.eventId }
                            .contains(event.id)
                    }
                    val newEvents = filterVideoEventsIfNeed(tmpEvents)
                        .map {
                            it.toViewModel()
                        }

                    val newLines = newDataWS.linesReceived(sportId)
                        .filter { it.type in LineTypeAdapter.lineTypesSet || it.isLiveOutright }
                        .map { it.toViewModel() }

                    val updatedEvents = newDataWS.eventsUpdates(sportId)

                    // Removals are not filtered by favourites and are handed to processNewData
                    // unchanged.
                    val removingEvents = newDataWS.needRemovingEvents()

                    val removingLines = newDataWS.needRemovingLines()

                    val selectedLine = processNewData(
                        mappedNewChampionships,
                        updatedEvents,
                        newEvents,
                        removingEvents,
                        removingLines,
                        newLines,
                        true,
                        false
                    )
                    // Wrapped because processNewData's result may be null and RxJava does not
                    // allow a map step to emit null. The subscriber sends the data only when it is
                    // present.
                    Optional(selectedLine)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.data?.let { list -> sendDataToView(list, false) }
                }, ::processError)
        )
    }

    /**
     * Prematch updates keep new championships by favChampsIds. Updated and removed events and
     * lines are passed through unfiltered, and only new lines whose type is in lineTypesSet are
     * kept.
     */
    private fun listeningNewPrematchDataReceived() {
        plusAssign(
            listeningNewPrematchDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map { newDataWS ->
                    val newChampionships =
                        newDataWS.newChampionships(sportId).filter { champ ->
                            additionalData.favoritedData.favChampsIds.contains(
                                champ.id
                            )
                        }
                    val mappedNewChampionships =
                        mapChampionshipsToViewModels(additionalData, newChampionships)
                    val newEvents = filterVideoEventsIfNeed(
                        newDataWS.newEvents(sportId).filter { event ->
                            additionalData.favoritedData.favEventIds.map { it.eventId }
                                .contains(event.id)
                        }
                    ).map {
                        it.toViewModel()
                    }
                    val updatedEvents = newDataWS.updatedEvents
                    val removingEvents = newDataWS.removedEvents

                    val newLines = newDataWS.newLines
                        .filter { it.type in LineTypeAdapter.lineTypesSet }
                        .map { it.toViewModel() }
                    val removingLines = newDataWS.removedLines

                    val selectedLine = processNewData(
                        mappedNewChampionships,
                        updatedEvents,
                        newEvents,
                        removingEvents,
                        removingLines,
                        newLines,
                        false,
                        false
                    )
                    Optional(selectedLine)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unlike the live path, the second argument of sendDataToView is left at its
                    // default.
                    it.data?.let { list -> sendDataToView(list) }
                }, ::processError)
        )
    }

    /**
     * Builds the sorted list of sports present in dataMapperStore and checks whether any stored
     * event has video, then reports both values to the view on the main thread.
     */
    fun calculateSportsItemsInData() {
        plusAssign(
            Single.fromCallable {
                dataMapperStore.unicalSportsIds()
            }
                .subscribeOn(WinSchedulers.io)
                .map { ids ->
                    val list = mutableListOf<Sport>()
                    for (id in ids) {
                        // Ids with no entry in additionalData.sports are skipped by continue
                        // rather than added as null.
                        list.add(additionalData.sports[id]?.toModel() ?: continue)
                    }
                    // Sorts by Sport's natural ordering, so the view receives sports in a stable
                    // order.
                    list.sort()
                    // The full event list is built only to compute the withVideo flag below.
                    val events = dataMapperStore.toEventsList(
                        additionalData.favoritedData,
                        additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.FILTERED_EVENTS,
                        profile,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn
                    )
                    CalculateSportsResult(
                        list,
                        events.any {
                            it.hasVideo
                        }
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    favoriteView.onFavoriteSportsUpdated(it.sports, it.withVideo)
                }, { it.printStackTrace() })
        )
    }

    /**
     * Carries both results of calculateSportsItemsInData through the Rx chain as one value.
     */
    private class CalculateSportsResult(val sports: List<Sport>, val withVideo: Boolean)

    /**
     * Adds the favourite-only callbacks that this presenter calls on favoriteView.
     */
    interface View : FilteredEventsPresenter.View {
        fun hideMakeOrdinarBetPanel()
        fun onEmptyFavoriteChampionship()
        fun onFavoriteSportsUpdated(sports: List<Sport>, withVideo: Boolean)
    }
}
