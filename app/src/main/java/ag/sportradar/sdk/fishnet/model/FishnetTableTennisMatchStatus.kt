/*
 * Table tennis match status whose five set flags are each fixed at construction by comparing the
 * status type with the matching set type, so at most one of them is true.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatchStatus

internal class FishnetTableTennisMatchStatus(type: MatchStatusType, id: Long, name: String) :
    FishnetMatchStatus(type, id, name), TableTennisMatchStatus {

    /**
     * Computed once from the constructor argument and never recomputed.
     */
    override val isFirstSet: Boolean = type == MatchStatusType.FIRST_SET

    override val isSecondSet: Boolean = type == MatchStatusType.SECOND_SET

    override val isThirdSet: Boolean = type == MatchStatusType.THIRD_SET

    override val isFourthSet: Boolean = type == MatchStatusType.FOURTH_SET

    override val isFifthSet: Boolean = type == MatchStatusType.FIFTH_SET
}
