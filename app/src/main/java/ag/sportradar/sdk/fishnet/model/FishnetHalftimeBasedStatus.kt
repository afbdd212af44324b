/*
 * Turns one match status type into a set of boolean period flags for halftime-based sports, all
 * computed once when the object is built. Because it implements both the period-status and
 * overall-status interfaces, one instance can fill either role.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus

open class FishnetHalftimeBasedStatus(type: MatchStatusType, id: Long, name: String) :
    FishnetMatchStatus(type, id, name), HalftimeBasedPeriodStatus, HalftimeBasedStatus {

    override val isFirstHalf = type == MatchStatusType.FIRST_HALF
    override val isSecondHalf = type == MatchStatusType.SECOND_HALF
    override val isHalftime = type == MatchStatusType.HALFTIME
    override val isWaitingExtraTime = type == MatchStatusType.AWAITING_EXTRA_TIME
    override val isExtraTimeHalftime = type == MatchStatusType.EXTRA_TIME_HALFTIME
    /**
     * Two waiting-for-penalties types count here, so the ice-hockey variant also sets this flag.
     */
    override val isWaitingPenalties = type == MatchStatusType.AWAITING_PENALTIES
            || type == MatchStatusType.AWAITING_PENALTIES_ICE_HOCKEY

    override val isFirstExtraTime = type == MatchStatusType.FIRST_EXTRA
    override val isSecondExtraTime = type == MatchStatusType.SECOND_EXTRA

    override val isPenalties = arrayOf(
        MatchStatusType.PENALTIES,
        MatchStatusType.PENALTIES_NOT_SOCCER,
        MatchStatusType.PENALTIES_ICE_HOCKEY
    ).contains(type)

    /**
     * Overtime counts as extra time although it sets neither the first- nor second-extra flag; a
     * FIRST_EXTRA status sets both this flag and isFirstExtraTime.
     */
    override val isExtraTime = arrayOf(
        MatchStatusType.FIRST_EXTRA,
        MatchStatusType.SECOND_EXTRA,
        MatchStatusType.OVERTIME
    ).contains(type)
}
