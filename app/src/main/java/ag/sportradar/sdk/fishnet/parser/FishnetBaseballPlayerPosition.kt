/*
 * Builds a baseball position from a general type code and a more specific primary type code. Each
 * flag is computed once, at construction, by exact and case-sensitive string comparison, so the
 * flags never change afterwards. The primary type is also passed to the shared base, and toString
 * joins the general and primary position names.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerPosition

internal class FishnetBaseballPlayerPosition(
        id: Long,
        type: String,
        positionName: String,
        shortName: String,
        primaryType: String,
        override val primaryPositionName: String,
        override val primaryPositionShortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName, primaryType), BaseballPlayerPosition {

    override val isPitcher: Boolean = type == "P"
    override val isInfielder: Boolean = type == "IF"
    override val isOutfielder: Boolean = type == "OF"
    /**
     * Catcher is the only flag that checks both codes, so a general type of C or a primary type of
     * C is enough to set it.
     */
    override val isCatcher: Boolean = type == "C" || primaryType == "C"
    /**
     * From here on, each flag tests only the primary type, so a position can carry one general
     * flag and one primary flag together.
     */
    override val isStartingPitcher: Boolean = primaryType == "SP"
    override val isReliefPitcher: Boolean = primaryType == "RP"
    override val isFirstBase: Boolean = primaryType == "1B"
    override val isSecondBase: Boolean = primaryType == "2B"
    override val isThirdBase: Boolean = primaryType == "3B"
    override val isShortstop: Boolean = primaryType == "SS"
    override val isLeftField: Boolean = primaryType == "LF"
    override val isRightField: Boolean = primaryType == "RF"
    override val isCenterField: Boolean = primaryType == "CF"

    /**
     * If primaryPositionName is empty, only positionName is returned. Otherwise the names are
     * joined with a comma, so positionName A and primaryPositionName B give "A, B".
     */
    override fun toString(): String {
        return if (primaryPositionName.isEmpty())
            positionName
        else
            "$positionName, $primaryPositionName"
    }
}
