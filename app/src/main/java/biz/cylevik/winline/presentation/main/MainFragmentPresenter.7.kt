package biz.cylevik.winline.presentation.main

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.events.live.MainEventsDataHelper
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MainFragmentPresenter(
        private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
        private val uiSettingsRepository: UiSettingsRepository
) : DisposablesPresenter() {

    /**
     * Must be set before listening starts. Otherwise the first update throws
     * UninitializedPropertyAccessException inside map and ends up in processError.
     */
    private lateinit var additionalData: AdditionalData
    private var profile: Profile? = null
    /**
     * The type Nothing? admits only null, so every eventsUpdates, linesReceived and eventsReceived
     * call gets null here.
     */
    private var sportId: Nothing? = null
    /**
     * These are the ids of events this screen accepted. They gate which incoming lines are stored.
     */
    private val eventIds = mutableSetOf<Int>()
    private val dataMapperStore = DataMapperStore()
    /**
     * This is kept apart from the presenter's own disposables, so the live-update subscription can
     * be cleared on its own.
     */
    private val updateListenersDisposable = CompositeDisposable()
    private var isBayesVideoOn = false
    private var isGridVideoOn = false

        private fun listeningNewLiveDataReceived() {
            // The whole map body runs on the io scheduler and mutates dataMapperStore there. Only
            // the sorted list is handed to the main thread for the view.
            updateListenersDisposable += listeningNewLiveDataReceived.execute()
                    .subscribeOn(WinSchedulers.io)
                    .map { updateData: LiveEvent.EndData ->
                        dataMapperStore.updateEvents(updateData.eventsUpdates(sportId))
                        dataMapperStore.removeEvents(updateData.needRemovingEvents(), true)
                        // Lines are kept only for events whose ids are already in eventIds. Lines
                        // run before the event loop below, so a line for an event that first
                        // arrives in this same update is dropped.
                        dataMapperStore.addLines(
                                updateData.linesReceived(sportId)
                                        .filter { (LineTypeAdapter.lineTypesSet.contains(it.type) || it.isLiveOutright) }
                                        .filter { eventIds.contains(it.eventId) }
                                        .map { line ->
                                            val event = dataMapperStore.findEventById(line.eventId)
                                            // -1 stands in when the event is not found. The sport
                                            // lookup then passes whatever additionalData.sports
                                            // holds for -1 (normally null) to toModel.
                                            val sportId = event?.sport?.id ?: -1
                                            LineWithMarket.create(
                                                    line = line,
                                                    market = additionalData.markets[line.type]!!.toModel(
                                                            additionalData.sports[sportId],
                                                            line.param,
                                                            event?.firstPlayer ?: "",
                                                            event?.secondPlayer ?: ""
                                                    ),
                                                    sportId = sportId

                                            )
                                        }
                        )
                        // An event is created only if it is a main category, a darling-team event
                        // or a match day. Events that fail all three get no entry and no lines.
                        updateData.eventsReceived(sportId).forEach { newEvent ->
                            val darling = DarlingTeamHelper.getDarlingTeam(
                                    eventId = newEvent.id,
                                    sportId = newEvent.sportId,
                                    team1 = newEvent.firstPlayer,
                                    team2 = newEvent.secondPlayer,
                                    darlingTeam = additionalData.profile?.favoriteTeam ?: "",
                                    darlingTeamSportId = additionalData.profile?.favouriteTeamSportId ?: 0,
                                    nationalTeam = profile?.favoriteNationalTeamNames?.lastOrNull() ?: "",
                                    nationalTeamSportId = profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                                    isEuro2024 = newEvent.isEuro2024
                            )
                            // This match-day lookup always passes isEuro = false. Euro match days
                            // come separately from getMatchDayEuro when the list is built.
                            val matchDay = UiSettingsRepository.getMatchDay(newEvent.id, false, isEuro = false)
                            // A darling match is ignored for Euro 2024 events, so they qualify
                            // only as main or match-day events.
                            val isDarlingTeam = darling != SportEvent.DarlingTeam.NO_DARLING_TEAM && !newEvent.isEuro2024
                            val isMatchDay = UiSettingsRepository.isMatchDay(newEvent.id)

                            // only main events, darling team events and match day events are added
                            if (MainEventsDataHelper.isMainEvent(newEvent.categoryId) || isDarlingTeam || isMatchDay) {
                                val event = SportEvent.create(
                                    event = newEvent,
                                    sport = additionalData.sports[newEvent.sportId]!!,
                                    country = additionalData.countries[newEvent.countryId]!!,
                                    marketNames = additionalData.markets,
                                    marketMaps = LineTypeAdapter.lineTypesSet,
                                    isVideoOn = newEvent.isHasVideo(additionalData.videoSources),
                                    isBayesVideoOn = isBayesVideoOn && newEvent.isHasBayesVideo(additionalData.videoSources),
                                    isGridVideoOn = isGridVideoOn && newEvent.isHasGridVideo(additionalData.videoSources),
                                    isFavorited = isFavorited(newEvent.id, newEvent.championshipId),
                                    seasonName = newEvent.champTitle,
                                    champSort = newEvent.championshipSort,
                                    tourTitle = CouponHelper.getTourTitle(
                                        newEvent,
                                        additionalData.countries
                                    ),
                                    match_day = matchDay,
                                    visibilityData = when {
                                        (additionalData.profile != null && isDarlingTeam && matchDay != null) -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                            additionalData.favoriteTeamParams, newEvent.sportId
                                        )
                                        // Branch order matters. The darling match-day case needs a
                                        // profile, a darling team and a non-null matchDay, and it
                                        // wins over the live-outright case, which wins over the
                                        // per-event default.
                                        newEvent.outrightData.isLiveOutright -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                            newEvent.sportId, newEvent.championshipId
                                        )
                                        else -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                            newEvent.sportId, newEvent.countryId, newEvent.championshipId, newEvent.id, ScreenFrom.MAIN
                                        )
                                    },
                                    bestOffer = newEvent.extendedData,
                                    channelIds = Event.parseChannelIds(newEvent.channelIds),
                                    isShow = (profile?.isPartner == true && darling != SportEvent.DarlingTeam.NO_DARLING_TEAM) && !AppRepository.che2024ChampionshipId.contains(newEvent.championshipId)

                                )
                                // Ids are only ever added to this set here. removeEvents above
                                // does not take them out, so lines for a removed id still pass the
                                // filter.
                                eventIds.add(event.id)
                                dataMapperStore.addEvent(event)
                            }
                        }


                        // Only the live-outright subset goes to removeOutrightLines. The full
                        // list, including those same lines, still goes to removeLines on the next
                        // line.
                        dataMapperStore.removeOutrightLines(updateData.needRemovingLines().filter { removedLine -> removedLine.line.isLiveOutright })
                        dataMapperStore.removeLines(updateData.needRemovingLines())

                        // The list is rebuilt from the whole store on every update, not only from
                        // the changed items. It is ordered by SportEvent's natural ordering.
                        return@map  dataMapperStore
                                .toEventsList(
                                    favorites = additionalData.favoritedData,
                                    videoSources = additionalData.videoSources,
                                    dataMapperSourceScreen = DataMapperStore.DataMapperSourceScreen.MAIN,
                                    profile = profile,
                                    getDarlingParams = additionalData.favoriteTeamParams,
                                    isBayesVideoOn = isBayesVideoOn,
                                    isGridVideoOn = isGridVideoOn,
                                    matchDayEuro = uiSettingsRepository.getMatchDayEuro()
                                ).sorted()

                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { data: List<SportEvent> ->
                                sendDataToView(data)
                            },
                            { e: Throwable -> processError(e) }
                    )


    }

    companion object
}
