/*
 * Turns a BetRadar timeline response into a score result for one stored event. It reads the final
 * score and the scores of the periods numbered "1" and "2", then copies them onto the event. The
 * copy is written through the x50 DAO only when the status equals the closed status, ignoring
 * case, and the period list is non-empty. Otherwise the untouched event is returned. Either way,
 * the response status is passed along.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.data.network.responses.betradar.BetRadarTimelineResponse
import biz.cylevik.winline.data.x5.database.X50DbEntity
import biz.cylevik.winline.domain.x5.GetScoreFromBetRadar
import io.reactivex.rxjava3.functions.Function

internal class X5RepositoryGetScoreFromRadarClosure1x1(
    private val event: X50DbEntity,
    private val repository: X5Repository
) : Function<BetRadarTimelineResponse, GetScoreFromBetRadar.Result> {

    @Suppress("MagicNumber")
    override fun apply(radarResponse: BetRadarTimelineResponse): GetScoreFromBetRadar.Result {
        // A missing or non-numeric score becomes -1; for example "2" gives 2, while "2a" or null
        // gives -1.
        val finalScoreHomeTeam = radarResponse.sportEventStatus.homeScore?.toIntOrNull() ?: -1
        val finalScoreAwayTeam = radarResponse.sportEventStatus.awayScore?.toIntOrNull() ?: -1
        // Periods are matched by their number string; if no entry has number "1", both
        // first-period values fall back to -1.
        val firstHalfScoreHomeTeam =
            radarResponse.sportEventStatus.periodScores?.periodScore?.find { it.number == "1" }?.homeScore?.toIntOrNull()
                ?: -1
        val firstHalfScoreAwayTeam =
            radarResponse.sportEventStatus.periodScores?.periodScore?.find { it.number == "1" }?.awayScore?.toIntOrNull()
                ?: -1
        val secondHalfScoreHomeTeam =
            radarResponse.sportEventStatus.periodScores?.periodScore?.find { it.number == "2" }?.homeScore?.toIntOrNull()
                ?: -1
        val secondHalfScoreAwayTeam =
            radarResponse.sportEventStatus.periodScores?.periodScore?.find { it.number == "2" }?.awayScore?.toIntOrNull()
                ?: -1
        val updatedEvent = event.copy(
            radarHomeFirstPeriodScore = firstHalfScoreHomeTeam,
            radarAwayFirstPeriodScore = firstHalfScoreAwayTeam,
            radarHomeSecondPeriodScore = secondHalfScoreHomeTeam,
            radarAwaySecondPeriodScore = secondHalfScoreAwayTeam,
            radarHomeScore = finalScoreHomeTeam,
            radarAwayScore = finalScoreAwayTeam
        )

        val isMatchFinished =
            radarResponse.sportEventStatus.status.equals(BetRadarTimelineResponse.STATUS_CLOSED, true)
        // This is true only when the period list exists and has at least one entry; a null list
        // counts as empty.
        val periodScoreIsNotEmpty = radarResponse.sportEventStatus.periodScores?.periodScore?.isNotEmpty() == true
        // Проверка на то, что матч завершен, и наличие данных по счету
        return if (isMatchFinished && periodScoreIsNotEmpty) {
            // Если да то обновляем в базе инфу по счету
            repository.database.x50Dao().insert(updatedEvent)
            // и отдаем ее
            GetScoreFromBetRadar.Result(updatedEvent, radarResponse.sportEventStatus.status)
        } else {
            // или отдаем старую
            GetScoreFromBetRadar.Result(event, radarResponse.sportEventStatus.status)
        }
    }
}
