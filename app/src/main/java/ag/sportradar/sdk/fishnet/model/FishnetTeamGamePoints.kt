/*
 * Holds a tennis game score for one team, where a points value of 50 counts as advantage and is
 * shown as "AD".
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.tennis.TennisTeamGamePoints

class FishnetTeamGamePoints(override val points: Int): TennisTeamGamePoints {

    override val isAdvantage: Boolean
        get() = this.points == 50

    /**
     * An advantage on this side always returns 1. For any other implementation, the result of its
     * own comparison is negated.
     */
    override fun compareTo(other: TennisTeamGamePoints): Int {
        if (this.isAdvantage) return 1
        if (other.isAdvantage) return -1
        if (other is FishnetTeamGamePoints) return points.compareTo(other.points)
        return  -other.compareTo(this)
    }

    override fun toString(): String {
        if (isAdvantage) return "AD"

        return points.toString()
    }
}
