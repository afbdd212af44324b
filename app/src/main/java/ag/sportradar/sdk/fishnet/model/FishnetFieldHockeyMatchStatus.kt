/*
 * Exposes a field hockey match status as boolean flags. Each flag is computed once at construction
 * from the MatchStatusType that is also handed to FishnetMatchStatus.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchStatus

internal class FishnetFieldHockeyMatchStatus (type: MatchStatusType, id: Long, name: String): FishnetMatchStatus(type, id, name), FieldHockeyMatchStatus {
    /**
     * Every period, break, overtime and penalty flag is a single equality test against a distinct
     * constant, so at most one of them is true for a given type.
     */
    override val isFirstPeriod: Boolean = type == MatchStatusType.FIRST_PERIOD
    override val isSecondPeriod: Boolean = type == MatchStatusType.SECOND_PERIOD
    override val isThirdPeriod: Boolean = type == MatchStatusType.THIRD_PERIOD
    override val isFourthPeriod: Boolean = type == MatchStatusType.FOURTH_PERIOD
    /**
     * isBreak looks the type up in StatusGroupings.breakStatuses instead, so a type absent from
     * that map gives false rather than failing.
     */
    override val isBreak: Boolean = StatusGroupings.breakStatuses[type] ?: false
    override val isFirstBreak: Boolean = type == MatchStatusType.FIRST_BREAK
    override val isSecondBreak: Boolean = type == MatchStatusType.SECOND_BREAK
    override val isThirdBreak: Boolean = type == MatchStatusType.THIRD_BREAK
    override val isFourthBreak: Boolean = type == MatchStatusType.FOURTH_BREAK
    override val isOvertime: Boolean = type == MatchStatusType.OVERTIME
    override val isAfterPenalties: Boolean = type == MatchStatusType.AFTER_PENALTIES
}
