/*
 * Derives handball role flags from the type code once, at construction, using exact string
 * equality. The codes differ from one flag to the next, so a position sets at most one flag, and
 * an unknown code leaves them all false.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.handball.HandballPlayerPosition

internal class FishnetHandballPlayerPosition(
        id: Long,
        type: String,
        positionName: String,
        shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName), HandballPlayerPosition {

    override val isCenterBack: Boolean = type == "CB"
    override val isRightWing: Boolean = type == "RW"
    override val isLeftWing: Boolean = type == "LW"
    override val isRightBack: Boolean = type == "RB"
    override val isLeftBack: Boolean = type == "LB"
    override val isPivot: Boolean = type == "P"
    /**
     * Goalkeeper is the only flag that accepts two codes, GK and G.
     */
    override val isGoalkeeper: Boolean = type == "GK" || type == "G"
}
