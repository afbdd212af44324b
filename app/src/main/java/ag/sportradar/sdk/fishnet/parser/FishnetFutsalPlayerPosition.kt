/*
 * Turns a futsal position type code into role flags, each fixed at construction by exact
 * comparison with a single code. Every flag tests a different code, so at most one flag is true
 * for any position.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.futsal.FutsalPlayerPosition

internal class FishnetFutsalPlayerPosition(
        id: Long,
        type: String,
        positionName: String,
        shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName), FutsalPlayerPosition {

    override val isGoalkeeper: Boolean = type == "G"
    override val isDefender: Boolean = type == "D"
    override val isMidfielder: Boolean = type == "M"
    override val isStriker: Boolean = type == "F"
    override val isCenter: Boolean = type == "C"
    /**
     * The wing flags match the two-letter codes LR and RL exactly as written here.
     */
    override val isLeftWinger: Boolean = type == "LR"
    override val isRightWinger: Boolean = type == "RL"

}
