/*
 * Extends the generic player position with American football flags, each worked out once at
 * construction from the type code. Group flags look the code up in the three companion lists.
 * Single-position flags compare it to one code. Matching is exact and case-sensitive, so "qb" or "
 * QB" sets no flag, and an unknown code leaves every flag false.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayerPosition

class FishnetAmericanFootballPlayerPosition(
    id: Long,
    type: String,
    positionName: String,
    shortName: String
) : FishnetTeamPlayerPosition(id, type, positionName, shortName),AmericanFootballPlayerPosition {
    /**
     * For example, "TE" is found only in offensivePositions, so isOffense is true and isDefence
     * and isSpecial are false.
     */
    override val isOffense: Boolean
        = offensivePositions.contains(type)
    override val isDefence: Boolean
        = defensivePositions.contains(type)
    override val isSpecial: Boolean
        = specialPositions.contains(type)
    /**
     * Each of the nineteen single-position codes below also appears in exactly one companion list,
     * so a matching code always sets one group flag as well.
     */
    override val isQuarterback: Boolean
        = type == "QB"
    override val isRunningback: Boolean
        = type == "RB"
    override val isFullback: Boolean
        = type == "FB"
    override val isWideReciever: Boolean
        = type == "WR"
    override val isTightEnd: Boolean
        = type == "TE"
    override val isCenter: Boolean
        = type == "C"
    override val isOffensiveGuard: Boolean
        = type == "OG"
    override val isOffensiveTackle: Boolean
        = type == "OT"
    override val isOutsideLinebacker: Boolean
        = type == "OLB"
    override val isFreeSafety: Boolean
        = type == "FS"
    override val isCornerback: Boolean
        = type == "CB"
    override val isDefensiveTackle: Boolean
        = type == "DT"
    override val isLinebacker: Boolean
        = type == "LB"
    override val isNoseTackle: Boolean
        = type == "NT"
    override val isStrongSafety: Boolean
        = type == "SS"
    override val isDefensiveEnd: Boolean
        = type == "DE"
    override val isKicker: Boolean
        = type == "K"
    override val isLongSnapper: Boolean
        = type == "LS"
    override val isPunter: Boolean
        = type == "P"

    /**
     * The three lists share no code, so at most one of isOffense, isDefence and isSpecial is true
     * for any position.
     */
    companion object Positions {
        val defensivePositions = listOf("OLB", "FS", "CB", "DT", "LB", "NT", "SS", "DE")
        val offensivePositions = listOf("QB", "RB", "FB", "WR", "TE", "C", "OG", "OT")
        val specialPositions = listOf("K", "LS", "P")
    }
}
