/*
 * Turns a generic MatchStatusType into baseball inning flags. One object serves as both match
 * status and period status, and each flag is fixed at construction by comparing type with a single
 * constant. The id and name are only passed to FishnetMatchStatus.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchStatus
import ag.sportradar.sdk.sports.model.baseball.BaseballPeriodStatus

class FishnetBaseballMatchStatus(type: MatchStatusType, id: Long, name: String) :
    BaseballMatchStatus,
    BaseballPeriodStatus,
    FishnetMatchStatus(type, id, name) {
    /**
     * Innings reuse the generic period constants, so FIRST_PERIOD reads as the first inning and
     * NINTH_PERIOD as the ninth; a type matching none of the ten constants leaves every flag
     * false.
     */
    override val isFirstInning: Boolean = type == MatchStatusType.FIRST_PERIOD
    override val isSecondInning: Boolean = type == MatchStatusType.SECOND_PERIOD
    override val isThirdInning: Boolean = type == MatchStatusType.THIRD_PERIOD
    override val isFourthInning: Boolean = type == MatchStatusType.FOURTH_PERIOD
    override val isFifthInning: Boolean = type == MatchStatusType.FIFTH_PERIOD
    override val isSixthInning: Boolean = type == MatchStatusType.SIXTH_PERIOD
    override val isSeventhInning: Boolean = type == MatchStatusType.SEVENTH_PERIOD
    override val isEighthInning: Boolean = type == MatchStatusType.EIGHTH_PERIOD
    override val isNinthInning: Boolean = type == MatchStatusType.NINTH_PERIOD
    override val isOvertime: Boolean = type == MatchStatusType.OVERTIME
}
