package biz.cylevik.winline.presentation.cyber

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.events.live.MainEventsDataHelper
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.events.Event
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

class CyberMainFragmentPresenter : DisposablesPresenter() {

    private lateinit var view: View

    private lateinit var additionalData: AdditionalData
    private var isLocalTopSelected = false
    internal var profile: Profile? = null
    private lateinit var dataMapperStore: DataMapperStore

    private lateinit var listeningNewLiveDataReceived: ListeningNewLiveDataReceived

    private lateinit var updateListenersDisposable: CompositeDisposable
    private lateinit var defaultCountryIds: List<Int>
    private var lastSelectedPosition: Int = 0

    internal var isBayesVideoOn = false
    internal var isGridVideoOn = false
    private lateinit var uiSettingsRepository: UiSettingsRepository
    private lateinit var eventIds : MutableSet<Int>

    /**
     * Typed Nothing?, so this can only ever be null; every sportsEntities call below receives
     * null.
     */
    private var sportId: Nothing? = null

    private fun listeningNewLiveDataReceived() {
        val disposable = listeningNewLiveDataReceived.execute()
                .subscribeOn(WinSchedulers.io)
                .map { sportsEntities ->
                    dataMapperStore.updateEvents(sportsEntities.eventsUpdates(sportId))
                    // Removals are applied before lines and events are added, so the store is
                    // trimmed first for each batch.
                    dataMapperStore.removeEvents(sportsEntities.needRemovingEvents(), true)
                    val linesReceived = sportsEntities.linesReceived(sportId)

                    // Lines are kept only if their type is a known line type or they are live
                    // outrights, and only for events already accepted into eventIds.
                    linesReceived
                            .filter { LineTypeAdapter.getLineTypesSet().contains(it.type) || it.isLiveOutright }
                            .filter { eventIds.contains(it.eventId) }
                            .map {
                                val event = dataMapperStore.findEventById(it.eventId)
                                // -1 stands in when the event is not in the store; the sports
                                // lookup then gets an id no sport uses.
                                val sportId = event?.sport?.id ?: -1
                                // The !! throws if markets lacks the line's type; the exception
                                // ends this batch and reaches processError.
                                LineWithMarket.create(it,
                                        additionalData.markets[it.type]!!.toModel(
                                                additionalData.sports[sportId], it.param,
                                                event?.firstPlayer ?: "",
                                                event?.secondPlayer ?: "",
                                        ), sportId)
                            }
                            .also { dataMapperStore.addLines(it) }

                    sportsEntities.eventsReceived(sportId)
                            .forEach { event ->
                                val id = event.id
                                val sportId = event.sportId
                                val firstPlayer = event.firstPlayer
                                val secondPlayer = event.secondPlayer
                                // Missing profile data falls back to "" and 0, which
                                // getDarlingTeam receives as values like any other.
                                val darlingName = additionalData.profile?.favoriteTeam ?: ""
                                val darlingSportId = additionalData.profile?.favouriteTeamSportId ?: 0
                                // Only the last national team in the profile lists is considered,
                                // and the name and sport id come from the same position.
                                val nationalTeamDarlingName = profile?.favoriteNationalTeamNames?.lastOrNull() ?: ""
                                val nationalTeamDarlingSportId = profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0
                                val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                                        id,
                                        sportId,
                                        firstPlayer,
                                        secondPlayer,
                                        darlingName,
                                        darlingSportId,
                                        nationalTeamDarlingName,
                                        nationalTeamDarlingSportId,
                                        event.isEuro2024
                                )
                                // May return null; a null match day forces the regular visibility
                                // branch below.
                                val matchDay = UiSettingsRepository.getMatchDay(
                                        id,
                                        false,
                                        null,
                                        true
                                )
                                val isDarlingTeamGame = darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                                val matchDayIsToday = UiSettingsRepository.isMatchDay(event.id)
                                // Only main-category events, darling-team games and today's
                                // match-day events are added. All others in the batch are skipped.
                                if (MainEventsDataHelper.isMainEvent(event.categoryId)
                                        || isDarlingTeamGame
                                        || matchDayIsToday) {
                                    val hasVideo = event.isHasVideo(additionalData.videoSources)
                                    val hasBayesVideo = isBayesVideoOn && event.isHasBayesVideo(additionalData.videoSources)
                                    val hasGridVideo = isGridVideoOn && event.isHasGridVideo(additionalData.videoSources)
                                    val visibilityDataForSportEvent = when {
                                        // Favourite-team visibility applies only when a profile
                                        // exists, the event is a darling-team game and a match day
                                        // was found. Otherwise the event's own sport, country and
                                        // championship decide.
                                        additionalData.profile == null || !isDarlingTeamGame || matchDay == null ->
                                            if (event.outrightData.isLiveOutright) {
                                                uiSettingsRepository.getVisibilityDataForSportEvent(event.sportId, event.championshipId)
                                            } else {
                                                uiSettingsRepository.getVisibilityDataForSportEvent(
                                                        event.sportId, event.countryId, event.championshipId, event.id, ScreenFrom.CYBER
                                                )
                                            }
                                        else -> uiSettingsRepository.getVisibilityDataForSportEvent(
                                                additionalData.favoriteTeamParams, event.sportId)
                                    }

                                    // The !! on sports and countries throws if the event's ids are
                                    // absent from additionalData. Like a missing market, this
                                    // fails the whole batch.
                                    SportEvent.create(
                                            event,
                                            additionalData.sports[event.sportId]!!,
                                            additionalData.countries[event.countryId]!!,
                                            additionalData.markets,
                                            LineTypeAdapter.getLineTypesSet(),
                                            hasVideo,
                                            hasBayesVideo,
                                            hasGridVideo,
                                            isFavorited(event.id, event.championshipId),
                                            event.champTitle,
                                            event.championshipSort,
                                            CouponHelper.getTourTitle(event, additionalData.countries),
                                            matchDay, visibilityDataForSportEvent,
                                            extendedData = event.extendedData,
                                            channelIdsMap = Event.parseChannelIds(event.channelIds),
                                            isEuroChannel = profile != null && profile!!.isPartner && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                                                    && !AppRepository.che2024ChampionshipId.contains(event.championshipId)
                                            )
                                            .also {
                                                // Recording the id lets later line updates for this
                                                // event pass the eventIds filter above.
                                                eventIds.add(it.id)
                                                dataMapperStore.addEvent(it)
                                            }
                                }
                            }



                    // Live-outright lines go through their own removal first. The full list is
                    // then passed to the general removal too.
                    dataMapperStore.removeOutrightLines(
                            sportsEntities.needRemovingLines().filter { it.line.isLiveOutright })
                    dataMapperStore.removeLines(sportsEntities.needRemovingLines())

                    // The sorted list is built on the io scheduler, so only the finished result
                    // crosses to the main thread.
                    dataMapperStore.toEventsList(
                            additionalData.favoritedData,
                            additionalData.videoSources,
                            DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                            profile,
                            additionalData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn =  isGridVideoOn)
                            .sorted()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sendDataToView(it)
                },
                        this::processError)

        // Held in updateListenersDisposable rather than disposables, so the live subscription can
        // be cleared apart from the others.
        updateListenersDisposable += disposable
    }

    private fun getTopLevelButtons(selectedCountryId: Int, marketTypesIsVisible: Boolean) {
        disposables += getFilters(selectedCountryId)
                .subscribeOn(WinSchedulers.io)
                .map {
                    // Only the first selected filter counts if several are marked.
                    val selected = it.firstOrNull { filter -> filter.isSelected }

                    // every filter except the previously selected one is animated
                    val lastSelectedPosition = lastSelectedPosition
                    // Uses the local copy taken before the field is overwritten. The comparison is
                    // against the previous call's selection, not this one.
                    it.forEach { filter ->
                        filter.needAnimate = filter.position != lastSelectedPosition
                    }

                    // With nothing selected this becomes -1, so on the next call every filter
                    // animates unless one has position -1.
                    this.lastSelectedPosition = selected?.position ?: -1
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateTopLevelFilters(it, isLocalTopSelected, marketTypesIsVisible)
                }, { it.printStackTrace() })
    }

    private fun getTopLevelFilterByCountryId(
            event: SportEvent, isLive: Boolean, isTop: Boolean, selectedCountryId: Int
    ) : Filter {
        //selectedCountryId - id из настроек, event.country.id-id из события
        val defaultId = defaultCountryIds.firstOrNull { it == event.country.id }
        val cyberFilter = additionalData.cyberFilters.firstOrNull { it.countryId == event.country.id }
        // A country with neither a cyber filter nor a default id gets Filter.mock.
        return if (cyberFilter == null && defaultId == null) Filter.mock else {
            // A cyber filter's name and sort override the country's. Without one, the name comes
            // from the country and the sort is the country id, e.g. country 12 sorts as 12.
            val name = cyberFilter?.name ?: event.country.name
            val sort = if (cyberFilter != null) cyberFilter.sort else event.country.id
            // Selection compares the settings id with the event's country id.
            val isSelected = selectedCountryId == event.country.id
            Filter(event.country, name, sort, isSelected, isLive, isTop, false)
        }
    }
}
