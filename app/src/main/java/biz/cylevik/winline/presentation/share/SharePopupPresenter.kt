/*
 * Drives a share popup. On start it watches the auth status and loads the short profile. On
 * request it computes a system bet's coefficient and possible winnings, saves a bitmap, and
 * decides how scores are shown for a single-line (ordinar) share or a multi-line share. Each
 * asynchronous step runs on WinSchedulers.io, delivers its result on the Android main thread and
 * is added to disposables. The loaded profile is kept in a field and later fed into the winnings
 * calculation. Finding live events starts long-lived subscriptions that rewrite the view's adapter
 * items or score text as updates arrive.
 */
package biz.cylevik.winline.presentation.share

import android.graphics.Bitmap
import android.net.Uri
import android.util.SparseArray

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.coupon.utils.CalculateCombinations
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadEventById
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.share.SharePopupActivity.ShareData
import biz.cylevik.winline.presentation.share.SharePopupActivity.ShareLine
import biz.cylevik.winline.presentation.share.delegates.ShareDelegateItem
import biz.cylevik.winline.presentation.share.delegates.ShareFourEventsDelegate
import biz.cylevik.winline.presentation.share.delegates.ShareManyEventsDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import org.koin.core.Koin

/**
 * Every dependency except view defaults to a lookup in the given Koin container, so callers can
 * pass replacements explicitly.
 */
