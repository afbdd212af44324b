/*
 * Match status for American football that also serves as its period status, so one object answers
 * both roles, deriving the period flags from the status type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchStatus
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPeriodStatus

class FishnetAmericanFootballMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) : FishnetMatchStatus(type, id, name), AmericanFootballMatchStatus, AmericanFootballPeriodStatus {
    /**
     * Each flag is computed once at construction by comparing the type, so a status of any other
     * type reports all five as false.
     */
    override val isFirstPeriod: Boolean = type == MatchStatusType.FIRST_PERIOD
    override val isSecondPeriod: Boolean = type == MatchStatusType.SECOND_PERIOD
    override val isThirdPeriod: Boolean = type == MatchStatusType.THIRD_PERIOD
    override val isFourthPeriod: Boolean = type == MatchStatusType.FOURTH_PERIOD
    override val isOvertime: Boolean = type == MatchStatusType.OVERTIME
}
