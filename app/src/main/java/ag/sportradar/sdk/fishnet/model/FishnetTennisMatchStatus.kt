/*
 * Tennis match status that derives set, walkover and retirement flags from the MatchStatusType
 * given to the constructor. Each flag compares against a different constant, so at most one is
 * true. For example, type THIRD_SET makes isThirdSet true and every other flag false.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.tennis.TennisMatchStatus

class FishnetTennisMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) : FishnetMatchStatus(type, id, name), TennisMatchStatus {

    /**
     * The flags are computed once at construction from the constructor parameter, so later reads
     * never recompute them.
     */
    private val firstSet = type == MatchStatusType.FIRST_SET
    private val secondSet = type == MatchStatusType.SECOND_SET
    private val thirdSet = type == MatchStatusType.THIRD_SET
    private val fourthSet = type == MatchStatusType.FOURTH_SET
    private val fifthSet = type == MatchStatusType.FIFTH_SET
    /**
     * WALKOVER_PLAYER1_WON sets only isWalkoverPlayer1 and leaves isWalkover false, which is true
     * only for the plain WALKOVER type.
     */
    private val walkoverPlayer1 = type == MatchStatusType.WALKOVER_PLAYER1_WON
    private val walkoverPlayer2 = type == MatchStatusType.WALKOVER_PLAYER2_WON
    private val walkover = type == MatchStatusType.WALKOVER
    private val retired = type == MatchStatusType.RETIRED

    override val isFirstSet: Boolean
        get() = firstSet
    override val isSecondSet: Boolean
        get() = secondSet
    override val isThirdSet: Boolean
        get() = thirdSet
    override val isFourthSet: Boolean
        get() = fourthSet
    override val isFifthSet: Boolean
        get() = fifthSet
    override val isWalkoverPlayer1: Boolean
        get() = walkoverPlayer1
    override val isWalkoverPlayer2: Boolean
        get() = walkoverPlayer2
    override val isRetired: Boolean
        get() = retired
    override val isWalkover: Boolean
        get() = walkover
}
