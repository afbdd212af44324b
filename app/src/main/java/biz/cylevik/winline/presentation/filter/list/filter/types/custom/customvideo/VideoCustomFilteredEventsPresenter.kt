/*
 * Extends the custom event list presenter with video playback: it asks for a player for a chosen
 * event or custom URL and pushes either the player data or a VideoError to a VideoView. Every Rx
 * chain subscribes on WinSchedulers.io, delivers on the Android main thread and is added to the
 * inherited disposables. start must run before the view gets store-change callbacks. The id of the
 * event whose video is playing is tracked, so the view can be told when that event drops out of
 * the list. Ids removed this way are remembered for later lookups.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.facts.EventFactsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.statisctics_data.StatisticsDataRepository
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.LoadVideoPlayerOrError
import biz.cylevik.winline.data.video.VideoDataStore
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoErrorException
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.GetAllBetsOutrightItem
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.events.usecases.GetLiveOutrightsItemsAsSportEvent
import biz.cylevik.winline.domain.events.usecases.GetOutrightMainItem
import biz.cylevik.winline.domain.events.usecases.GetPrematchWithSpecial
import biz.cylevik.winline.domain.events.usecases.LoadAllCustomEvents
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsPresenter
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.Koin

/**
 * Most collaborators default to Koin lookups and are passed straight to the parent. Only the video
 * repository, the player loader, the live repository and the VideoView are kept here as fields.
 */
