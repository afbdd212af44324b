/*
 * Presenter for one championship's event list in special-bets mode. It loads the championship
 * selected by typeEventsOfChampionship. When that championship has special bets, it stores them in
 * dataMapperStore before emitting the championship. It also subscribes to live and prematch update
 * streams and keeps only the pieces for this sport and championship. Those pieces go through the
 * base presenter's processNewData, and the result reaches the view on the main thread. Both
 * subscriptions are added to the shared disposables.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special

import biz.cylevik.base.Optional
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.usecases.LoadEventsForChampionship
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.favourite.usecases.RemoveEventFromIgnored
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.freebet.ListeningFreeBetsTotalCountChanges
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadMarkets
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.multipliers.LoadMultipliers
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBets
import biz.cylevik.winline.domain.video.usecases.LoadVideoSources
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.data.TypeEventsOfChampionship
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.SpinnerLineTypeAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

/**
 * Every dependency except di and view defaults to di.get(), so callers may pass only those two.
 * Most dependencies are forwarded to FilteredEventsPresenter; the ones kept as private properties
 * are used only in this class.
 */
class FilteredEventsOfSpecialChampPresenter(di: Koin,
                                            private val typeEventsOfChampionship: TypeEventsOfChampionship =
                                                di.get(),
                                            private val loadSpecialBets: LoadSpecialBets =
                                                di.get(),
                                            loadCountries: LoadCountries =
                                                di.get(),
                                            loadMarkets: LoadMarkets =
                                                di.get(),
                                            loadSports: LoadSports =
                                                di.get(),
                                            loadVideoSources: LoadVideoSources =
                                                di.get(),
                                            private val loadEventsForChampionship: LoadEventsForChampionship =
                                                di.get(),
                                            private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived =
                                                di.get(),
                                            private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived =
                                                di.get(),
                                            loadFavoritedData: LoadFavoritedData =
                                                di.get(),
                                            changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus =
                                                di.get(),
                                            listeningFavouritedChampionshipsFavoriteStatusChanging: ListeningChampionshipsFavoriteStatusChanging =
                                                di.get(),
                                            changeEventFavouritedStatus: ChangeEventFavouritedStatus =
                                                di.get(),
                                            loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus = di.get(),
                                            listeningAuthStatusChanges: ListeningAuthStatusChanges = di.get(),
                                            loadFreebets: GetFreeBets = di.get(),
                                            listeningFreeBetsTotalCountChanges: ListeningFreeBetsTotalCountChanges = di.get(),
                                            loadMultipliers: LoadMultipliers =
                                                di.get(),
                                            removeEventFromIgnored: RemoveEventFromIgnored = di.get(),
                                            view: FilteredEventsPresenter.View) :
    FilteredEventsPresenter(
            loadCountries, loadMarkets, loadSports, loadVideoSources,
            loadFavoritedData,
            changeChampionshipFavouritedStatus, listeningFavouritedChampionshipsFavoriteStatusChanging,
            changeEventFavouritedStatus,
            loadCurrentLoggedInStatus,
            listeningAuthStatusChanges,
            loadMultipliers, removeEventFromIgnored, loadFreebets,
            listeningFreeBetsTotalCountChanges, view) {
    // Read once at construction and used as the sport argument in every update-stream query below.
    private val sportId = typeEventsOfChampionship.sportId

    override fun getAnalyticsPrefix(): String = ANALYTICS_PREFIX
    // Always true, so the base presenter treats this list as special-bets only.
    override val isShowOnlySpecial: Boolean
        get() = true

    // A single load of the championship is turned into an Observable. Special bets are fetched
    // only when championship is non-null and hasSpecialBets is true. A null championship or a
    // false hasSpecialBets goes straight to getChampionshipObservable.
    override fun loadChampionships(): Observable<List<Championship>> {
        return loadEventsForChampionship.execute(LoadEventsForChampionship.Params(typeEventsOfChampionship.champId, sportId))
                .flatMapObservable {
                    // Comparing with true makes a null championship or a null flag take the plain
                    // branch.
                    if (it.championship?.hasSpecialBets == true) {
                        return@flatMapObservable loadSpecialBets(it)
                    } else {
                        return@flatMapObservable getChampionshipObservable(it)
                    }
                }
    }

    // The map step runs before flatMapObservable, so the special bets are in dataMapperStore
    // before the championship is emitted. If execute fails, the error propagates and no
    // championship is emitted.
    private fun loadSpecialBets(data: LoadEventsForChampionship.Data): Observable<List<Championship>> {
        val champId = typeEventsOfChampionship.champId
        return loadSpecialBets.execute(champId)
                .map { specialBets -> dataMapperStore.addSpecialBetsForChamp(champId, specialBets) }
                .flatMapObservable { getChampionshipObservable(data) }
    }

    // Yields an empty list when the load returned no championship; otherwise it yields a
    // one-element list.
    private fun getChampionshipObservable(data: LoadEventsForChampionship.Data): Observable<List<Championship>> =
            if (data.championship == null) {
                Observable.just(emptyList())
            } else {
                Observable.just(listOf(data.championship))
            }

    // Starts two independent subscriptions, each added to disposables.
    override fun listenNewDataReceived() {
        listeningNewLiveDataReceived()
        listeningNewPrematchDataReceived()
    }

    // The mapping work runs on the presenter's scheduler, and only the delivery to the view is
    // moved to the main thread.
    private fun listeningNewLiveDataReceived() {
        disposables += listeningNewLiveDataReceived.execute(null)
                .subscribeOn(scheduler)
                .map { endData ->
                    val newChamps = endData.newChampionships(sportId)
                            .filter {
                                it.id == typeEventsOfChampionship.champId
                            }
                    val championshipModels = mapChampionshipsToViewModels(additionalData, newChamps)
                    // New events from other championships of the same sport are dropped before
                    // mapping to view models.
                    val newEvents = endData.eventsReceived(sportId)
                            .filter { it.championshipId == typeEventsOfChampionship.champId }
                            .map { it.toViewModel() }
                    // Lines whose type is not in SpinnerLineTypeAdapter.lineTypesSet are
                    // discarded, so unsupported market types never reach processNewData.
                    val newLines = endData.linesReceived(sportId)
                            .filter { SpinnerLineTypeAdapter.lineTypesSet.contains(it.type) }
                            .map { it.toViewModel() }

                    // The result is wrapped in Optional because RxJava 2 does not let map emit
                    // null. The trailing true marks this as live data; the prematch path passes
                    // false.
                    Optional(
                            processNewData(
                                    championshipModels,
                                    endData.eventsUpdates(sportId),
                                    newEvents,
                                    endData.needRemovingEvents(),
                                    endData.needRemovingLines(),
                                    newLines,
                                    true
                            )
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty Optional causes no view update. Stream errors go to processError.
                    if (it.data != null) {
                        sendDataToView(it.data)
                    }
                }, this::processError)
    }

    // Has the same shape as the live listener, but reads the prematch fields newEvents,
    // updatedEvents, removedEvents and removedLines.
    private fun listeningNewPrematchDataReceived() {
        disposables += listeningNewPrematchDataReceived.execute(null)
                .subscribeOn(scheduler)
                .map { endData ->
                    val newChamps = endData.newChampionships(sportId)
                            .filter {
                                it.id == typeEventsOfChampionship.champId
                            }
                    val championshipModels = mapChampionshipsToViewModels(additionalData, newChamps)
                    val newEvents = endData.newEvents(sportId)
                            .filter { it.championshipId == typeEventsOfChampionship.champId }
                            .map { it.toViewModel() }
                    // newLines is taken without a sport argument, so only the line-type filter
                    // narrows it.
                    val newLines = endData.newLines
                            .filter { SpinnerLineTypeAdapter.lineTypesSet.contains(it.type) }
                            .map { it.toViewModel() }

                    // The false flag tells processNewData that these updates are prematch, not
                    // live.
                    return@map Optional(
                            processNewData(
                                    championshipModels,
                                    endData.updatedEvents,
                                    newEvents,
                                    endData.removedEvents,
                                    endData.removedLines,
                                    newLines,
                                    false
                            )
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.data != null) {
                        sendDataToView(it.data)
                    }
                }, this::processError)
    }

    // Maps every event of the championship to a view model and collects them in a mutable set.
    // Entries that compare equal are kept only once.
    override fun fillEvents(championship: Championship): MutableSet<SportEvent> {
        return championship.events
                .map { it.toViewModel() }
                .toMutableSet()
    }

    companion object {
        /**
         * Returned by getAnalyticsPrefix for this presenter.
         */
        private const val ANALYTICS_PREFIX = "CHAMP"
    }
}
