/*
 * Builds the main events list from all live and prematch events once the prematch start data
 * stream first emits. The events are merged and sorted by start date, then split into a leading
 * block and the rest. The leading block holds match-day events and, when a profile is given,
 * events that DarlingTeamHelper links to the profile's teams, with repeated ids removed. The rest
 * is filtered down to main-category events, topped up with the nearest category 100 events when
 * none is live or near now, and appended after the leading block.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.live.LiveRepository
import biz.cylevik.winline.data.events.live.MainEventsDataHelper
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

class LoadMainEventsSingle(
    private val liveRepository: LiveRepository,
    private val prematchRepository: PrematchRepository
) {

    fun execute(params: LoadMainEvents.Params): Single<List<Event>> {
        return prematchRepository.listeningForEventStartData().firstOrError().map {
            val result = LinkedList<Event>()
            val mainSettings = MainDataStore.getSettings()
            // setting 4: time window in hours around now, setting 5: number of fallback events
            val startMainHours = mainSettings.find { it.id == 4 }?.value ?: 1
            // If either setting is missing, the window falls back to one hour and the fallback
            // count to two.
            val top = mainSettings.find { it.id == 5 }?.value ?: 2

            val liveEvents = liveRepository.loadAllEventsAsList()
            val prematchEvents = prematchRepository.loadAllEventsAsList()

            val all = LinkedList<Event>().apply {
                addAll(liveEvents)
                addAll(prematchEvents)
                // The sort is stable, so a live and a prematch event with the same startDate keep
                // live first.
                if (size > 1) {
                    sortBy { it.startDate }
                }
            }

            val matchDays = mutableListOf<Event>()
            val allEventsWithoutMatchDays = mutableListOf<Event>()
            val footballAndBasketballMain = mutableListOf<Event>()

            all.forEach {
                if (UiSettingsRepository.isMatchDay(it.id)) {
                    matchDays.add(it)
                } else {
                    allEventsWithoutMatchDays.add(it)
                }
            }

            footballAndBasketballMain.addAll(matchDays)

            params.profile?.let { profile ->
                val darlinkEnevnts = all.filter {
                    DarlingTeamHelper.getDarlingTeam(
                        eventId = it.id,
                        eventSportId = it.sportId,
                        firstPlayer = it.firstPlayer,
                        secondPlayer = it.secondPlayer,
                        darlingTeam = profile.favoriteTeam,
                        darlingSportId = profile.favouriteTeamSportId,
                        nationalTeam = profile.favoriteNationalTeamNames.lastOrNull() ?: "",
                        nationalSportId = profile.favoriteNationalTeamSportIds.lastOrNull() ?: 0,
                        isNationalTeam = it.isEuro2024()
                    ) != SportEvent.DarlingTeam.NO_DARLING_TEAM
                }
                footballAndBasketballMain.addAll(darlinkEnevnts)
            }

            val events = allEventsWithoutMatchDays.filter {
                MainEventsDataHelper.isMainEvent(it.categoryId) && it.canShowInterruptedEvent
            }.toMutableList()
            val dateTimeNow = LocalDateTime.now()
            // no main event is live or near now: add the nearest non-live events of category 100
            if (events.count { event ->
                    val date = DateTimeController.parseLocal(event.startDate)

                    // An event counts if it is live or starts within startMainHours * 60 minutes
                    // of now in either direction; with a one-hour window, an event 30 minutes
                    // ahead counts, while one that started 90 minutes ago and is not live does
                    // not.
                    return@count !(abs(ChronoUnit.MINUTES.between(date, dateTimeNow)) > startMainHours * 60 && !event.isLive)
                } < 1) {
                // The fallback uses the same window, but only for category 100 events that are not
                // live, nearest start first.
                val topEvents = allEventsWithoutMatchDays.filter { event ->
                    val date = DateTimeController.parseLocal(event.startDate)

                    val minutesDest = abs(ChronoUnit.MINUTES.between(date, dateTimeNow))

                    return@filter event.categoryId == 100
                            && !event.isLive
                            && minutesDest <= startMainHours * 60
                }.sortedBy { it.startDate }

                for (i in 0 until top) {
                    // The loop adds at most top events and stops early when fewer are found, so
                    // with top = 2 and one candidate, only one is added.
                    events.add(topEvents.getOrNull(i) ?: break)
                }
            }
            // The list is sorted again because fallback events were appended after the filtered
            // ones.
            if (events.size > 1) {
                events.sortBy { it.startDate }
            }

            // Match-day events come before the profile-matched ones, and distinctBy keeps the
            // first copy of each id.
            result.addAll(footballAndBasketballMain.distinctBy { it.id })
            result.addAll(events)

            return@map result
        }
    }
}