class VideoCustomFilteredEventsPresenter(
    di: Koin,
    loadAllEvents: LoadAllCustomEvents = di.get(),
    changeEventFavouritedStatus: ChangeEventFavouritedStatus = di.get(),
    listeningNewLiveDataReceived: ListeningNewLiveDataReceived = di.get(),
    listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived = di.get(),
    authRepository: AuthRepository = di.get(),
    loadFavoritedData: LoadFavoritedData = di.get(),
    specialRepository: SpecialRepository = di.get(),
    getOutrightMainItem: GetOutrightMainItem = di.get(),
    getAllBetsOutrightItem: GetAllBetsOutrightItem = di.get(),
    getPrematchWithSpecial: GetPrematchWithSpecial = di.get(),
    loadEventById: LoadEventById = di.get(),
    getLiveOutrightsItemsAsSportEvent: GetLiveOutrightsItemsAsSportEvent = di.get(),
    menuRepository: MenuRepository = di.get(),
    multipliersRepository: MultipliersRepository = di.get(),
    ufcEventsRepository: UfcEventsRepository = di.get(),
    view: CustomEventsPresenter.View,
    betsInCouponPresenter: BetsInCouponPresenter,
    private val videoRepository: VideoRepository = di.get(),
    private val loadVideoPlayerOrError: LoadVideoPlayerOrError = di.get(),
    private val liveRepository: LiveRepository = di.get(),
    profileRepository: ProfileRepository = di.get(),
    favoriteRepository: FavouriteRepository = di.get(),
    eventFactsRepository: EventFactsRepository = di.get(),
    statisticsDataRepository: StatisticsDataRepository = di.get(),
    getChampionshipByChampId: GetChampionshipByChampId = di.get(),
    x5Repository: X5Repository = di.get(),
    appRepository: AppRepository = di.get(),
    uiSettingsRepository: UiSettingsRepository = di.get(),
    myNationalTeamRepository: MyNationalTeamRepository = di.get(),
    dailyFreeBetInteractor: DailyFreeBetInteractor = di.get(),
    private val videoView: VideoView
) : CustomEventsPresenter(
    loadAllEvents,
    changeEventFavouritedStatus,
    listeningNewLiveDataReceived,
    listeningNewPrematchDataReceived,
    authRepository,
    loadFavoritedData,
    specialRepository,
    getOutrightMainItem,
    getAllBetsOutrightItem,
    getPrematchWithSpecial,
    loadEventById,
    getLiveOutrightsItemsAsSportEvent,
    menuRepository,
    videoRepository,
    multipliersRepository,
    ufcEventsRepository,
    betsInCouponPresenter,
    profileRepository,
    favoriteRepository,
    eventFactsRepository,
    statisticsDataRepository,
    getChampionshipByChampId,
    x5Repository,
    appRepository,
    uiSettingsRepository,
    myNationalTeamRepository,
    dailyFreeBetInteractor,
    view
) {

    // Set only when loadVideoUrl gets a non-empty URL, and cleared when that event is removed or
    // clearEventIdOfVideoPlayed is called. Custom-URL playback through loadVideo never sets it.
    private var eventIdOfVideoBeingPlayed: Int? = null
    // Holds ids that were playing when their event was removed. Shown code only adds to it, so an
    // id stays flagged for the presenter's lifetime.
    private var deletedEventIds = mutableSetOf<Int>()

    override fun start() {
        super.start()
        // Runs after the parent start, so the video-store subscription is added alongside the
        // parent's subscriptions in the same disposables.
        listeningVideoDataChanges()
    }

    // If the event being played is in the removed list, its id is recorded and the playing id is
    // cleared before the view is asked to re-check. For example, playing 42 with events [7, 42]
    // adds 42 to deletedEventIds. A list that lacks the playing id, or no playing id at all,
    // changes nothing.
    override fun checkRemovingEvents(events: List<Int>) {
        eventIdOfVideoBeingPlayed?.let {
            if (events.contains(it)) {
                deletedEventIds.add(it)
                this.eventIdOfVideoBeingPlayed = null
                videoView.checkVideoData()
            }
        }

    }

    // Overrides the parent handler without calling it. It only updates the inherited flag and
    // shows NOT_AUTH on logout. Logging in shows nothing here.
    override fun processAuthStatusChanges(isNowLoggedIn: Boolean) {
        isLoggedIn = isNowLoggedIn
        if (!isNowLoggedIn) {
            videoView.showVideoError(VideoError.NOT_AUTH)
        }
    }

    fun loadChampionships(ids: Set<Int>) {
        // The success handler is a separate closure object. Errors go to the parent's
        // processError.
        plusAssign(
            disposables, liveRepository
                .loadChampionshipsByIds(ids)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VideoCustomFilteredEventsPresenterLoadChampionshipsClosure, { processError(it) })
        )
    }

    fun checkVideoLiveEvent(eventId: Int): Boolean {
        // indexOfKey returns a negative index for a missing key. So this is true only when
        // VideoDataStore.sources currently has an entry for the event.
        return VideoDataStore.sources.indexOfKey(eventId) >= 0
    }

    // True only for ids that checkRemovingEvents recorded while their video was playing.
    fun checkForRemoteEventId(eventId: Int): Boolean {
        return deletedEventIds.contains(eventId)
    }

    fun clearEventIdOfVideoPlayed() {
        eventIdOfVideoBeingPlayed = null
    }

    // Loads player info for a list event. The playing id is stored only on success with a
    // non-empty URL.
    fun loadVideoUrl(event: SportEvent) {
        plusAssign(
            disposables, loadVideoPlayerOrError
                .load(event)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty URL counts as a failure, even though the load itself succeeded.
                    if (it.url.isNotEmpty()) {
                        eventIdOfVideoBeingPlayed = event.id
                        // The event is handed to the view before the video data, so the adapter
                        // knows the event when playback data arrives.
                        videoView.setEventForAdapter(event)
                        videoView.setVideoData(it)
                    } else {
                        videoView.showVideoError(VideoError.DEFAULT)
                    }
                }, {
                    // A typed VideoErrorException carries its own VideoError. Any other throwable
                    // shows the DEFAULT error.
                    if (it is VideoErrorException)
                        videoView.showVideoError(it.error)
                    else
                        videoView.showVideoError(VideoError.DEFAULT)
                })
        )
    }

    // Checks login before loading. A failed auth check is treated the same as being logged out.
    fun loadVideoWithCheck(url: String) { //метод для кастомной ленты
        plusAssign(
            disposables,
            authRepository.isAuth()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A false result shows NOT_AUTH and skips loading altogether.
                    if (!it) {
                        videoView.showVideoError(VideoError.NOT_AUTH)
                    } else {
                        loadVideo(url)
                    }
                }, {
                    // An error from the auth check also reports NOT_AUTH rather than DEFAULT.
                    videoView.showVideoError(VideoError.NOT_AUTH)
                })
        )
    }

    // Called only after loadVideoWithCheck has confirmed the user is logged in. It passes true to
    // the repository and does not record a playing event id.
    private fun loadVideo(url: String) {
        plusAssign(
            disposables,
            videoRepository.loadVideoUrlForCustom(url, true)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // As in loadVideoUrl, an empty URL shows the DEFAULT error.
                    if (it.url.isNotEmpty()) {
                        videoView.setVideoData(it)
                    } else {
                        videoView.showVideoError(VideoError.DEFAULT)
                    }
                }, VideoCustomFilteredEventsPresenterLoadVideoClosure2)
        )
    }

    // Each emission from the video data store only tells the view to re-check its video data. The
    // emitted value itself is not used here.
    private fun listeningVideoDataChanges() {
        plusAssign(
            disposables,
            videoRepository
                .listeningVideoDataStore()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    videoView.checkVideoData()
                }, { processError(it) })

        )
    }

    // Returns the cached flag that processAuthStatusChanges updates. It does not query
    // AuthRepository.
    fun isAuth() = isLoggedIn

    // Callbacks the presenter drives. All of them are invoked on the main thread through
    // observeOn.
    interface  VideoView {
        fun setVideoData(videoPlayerInfo: VideoPlayerInfo)
        fun showVideoError(error: VideoError)
        /**
         * Called on video-store changes and when the playing event is removed from the list.
         */
        fun checkVideoData()
        /**
         * Called just before setVideoData for event-based playback only, never for custom URLs.
         */
        fun setEventForAdapter(event: SportEvent)
    }
}
