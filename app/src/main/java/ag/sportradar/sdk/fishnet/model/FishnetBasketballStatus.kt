/*
 * Basketball match status that passes type, id and name to FishnetMatchStatus and derives boolean
 * phase flags from the type once, at construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchStatus

class FishnetBasketballStatus(type: MatchStatusType, id: Long, name: String) : FishnetMatchStatus(
        type,
        id,
        name
), BasketballMatchStatus {

    override val isHalftime = type == MatchStatusType.HALFTIME
    override val isFirstQuarter = type == MatchStatusType.FIRST_QUARTER
    override val isSecondQuarter = type == MatchStatusType.SECOND_QUARTER
    override val isThirdQuarter = type == MatchStatusType.THIRD_QUARTER
    override val isFourthQuarter = type == MatchStatusType.FOURTH_QUARTER
    override val isWaitingExtraTime = type == MatchStatusType.AWAITING_EXTRA_TIME
    override val isOvertime = type == MatchStatusType.OVERTIME
    /**
     * Unlike the other flags, isBreak comes from a map lookup in StatusGroupings rather than one
     * comparison, so it may be true for several types. A type missing from the map gives false
     * through the elvis fallback.
     */
    override val isBreak = StatusGroupings.breakStatuses[type] ?: false
    override val isFirstBreak = type == MatchStatusType.FIRST_BREAK
    override val isSecondBreak = type == MatchStatusType.SECOND_BREAK
    override val isThirdBreak = type == MatchStatusType.THIRD_BREAK
    override val isFourthBreak = type == MatchStatusType.FOURTH_BREAK

}
