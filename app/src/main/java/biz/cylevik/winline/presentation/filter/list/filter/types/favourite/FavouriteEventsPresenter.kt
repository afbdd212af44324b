/*
 * Drives a favourites-only event list on top of FilteredEventsPresenter: it loads favourited
 * championships, strips events that are not favourites, and can narrow the result by sport or by
 * video. Live and prematch update streams are checked against the favourite id sets in
 * additionalData, merged through processNewData and pushed to the view. Championship removals go
 * through a local bus that batches them in 250 ms windows before dataMapperStore is updated and
 * data is recalculated. sportId and isOnlyWithVideo change only through reloadChampionships, and
 * both the filters and the stream handlers read them.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.favourite

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.events.live.toModel
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Sport
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavouritedChampionships
import biz.cylevik.winline.domain.favourite.usecases.RemoveEventFromIgnored
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet.ListeningFreeBetsTotalCountChanges
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.multipliers.LoadMultipliers
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import biz.cylevik.winline.presentation.filter.list.filter.data.CountryChampionship
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.core.Koin

/**
 * Each dependency defaults to a Koin lookup. Only the private ones are used here; the rest are
 * handed to the parent constructor.
 */
class FavouriteEventsPresenter(
    di: Koin,
    loadCountries: LoadCountries = di.get(),
    loadMarkets: LoadMarkets = di.get(),
    loadSports: LoadSports = di.get(),
    loadVideoSources: LoadVideoSources = di.get(),
    private val loadFavouritedChampionships: LoadFavouritedChampionships = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    listeningFavouritedChampionshipsFavoriteStatusChanging: ListeningChampionshipsFavoriteStatusChanging = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus = di.get(),
    listeningAuthStatusChanges: ListeningAuthStatusChanges = di.get(),
    loadMultipliers: LoadMultipliers = di.get(),
    removeEventFromIgnored: RemoveEventFromIgnored = di.get(),
    loadFreebets: GetFreeBets = di.get(),
    listeningFreeBetsTotalCountChanges: ListeningFreeBetsTotalCountChanges = di.get(),
    private val favoriteView: View
) : FilteredEventsPresenter(
    loadCountries,
    loadMarkets,
    loadSports,
    loadVideoSources,
    loadFavoritedData,
    changeChampionshipFavouritedStatus,
    listeningFavouritedChampionshipsFavoriteStatusChanging,
    changeEventFavouritedStatus,
    loadCurrentLoggedInStatus,
    listeningAuthStatusChanges,
    loadMultipliers,
    removeEventFromIgnored,
    loadFreebets,
    listeningFreeBetsTotalCountChanges,
    favoriteView
) {
    // Carries RemoveChampId messages, and its only subscriber is listeningRemoveChamps.
    private val favoritesLocalBus: RxBus<Any> = RxBus()
    // Read by filterChampionshipForFavorite and filterVideoEventsIfNeed.
    private var isOnlyWithVideo: Boolean = false
    // Null means no sport restriction, and the value is passed as is to the stream accessors such
    // as newChampionships(sportId).
    var sportId: Int? = null
        private set

    override fun start() {
        super.start()
        // Subscribes the batched removal listener after the parent has started, and adds it to
        // disposables.
        listeningRemoveChamps()
    }

    fun reloadChampionships(sportId: Int?, isOnlyWithVideo: Boolean) {
        // Cancels any pending start-data load before the new filters are stored, then reloads
        // through the parent's no-argument reloadChampionships.
        loadStartDataDisposable?.dispose()
        loadStartDataDisposable = null
        this.sportId = sportId
        this.isOnlyWithVideo = isOnlyWithVideo
        reloadChampionships()
    }

    // Swaps the parent's championship source for the favourited championships only.
    override fun loadChampionships(): Observable<List<Championship>> =
        loadFavouritedChampionships.execute().toObservable()

    // Removes non-favourite events in place through the iterator, so the event sets of the input
    // are changed, not copied. isOnlyWithVideo is checked before sportId: with sportId = 1 and
    // video on, sports are kept by video alone and sportId is ignored.
    override fun filterChampionshipForFavorite(championshipsBySport: List<ChampionshipsBySport>): List<ChampionshipsBySport> =
        championshipsBySport.onEach { sport ->
            sport.championships.forEach { champ ->
                val iterator = champ.events.iterator()
                while (iterator.hasNext())
                    if (!iterator.next().isInFavorite)
                        iterator.remove()
            }
        }.let { sports ->
            when {
                // Keeps or drops whole sports. A sport stays if any one of its championships has
                // any event with video, and its other championships stay too.
                isOnlyWithVideo -> sports.filter { sport -> sport.championships.any { champ -> champ.events.any { event -> event.hasVideo } } }
                // Also keeps whole sports: one championship with a matching sportId keeps every
                // championship of that sport.
                sportId != null -> sports.filter { sport -> sport.championships.any { champ -> champ.sportId == sportId } }
                else -> sports
            }
        }

    // Reloads a single championship by id, keeps only the entry whose id matches, stores it in
    // dataMapperStore and sends it to the view on the main thread.
    fun reloadChampionship(championshipId: Int) = plusAssign(disposables, loadFavouritedChampionships.execute(LoadFavouritedChampionships.Params(championshipId))
            .map {
                val championships = mutableListOf<CountryChampionship>()
                for (championship in it) {
                    if (championshipId == championship.id) {
                        championships.add(toViewModel(championship, championship.events.map { e -> toViewModel(e) }.toSet()))
                    }
                }
                // Expects at least one matching championship. Its sport labels the group, and an
                // exception thrown in map reaches processError.
                dataMapperStore.addChampionships(listOf(ChampionshipsBySport(championships[0].sport, championships.toSortedSet())))
                championships
            }
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sendDataToView(it)
            }, ::processError)
    )

    // Looks up additionalData.videoSources by event id, which is a different test from the
    // event.hasVideo flag used in filterChampionshipForFavorite.
    private fun filterVideoEventsIfNeed(events: List<Event>) =
        if (isOnlyWithVideo) events.filter { vs -> additionalData.videoSources[vs.id] != null }
        else events

    override fun listenNewDataReceived(){
        listeningNewLiveDataReceived()
        listeningNewPrematchDataReceived()
    }

    // Maps every event of the championship; dropping non-favourites is left to
    // filterChampionshipForFavorite.
    override fun fillEvents(championship: Championship) = championship.events.map { toViewModel(it) }.toMutableSet()

    // Only queues the id; the removal itself happens in the next 250 ms batch of
    // listeningRemoveChamps.
    fun removeChampionship(champId: Int) { favoritesLocalBus.send(RemoveChampId(champId)) }

    // buffer emits a list every 250 ms even when nothing arrived, hence the empty check. Three
    // calls inside one window give one store removal and one recalculateData call, all on the io
    // scheduler.
    private fun listeningRemoveChamps() =
        plusAssign(disposables, favoritesLocalBus.observeEvents(RemoveChampId::class.java)
            .subscribeOn(Schedulers.io())
            .buffer(250, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribe({ buffer ->
                if (buffer.isNotEmpty()) {
                    // Taking the ids out of favChampsIds also makes the live and prematch handlers
                    // drop later new championships with these ids.
                    buffer.forEach { id -> additionalData.favoritedData.favChampsIds.remove(id.id) }
                    dataMapperStore.removeChampionshipsWithEvents(buffer.map { it.id }.toSet())
                    recalculateData(false, 500)
                }
            }, FavouriteEventsPresenterListeningRemoveChampsClosure2)
        )

    // Moves the event from favourites to ignored, removes it from the store on the computation
    // scheduler, and returns whether its championship is now empty together with the converted
    // store data.
    fun removeEvent(eventId: Int, champId: Int) = plusAssign(disposables, Single.fromCallable  {
        // Removes only the first entry with this event id.
        additionalData.favoritedData.favEventIds.firstOrNull { it.eventId == eventId }?.let { additionalData.favoritedData.favEventIds.remove(it) }
        additionalData.favoritedData.ignoredEventIds.add(EventItem(eventId, champId))
        val champIsEmpty = dataMapperStore.removeOnlyEvent(eventId, champId)
        champIsEmpty to convertDataMapperStoreData()
    }
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            if (it.first) { // champ is empty
                // When the last event goes, the championship is also unfavourited and queued for
                // batched removal.
                changeChampFavouritedStatus(champId, false)
                removeChampionship(champId)
            }
            // A null conversion result leaves the view unchanged.
            if (it.second != null) sendDataToView(it.second!!, true)
        }, FavouriteEventsPresenterRemoveEventClosure3)
    )

    // Live updates keep only new championships in favChampsIds, new events in favEventIds (and
    // with a video source if required), and lines whose type is in lineTypesSet. Updates and
    // removals pass unfiltered, and true is passed to processNewData.
    private fun listeningNewLiveDataReceived() = plusAssign(
        disposables,
        listeningNewLiveDataReceived.execute()
            .subscribeOn(Schedulers.io())
            .map {
                val champsWithEvents = mapChampionshipsToViewModels(additionalData, it.newChampionships(sportId).filter { champ -> additionalData.favoritedData.favChampsIds.contains(champ.id) })
                // The list of favourite event ids is rebuilt for each incoming event that is
                // checked.
                val newEvents = filterVideoEventsIfNeed(it.eventsReceived(sportId).filter { onEvent -> additionalData.favoritedData.favEventIds.map { event -> event.eventId }.contains(onEvent.id) }).map { e -> toViewModel(e) }
                val newLines = it.linesReceived(sportId).filter { le -> SpinnerLineTypeAdapter.lineTypesSet.contains(le.type) }.map { m -> toViewModel(m) }
                // Wrapping in Optional lets a null result of processNewData pass through map,
                // which in RxJava 2 may not return null.
                Optional(processNewData(champsWithEvents, it.eventsUpdates(sportId), newEvents, it.needRemovingEvents(), it.needRemovingLines(), newLines, true))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data?.let { data -> sendDataToView(data, true) }
            }, ::processError)
    )

    // Same filtering as the live path, except that new lines are not narrowed by sportId, false is
    // passed to processNewData and the view call has no true flag.
    private fun listeningNewPrematchDataReceived() = plusAssign(
        disposables,
        listeningNewPrematchDataReceived.execute()
            .subscribeOn(Schedulers.io())
            .map {
                val champsWithEvents = mapChampionshipsToViewModels(additionalData, it.newChampionships(sportId).filter { champ -> additionalData.favoritedData.favChampsIds.contains(champ.id) })
                val newEvents = filterVideoEventsIfNeed(it.newEvents(sportId).filter { onEvent -> additionalData.favoritedData.favEventIds.map { event -> event.eventId }.contains(onEvent.id) }).map { e -> toViewModel(e) }
                val newLines = it.newLines.filter { le -> SpinnerLineTypeAdapter.lineTypesSet.contains(le.type) }.map { m -> toViewModel(m) }
                Optional(processNewData(champsWithEvents, it.updatedEvents, newEvents, it.removedEvents, it.removedLines, newLines, false))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data?.let { data -> sendDataToView(data) }
            }, ::processError)
    )

    // Builds the list of sports present in the store: ids without an entry in
    // additionalData.sports are skipped, and the rest are sorted by Sport's natural order before
    // they go to the view.
    fun calculateSportsItemsInData() = plusAssign(
        disposables,
        Single.fromCallable { dataMapperStore.unicalSportsIds() }
            .subscribeOn(Schedulers.io())
            .map {
                val filteredSports = mutableListOf<Sport>()
                it.forEach { sportId ->
                    val sport = additionalData.sports[sportId]?.toModel()
                    sport?.let { notNull -> filteredSports.add(notNull) }
                }
                filteredSports.sort()
                filteredSports
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                favoriteView.onFavoritedSportsUpdated(it)
            }, FavouriteEventsPresenterCalculateSportsItemsInDataClosure4)
    )

    override fun getAnalyticsPrefix() = ANALYTICS_PREFIX

    // Adds a callback for the sorted sport list produced by calculateSportsItemsInData.
    interface View : FilteredEventsPresenter.View {
        fun onFavoritedSportsUpdated(sports: List<Sport>)
    }

    // Gives the bus messages their own type so observeEvents can select them by class.
    private class RemoveChampId(val id: Int)

    companion object {
        private const val ANALYTICS_PREFIX = "FAVORITE"
    }
}
