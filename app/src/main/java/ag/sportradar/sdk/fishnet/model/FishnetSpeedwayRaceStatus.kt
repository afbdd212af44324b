/*
 * Speedway race status that keeps the base type, id and name and adds four quarter flags derived
 * from the status type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceStatus

class FishnetSpeedwayRaceStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) : FishnetMatchStatus(type, id, name), SpeedwayRaceStatus {
    /**
     * Each flag is fixed once at construction by comparing the type, so at most one is true; a
     * FIRST_QUARTER type sets only isFirstQuarter, and any other type leaves all four false.
     */
    override val isFirstQuarter: Boolean = type == MatchStatusType.FIRST_QUARTER
    override val isSecondQuarter: Boolean = type == MatchStatusType.SECOND_QUARTER
    override val isThirdQuarter: Boolean = type == MatchStatusType.THIRD_QUARTER
    override val isFourthQuarter: Boolean = type == MatchStatusType.FOURTH_QUARTER
}
