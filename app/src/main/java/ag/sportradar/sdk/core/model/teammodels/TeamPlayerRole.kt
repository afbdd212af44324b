package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.SportRadarModel
import java.util.Calendar

/**
 * A player's role in one team over a period.
 */
interface TeamPlayerRole<out T: Team<*>>: SportRadarModel {

    /**
     * Player's shirt number
     */
    val shirtNumber: Int?

    /**
     * Name of the role
     */
    val name: String

    /**
     * Start date of the role
     */
    val startDate: Calendar?

    /**
     * End date of the role
     */
    val endDate: Calendar?

    /**
     * Parent player's team
     */
    val team: T

    /**
     * Is the player active in the role
     */
    val isActive: Boolean?

    /**
     * Is the player on loan in the role
     */
    val isOnLoan: Boolean
}
