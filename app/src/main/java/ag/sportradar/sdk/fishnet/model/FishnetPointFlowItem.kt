package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.PointFlowItem
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.sports.model.TennisScoreEvent

/**
 * Equality covers the scoring team, point type and both game-point scores but not the wrapped
 * event, so items built from different events with those same values are equal.
 */
open class FishnetPointFlowItem<T : Team<*>, P : Enum<P>>(
    event: Event<out T>
) : PointFlowItem<T, P> {

    /**
     * Any event is accepted, but only a TennisScoreEvent fills the fields below; any other event
     * leaves the team and type null and both scores 0.
     */
    final override val event: Event<T> = event

    override var scoringTeam: T? = null
    override var scoringPointType: P? = null
    override var team1Score: Int? = null
    override var team2Score: Int? = null

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // Unlike the group's equals, only another FishnetPointFlowItem can match.
        if (other !is FishnetPointFlowItem<*, *>) {
            return false
        }
        if (scoringTeam != other.scoringTeam) {
            return false
        }
        if (scoringPointType != other.scoringPointType) {
            return false
        }
        if (team1Score != other.team1Score) {
            return false
        }
        return team2Score == other.team2Score
    }

    override fun hashCode(): Int = arrayOf(scoringTeam, scoringPointType, team1Score, team2Score).contentHashCode()

    init {
        scoringTeam = (event as? TennisScoreEvent)?.scoringTeam as? T
        scoringPointType = (event as? TennisScoreEvent)?.pointType as? P
        team1Score = (event as? TennisScoreEvent)?.score?.gamePoints?.team1?.points ?: 0
        team2Score = (event as? TennisScoreEvent)?.score?.gamePoints?.team2?.points ?: 0
    }
}
