package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchStatus
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPeriodStatus

/**
 * Derives the volleyball set and overtime flags from the status type once, at construction. Each
 * flag is true only when the type equals its own constant, so at most one flag is true, and any
 * other type leaves all six false.
 */
class FishnetVolleyballMatchStatus(type: MatchStatusType, id: Long, name: String) : FishnetMatchStatus(type, id, name), VolleyballMatchStatus, VolleyballPeriodStatus {

    override val isFirstSet = type == MatchStatusType.FIRST_SET
    override val isSecondSet = type == MatchStatusType.SECOND_SET
    override val isThirdSet = type == MatchStatusType.THIRD_SET
    override val isFourthSet =  type == MatchStatusType.FOURTH_SET
    override val isFifthSet = type == MatchStatusType.FIFTH_SET
    override val isOvertime = type == MatchStatusType.OVERTIME
}
