/*
 * Shows live events for one sport, or for all sports when sportId is null, and can keep only
 * events that have a video source. Championships come from liveRepository, are filtered by the
 * video flag, and are then kept current by listenNewDataReceived. That method maps each
 * incremental live update into view models on the io scheduler and passes only non-empty batches
 * to processNewData and sendDataToView. To switch sport, loadDataForSport posts a LoadDataForSport
 * message on localRxBus, and listeningChangingLoadDataForSport must already be subscribed to apply
 * it and restart through stop and start. listeningLiveStartDataParser holds back the first start
 * until live start data is parsed or a timeout fires.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.liveevents

import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.live.LiveEventsDataHolder
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.express.ExpressRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.live.LineResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.FilteredEventsPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.mainscreen.CloseListeningStartDataException
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.Koin
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class FilterLiveEventsPresenter(
    di: Koin,
    typeLiveEvents: FilteredEventsFragment.Data.Live?,
    private val liveRepository: LiveRepository = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    multipliersRepository: MultipliersRepository = di.get(),
    expressRepository: ExpressRepository = di.get(),
    menuRepository: MenuRepository = di.get(),
    favouriteRepository: FavouriteRepository = di.get(),
    specialRepository: SpecialRepository = di.get(),
    videoRepository: VideoRepository = di.get(),
    betsInCouponPresenter: BetsInCouponPresenter,
    profileRepository: ProfileRepository = di.get(),
    uiSettingsRepository: UiSettingsRepository = di.get(),
    appRepository: AppRepository = di.get(),
    view: FilteredEventsPresenter.View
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
    view
) {

    companion object {
        /**
         * Value returned by getAnalyticsPrefix for this presenter.
         */
        private const val ANALYTICS_PREFIX = "LIVE"
    }

    /**
     * Private bus that carries LoadDataForSport from loadDataForSport to the subscriber set up in
     * listeningChangingLoadDataForSport.
     */
    private val localRxBus = RxBus<Any>()

    /**
     * Passed as is to loadChampionships and to every per-sport query on live updates. It starts
     * from typeLiveEvents, is null when that is null, and after that is changed only by the bus
     * handler.
     */
    var sportId: Int? = typeLiveEvents?.sportId
        private set

    override fun getAnalyticsPrefix(): String = ANALYTICS_PREFIX
    /**
     * Read by both video filters, so changing it affects the next load and every later update
     * batch.
     */
    var isOnlyWithVideo = false

    /**
     * Each championship keeps only the events that pass the video filter, and championships left
     * empty are dropped. Example: with the flag on, a championship with three events of which one
     * has video becomes a copy holding that one event, and a championship with no video events
     * disappears.
     */
    override fun loadChampionships() =
        liveRepository.loadChampionships(sportId).map { championships ->
            championships.mapNotNull {
                val events = filterVideoEventsIfNeed(it.events)
                if (events.isNotEmpty()) {
                    it.copy(events = events)
                } else null
            }
        }


    /**
     * Works at championship level only: a championship stays whole if at least one of its events
     * has an entry in videoSources, and its other events are not trimmed.
     */
    private fun filterVideoChampionshipsIfNeed(championships: List<Championship>) =
        if (isOnlyWithVideo) {
            championships.filter {
                it.events.any { events -> additionalData.videoSources[events.id] != null }
            }
        } else {
            championships
        }

    /**
     * Returns a Set in both branches, so duplicate events collapse even when the video flag is
     * off.
     */
    private fun filterVideoEventsIfNeed(events: Iterable<Event>) =
        if (isOnlyWithVideo) {
            events.filter { e -> e.isHasVideo(additionalData.videoSources) }.toSet()
        } else {
            events.toSet()
        }


    private var listeningChangingLoadDataForSportDisposable: Disposable? = null

    fun listeningChangingLoadDataForSport() {
        // Held in its own field rather than added to disposables, because its handler itself calls
        // stop() and start().
        listeningChangingLoadDataForSportDisposable = localRxBus
            .observeEvents(LoadDataForSport::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The new sportId and flag are stored before start(), so the reload queries the
                // new sport. dataMapperStore is cleared so view models from the previous sport are
                // not reused.
                this.sportId = it.sportId
                isOnlyWithVideo = it.isOnlyWithVideo
                dataMapperStore.clear()
                stop()
                start()
            }, { Timber.e(it) })
    }

    /**
     * The loading indicator is shown at once, while the actual reload runs later in the bus
     * subscriber on the main thread.
     */
    fun loadDataForSport(sportId: Int?, isOnlyWithVideo: Boolean) {
        view.showLoading()
        localRxBus.send(LoadDataForSport(sportId, isOnlyWithVideo))
    }

    private var listeningStartDataDisposable: Disposable? = null
    private var newDataDisposable: Disposable? = null

    /**
     * All filtering and view-model mapping runs on the io scheduler, and only the result is
     * observed on the main thread.
     */
    override fun listenNewDataReceived() {
        newDataDisposable = listeningNewLiveDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map {
                // New championships pass only the championship-level video filter, but new events
                // are filtered one by one.
                val championships =
                    filterVideoChampionshipsIfNeed(it.newChampionships(sportId))
                val newChampionships = mapChampionshipsToViewModels(additionalData, championships)
                val newEvents = filterVideoEventsIfNeed(it.eventsReceived(sportId))
                    .map { e -> e.toViewModel() }
                // Only lines whose type is in LineTypeAdapter.lineTypesSet, or that belong to a
                // live outright, reach the view.
                val newLines = it.linesReceived(sportId)
                    .filter { lines ->
                        LineTypeAdapter.lineTypesSet.contains(lines.type) ||
                                lines.isLiveOutright
                    }
                    .map { l -> l.toViewModel() }
                // When all six change sets are empty, an empty Optional is emitted instead of
                // null, which RxJava 3 does not allow, so the subscriber skips the view update.
                if (
                    newChampionships.isEmpty()
                    && newEvents.isEmpty()
                    && newLines.isEmpty()
                    && it.eventsUpdates(sportId).isEmpty()
                    && it.needRemovingEvents().isEmpty()
                    && it.needRemovingLines().isEmpty()
                ) {
                    Optional<List<Any>>(null)
                } else {
                    Optional(
                        processNewData(
                            newChampionships, it.eventsUpdates(sportId), newEvents,
                            it.needRemovingEvents(),
                            it.needRemovingLines(),
                            newLines, true, isOnlyWithVideo
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only batches that carry data reach the view.
                it.data?.let { data -> sendDataToView(data) }
            }, { processError(it) })
        // Added to disposables so that it is cancelled together with the presenter's other
        // subscriptions.
        disposables += newDataDisposable!!
    }

    /**
     * There are two sources. If any event in the championship is a live sport, the events are
     * rebuilt from LiveEventsDataHolder and LiveDataStore; otherwise the championship's own events
     * are mapped.
     */
    override fun fillEvents(championship: Championship): MutableSet<SportEvent> {
        val events = mutableSetOf<SportEvent>()
        val now = LocalDateTime.now()
        val isContainsLiveSports = championship.events.any { it.isLiveSport() }
        if (isContainsLiveSports) {
            LiveEventsDataHolder.listByChampionshipId(championship.id)
                .filter {
                    // Live outrights are kept only once their start date has passed, while all
                    // other events pass this step.
                    if (it.isLiveOutright) {
                        DateTimeController.parseLocal(it.date).isBefore(now)
                    } else true
                }
                .filterNot { it.isHeadToHead }
                .forEach {
                    // Lines and championship come from LiveDataStore for this event id, not from
                    // the championship object.
                    val event = it.toModel(
                        LiveDataStore.linesByEventId(it.id).map(LineResponse::toModel),
                        LiveDataStore.getChampForEvent(it.id)
                    )
                    // live outrights without lines are skipped
                    if (event.outrightData.isLiveOutright && event.outrightData.lines.isEmpty()) {
                        return@forEach
                    }
                    // The !! lookups throw if additionalData has no entry for the championship's
                    // sport or the event's country.
                    events.add(
                        SportEvent.create(
                            event, additionalData.sports[championship.sportId]!!,
                            additionalData.countries[event.countryId]!!, additionalData.markets,
                            LineTypeAdapter.lineTypesSet,
                            true, false, false,
                            EventFavouriteStatusChecker.isInFavourite(
                                event.id, event.championshipId, additionalData.favoritedData
                            ),
                            event.champTitle, championship.sort, null, null, null,
                            null, event.extendedData, Event.parseChannelIds(event.channelIds), null
                        )
                    )
                }
        } else {
            // Head-to-head events are dropped, and so are live outrights that have not started yet
            // or have no lines. Example: a live outright starting in ten minutes is dropped, and
            // one that started an hour ago with two lines is kept.
            events.addAll(
                championship.events.filterNot {
                    it.isHeadToHead() || (
                            it.outrightData.isLiveOutright &&
                                    (!DateTimeController.parseLocal(it.startDate).isBefore(now)
                                            || it.outrightData.lines.isEmpty())
                            )
                }
                    .map { it.toViewModel() }
            )
        }
        return events
    }

    fun listeningLiveStartDataParser() {
        // The five-second tick gives a second chance to find the start data already parsed, in
        // case no parsed event arrived.
        val timer = Observable.timer(5000, TimeUnit.MILLISECONDS)
        // stop waiting for the start data after 7 seconds
        val timer7sec = Observable.timer(7000, TimeUnit.MILLISECONDS)
            .flatMap { Observable.error<Any>(CloseListeningStartDataException()) }
        // The parsed-data stream and both timers are merged, and each emission is delayed by 150
        // ms before it is checked on the main thread.
        listeningStartDataDisposable = Observable.merge<Any>(
            liveRepository.listeningLiveStartDataParsed(),
            timer,
            timer7sec
        )
            .delay(150, TimeUnit.MILLISECONDS)
            .flatMap { Observable.just(it) }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both branches do the same check, so start() runs only when LiveDataStore reports
                // the data as parsed, whatever was emitted.
                if (it is LiveEvent.StartDataParsed) {
                    if (LiveDataStore.isStartDataParsed) {
                        startPresenterAndDisposeListeningStartData()
                    }
                } else {
                    if (LiveDataStore.isStartDataParsed) {
                        startPresenterAndDisposeListeningStartData()
                    }
                }
            }, {
                // The seven-second timeout starts the presenter without the data being parsed. Any
                // other error is only logged and does not start it, and the timeout error is
                // logged too.
                if (it is CloseListeningStartDataException) {
                    startPresenterAndDisposeListeningStartData()
                }
                Timber.e(it)
            })
            .also { disposables += it }
    }

    /**
     * The subscription is cleared right after start(), so later timer emissions or parsed events
     * cannot call start() a second time.
     */
    private fun startPresenterAndDisposeListeningStartData() {
        start()
        clearListeningStartData()
    }

    /**
     * The subscription is disposed and removed from disposables. Setting the field to null makes
     * repeated calls do nothing.
     */
    private fun clearListeningStartData() {
        if (listeningStartDataDisposable != null) {
            listeningStartDataDisposable!!.dispose()
            disposables.delete(listeningStartDataDisposable!!)
        }
        listeningStartDataDisposable = null
    }

    /**
     * Stopping also cancels a pending wait for start data, so a late timer cannot start the
     * presenter after it has stopped.
     */
    override fun stop() {
        super.stop()
        clearListeningStartData()
    }

    /**
     * Message posted on localRxBus that carries the sport and video filter to apply on the next
     * restart.
     */
    class LoadDataForSport(val sportId: Int?, val isOnlyWithVideo: Boolean)
}
