/*
 * Squash match status that keeps the base type, id and name and adds five set flags derived from
 * the status type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.squash.SquashMatchStatus

class FishnetSquashMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) : FishnetMatchStatus(type, id, name), SquashMatchStatus {
    /**
     * Each flag is fixed once at construction by comparing the type, so at most one is true;
     * THIRD_SET sets only isThirdSet, and any other type, such as a quarter, leaves all five
     * false.
     */
    override val isFirstSet: Boolean = type == MatchStatusType.FIRST_SET
    override val isSecondSet: Boolean = type == MatchStatusType.SECOND_SET
    override val isThirdSet: Boolean = type == MatchStatusType.THIRD_SET
    override val isFourthSet: Boolean = type == MatchStatusType.FOURTH_SET
    override val isFifthSet: Boolean = type == MatchStatusType.FIFTH_SET
}
