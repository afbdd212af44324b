package biz.cylevik.winline.presentation.detailed.live

import android.content.Context
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.marketbook.MarketBookRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.WebSocketStateManager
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
import biz.cylevik.winline.domain.events.live.usecases.ManageNeedMoreLiveLinesCommand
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
 * Live event screen: the event comes from the live feed, its lines, score and time follow the
 * live updates, and the end of the match (the event leaving the feed) closes the screen.
 */
class LiveEventDetailedPresenter(
    di: Koin,
    private val liveRepository: LiveRepository = di.get(),
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    private val manageNeedMoreLiveLinesCommand: ManageNeedMoreLiveLinesCommand = di.get(),
    private val eventToastRepository: EventToastRepository = di.get(),
    loadVideoUrlOrError: LoadVideoPlayerOrError = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    marketBookRepository: MarketBookRepository = di.get(),
    webSocketStateManager: WebSocketStateManager = di.get(),
    profileRepository: ProfileRepository = di.get(),
    menuRepository: MenuRepository = di.get(),
    videoRepository: VideoRepository = di.get(),
    ufcEventsRepository: UfcEventsRepository = di.get(),
    screenStateRepository: ScreenStateRepository = di.get(),
    pushRepository: PushRepository = di.get(),
    favoriteRepository: FavouriteRepository = di.get(),
    uiSettingsRepository: UiSettingsRepository = di.get(),
    navigateFrom: EventDetailedFragment.NavigateFrom,
    betsInCouponsPresenter: BetsInCouponPresenter,
    authRepository: AuthRepository = di.get(),
    eventFactsRepository: EventFactsRepository = di.get(),
    appRepository: AppRepository = di.get(),
    view: View
) : EventDetailedPresenter(
    di,
    loadVideoUrlOrError,
    changeEventFavouritedStatus, loadFavoritedData, menuRepository, marketBookRepository,
    webSocketStateManager, eventToastRepository, videoRepository, profileRepository, ufcEventsRepository, screenStateRepository,
    pushRepository, favoriteRepository, uiSettingsRepository, navigateFrom, betsInCouponsPresenter, authRepository,
    eventFactsRepository, appRepository, view
) {

    override var eventId = 0

    override var sportId = 0

    private var sourceType = 0

    private var champId = 0

    // The ids are kept for the restarts (reload, auth change), which call start() without them.
    fun start(eventId: Int, sourceType: Int, champId: Int, sportId: Int) {
        this.eventId = eventId
        this.sourceType = sourceType
        this.champId = champId
        this.sportId = sportId
        start()
    }

    override fun start() {
        super.start()

        loadStartData(eventId)
        loadFavouritedStatus(eventId, champId)
        loadSubscribeToEventStatus(eventId)
    }

    override fun stop() {
        marketBookDataSet.clear()
        super.stop()
        // The server stops sending the full line list once nobody looks at the event. Not kept in
        // disposables, which stop() has just cleared, so the command is still sent.
        manageNeedMoreLiveLinesCommand.execute(eventId, sourceType, false)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    override fun processAuthStatusChanges(isNowLoggedIn: Boolean) {
        if (hasVideoPreview == true && !isNowLoggedIn) {
            view.showFirstVideoError(VideoError.NOT_AUTH)
        }
    }

    override fun loadEvent(eventId: Int): Single<Event> = liveRepository.loadEvent(eventId)

    override fun enableMoreLines() {
        disposables += manageNeedMoreLiveLinesCommand.execute(eventId, sourceType, true)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { processError(it) })
    }

    override fun listeningNewData(): Observable<NewDataForEventReceived> {
        return listeningNewLiveDataReceived.execute()
            .subscribeOn(WinSchedulers.io)
            .map { endData ->
                val sportId = event?.sportId
                NewDataForEventReceived(
                    newLines = endData.linesReceived(sportId).filter { it.eventId == eventId },
                    removedLines = endData.needRemovingLines().map { it.line }.filter { it.eventId == eventId },
                    isRemoved = endData.needRemovingEvents().contains(eventId),
                    updatedEvent = endData.eventsUpdates(sportId).find { it.id == eventId }
                )
            }
            .filter {
                it.newLines.isNotEmpty() || it.removedLines.isNotEmpty() || it.isRemoved || it.updatedEvent != null
            }
    }

    /**
     * Shows a toast of the given type (2 - the match has started, 3 - it has ended) with both
     * teams' logos, once per event and type.
     */
    fun showMatchToast(eventId: Int, context: Context?, toastType: Int) {
        context ?: return
        val icon1 = context.getString(R.string.team1_icon_url, eventId)
        val icon2 = context.getString(R.string.team2_icon_url, eventId)
        disposables += eventToastRepository.isNeedShowToast(eventId, toastType)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ needShow ->
                if (needShow) (view as? LiveEventDetailedContainer)?.showMatchToast(icon1, icon2, sportId, toastType)
            }, { Timber.e(it) })
    }
}
