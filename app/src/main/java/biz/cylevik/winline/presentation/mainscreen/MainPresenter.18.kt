package biz.cylevik.winline.presentation.mainscreen

import androidx.room.rxjava3.EmptyResultSetException
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.network.DefendDDosHelper
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.user_statistics.UserStat
import biz.cylevik.winline.data.user_statistics.UserStatisticsHelper
import biz.cylevik.winline.domain.favourite.EventItem
import biz.cylevik.winline.domain.favourite.usecases.ChangeEventFavouritedStatus
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val changeEventFavouritedStatus: ChangeEventFavouritedStatus,
    private val socketClient: WebSocketClient,
    val favouriteRepository: FavouriteRepository,
    private val pushRepository: PushRepository,
    val appRepository: AppRepository,
    private val chatRepository: ChatRepository,
    private val webimSessionDirector: WebimSessionDirector,
    private val userStatisticsHelper: UserStatisticsHelper,
    val view: View
) : DisposablesPresenter() {


    lateinit var additionalData: AdditionalData
    private var profile: Profile? = null

    /**
     * Each count from the session is sent as a chat badge and also shown on the view.
     */
    private fun listeningChatCounter() {
        disposables.plusAssign(
            webimSessionDirector.listeningUnreadByVisitorMessageCount()
                .subscribe({
                    sendBadgeOfChatMessage(it.newMessageCount)
                    view.updateChatCountMessage(it.newMessageCount)
                }, Timber::e))
    }

    /**
     * The counts from this source only update the view; no badge is sent for them.
     */
    private fun listeningChatCounterFromPush() {
        disposables.plusAssign(
            chatRepository
                .listeningUnreadByVisitorMessageCountChange()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateChatCountMessage(it.messageCount)
                }, Timber::e)
        )
    }

    /**
     * The view decides whether the session is actually closed.
     */
    private fun listeningCloseSession() {
        disposables.plusAssign(
            webimSessionDirector.listeningCloseSession()
                .subscribe({
                    view.checkNeedCloseSession()
                }, Timber::e)
        )
    }

    fun closeChatSession() {
        disposables.plusAssign(
            webimSessionDirector.closeSession()
                .subscribe({
                    Timber.e("CHAT closeChatSession successful")
                }, Timber::e)
        )
    }

    fun closeChatSessionIfNeed() {
        disposables.plusAssign(
            webimSessionDirector.closeChatIfNeed()
                .subscribe({
                    Timber.e("CHAT closeChatIfNeed successful")
                }, Timber::e)
        )
    }

    /**
     * Restores the saved statistics and marks the session start.
     */
    private fun restoreUserStatsFromPrefs() {
        userStatisticsHelper.restoreStatsFromPrefs()
        GestureBusinessStatisticsHelper.updateProperty("startSession")
    }

    private fun listeningUserStats() {
        // Set inside flatMapSingle and read in the subscriber, so the stats sent travel with the
        // profile fetched for them. The value is shared by every emission, so overlapping profile
        // loads could pair a profile with a later stat.
        var userStat: UserStat? = null
        disposables.plusAssign(
            userStatisticsHelper
                .listeningUserStats()
                .flatMapSingle {
                    userStat = it
                    appRepository.getProfile()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sendUserStats(it.data, userStat)
                }, Timber::e)
        )
    }

    private fun getDefendSettings() {
        Timber.e("start listening Send Count Command")
        disposables.plusAssign(
            socketClient
                .listeningSendCountCommand()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first block command acts; any that arrive during the wait are
                    // dropped and do not extend the timer.
                    if (!isBlocking) {
                        isBlocking = true
                        view.blockScreen()
                        waitToUnblock(it)
                    }
                }, Timber::e)
        )
    }

    // Further block commands are ignored while the screen is already blocked
    private var isBlocking = false

    /**
     * Unblocks the screen after isNeedBlock.timeAwait seconds and clears isBlocking so the next
     * block command is accepted again. The timer is held in disposables, so if they are cleared
     * first the screen is never unblocked.
     */
    private fun waitToUnblock(isNeedBlock: DefendDDosHelper.IsNeedBlock) {
        disposables.plusAssign(
            Observable.timer(isNeedBlock.timeAwait, TimeUnit.SECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.unblockScreen()
                    isBlocking = false
                }, Timber::e)
        )
    }

    /**
     * userStat must be non-null here; the !! throws otherwise. Without a profile the login is sent
     * as an empty string.
     */
    private fun sendUserStats(profile: Profile?, userStat: UserStat?) {
        disposables.plusAssign(
            appRepository.sendUserStat(
                userStat!!,
                profile?.digitsLogin ?: ""
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The gesture statistics are cleared only after a successful send, so a failed
                    // send keeps them.
                    GestureBusinessStatisticsHelper.clear()
                    Timber.e("sendUserStats successful")
                }, Timber::e)
        )
    }

    fun addToFavorite(
        eventId: Int,
        champId: Int,
        sportId: Int,
        startDate: Int,
        countryFlagX: Int?,
        countryFlagY: Int?,
        radarId: Int?,
        firstPlayer: String,
        secondPlayer: String
    ) {
        val item = EventItem(eventId, champId)
        // Does nothing before additionalData is set or when the event is already in favEventIds.
        // EventItem pairs eventId with champId, so the same event under another champId is not
        // caught here.
        if (!this::additionalData.isInitialized || additionalData.favoritedData.favEventIds.contains(item)) {
            return
        }

        val params = ChangeEventFavouritedStatus.Params(
            eventId,
            champId,
            sportId,
            true,
            false,
            startDate,
            radarId,
            firstPlayer,
            secondPlayer
        )

        disposables.plusAssign(
            changeEventFavouritedStatus.execute(params).subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    favouriteRepository.saveOrDeleteIconsIfNeed(
                        eventId,
                        startDate,
                        sportId,
                        countryFlagX,
                        countryFlagY,
                        true
                    )

                    // The local list is updated only after the change succeeds, so a failed call
                    // leaves the event out of the list and it can be tried again.
                    additionalData.favoritedData.favEventIds.add(EventItem(eventId, champId))
                    view.addFavoriteStatusOnView(eventId)

                }, Timber::e)
        )
    }

    /**
     * An EmptyResultSetException means no stored row for this event and is shown as not
     * subscribed; other errors are only logged.
     */
    fun loadEventSubscriptionStatusForBetController(eventId: Int) {
        disposables.plusAssign(
            favouriteRepository.getEventSubscriptionStatusById(eventId)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setEventSubscritionStatus(it)
                }, {
                    if (it is EmptyResultSetException) {
                        view.setEventSubscritionStatus(false)
                    } else {
                        Timber.e(it)
                    }
                })
        )
    }

    private fun listeningFavoriteEventRemoved() {
        disposables.plusAssign(
            favouriteRepository.listeningFavoriteEventRemoved()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An unsubscribe is sent only when the removed event was subscribed to and has
                    // a sportId.
                    if (it.isSubscribedToEvent && it.sportId != null) {
                        sendUnsubscribeFromCourseOfEvent(it.eventId, it.sportId)
                    }
                }, ::processError)
        )
    }


    fun sendSubscribeToCourseOfEvent(
        eventId: Int,
        champId: Int?,
        sportId: Int,
        startDate: Int?
    ) {
        // The push subscription needs a numeric user id. It is taken from digitsLogin, and nothing
        // is sent when the profile is missing or the login is not an integer.
        val userId = profile?.digitsLogin?.toIntOrNull()
        if (userId == null) {
            //do nothing
        } else {
            disposables.plusAssign(
                pushRepository.subscribeToMatch(userId, sportId, eventId)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.localSubscribeToCourseOfEvent(eventId, champId, sportId, startDate)
                    }, {
                        // false marks a failed subscribe; sendUnsubscribeFromCourseOfEvent passes
                        // true for a failed unsubscribe.
                        view.errorSubscribeToCourseOfEvent(false)
                        Timber.e(it)
                    })
            )
        }
    }

    /**
     * Same user-id rule as the subscribe call: with no numeric digitsLogin nothing is sent and the
     * view is not told.
     */
    fun sendUnsubscribeFromCourseOfEvent(eventId: Int, sportId: Int) {
        val userId = profile?.digitsLogin?.toIntOrNull()
        if (userId == null) {
            //do nothing
        } else {
            disposables.plusAssign(
                pushRepository.unsubscribeFromMatch(userId, sportId, eventId)
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.localUnsubscribeFromCourseOfEvent(eventId)
                    }, {
                        view.errorSubscribeToCourseOfEvent(true)
                        Timber.e(it)
                    })
            )
        }
    }
}
