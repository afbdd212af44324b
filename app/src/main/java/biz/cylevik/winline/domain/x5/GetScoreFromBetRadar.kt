/*
 * Fetches a radar score for one event of a tour, but only while that tour is in game; otherwise it
 * returns an empty entity without asking for the score. The tour list is loaded on each call to
 * check the state.
 */
package biz.cylevik.winline.domain.x5

import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.data.x5.database.X50DbEntity
import io.reactivex.rxjava3.core.Single

class GetScoreFromBetRadar(private val x5Repository: X5Repository) {

    class Params(
        val tourId: Int,
        val eventId: Int
    )

    /**
     * Pairs the event entity with a status string, both shown by toString.
     */
    class Result(val x50Entity: X50DbEntity, val status: String) {

        companion object {
            fun ofEmpty(eventId: Int, tourId: Int) = Result(
                X50DbEntity.ofEmpty(
                    eventId = eventId,
                    tourId = tourId
                ),
                ""
            )
        }

        override fun toString(): String =
            "status = $status, x50Entity = $x50Entity"

    }

    fun execute(params: Params): Single<Result> =
        x5Repository
            .getX5ToursList()
            .flatMap { tours ->
                val tourStateIsInGame = tours.any {
                    // A tour id absent from the list counts as not in game, so the empty result
                    // follows.
                    it.id == params.tourId && it.state == X5Tour.State.IN_GAME
                }
                if (tourStateIsInGame) x5Repository.getScoreFromRadar(
                    eventId = params.eventId,
                    tourId = params.tourId
                )
                else Single.just(
                    Result.ofEmpty(
                        eventId = params.eventId,
                        tourId = params.tourId
                    )
                )

            }
}
