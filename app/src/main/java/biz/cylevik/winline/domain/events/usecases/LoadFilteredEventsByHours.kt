/*
 * Returns prematch events that start within the next given number of hours, built into domain
 * models with their lines and championship. It waits for the first signal of the prematch event
 * start stream and only then reads the static event, line and championship holders.
 */
package biz.cylevik.winline.domain.events.usecases

import biz.cylevik.winline.data.events.prematch.PrematchChampionshipDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchEventsDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchRepository
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.utils.DateTimeController
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

class LoadFilteredEventsByHours(
    private val prematchRepository: PrematchRepository
) {

    fun execute(params: Params): Single<List<Event>> {
        // firstOrError makes the Single fail if the stream completes before emitting anything.
        return prematchRepository.listeningForEventStartData().firstOrError().map {
            val dateTimeNow = LocalDateTime.now()
            val allEvents = PrematchEventsDataHolder.allEvents()
                .filter {
                    val date = DateTimeController.parseLocal(it.date)
                    // Both bounds are strict, so with hours = 2 and now at 10:00, an event at
                    // 11:59 is kept and one at exactly 12:00 is dropped; head-to-head events are
                    // always excluded.
                    date.isAfter(dateTimeNow) &&
                            date.isBefore(dateTimeNow.plusHours(params.hours.toLong())) &&
                            !it.isHeadToHead()
                }

            return@map allEvents.map {
                it.toModel(
                    lines = PrematchLineDataHolder.listByEventId(it.id).map { it.toModel() },
                    championship = PrematchChampionshipDataHolder.get(it.championshipId)
                )
            }
        }
    }

    class Params(
        val hours: Int
    )
}
