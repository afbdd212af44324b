/*
 * Describes one role a player holds in a team as an immutable value, with equality based on loan
 * status, team and the role's start and end instants.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayerRole

import java.util.Calendar

internal open class FishnetTeamPlayerRole<T: Team<*>>(
    override val name: String,
    override val team: T,
    override val startDate: Calendar?,
    override val endDate: Calendar?,
    override val isOnLoan: Boolean,
    override val isActive: Boolean?,
    override val shirtNumber: Int?
): TeamPlayerRole<T> {
    override val id: Long = -1

    /**
     * Name, shirt number, active flag and id are not compared. Dates are compared as epoch
     * milliseconds, so two calendars for the same instant in different time zones count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TeamPlayerRole<*> &&
                isOnLoan == other.isOnLoan &&
                team == other.team &&
                startDate?.time?.time == other.startDate?.time?.time &&
                endDate?.time?.time == other.endDate?.time?.time
    }

    override fun hashCode(): Int {
        return id.hashCode() + isOnLoan.hashCode() + team.id.hashCode() + (startDate?.time?.time?.hashCode() ?: 0) + (endDate?.time?.time?.hashCode() ?: 0)
    }
}
