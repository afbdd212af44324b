package biz.cylevik.winline.presentation.cyber

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItems
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class CyberMainFragmentPresenter(
    private val sid: String?,
    private val blockId: Long,
    private val favoriteRepository: FavouriteRepository,
    private val loadSpecialData: LoadSpecialData,
    private val getEvents: GetEventsWithSportAndChampions,
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    private val getLiveOutrightsItems: GetLiveOutrightsItems,
    private val loadProfile: biz.cylevik.winline.domain.user.usecases.LoadProfile,
    private val preferencesRepository: PreferencesRepository,
    private val networkStateReceiver: NetworkStateReceiver,
    private val specialRepository: SpecialRepository,
    private val view: View,
    rxBus: RxBus<Any>
) : DisposablesPresenter() {

    /**
     * Delays are in milliseconds: 5000 is 5 s and 1500 is 1.5 s.
     */
    private var delayedEventUpdates: Long = 5000
    private var delayedEventViewUpdates: Long = 1500
    private var delayedUpdatesDisposable: Disposable? = null
    private var lastTimeEventsViewWasUpdated: Long = 0

    private val dataUpdatesBus: RxBus<Any>
    private val updateListenersDisposable = CompositeDisposable()
    private val eventIds: Set<Int>

    internal var isBayesVideoOn = true
    internal var isGridVideoOn = true

    internal val dataMapperStore = DataMapperStore()
    /**
     * Both lateinit fields are assigned only in loadProfileAndRequestData. Any bus handler that
     * reads them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var additionalData: AdditionalData
    internal lateinit var profile: Profile

    init {
        dataUpdatesBus = rxBus
        eventIds = HashSet()
    }

    fun onViewOnCreatePresenter() {

        // The bus listeners are subscribed before loading starts, so updates sent while the first
        // load is still running are not missed.
        listeningReceivedDataFromPresenter()
        listeningReceivedDataFromBus()

        loadData()
    }

    private fun listeningReceivedDataFromPresenter() {
        val disposable = dataUpdatesBus.observable
            .subscribeOn(SkipdAndroidSchedulers.immediatly())
            .subscribe {
                when (it) {
                    is ReceivedUpdateData -> {
                        // This reads additionalData, so it relies on the first load having
                        // finished before any ReceivedUpdateData arrives.
                        val favoritedData = additionalData.favoritedData
                        // A skip message only clears the refresh and progress indicators. The list
                        // is left as it is until the next real update.
                        if (it.needSkipData) {
                            view.hideSwipeRefreshAndProgressLoading()
                        } else {

                            val events = dataMapperStore
                                .toEventsList(
                                    favoritedData,
                                    additionalData.videoSources,
                                    DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                                    profile,
                                    additionalData.favoriteTeamParams,
                                    needSort = true,
                                    isBayesVideoOn = isBayesVideoOn,
                                    isGridVideoOn = isGridVideoOn
                                )
                            updateEvents(events, false)

                        }
                    }
                }
            }
        // This is kept in updateListenersDisposable, apart from the general disposables, together
        // with the other update listeners.
        plusAssign(updateListenersDisposable, disposable)
    }

    private fun listeningReceivedDataFromBus() {
        networkStateReceiver.joinEventUpdates(LiveSrvBaseActivity.CYBER_TAB)
        val disposable =
            dataUpdatesBus.observable
                .ofType<LiveEventResponse>()
                .map { LiveEventResponse(it) }
                .subscribeOn(SkipdAndroidSchedulers.immediatly())
                .flatMapSingle { liveEvent ->
                    dataMapperStore.addLiveEvent(liveEvent)
                    dataMapperStore
                        .toEventsList(
                            additionalData.favoritedData,
                            additionalData.videoSources,
                            DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                            profile,
                            additionalData.favoriteTeamParams,
                            isBayesVideoOn = isBayesVideoOn,
                            isGridVideoOn = isGridVideoOn
                        )
                        .sorted()
                        .toSingle()
                }
                .doOnNext { items ->
                    val event = items.find { event: SportEvent ->
                        event.eventPartsDetailsData.eventState.isLetsBet &&
                                event.eventPartsDetailsData.eventState.liveEvent?.let { lEvent ->
                                    lEvent.extra?.let { extra ->
                                        extra.matchTime.cyberState.totalSeconds != 0 &&
                                                extra.score.cyberState.first.round != 0 &&
                                                extra.score.cyberState.second.round != 0
                                    }
                                } ?: false
                    }
                    if (event != null) {
                        val volume: Double = if (preferencesRepository.audioOn) 0.0 else 1.0
                        // The redraw time is recorded before the view is updated.
                        lastTimeEventsViewWasUpdated = System.currentTimeMillis()
                        view.setAudioVolume(volume.toFloat())
                        updateEvents(items, false)
                    } else {
                        // With no qualifying event, the rebuilt list is sent through the bus, and
                        // listeningReceivedDataFromPresenter redraws it with needSort = true.
                        dataUpdatesBus.send(ReceivedUpdateData(items))
                    }
                }
                .doOnError { processError(it) }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
        plusAssign(disposable)
    }

    private fun loadData() {
        try {
            if (sid.isNullOrEmpty()) {
                loadProfileAndRequestData()
            } else {
                loadDataAsGuest()
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building the subscriptions end up here. Errors inside
            // the streams go to processError.
            Timber.e(e)
            view.hideSwipeRefreshAndProgressLoading()
        }
    }

    private fun loadProfileAndRequestData() {
        val disposable = loadProfile.execute()
            .doOnSuccess { profile = it }
            .flatMap { loadSpecialData.execute() }
            .doOnSuccess { additionalData = it }
            .flatMap { requestEvents() }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.hideSwipeRefreshAndProgressLoading() }
            .subscribe({ items ->
                updateEvents(items, true)
                listeningNewPrematchDataReceived()
                listeningSpecialMainData()
                requestCyberOutrightsData()
            }) { p0 -> processError(p0) }
        // A Unit on the bus sets the view update delay back to the default and subscribes the
        // three update sources again.
        plusAssign(dataUpdatesBus.observable
            .ofType<Unit>()
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Entering this path replaces the initial 1500 ms view delay with the default
                // constant.
                delayedEventViewUpdates = biz.cylevik.winline.domain.Constants.DEFAULT_VIEW_UPDATE_DELAY
                listeningNewPrematchDataReceived()
                listeningSpecialMainData()
                requestCyberOutrightsData()
            }
            .doOnError { processError(it) }
            .onErrorResumeNext(Observable.empty())
            .subscribe())
        plusAssign(disposable)
    }

    private fun requestCyberOutrightsData() {
        // Passing null for both params requests outrights without narrowing them. The result is
        // mapped through SpecialOutrightsMapper.
        val param = GetLiveOutrightsItems.Params(null, null)
        getLiveOutrightsItems.execute(param)
            .map(SpecialOutrightsMapper(this))
            .toObservable()
            .flatMap { r -> Observable.just(ReceivedUpdateData(r, false)) }
            .subscribeOn(Schedulers.io())
            .subscribe({ model ->
                updateEvents(model.items, true)
            }) { error ->
                Timber.e(error)
                processError(error)
            }.let {
                plusAssign(it)
            }
    }

    private fun requestEvents(): Observable<List<SportEvent>> {
        return getEvents.build(
            View.FRAGMENT_TAG,
            GetEventsParam(
                GetEventsParam.TAB_CYBER, null, null, null, true, false
            )
        )
            .observe().flatMap {
                if (it.isEmpty()) {
                    view.showEmptyMessage()
                } else {
                    // On each emission, the first event's sport gets a fresh random guidId. An
                    // empty result shows the empty message instead.
                    it[0].sport = it[0].sport.apply { guidId = java.util.UUID.randomUUID() }
                }
                Observable.just(ReceivedUpdateData(it, true))
            }
            .map {
                it.items
            }
    }

    private fun listeningNewPrematchDataReceived() {
        val disposable = listeningNewPrematchDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map {
                // Updated and removed events are applied first, so new lines below are matched
                // against the current event set.
                dataMapperStore.updateEvents(it.updatedEvents)
                dataMapperStore.removeEvents(it.removedEvents, false)

                // keep only supported line types of the events shown on this screen
                val cyberNewLines = it.newLines
                    .filter { line: Line -> LineTypeAdapter.lineTypesSet.contains(line.type) }
                    .filter { line: Line -> eventIds.contains(line.eventId) }
                    .map { line: Line ->
                        val sportEvent = dataMapperStore.findEventById(line.eventId)
                        // -1 stands for "event not found". The sports lookup then uses -1 as its
                        // key.
                        val sportId = sportEvent?.sport?.id ?: -1
                        val market =
                            additionalData.markets[line.type]!!
                        val sport = additionalData.sports[sportId]
                        val marketResponse = market
                        val title = toModel(
                            marketResponse,
                            sport,
                            line.param,
                            sportEvent?.firstPlayer ?: "",
                            sportEvent?.secondPlayer ?: ""
                        )
                        val data: LineWithMarket = LineWithMarket.create(line, title, sportId)
                        data
                    }
                dataMapperStore.addLines(cyberNewLines)

                // Removed lines are applied after new lines are added. A line in both lists
                // therefore ends up removed.
                dataMapperStore.removeLines(it.removedLines)
                val favoritedData = additionalData.favoritedData
                val events: List<SportEvent> = dataMapperStore
                    .toEventsList(
                        favoritedData,
                        additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                        profile,
                        additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn,
                        isGridVideoOn = isGridVideoOn
                    ).sorted()
                events
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items: List<SportEvent> ->
                sendDataToView(items)
            }, {
                processError(it)
            })
        plusAssign(updateListenersDisposable, disposable)
    }

    private fun listeningSpecialMainData() {
        val disposable = specialRepository.listeningSpecialMainData()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                val param = GetLiveOutrightsItems.Params(null, null)
                getLiveOutrightsItems.execute(param)
                    .map(SpecialOutrightsMapper(this))
                    .toObservable()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sendDataToView(it)
            }, {
                processError(it)
            })
        plusAssign(updateListenersDisposable, disposable)
    }

    private fun sendDataToView(items: List<SportEvent>) {
        dataUpdatesBus.send(ReceivedUpdateData(items))
    }

    private fun isFavorited(eventId: Int, champId: Int): Boolean {
        return EventFavouriteStatusChecker
            .isInFavourite(eventId, champId, additionalData.favoritedData)
    }

    fun changeEventFavoriteStatus(
        event: SportEvent,
        isInFavorite: Boolean,
        adapterPosition: Int
    ) {
        // The bus is told to skip first, so the list is not redrawn while the favourite change is
        // in progress.
        needSkipData()

        plusAssign(
            disposables,
            favoriteRepository
                .getEventSubscriptionStatusById(event.id)
                .subscribeOn(WinSchedulers.io)
                .flatMapCompletable { eventStatus ->
                    if (eventStatus.status != event.id) {
                        changeEventFavouritedStatus.build(
                            ChangeEventFavouritedStatus.Param(event.id, isInFavorite)
                        ).execute()
                    } else {
                        // In this branch the store is updated without a server call, and the
                        // stream completes straight away.
                        updateEventFavStatusInDataMapperStore(event, isInFavorite)
                        Completable.complete()
                    }
                }
                .toSingle {
                    // This runs only after the completable finishes without error, in either
                    // branch. The store's favourite flag is updated again before the list is
                    // rebuilt.
                    updateEventFavStatusInDataMapperStore(event, isInFavorite)
                    dataMapperStore
                        .toEventsList(
                            additionalData
                                .favoritedData,
                            additionalData.videoSources,
                            DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                            profile,
                            additionalData.favoriteTeamParams,
                            isBayesVideoOn = isBayesVideoOn,
                            isGridVideoOn = isGridVideoOn
                        ).sorted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ formattedEvents ->
                    favoriteRepository
                        .saveOrDeleteIconsIfNeed(
                            event.id,
                            event.startDate,
                            event.sport.id,
                            event.country.flagX.toInt(),
                            event.country.flagY.toInt(),
                            isInFavorite
                        )
                    view.setUpdatedFavouriteData(event, adapterPosition, isInFavorite)
                    // The single-row update happens before the full list refresh. Both use the
                    // same isInFavorite value.
                    updateEvents(formattedEvents, false)
                }) {
                    Timber.e(it)
                    // Only the not-authorised error opens the auth screen. Other errors are just
                    // logged.
                    if (it is ChangeEventFavouritedStatus.AddToFavouriteIsNotAuthException) {
                        view
                            .openAuthScreenByAuthError(
                                event, adapterPosition,
                                isInFavorite
                            )

                    }
                }
        )

    }

    fun updateEventFavStatusInDataMapperStore(
        event: SportEvent,
        isInFavorite: Boolean
    ) {
        dataMapperStore.updateEventFavStatus(
            additionalData.favoritedData,
            event.id,
            event.championshipId,
            isInFavorite
        )
    }

    /**
     * Sends an empty list with the skip flag. The presenter's bus listener then stops the loading
     * indicators instead of redrawing with an empty list.
     */
    private fun needSkipData() {
        dataUpdatesBus.send(ReceivedUpdateData(emptyList(), true))
    }

    /**
     * needSkipData defaults to false, so a plain update is always drawn.
     */
    private class ReceivedUpdateData(val items: List<SportEvent>, val needSkipData: Boolean = false)

    interface View : DisposablesPresenter.BaseView
}
