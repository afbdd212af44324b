package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.data.main.MainDataStore
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.LinkedList
import kotlin.math.abs

class LoadEventsByCountryIdsSingle(
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository
) {

    fun execute(params: LoadEventsByCountryIds.Params): Single<List<Event>> {

        // Waits for the first event-start emission before reading both repositories, so the lists
        // are built after that data is available.
        return prematchRepository.listeningForEventStartData().firstOrError()
            .map {
                val itogList = LinkedList<Event>()
                // значение в часах диапазон, в котором можно выводить старые события, которые давно начались
                val intervalOfDangerousAddition =
                    MainDataStore.settings.firstOrNull { it.id == 4 }?.value ?: 1
                // количество событий, добавляемых из интервала intervalOfDangerousAddition, если в дефолтном фильтре нет ни одного события в этом интервале
                val intervalOfCount =
                    MainDataStore.settings.firstOrNull { it.id == 5 }?.value ?: 2


                val liveList = liveRepository.loadAllEventsAsList()

                val prematchList = prematchRepository.loadAllEventsAsList()

                val bothList = LinkedList<Event>()
                    .apply {
                        addAll(liveList)
                        addAll(prematchList)
                        // Sorting by startDate relies on its string order matching time order.
                        sortBy { it.startDate }
                    }

                // Match-day events go to the specific list and never reach the country filter, so
                // they appear regardless of the selected countries.
                val (matchDayGroup, otherGroup) = bothList.partition { UiSettingsRepository.isMatchDay(it.id) }

                // list of specific events which will be added no matter what filter settings
                val itogSpecificListWithoutDuplication = matchDayGroup.toMutableList()
                    .apply {
                        // если указан параметр выборки по командам, пользователь по-любому должен видеть эти события
                        // так и для матча дня добавляем события которые любимые у пользователя
                        params.profile?.let { safeProfile ->
                            addAll(bothList.filter { event ->
                                DarlingTeamHelper.getDarlingTeam(
                                    event.id,
                                    event.sportId,
                                    event.firstPlayer,
                                    event.secondPlayer,
                                    safeProfile.favoriteTeam,
                                    safeProfile.favouriteTeamSportId,
                                    safeProfile.favoriteNationalTeamNames.lastOrNull() ?: "",
                                    safeProfile.favoriteNationalTeamSportIds.lastOrNull()
                                        ?: 0,
                                    event.isEuro2024()
                                ) != SportEvent.DarlingTeam.NO_DARLING_TEAM
                            })
                        }
                    }

                // then filter
                val filteredEventList =
                    // filter by selected countries
                    if (params.loadAllSport != null) {
                        otherGroup.filter {
                            // if user selected sport in menu, he will see all events for this sport
                            it.countryId in params.listCountryIds || it.sportId == params.loadAllSport
                        }.toMutableList()
                    } else {
                        otherGroup.filter { it.countryId in params.listCountryIds }
                            .toMutableList()
                    }
                val timeNow = LocalDateTime.now()
                val countInInterval =
                    filteredEventList.count { event ->
                        // events within intervalOfDangerousAddition are counted
                        // live events are counted too
                        val eventTime = DateTimeController.parseLocal(event.startDate)
                        // An event counts when its start is within the hour window on either side
                        // of now, since the difference is absolute; live events always count.
                        abs(ChronoUnit.MINUTES.between(eventTime, timeNow)) <= (intervalOfDangerousAddition * 60) || event.isLive
                    }
                // if there are no events in the specified interval, we add prematch events from it
                if (countInInterval < 1) {
                    val specificPrematchEvents = otherGroup.filter { event ->
                        val eventTime = DateTimeController.parseLocal(event.startDate)
                        val minutesDiff = abs(ChronoUnit.MINUTES.between(eventTime, timeNow))
                        event.categoryId == 100 && !event.isLive && minutesDiff <= (intervalOfDangerousAddition * 60)
                    }.sortedBy { event -> event.startDate }
                    // With the default of 2 and three matching events, only the first two are
                    // added; fewer matches simply end the loop early.
                    for (index in 0 until intervalOfCount) {
                        val event = specificPrematchEvents.getOrNull(index) ?: break
                        filteredEventList.add(event)
                    }
                }

                // Sorting is needed again because appended window events can start before events
                // already in the list.
                if (filteredEventList.size > 1) {
                    filteredEventList.sortBy { it.startDate }
                }

                // Duplicates are removed only inside the specific list, by id; an event that is
                // both match-day and favourite appears once there, but it may appear again in the
                // filtered list.
                itogSpecificListWithoutDuplication
                    .distinctBy { it.id }
                    .apply {
                        // Specific events always come before the filtered events in the result.
                        itogList.addAll(this)
                    }
                    .apply {
                        itogList.addAll(filteredEventList)
                    }

                itogList
            }
    }
}
