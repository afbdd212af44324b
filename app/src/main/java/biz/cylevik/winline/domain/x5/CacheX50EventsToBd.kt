/*
 * Collects the events of all tours, loads them once per distinct id, and writes one database row
 * per loaded event through the repository. The tour list supplies both the id set and each row's
 * owning tour. The steps run strictly as tours, then event load, then cache write, and an error at
 * any step fails the Completable before the write.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.data.x5.database.X50DbEntity
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.usecases.LoadEventsByIds
import io.reactivex.rxjava3.core.Completable

class CacheX50EventsToBd(
    private val x5Repository: X5Repository,
    private val loadEventsByIds: LoadEventsByIds
) {

    class Params (val page: Int)

    /**
     * Each row takes its tourId from the first tour in list order whose events contain the event,
     * so an event shared by two tours is filed under the earlier one, and it gets -1 if none
     * matches; all six score fields start at -1.
     */
    fun execute(): Completable =
        x5Repository
            .getX5ToursList()
            .flatMapCompletable { tours ->
                loadEventsByIds
                    .execute(
                        tours
                            .flatMap { it.events }
                            .map { it.id }
                            .toSet()
                    )
                    .flatMapCompletable { events: List<Event> ->
                        x5Repository.cacheX50EventsToBd(
                            events.map { event ->
                                X50DbEntity(
                                    eventId = event.id,
                                    tourId = tours
                                        .firstOrNull { tour ->
                                            tour.events.any { tourEvent -> tourEvent.id == event.id }
                                        }
                                        ?.id ?: -1,
                                    champId = event.championshipId,
                                    radarId = event.radarId,
                                    radarHomeScore = -1,
                                    radarAwayScore = -1,
                                    radarHomeFirstPeriodScore = -1,
                                    radarAwayFirstPeriodScore = -1,
                                    radarHomeSecondPeriodScore = -1,
                                    radarAwaySecondPeriodScore = -1
                                )
                            }
                        )
                    }
            }

}
