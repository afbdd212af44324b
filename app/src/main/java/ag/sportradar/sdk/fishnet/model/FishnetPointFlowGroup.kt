/*
 * Builds one tennis point-flow group from a score event: the init block derives a label from the
 * event's game and overall score, takes the scoring and serving team, reads the current game
 * points and marks the group active. A missing event or any missing score part becomes 0, so a
 * null event gives the name "0:0 (0:0)" and both scores 0. equals and hashCode use only name and
 * periodIndex, while equalsStrict also checks teams, scores, the active flag and timestamp.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.PointFlowGroup
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.sports.model.TennisScoreEvent
import java.util.Calendar

open class FishnetPointFlowGroup<T : Team<*>>(event: TennisScoreEvent?, override val periodIndex: Int?) :
    PointFlowGroup<T> {

    override var timestamp: Calendar? = null
    override var name: String? = null
    override var groupScoringTeam: T? = null
    override var groupStartingTeam: T? = null
    override var team1Score: Int? = null
    override var team2Score: Int? = null
    override var active: Boolean? = null

    // Only name and period identify a group; see equalsStrict() for a full comparison
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // Any PointFlowGroup implementation can match, not only this class, as long as name and
        // period agree.
        if (other !is PointFlowGroup<*>) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return if (periodIndex != other.periodIndex) {
            false
        } else {
            true
        }
    }

    fun equalsStrict(other: PointFlowGroup<T>?): Boolean {
        if (other == null) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (periodIndex != other.periodIndex) {
            return false
        }
        if (groupScoringTeam != other.groupScoringTeam) {
            return false
        }
        if (groupStartingTeam != other.groupStartingTeam) {
            return false
        }
        if (team1Score != other.team1Score) {
            return false
        }
        if (team2Score != other.team2Score) {
            return false
        }
        if (active != other.active) {
            return false
        }
        return if (timestamp != other.timestamp) {
            false
        } else {
            true
        }
    }

    /**
     * Built from the same two values as equals, so equal groups hash alike; changing name on a
     * group already in a hashed collection makes it unfindable there.
     */
    override fun hashCode(): Int = arrayOf(name, periodIndex).contentHashCode()

    init {
        // e.g. "2:1 (6:4)": game score followed by set score
        name = "${event?.score?.gameScore?.team1 ?: 0}:" +
                "${event?.score?.gameScore?.team2 ?: 0} (" +
                "${event?.score?.team1 ?: 0}:${event?.score?.team2 ?: 0})"

        // T is erased, so this cast checks only against the Team bound; it yields null for a null
        // event or team, not for a team of another concrete type.
        groupScoringTeam = event?.scoringTeam as? T
        groupStartingTeam = event?.servingTeam as? T

        team1Score = event?.score?.gamePoints?.team1?.points ?: 0
        team2Score = event?.score?.gamePoints?.team2?.points ?: 0
        active = true
    }
}
