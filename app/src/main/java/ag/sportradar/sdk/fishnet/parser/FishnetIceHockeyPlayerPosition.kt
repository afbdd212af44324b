/*
 * Derives ice hockey role flags from the type code by exact string match at construction. An
 * unlisted code leaves every flag false.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerPosition

internal class FishnetIceHockeyPlayerPosition(
        id: Long,
        type: String,
        positionName: String,
        shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName), IceHockeyPlayerPosition {

    /**
     * Either GK or G marks a goalkeeper, and no other flag here checks more than one code.
     */
    override val isGoalkeeper: Boolean = type == "GK" || type == "G"
    override val isDefender: Boolean = type == "D"
    override val isForward: Boolean = type == "F"
    override val isRightWing: Boolean = type == "RW"
    override val isLeftWing: Boolean = type == "LW"
}
