/*
 * Turns one MatchStatusType into a set of water polo flags, each computed once when the object is
 * constructed. Most flags compare the type with a single constant. isBreak instead looks the type
 * up in a shared grouping table.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchStatus

internal class FishnetWaterPoloMatchStatus(
    type: MatchStatusType,
    id: Long,
    name: String
) : FishnetMatchStatus(type, id, name),
    WaterPoloMatchStatus {

    override val isHalftime = type == MatchStatusType.HALFTIME

    /**
     * Quarters map onto the generic period constants, so FIRST_PERIOD reads as the first quarter.
     */
    override val isFirstQuarter = type == MatchStatusType.FIRST_PERIOD

    override val isSecondQuarter = type == MatchStatusType.SECOND_PERIOD

    override val isThirdQuarter = type == MatchStatusType.THIRD_PERIOD

    override val isFourthQuarter = type == MatchStatusType.FOURTH_PERIOD

    override val isAfterPenalties = type == MatchStatusType.AFTER_PENALTIES

    /**
     * A type with no entry in breakStatuses falls back to false through the elvis operator, rather
     * than failing.
     */
    override val isBreak = StatusGroupings.breakStatuses[type] ?: false

    override val isFirstBreak = type == MatchStatusType.FIRST_BREAK

    override val isSecondBreak = type == MatchStatusType.SECOND_BREAK

    override val isThirdBreak = type == MatchStatusType.THIRD_BREAK

    override val isFourthBreak = type == MatchStatusType.FOURTH_BREAK
}
