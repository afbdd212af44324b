package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.MainButton
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.usecases.LoadAllEventsSingle
import biz.cylevik.winline.domain.events.usecases.LoadMainEvents
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class MainFragmentPresenter(
    private val view: View,
    private val loadMainEvents: LoadMainEvents,
    private val profileRepository: ProfileRepository,
    private val uiSettingsRepository: UiSettingsRepository,
    isUserAuthorized: Boolean,
    private val loadAllEvents: LoadAllEventsSingle,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived
) : DisposablesPresenter() {

    private val updateListenersDisposable = CompositeDisposable()
    private val eventsLoadDisposable = CompositeDisposable()
    lateinit var additionalData: AdditionalData
    var isBayesVideoOn = false
    var isGridVideoOn = false
    var isLoggedIn = isUserAuthorized
    var profile: Profile? = null
    var wasEmptyFavouriteTeamParams = false
    private var lastCountEvents = 0
    private var sportId: Nothing? = null

    val dataMapperStore = DataMapperStore()
    private val eventIds = mutableSetOf<Int>()

    private fun loadMainEvents() {
        // Both composites are cleared before the reload, so results from an earlier load or update
        // listener cannot reach the view after the store below is reset.
        eventsLoadDisposable.clear()
        updateListenersDisposable.clear()
        initBehaviourSubjectDataUpdates()
        // The store and eventIds are refilled by toSportEvents for each emission; clearing them
        // here keeps events from a previous load out of the new list.
        dataMapperStore.clear()
        eventIds.clear()

        eventsLoadDisposable += loadMainEvents.execute(LoadMainEvents.Params(profile))
            .subscribeOn(WinSchedulers.io)
            .map { it.toSportEvents() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // lastCountEvents is 0 only before the first successful emission, and again
                    // after an emission with no events, so the coupon and the live, prematch and
                    // special listeners start on the first result and restart after an empty one.
                    if (lastCountEvents == 0) {
                        loadBetsInCoupon()
                        listeningNewLiveDataReceived()
                        listeningNewPrematchDataReceived()

                        listeningSpecialMainData()
                    }
                    lastCountEvents = it.size

                    // An empty result leaves the view as it was: neither the events nor the hidden
                    // filter progress are sent.
                    if (it.isNotEmpty()) {
                        sendDataToView(it)
                        view.hideEventsFilterProgress()
                    }
                },
                {
                    processError(it)
                }
            )
    }

    internal fun List<Event>.toSportEvents() = map { event ->
        eventIds.add(event.id)

        // Events whose sport is missing from additionalData.sports map to null and are dropped by
        // filterNotNull, so they never reach the store, though their ids are still added to
        // eventIds above.
        additionalData.sports[event.sportId]?.let { sport ->
            val hasVideo = event.isHasVideo(additionalData.videoSources)
            val hasBayesVideo = isBayesVideoOn
                    && event.isHasBayesVideo(additionalData.videoSources)
            val hasGridVideo = isGridVideoOn
                    && event.isHasGridVideo(additionalData.videoSources)

            val outrightData = event.outrightData
            val matchDay = UiSettingsRepository.getMatchDay(
                event.id,
                false,
                null,
                false
            )

            val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                eventId = event.id,
                sportId = event.sportId,
                team1 = event.firstPlayer,
                team2 = event.secondPlayer,
                favoriteTeam = additionalData.profile?.favoriteTeam ?: "",
                favoriteSportId = additionalData.profile?.favouriteTeamSportId ?: 0,
                nationalTeamName = this@MainFragmentPresenter.profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                nationalTeamSportId = this@MainFragmentPresenter.profile?.favoriteNationalTeamSportIds?.lastOrNull()
                    ?: 0,
                isEuroChampionship = event.isEuro2024,
            )

            // Visibility settings are chosen in order: favourite team parameters when a profile
            // exists, the event has a darling team and a match day is known; otherwise
            // championship level for live outrights; otherwise the full sport, country,
            // championship and event lookup for the main screen.
            val visibilityDataForSportEvent = if (
                additionalData.profile != null &&
                darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM &&
                matchDay != null
            ) {
                uiSettingsRepository.getVisibilityDataForSportEvent(
                    additionalData.favoriteTeamParams, event.sportId
                )
            } else if (outrightData.isLiveOutright) {
                uiSettingsRepository.getVisibilityDataForSportEvent(
                    event.sportId, event.championshipId
                )
            } else {
                uiSettingsRepository.getVisibilityDataForSportEvent(
                    event.sportId,
                    event.countryId,
                    event.championshipId,
                    event.id,
                    ScreenFrom.MAIN
                )
            }


            SportEvent.create(
                event,
                sport = additionalData.sports[event.sportId]!!,
                country = additionalData.countries[event.countryId]!!,
                markets = additionalData.markets,
                lineTypes = LineTypeAdapter.getLineTypesSet(),
                hasVideo = hasVideo,
                hasBayesVideo = hasBayesVideo,
                hasGridVideo = hasGridVideo,
                isFavorite = isFavorited(event.id, event.championshipId),
                champSort = event.championshipSort,
                tourTitle = CouponHelper.getTourTitle(event, additionalData.countries),
                champName = event.champTitle,
                matchDay = matchDay,
                additionalData = event.extendedData,
                visibilityData = visibilityDataForSportEvent,
                channelIds = Event.parseChannelIds(event.channelIds),
                isDarlingTeamAvailable = this@MainFragmentPresenter.profile?.isPartner ?: false
                        && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                        && AppRepository.che2024ChampionshipId.find { it == event.championshipId } == null
            ).also {
                dataMapperStore.addEvent(
                    it
                )
            }
        }
    }.filterNotNull().let {
        // The store builds the list from every event added to it, not only those returned by the
        // map above, then sorts it.
        dataMapperStore.toEventsList(
            favoritedData = additionalData.favoritedData,
            videoSources = additionalData.videoSources,
            dataMapperSourceScreen = DataMapperStore.DataMapperSourceScreen.MAIN,
            profile = this.profile,
            favoriteTeamParams = additionalData.favoriteTeamParams,
            isBayesVideoOn = isBayesVideoOn,
            isGridVideoOn = isGridVideoOn,
            isMatchDay = uiSettingsRepository.getMatchDayEuro()
        ).sorted()
    }


    private fun listeningMainButtonsUpdate() {
        var myTeamIds = listOf<Int>()
        val mainButtons = LinkedList<MainButton>()
        var appSettings: AppSettingsResponse? = null
        var isDailyFreeBetAvailable = false

        disposables += uiSettingsRepository
            .listeningMainButtonsUpdate()
            .debounce(200, TimeUnit.MILLISECONDS)
            .flatMapSingle {
                // Without a profile the VIP button set is requested.
                uiSettingsRepository.getMainButtons(profile?.isVipClient ?: true)
            }
            .flatMapSingle { buttons ->
                mainButtons.clear()
                mainButtons.addAll(buttons)

                uiSettingsRepository.getMyTeamEventIds()
            }
            .flatMapSingle { ids ->
                myTeamIds = ids

                profileRepository.isDailyFreeBetAvailable()
            }
            //достаем настройки для проверки загораться ли кнопке винпас или нет
            .flatMapSingle { isAvailable ->
                isDailyFreeBetAvailable = isAvailable

                uiSettingsRepository.getAppSettings()
            }
            .flatMapSingle { settings ->
                appSettings = settings

                // The extended profile result is not used; this step only has to succeed before
                // all events are loaded.
                profileRepository.getExtendedProfile()
            }
            .flatMapSingle {
                loadAllEvents.execute()
            }.map { events ->
                val filteredEvents =
                    events.filter { event -> myTeamIds.contains(event.id) }

                val needToShowFavouriteTeamButton =
                    isNeedShowFavoriteTeamButton(filteredEvents)
                val favoriteTeamParams = if (profile != null) {
                    // blockingGet runs on the io scheduler set by subscribeOn below, not on the
                    // main thread.
                    profileRepository.getFavoriteTeamsParams(isLoggedIn).blockingGet()
                } else {
                    null
                }
                // A missing or mock parameter set counts as empty.
                wasEmptyFavouriteTeamParams =
                    favoriteTeamParams == null || favoriteTeamParams.isMock

                val isVipBcAvailable = appSettings?.general?.settings?.isVipBcAvailable ?: false
                // Missing settings hide the VIP button but show the WinPass button.
                val winPassButtonAvailable = appSettings?.isWinPassAvailable ?: true

                filterFavouriteTeamMainButtons(
                    mainButtons,
                    favoriteTeamParams,
                    needToShowFavouriteTeamButton,
                    isVipBcAvailable,
                    winPassButtonAvailable,
                    isDailyFreeBetAvailable
                )
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The shared list is refilled on the main thread with the filtered result before
                // it is passed to the view.
                mainButtons.clear()
                mainButtons.addAll(it)
                view.updateMainButtons(mainButtons)
            }, {
                // Errors are only printed, and the subscription ends, so later update signals no
                // longer refresh the buttons.
                it.printStackTrace()
            })

    }
}
