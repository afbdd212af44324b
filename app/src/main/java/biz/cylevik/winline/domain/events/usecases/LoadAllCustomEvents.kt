/*
 * Builds the event rows for a custom screen. execute zips live outright items with every event
 * that is not a live outright, keeps events matching the screen's rules, and drops live outrights
 * that have no type-7 special line. It then passes the rest to toSportEvents. For each event,
 * toSportEvents works out the darling team, the match day and the visibility settings, and skips
 * any event whose sport or country is missing from the additional data. The special-line lookup
 * blocks inside flatMap, so execute's subscriber waits on it.
 */
package biz.cylevik.winline.domain.events.usecases

import android.util.SparseArray
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.network.responses.main.MatchDay
import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.data.ui_settings.CustomMatchDay
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.custom.Customs
import biz.cylevik.winline.domain.custom.Rule
import biz.cylevik.winline.domain.custom.ScreenFrom
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.favourite.EventFavouriteStatusChecker
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsPresenter
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList

class LoadAllCustomEvents(
    private val liveRepository: LiveRepository,
    private val loadAllEventsSingle: LoadAllEventsSingle,
    private val getLiveOutrightsItems: GetLiveOutrightsItems,
    private val specialRepository: SpecialRepository,
    private val uiSettingsRepository: UiSettingsRepository,
) {
    fun execute(params: Params): Single<Result> {
        return Single.zip(
            loadAllEventsSingle.execute(),
            getLiveOutrightsItems.execute(
                GetLiveOutrightsItems.Params(
                    params.customScreenResponse,
                    null
                )
            )
        ) { eventsList, liveOutrights ->
            liveOutrights.toMutableList().apply {
                // Live outrights come only from getLiveOutrightsItems, so any live outright in the
                // general list is dropped here and each one appears once.
                addAll(eventsList.filter { !it.outrightData.isLiveOutright })
            }
        }.flatMap { allEvents ->
            val filteredEvents = allEvents.filterByChapter(
                chapters = params.customScreenResponse.rules ?: listOf(),
            )
            // special lines of type 7
            val lines = specialRepository.getSpecialMainData().blockingGet().data?.lines?.filter {
                it.type == 7
            } ?: listOf()
            // Events that are not live outrights always pass. A live outright stays only if at
            // least one of its lines has an id found among the type-7 special lines. With no
            // special data, every live outright is removed.
            val outrightFilteredEvents = filteredEvents.filter { event ->
                !event.outrightData.isLiveOutright || event.outrightData.lines.any { lines.map { it.id }.contains(it.id) }
            }
            val list = toSportEvents(
                events = outrightFilteredEvents,
                additionalData = params.additionalData,
                customId = params.customScreenResponse.id,
                isBayesVideoOn = params.isBayesVideoOn,
                isGridVideoOn = params.isGridVideoOn,
                customMathDay = params.customScreenResponse.customMatchDay
            )
            // The first Result field gets the merged list from before rule filtering, not the
            // filtered one.
            Single.just(Result(allEvents, list))
        }
    }

    /**
     * Each rule that applies to events adds its matches, in rule order, so output order follows
     * the rules rather than the source list. HashSet.add returns false for an id already seen, so
     * an event matched by several rules is kept once, at its first position. For example, rules
     * SPORT [1] then EVENT [5] with event 5 in sport 1 add it twice and keep it once. No rules
     * gives an empty list.
     */
    private fun List<Event>.filterByChapter(chapters: List<Rule>): List<Event> {
        val eventList = mutableListOf<Event>()
        chapters.forEach { rule ->
            if (rule.isApplyOnEvent()) {
                getFilteredListByType(rule).forEach {
                    eventList.add(it)
                }
            }
        }
        val result = hashSetOf<Int>()
        return eventList.filter {
            result.add(it.id)
        }
    }

    /**
     * The rule type picks which id of the event is looked up in the rule's listId.
     */
    private fun List<Event>.getFilteredListByType(chapter: Rule): List<Event> {
        return when (chapter.type) {
            Rule.ChapterType.SPORT -> filter { chapter.listId.contains(it.sportId) }
            Rule.ChapterType.COUNTRY -> filter { chapter.listId.contains(it.countryId) }
            Rule.ChapterType.CHAMP -> filter { chapter.listId.contains(it.championshipId) }
            Rule.ChapterType.EVENT -> filter { chapter.listId.contains(it.id) }
        }
    }

    /**
     * When the flag is off, the receiver is returned as is. Otherwise only events with video in
     * videoSources remain.
     */
    private fun List<Event>.filterVideoEventsIfNeed(
        isOnlyWithVideo: Boolean,
        videoSources: SparseArray<VideoSource>
    ): List<Event> {
        if (isOnlyWithVideo) {
            return filter { it.isHasVideo(videoSources) }
        }
        return this
    }

    private fun toSportEvents(
        events: List<Event>,
        additionalData: CustomEventsPresenter.AdditionalData,
        customId: Int,
        isBayesVideoOn: Boolean,
        isGridVideoOn: Boolean,
        customMathDay: CustomMatchDay?,
    ): List<SportEvent> {
        // Rows are appended in the order of the incoming events, minus any skipped ones.
        val list = LinkedList<SportEvent>()
        // True only when the custom match day has a non-null id equal to the id of some event in
        // this list. A null customMathDay gives false.
        val isCustomMathDaysAllowed = customMathDay?.id.let { matchDayId ->
            matchDayId != null && events.any { it.id == matchDayId }
        }

        events.forEach { event ->
            event.isHasVideo(additionalData.videoSources)
            // Missing profile fields fall back to "" or 0. Only the last favourite national team
            // name and sport id are passed.
            val darlingTeam = DarlingTeamHelper.getDarlingTeam(
                eventId = event.id,
                eventSportId = event.sportId,
                firstPlayer = event.firstPlayer,
                secondPlayer = event.secondPlayer,
                darlingTeam = additionalData.profile?.favoriteTeam ?: "",
                darlingSportId = additionalData.profile?.favouriteTeamSportId ?: 0,
                nationalTeam = additionalData.profile?.favoriteNationalTeamNames?.lastOrNull()
                    ?: "",
                nationalSportId = additionalData.profile?.favoriteNationalTeamSportIds?.lastOrNull()
                    ?: 0,
                isNationalTeam = event.isEuro2024()
            )
            // The stored match day for this event, read through the UiSettingsRepository companion
            // rather than the injected instance.
            val loadedMatchDay =
                UiSettingsRepository.getMatchDay(event.id, true, customId, false)
            // The custom match day wins when allowed and its id differs from the stored day's
            // eventId, so it is applied to other events of the list too. For example, custom id 10
            // with event 10 present, looking at event 7: no stored day gives null != 10, so event
            // 7 gets the custom model. A stored day with eventId 10 keeps the stored one.
            val matchDay: MatchDay? =
                if (customMathDay?.id != loadedMatchDay?.eventId && isCustomMathDaysAllowed) {
                    customMathDay?.toMatchDayModel(customId, event.id)
                } else {
                    loadedMatchDay
                }

            // The first matching case wins. A darling team only counts when a profile and a match
            // day exist. A live outright is keyed by sport and championship only, and every other
            // event uses the full key for ScreenFrom.CUSTOM.
            val visibilityData = when {
                additionalData.profile != null &&
                        darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM &&
                        matchDay != null -> {
                    // первыми отображаем дарлинг 1 и дарлинг 2-го типа только при наличии матч дэя
                    uiSettingsRepository.getVisibilityDataForSportEvent(
                        teamParams = additionalData.favoriteTeamParams,
                        sportId = event.sportId,
                    )
                }
                event.outrightData.isLiveOutright -> {
                    uiSettingsRepository.getVisibilityDataForSportEvent(
                        sportId = event.sportId,
                        championshipId = event.championshipId
                    )
                }
                else -> {
                    uiSettingsRepository.getVisibilityDataForSportEvent(
                        sportId = event.sportId,
                        countryId = event.countryId,
                        championshipId = event.championshipId,
                        eventId = event.id,
                        screen = ScreenFrom.CUSTOM
                    )
                }
            }

            // Events whose sport or country is missing from additionalData.sports or
            // additionalData.countries are skipped entirely.
            if (additionalData.sports[event.sportId] != null && additionalData.countries[event.countryId] != null) {
                // Both SparseArray lookups were checked non-null just above, so the non-null
                // assertions hold.
                val sportData = additionalData.sports[event.sportId]!!
                val countryData = additionalData.countries[event.countryId]!!
                val marketData = additionalData.markets
                val linesTpesShort = LineTypeAdapter.lineTypesSet
                // isPartnerDarlingTeam is true only for a partner profile with a darling team on
                // an event outside AppRepository.getChe2024ChampionshipId. A null profile yields
                // false. Bayes and Grid video also need their screen flags.
                list.add(
                    SportEvent.create(
                        event = event,
                        sport = sportData,
                        country = countryData,
                        markets = marketData,
                        lineTypeIds = linesTpesShort,
                        hasVideo = event.isHasVideo(additionalData.videoSources),
                        hasBayesVideo = isBayesVideoOn && event.isHasBayesVideo(
                            videoSources = additionalData.videoSources
                        ),
                        hasGridVideo = isGridVideoOn && event.isHasGridVideo(
                            videoSources = additionalData.videoSources
                        ),
                        isInFavorite = EventFavouriteStatusChecker.isInFavourite(
                            event.id,
                            event.championshipId,
                            additionalData.favoritedData
                        ),
                        champTitle = event.champTitle,
                        championshipSort = event.championshipSort,
                        tourTitle = CouponHelper.getTourTitle(
                            event = event,
                            countries = additionalData.countries
                        ),
                        matchDay = matchDay,
                        visibilityData = visibilityData,
                        extendedData = event.extendedData,
                        channelTitle = Event.parseChannelIds(event.channelIds),
                        isPartnerDarlingTeam = additionalData.profile?.let {
                            // если профиль пользователя заполнен, он парнтнер
                            // и команда входит в группу дарлинг
                            // то это событие будет подтянуто всегда
                            it.isPartner && darlingTeam != SportEvent.DarlingTeam.NO_DARLING_TEAM
                        } == true && event.championshipId !in AppRepository.getChe2024ChampionshipId()
                    )
                )
            }
        }
        return list
    }

    /**
     * Inputs for execute. The rules, id and match day are read from customScreenResponse, and the
     * lookup tables for building rows come from additionalData.
     */
    class Params(
        val additionalData: CustomEventsPresenter.AdditionalData,
        val customScreenResponse: Customs,
        val isBayesVideoOn: Boolean,
        val isGridVideoOn: Boolean,
    )

    /**
     * allFilteredEventList holds the merged list from before rule filtering; filteredSportEvents
     * holds the rows built from the filtered events.
     */
    class Result(
        val allFilteredEventList: List<Event>,
        val filteredSportEvents: List<SportEvent>
    )

}