class SharePopupPresenter(
        di: Koin,
        private val listeningNewEvents: ListeningNewLiveDataReceived = di.get(),
        private val loadEventById: LoadEventById = di.get(),
        private val loadEventsByIds: LoadEventsByIds = di.get(),
        private val listeningAuthStatusChanges: ListeningAuthStatusChanges = di.get(),
        private val profileRepository: ProfileRepository = di.get(),
        private val videoRepository: VideoRepository = di.get(),
        private val appRepository: AppRepository = di.get(),
        private val view: View
) : DisposablesPresenter() {

    /**
     * The presenter invokes these callbacks on the main thread. adapterItems is read back so that
     * live updates can be merged into what is currently displayed.
     */
    interface View : DisposablesPresenter.BaseView {
        fun updateSystemItems(items: List<Any>)
        fun updateSystemItem(item: Any, position: Int)
        val adapterItems: List<Any>
        fun showOrdinarLiveScore(first: String, second: String)
        fun showOrdinarImages(eventId: Int)
        fun setIsTennisScoreVisible(isVisible: Boolean)
        fun showOrdinarScore(line: ShareLine, isCompletedEvent: Boolean)
        fun showHasVideo()
        fun showSystemKoef(koef: Double)
        fun showSystemPossibleWinningSum(sum: Double)
        fun onProfileLoaded(profile: Profile)
        fun onSavedImage(image: Uri)
        fun onDeAuthError()
    }

    /**
     * Stays null until getShortProfile succeeds with data, so a winnings calculation made before
     * then passes null to CouponHelper.
     */
    private var profile: Profile? = null

    // Passed to the view when the line has no event
    private val nullEventId = -1

    /**
     * Subscribes to auth changes before requesting the profile. Both subscriptions are collected
     * in disposables alongside the base presenter's.
     */
    override fun start() {
        super.start()
        listeningDeAuthError()
        getShortProfile()
    }

    private fun getShortProfile() {
        val getSubscription = profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response without data is ignored, which leaves any earlier profile in
                    // place.
                    val data = it.data
                            ?: return@subscribe
                    profile = data
                    view.onProfileLoaded(profile!!)
                }, { it.printStackTrace() })
        disposables += getSubscription
    }

    /**
     * The combination count comes from CalculateCombinations with eventsCountInSystem events per
     * combination. The bet sum is truncated to Int, so 100.75 becomes 100. The system coefficient
     * is recomputed afterwards, so one call updates both values on the view.
     */
    fun calculateSystemPossibleWinningSum(lines: List<ShareLine>, eventsCountInSystem: Int, betSum: Double) {
        val koefList = lines.map { it.koef }
        val systemCount = CalculateCombinations(lines, eventsCountInSystem).execute().size
        val systemPossibleWinningSum = CouponHelper.calculateSystemPossibleWinningSum(koefList, eventsCountInSystem, systemCount, betSum.toInt(), profile)
        view?.showSystemPossibleWinningSum(systemPossibleWinningSum.toDouble())
        calculateSystemKoef(lines, eventsCountInSystem)
    }

    fun calculateSystemKoef(lines: List<ShareLine>, eventsCountInSystem: Int) {
        val koefList = lines.map { it.koef }
        val systemKoef = CouponHelper.calculateSystemKoef(koefList, eventsCountInSystem)
        view?.showSystemKoef(systemKoef)
    }

    /**
     * The saved image's Uri is delivered to the view; a failure is only printed.
     */
    fun saveImage(image: Bitmap, folderName: String) {
        val getSubscription = appRepository.saveImage(image, folderName)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.onSavedImage(it)
                }, { it.printStackTrace() })
        disposables += getSubscription
    }

    fun checkIsLiveExpressSystem(data: ShareData) {
        val shareLines = data.lines
        // Lines without an event map to -1 and duplicate ids collapse in the set, so three lines
        // on two events query two ids.
        val eventIds = shareLines.map { it.eventId ?: -1 }.toSet()
        val checkIsLiveSubscription = loadEventsByIds.execute(eventIds)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ events ->
                    if (events.any { it.isLive }) {
                        // Live listening starts only when at least one loaded event is live;
                        // otherwise the shared items stay as they are.
                        listeningLiveExpressSystem(eventIds)
                    }
                }, { it.printStackTrace() })
        disposables += checkIsLiveSubscription
    }

    private fun listeningLiveExpressSystem(eventIds: Set<Int>) {
        val listeningNewEventsSubscription = listeningNewEvents.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ allUpdatedEvents ->
                    val list = allUpdatedEvents.eventsUpdates(null)
                    // An update batch that touches none of the shared events is dropped without
                    // touching the view.
                    val newEvents = list.filter { eventIds.contains(it.id) }
                    if (newEvents.isEmpty()) return@subscribe
                    // Only ShareDelegateItem entries are kept, so any other adapter items are
                    // absent from the list sent back to the view.
                    val adapterItems = view.adapterItems.filterIsInstance<ShareDelegateItem>()
                    val systemItems = arrayListOf<ShareDelegateItem>()
                    // Output keeps the filtered order and length. A matched item is copied with
                    // score set to the time and score joined by a space, e.g. time 45' and score
                    // 1:0 give "45' 1:0". An unmatched item passes through unchanged.
                    adapterItems.forEachIndexed { index, shareDelegateItem ->
                        val event = newEvents.indexOfFirst { it.id == shareDelegateItem.eventId }
                        if (event > -1) {
                            val eventUpdated = newEvents[event]
                            systemItems.add(when (shareDelegateItem) {
                                is ShareFourEventsDelegate.Item -> shareDelegateItem.copy(score = "${eventUpdated.time} ${eventUpdated.score}")
                                is ShareManyEventsDelegate.Item -> shareDelegateItem.copy(score = "${eventUpdated.time} ${eventUpdated.score}")
                                else -> throw RuntimeException("wrong type")
                            })
                        } else {
                            systemItems.add(adapterItems[index])
                        }
                    }
                    view.updateSystemItems(systemItems)
                }, { it.printStackTrace() })
        disposables += listeningNewEventsSubscription
    }

    fun checkIsLiveOrdinarHasVideo(line: ShareLine) {
        if (line.eventId != null) {
            val eventId = line.eventId
            // Both the event and the video source table must load. If either fails, the error is
            // only printed and nothing is shown.
            val checkIsLiveSubscription = Single.zip(loadEventById.execute(eventId),
                    videoRepository.loadVideoSources(),
                    BiFunction { event: Event, videoSources: SparseArray<VideoSource> -> Pair(event, videoSources) })
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // An event flagged fake is shown as completed and gets no live listener
                        // and no images call.
                        if (it.first.isFake) {
                            view.showOrdinarScore(line, true)
                        } else {
                            if (it.first.isLive) {
                                // For tennis, the live score is the count of sets won, derived
                                // from setScore; other sports pass scoreByPlayers through
                                // directly.
                                if (isTennis(line.sportId)) {
                                    val setScore = parseSetScore(it.first.setScore, line.sportId)
                                    view.showOrdinarLiveScore(setScore.first, setScore.second)
                                } else {
                                    val scoreByPlayers = it.first.scoreByPlayers
                                    view.showOrdinarLiveScore(scoreByPlayers.first, scoreByPlayers.second)
                                }
                                if (isTennis(line.sportId) || isPingPong(line.sportId)) {
                                    view.setIsTennisScoreVisible(true)
                                }
                                view.showOrdinarImages(it.first.id)
                            } else {
                                view.showOrdinarScore(line, false)
                                view.showOrdinarImages(it.first.id)
                            }
                            // Every non-fake event, live or not, gets a live-update listener for
                            // later score changes.
                            listeningLiveOrdinar(it.first.id, line.sportId)
                        }
                        // Video availability is checked against the loaded sources for every
                        // event, fake ones included.
                        if (it.first.isHasVideo(it.second))
                            view.showHasVideo()
                    }, { it.printStackTrace() })
            disposables += checkIsLiveSubscription
        } else {
            // Without an event, completion follows the line's own calculated state and images
            // receive nullEventId.
            view.showOrdinarScore(line, line.isStateCalculated)
            view.showOrdinarImages(nullEventId)
        }
    }

    private fun listeningLiveOrdinar(eventId: Int, sportId: Int) {
        val listeningNewEventsSubscription = listeningNewEvents.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ allUpdatedEvents ->
                    val eventUpdated = allUpdatedEvents.eventsUpdates(null).firstOrNull { it.id == eventId }
                            ?: return@subscribe
                    // Updates for sports other than tennis are received but change nothing on
                    // screen. Tennis reparses the update's score field rather than setScore.
                    if (isTennis(sportId)) {
                        val setScore = parseSetScore(eventUpdated.score, sportId)
                        view.showOrdinarLiveScore(setScore.first, setScore.second)
                    }
                }, { it.printStackTrace() })
        disposables += listeningNewEventsSubscription
    }

    // Counts the sets won by each side
    private fun parseSetScore(setScore: String, sportId: Int): Pair<String, String> {
        val scoreByPlayers = Event.parseExtendedScore(setScore, sportId)
        var homeTeamPoints = 0
        var awayTeamPoints = 0
        val mine = scoreByPlayers.first
        val opponent = scoreByPlayers.second
        // Compares entries by index and assumes opponent has an entry for each index of mine. For
        // example, mine 6,3,7 against opponent 4,6,5 gives 2 and 1.
        mine.forEachIndexed { i, item ->
            val mineScore = item.toIntOrNull() ?: 0
            val oppScore = opponent[i].toIntOrNull() ?: 0
            // Equal entries count for neither side, including two unparsable entries that are both
            // read as 0.
            if (mineScore != oppScore) {
                if (mineScore > oppScore) homeTeamPoints += 1 else awayTeamPoints += 1
            }
        }
        return Pair(homeTeamPoints.toString(), awayTeamPoints.toString())
    }

    private fun listeningDeAuthError() {
        // Only an emission of false reaches the view; true values are ignored.
        val listeningDeAuthErrorSubscription = listeningAuthStatusChanges.execute()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isAuth ->
                    if (!isAuth) view.onDeAuthError()
                }, { it.printStackTrace() })
        disposables += listeningDeAuthErrorSubscription
    }

    /**
     * Sport ids are compared against fixed values. Both this one and isPingPong make the
     * tennis-style score visible in checkIsLiveOrdinarHasVideo.
     */
    private fun isTennis(sportId: Int) = sportId == 5

    private fun isPingPong(sportId: Int) = sportId == 20
}
