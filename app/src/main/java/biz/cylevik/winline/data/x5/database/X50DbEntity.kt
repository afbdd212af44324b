/*
 * Stores one event's radar data for a tour as a Room row keyed by eventId, with -1 marking a
 * missing radar id or score. ofEmpty builds a row with only the two ids set, and copy derives
 * changed rows because the class is not a data class. hasPeriodsScore tells whether the half
 * scores have been filled in.
 */
package biz.cylevik.winline.data.x5.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class X50DbEntity(
    @PrimaryKey
    val eventId: Int,
    val tourId: Int,
    val champId: Int,
    val radarId: Int,
    val radarHomeScore: Int,
    val radarAwayScore: Int,
    val radarHomeFirstPeriodScore: Int,
    val radarAwayFirstPeriodScore: Int,
    val radarHomeSecondPeriodScore: Int,
    val radarAwaySecondPeriodScore: Int
) {

    companion object {

        const val NO_RADAR_ID = -1
        const val NO_SCORE = -1

        /**
         * Every field except eventId and tourId becomes -1, champId included.
         */
        fun ofEmpty(eventId: Int, tourId: Int) = X50DbEntity(
            eventId, tourId, NO_SCORE, NO_RADAR_ID, NO_SCORE, NO_SCORE, NO_SCORE,
            NO_SCORE, NO_SCORE, NO_SCORE
        )
    }

    /**
     * True only when all four period scores are set; the full-time scores are not checked, so a
     * row can have halves without a total.
     */
    fun hasPeriodsScore() = radarHomeFirstPeriodScore != NO_SCORE && radarAwayFirstPeriodScore != NO_SCORE
            && radarHomeSecondPeriodScore != NO_SCORE && radarAwaySecondPeriodScore != NO_SCORE

    // radarId comes before champId here, unlike in the constructor
    fun copy(
        eventId: Int = this.eventId,
        tourId: Int = this.tourId,
        radarId: Int = this.radarId,
        champId: Int = this.champId,
        radarHomeScore: Int = this.radarHomeScore,
        radarAwayScore: Int = this.radarAwayScore,
        radarHomeFirstPeriodScore: Int = this.radarHomeFirstPeriodScore,
        radarAwayFirstPeriodScore: Int = this.radarAwayFirstPeriodScore,
        radarHomeSecondPeriodScore: Int = this.radarHomeSecondPeriodScore,
        radarAwaySecondPeriodScore: Int = this.radarAwaySecondPeriodScore
    ) = X50DbEntity(
        eventId, tourId, champId, radarId, radarHomeScore, radarAwayScore,
        radarHomeFirstPeriodScore, radarAwayFirstPeriodScore, radarHomeSecondPeriodScore,
        radarAwaySecondPeriodScore
    )

    override fun toString(): String {
        // The leading newline puts each row on its own line when a list of rows is printed.
        return "\n eventId = $eventId, tourId = $tourId, champId = $champId, radarId = $radarId," +
                " radarHomeScore = $radarHomeScore, radarAwayScore = $radarAwayScore," +
                "radarHomeFirstPeriodScore = $radarHomeFirstPeriodScore," +
                "radarAwayFirstPeriodScore = $radarAwayFirstPeriodScore," +
                "radarHomeSecondPeriodScore = $radarHomeSecondPeriodScore," +
                "radarAwaySecondPeriodScore = $radarAwaySecondPeriodScore"
    }
}
