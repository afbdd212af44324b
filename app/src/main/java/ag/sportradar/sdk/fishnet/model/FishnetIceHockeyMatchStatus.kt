/*
 * Turns a MatchStatusType into ice hockey status flags. Each flag is a val computed once at
 * construction from the type, so the flags never change for an instance. Type, id and name also go
 * to the FishnetMatchStatus base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchStatus

internal class FishnetIceHockeyMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) :
    FishnetMatchStatus(type, id, name), IceHockeyMatchStatus {
    /**
     * Every flag here except isBreak tests equality with a different enum constant, so at most one
     * of those flags is true.
     */
    override val isFirstPeriod = type == MatchStatusType.FIRST_PERIOD
    override val isSecondPeriod = type == MatchStatusType.SECOND_PERIOD
    override val isThirdPeriod = type == MatchStatusType.THIRD_PERIOD
    override val isWaitingOvertime: Boolean = type == MatchStatusType.AWAITING_EXTRA_TIME
    override val isOvertime: Boolean = type == MatchStatusType.OVERTIME
    override val isWaitingPenalties: Boolean = type == MatchStatusType.AWAITING_PENALTIES_ICE_HOCKEY
    override val isPenalties: Boolean = type == MatchStatusType.PENALTIES_ICE_HOCKEY
    override val isAfterExtraTime: Boolean = type == MatchStatusType.AFTER_EXTRA_TIME
    override val isAfterPenalties: Boolean = type == MatchStatusType.AFTER_PENALTIES_ICE_HOCKEY
    /**
     * A type missing from breakStatuses gives false rather than null.
     */
    override val isBreak = StatusGroupings.breakStatuses[type] ?: false
    override val isFirstBreak = type == MatchStatusType.FIRST_BREAK
    override val isSecondBreak = type == MatchStatusType.SECOND_BREAK
    override val isThirdBreak = type == MatchStatusType.THIRD_BREAK
    override val isFourthBreak = type == MatchStatusType.FOURTH_BREAK
}
