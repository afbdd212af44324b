package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.search.SearchRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.StoryButton
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.SearchEventsByTeamTitles
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyleType
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val getExtendedProfile: GetExtendedProfile,
    private val menuRepository: MenuRepository,
    private val profileRepository: ProfileRepository,
    private val appRepository: AppRepository,
    private val searchRepository: SearchRepository,
    private val searchEventsByTeamTitles: SearchEventsByTeamTitles,
    private val uiSettingsRepository: UiSettingsRepository,
    private val view: View
) : DisposablesPresenter() {

    private lateinit var additionalData: AdditionalData
    var extendedProfile: ExtendedProfile? = null
        private set
    var profile: Profile? = null
        private set

    private var startTimerAwaitIdentification: Disposable? = null

    private var canSendSearchedInMenu = true


    fun showIdentification(isFromPush: Boolean) {
        // Copied to a local so the smart cast holds across the null check.
        val extendedProfile = extendedProfile
        if (extendedProfile != null) {
            view.showIdentification(extendedProfile, isFromPush)
        } else {
            // The profile is not cached yet, so it is fetched after a half-second delay instead of
            // skipping the screen.
            disposables += Single.timer(500, TimeUnit.MILLISECONDS)
                .flatMap { getExtendedProfile.execute() }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.showIdentification(it, isFromPush) },
                    { it.printStackTrace() }
                )
        }
    }

    private fun showStoriesIfNeed() {
        disposables += appRepository
            .getSavedStory()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A saved story with no data shows nothing; the stream is then watched for
                    // later story events.
                    it.data?.let { data->
                        showStoryAfterTrigger(data)
                    }
                },
                { it.printStackTrace() }
            )
        // Subscribes whether or not a saved story was found, so triggered stories still appear.
        listeningStoriesEvent()
    }

    private fun showStoryAfterTrigger(storyGame: StoryGame?){
        storyGame?.let { story->
            val gameId = story.id.orEmpty()
            val storyGameType = story.isStoryGameType
            // A null enabled flag counts as disabled and takes the random-action path.
            if (story.isEnabled == true) {
                view.openSdkStory(
                    gameId,
                    storyGameType,
                    false,
                    false,
                    false,
                    mapOf()
                )
            } else {
                sendActionRandom(false)
            }
        }
    }

    private fun listeningStoriesEvent() {
        disposables += appRepository.listeningStoriesEvent()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { storyEvent->
                    val storyGame = storyEvent.game
                    showStoryAfterTrigger(storyGame)
                },
                { it.printStackTrace() }
            )
    }

    private fun checkIsNeedStartIdentificationTimer() {
        disposables += profileRepository
            .getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val state = it.data?.state
                    if (state == 124) {
                        startIdentificationAwaitTimeout()
                    } else {
                        stopIdentificationAwaitTimeout()
                    }
                },
                { it.printStackTrace() }
            )
    }

    private fun startIdentificationAwaitTimeout() {
        // Any running timer is disposed first, so at most one await timer is ever live.
        stopIdentificationAwaitTimeout()
        // Without a known login no timer starts, and the old one stays disposed.
        profile?.digitsLogin?.let { digitsLogin ->
            val times = appRepository.getAwaitIdentificationInSeconds(digitsLogin)
            // The longer of the two stored waits wins, e.g. (30, 90) starts a 90-second timer;
            // zero or negative means no timer at all.
            val secondsTimeUntilEnd = maxOf(times.first, times.second)
            if (secondsTimeUntilEnd > 0L) {
                // Kept outside disposables so it can be cancelled alone when the state leaves 124.
                startTimerAwaitIdentification =
                    Single.timer(secondsTimeUntilEnd, TimeUnit.SECONDS)
                        .subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                view.openFailedCompleteIdentification()
                                // Clears the handle after firing so a later stop call does not
                                // dispose a finished timer twice.
                                stopIdentificationAwaitTimeout()
                            },
                            { it.printStackTrace() }
                        )
            }
        }
    }

    private fun stopIdentificationAwaitTimeout() {
        startTimerAwaitIdentification?.dispose()
        startTimerAwaitIdentification = null
    }

    private fun checkIsNeedStartDataVerificationTimer() {
        disposables += profileRepository
            .getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val state = it.data?.state
                    val profileId = profile?.digitsLogin
                    // No stored time-out for this login falls to the elvis branch and clears
                    // storage, so a stale entry never outlives a state change.
                    profileRepository
                        .getDataVerificationTimeOut(profileId)
                        ?.let { verificationTimeOut ->

                            val verificationStyleType = verificationTimeOut.type
                            val verificationStyle = when (verificationStyleType) {
                                VerificationStyleType.PASSPORT_VERIFICATION -> VerificationStyle.PassportVerification()
                                VerificationStyleType.DATA_VERIFICATION_TIME_OUT -> VerificationStyle.DataVerificationTimeout()

                                // Any other stored type has no timer, so the stored time-out is cleared
                                else -> {
                                    clearDataVerificationTimeOut()
                                    // Leaves the whole success callback, so no remaining-time math
                                    // or view call runs for an unknown type.
                                    return@subscribe
                                }
                            }
                            val startTime = verificationTimeOut.startTime
                            val timeOut = verificationStyle.timeOut
                            // Elapsed time since the stored start is cut to Int before
                            // subtracting; the result goes negative once the time-out has passed,
                            // e.g. timeOut 60000 and 70000 ms elapsed give -10000.
                            val millisUntilFinished =
                                timeOut - (System.currentTimeMillis() - startTime).toInt()

                            // A stored time-out is shown only when the profile state matches its
                            // style: 124 for the data time-out, 135 for passport verification; any
                            // other pairing clears it.
                            val isSuccessTimeOut =
                                state == 124 && verificationStyle is VerificationStyle.DataVerificationTimeout
                            val isSuccessPassportVerification =
                                state == 135 && verificationStyle is VerificationStyle.PassportVerification
                            if (isSuccessTimeOut || isSuccessPassportVerification) {
                                view.setupDataVerificationTimeOut(
                                    verificationStyle,
                                    millisUntilFinished
                                )
                            } else {
                                clearDataVerificationTimeOut()
                            }
                        }
                        ?: clearDataVerificationTimeOut()
                },
                { it.printStackTrace() }
            )
    }


    fun saveDataVerificationTimeOut(verificationStyle: VerificationStyle) {
        profileRepository.saveDataVerificationTimeOut(profile?.digitsLogin, verificationStyle)
    }

    fun clearDataVerificationTimeOut() {
        profileRepository.clearDataVerificationTimeOut()
    }

    fun saveVerificationStyleType(verificationStyleType: VerificationStyleType) {
        profileRepository.saveLastVerificationStyleType(verificationStyleType)
    }


    fun addSearchRequest(request: String) {
        // Fire-and-forget: the result is not observed on the main thread since nothing updates the
        // view.
        disposables += searchRepository
            .addRequest(request)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { it.printStackTrace() })
    }

    fun loadRecentSearchRequests() {
        disposables += searchRepository.loadRecentRequests()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Shares the once-only flag with the event search, so history shown first also
                    // counts as having searched.
                    if (it.isNotEmpty() && canSendSearchedInMenu) {
                        canSendSearchedInMenu = false
                        GestureBusinessStatisticsHelper.updateProperty("searchedInMenu")
                    }
                    view.showSearchedHint(it)
                },
                { it.printStackTrace() }
            )
    }

    fun searchEventsByTeamTitles(query: String) {
        // An empty query cancels any pending search and shows the recent requests in place of
        // results.
        if (query.isEmpty()) {
            cancelSearchRequest()
            view.clearSearchResults()
            view.dismissSearchLoading()
            loadRecentSearchRequests()
        } else {
            view.showSearchLoading()
            makeSearchEventsByTeamTitles(query)
        }
    }

    private lateinit var markets: Map<Int, MarketResponse>
    private fun makeSearchEventsByTeamTitles(query: String) {
        // Search is silently skipped until sports and countries are loaded, since each event needs
        // both to build its row.
        if (!::additionalData.isInitialized) return
        // Only the latest query's request stays subscribed; an earlier in-flight search is
        // dropped.
        searchDisposable.clear()
        searchDisposable += menuRepository.loadMarkets()
                .flatMap {
                    // Markets are cached in a field because the later map step needs them after
                    // the flatMap has moved on.
                    markets = it
                    searchEventsByTeamTitles.execute(query)
                }
                .map {
                    // Events are ordered by championship sort before mapping, so rows from one
                    // championship stay together.
                    it.sortedBy { event -> event.championshipSort }
                        .map { event ->
                            SportEvent.create(
                                event = event,
                                sport = additionalData.sports[event.sportId]!!,
                                country = additionalData.countries[event.countryId]!!,
                                markets = markets,
                                largeMarkets = null,
                                false,
                                false,
                                false,
                                false,
                                champTitle = event.champTitle,
                                championshipSort = event.championshipSort,
                                extendedData = event.extendedData,
                                channelIds = Event.parseChannelIds(event.channelIds)
                            )
                        }
                        .toMutableList()
                        .let { sportEvents ->
                            // Drop non-live events that also come as live with the same id
                            sportEvents.filter { sportEvent ->
                                sportEvent.isLive ||
                                    sportEvents.any { it.isLive && it.id == sportEvent.id }.not()
                            }
                        }
                }
                .flatMap { Single.just(it) }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The finished request is cleared so a following empty query has nothing
                        // stale to cancel.
                        cancelSearchRequest()
                        view.dismissSearchLoading()
                        // An empty result falls back to recent requests instead of an empty list.
                        if (it.isNotEmpty()) {
                            // The searched-in-menu property is sent at most once per presenter,
                            // whichever path first sees non-empty results.
                            if (canSendSearchedInMenu) {
                                canSendSearchedInMenu = false
                                GestureBusinessStatisticsHelper.updateProperty("searchedInMenu")
                            }
                            view.showSearchedEvents(it)
                        } else {
                            loadRecentSearchRequests()
                        }
                        // The query is logged after every successful search, even when nothing
                        // matched.
                        AnalyticsUtils.sendGlobalMyTrackerEvent(
                            EVENT_SEARCH,
                            mapOf("Query" to query)
                        )
                    },
                    { it.printStackTrace() }
                )
    }

    /**
     * Separate from disposables so searches can be cleared without dropping other subscriptions.
     */
    private var searchDisposable = CompositeDisposable()


    fun cancelSearchRequest() {
        searchDisposable.clear()
    }

    fun updateMainButtonPosition(mainButton: MainButton, allStoriesShown: Boolean) {
        disposables += uiSettingsRepository
            .updateMainButtonPosition(mainButton, allStoriesShown)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    fun onStackFeedError(storyButton: StoryButton?) {
        // Only main buttons are reported; any other story button is ignored.
        if (storyButton is MainButton) {
            disposables += uiSettingsRepository
                .onStackFeedError(storyButton)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
        }
    }

    companion object {
        private const val EVENT_SEARCH = "Menu_search"
    }

}
