/*
 * Drives the detailed screen of one prematch event, on top of EventDetailedPresenter, which gets
 * most of the repositories below. The screen calls start with the event's ids. That stores them,
 * runs the base start, then loads the event, its favourite status and its subscriptions. Two
 * update streams run meanwhile: prematch updates flag the event as an error once it is removed,
 * and live updates ask the view to open the live screen once the event turns up live. Player props
 * are fetched on demand and merged into the shared marketBookDataSet, which stop clears before the
 * base stop runs.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.WebSocketStateManager
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.toast.EventToastRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.LoadVideoPlayerOrError
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedPresenter
import biz.cylevik.winline.presentation.detailed.NewDataForEventReceived
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import org.koin.core.Koin

/**
 * Every dependency except di, prematchView, navigateFrom and betsInCouponPresenter defaults to a
 * Koin lookup. prematchView is also handed to the base class as its view.
 */
class PrematchEventDetailedPresenter(
    di: Koin,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val prematchView: PrematchView,
    private val prematchRepository: PrematchRepository = di.get(),
    loadVideoUrlOrError: LoadVideoPlayerOrError = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    marketBookRepository: MarketBookRepository = di.get(),
    webSocketStateManager: WebSocketStateManager = di.get(),
    profileRepository: ProfileRepository = di.get(),
    eventToastRepository: EventToastRepository = di.get(),
    menuRepository: MenuRepository = di.get(),
    videoRepository: VideoRepository = di.get(),
    ufcEventsRepository: UfcEventsRepository = di.get(),
    screenStateRepository: ScreenStateRepository = di.get(),
    pushRepository: PushRepository = di.get(),
    favoriteRepository: FavouriteRepository = di.get(),
    uiSettingsRepository: UiSettingsRepository = di.get(),
    navigateFrom: EventDetailedFragment.NavigateFrom,
    betsInCouponPresenter: BetsInCouponPresenter,
    authRepository: AuthRepository = di.get(),
    eventFactsRepository: EventFactsRepository = di.get(),
    appRepository: AppRepository = di.get()
) : EventDetailedPresenter(
    di,
    loadVideoUrlOrError,
    changeEventFavouritedStatus, loadFavoritedData, menuRepository, marketBookRepository,
    webSocketStateManager, eventToastRepository, videoRepository, profileRepository, ufcEventsRepository, screenStateRepository,
    pushRepository, favoriteRepository, uiSettingsRepository, navigateFrom, betsInCouponPresenter, authRepository, eventFactsRepository, appRepository, prematchView
) {

    // Stays 0 until start(eventId, ...) sets it; every stream below filters by this value.
    override var eventId = 0

    override var sportId = 0

    // Passed to Event.isProps to decide whether the players tab exists.
    private var propsValue = 0

    // Set when a props response arrives and never reset here, so after one success further
    // requests are skipped.
    private var wasDataLoadedPlayerProps: Boolean = false

    private var champId = 0

    private var sourceType = 0

    // The fields must be assigned before start() runs, because start() and the streams it opens
    // read them at once.
    fun start(eventId: Int, sourceType: Int, propsValue: Int, champId: Int, sportId: Int) {
        this.eventId = eventId
        this.sourceType = sourceType
        this.propsValue = propsValue
        this.champId = champId
        this.sportId = sportId
        start()
    }

    // The base start runs first; only then are the loads issued with the stored eventId and
    // champId.
    override fun start() {
        super.start()

        loadStartData(eventId)
        loadFavouritedStatus(eventId, champId)
        listeningStartMatch()
        loadSubscribeToEventStatus(eventId)
    }

    private fun listeningStartMatch() {
        // Every prematch update re-emits the current eventViewModel, so the view redraws even when
        // this event is unaffected.
        disposables += listeningNewPrematchDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map {

                // Событие удалено из прематча — показываем ошибку
                if (it.removedEvents.any { it == eventId }) {
                    // The view model is replaced through copy rather than changed in place, and
                    // showError is never set back to false here.
                    eventViewModel = eventViewModel.copy(
                        showError = true
                    )
                }

                eventViewModel
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showEvent(it)

            }, {
                it.printStackTrace()
            })

        // Emits true when the event appears among the new live events or among the updated live
        // events of its sport.
        disposables += listeningNewLiveDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map { endData ->
                val newEvent = endData.newEvents.find { it.id == eventId }
                // Updated events are looked up by the sport of the loaded event. If updatedEvents
                // or event is null, this yields null.
                val updateEvent = endData.updatedEvents?.data(event?.sportId)?.find { it.id == eventId }

                newEvent != null || updateEvent != null
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ needOpenLiveScreen ->
                if (needOpenLiveScreen) {
                    event?.let {
                        // Does nothing while event is still null; otherwise it hands the view a
                        // copy marked isLive = true.
                        prematchView.needOpenLiveScreen(it.copy(isLive = true))
                    }
                }

            }, {
                it.printStackTrace()
            })
    }

    override fun processAuthStatusChanges(isNowLoggedIn: Boolean) {
        // hasVideoPreview is compared with true, so a null value counts as no preview. Logging in
        // does not clear the error here.
        if (hasVideoPreview == true && !isNowLoggedIn) {
            view.showFirstVideoError(VideoError.NOT_AUTH)
        }
    }

    /**
     * Отправка запроса на получение пропов
     *
     */
    fun sendNeedPropsForEvent() {
        // Returns early, so no loading indicator is shown a second time.
        if (wasDataLoadedPlayerProps) return // пропы уже были загружены

        prematchView.showLoading()

        // The merge runs on the io thread before results reach the main thread.
        disposables += prematchRepository.requestPropsForEvent(eventId)
            .subscribeOn(WinSchedulers.io)
            .map {
                wasDataLoadedPlayerProps = true
                val data = marketBookDataSet.addPropsLines(it)

                // Optional carries "nothing to show" because RxJava 3 does not allow null items.
                // When the dataset is not yet initialised, the merged props are kept but not
                // displayed.
                if (marketBookDataSet.isInit()) Optional(data) else Optional(null)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data?.let { data ->
                    view.showLines(data, true)
                }
            }, { error ->
                processError(error)
                // The flag stays false on failure, so a later call sends the request again.
                prematchView.switchToError()
            })
    }

    override fun eventHasPlayersTab(): Boolean {
        return Event.isProps(propsValue)
    }

    /**
     * Показ последних полученных данных по линиям
     *
     */
    fun requestNeedCurrentDataNow() {
        // Shows cached lines without any request; if nothing has arrived yet, it does nothing.
        if (marketBookDataSet.lastData != null) {
            val data = marketBookDataSet.lastData!!
            view.showLines(data, false)
        }
    }

    override fun enableMoreLines() {
        // Runs on the base class scheduler, and the newly enabled lines go into marketBookDataSet.
        // Failures go only to processError.
        disposables += prematchRepository.enableExpandedLinesForEvent(eventId)
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newData ->
                marketBookDataSet.processNewData(newData.newLines)
            }, { error ->
                processError(error)
            })
    }

    // Turns each prematch update into the base class's event. Only lines of this event are kept.
    // For example, if removedEvents contains eventId but willBeLive is true, needRemoveEvent is
    // false. needOpenLiveScreen is true only when willBeLive is set and the event appears among
    // the new events of the view model's sport.
    override fun listeningNewData(): Observable<NewDataForEventReceived> {
        return listeningNewPrematchDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map { newData ->
                val newLines = newData.newLines.filter { it.eventId == eventId }
                val removeLines = newData.removedLines.map { it.line }.filter { it.eventId == eventId }
                val needRemoveEvent = newData.removedEvents.contains(eventId) && !willBeLive
                val updatedEvent = newData.updatedEvents.find { it.id == eventId }
                val needOpenLiveScreen = newData.newEvents(eventViewModel.sportId).any { (it.id == eventId) && willBeLive }

                NewDataForEventReceived(newLines, removeLines, needRemoveEvent, updatedEvent, needOpenLiveScreen)
            }
    }

    override fun loadEvent(eventId: Int): Single<Event> = prematchRepository.loadEvent(eventId)

    // The repository's open event id and the line dataset are cleared before the base stop runs.
    override fun stop() {
        prematchRepository.clearCurrentOpenEventId()
        marketBookDataSet.clear()

        super.stop()
    }

    // Adds prematch-only calls to the shared view: a loading state, a switch to the live screen
    // and showing facts.
    interface PrematchView : View {

        fun showLoading()

        fun needOpenLiveScreen(event: Event)

        fun showFacts(facts: List<FactResponse>)
    }
}
