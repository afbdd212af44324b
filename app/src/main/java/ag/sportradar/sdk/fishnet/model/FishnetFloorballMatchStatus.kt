/*
 * Floorball match status that, on top of FishnetMatchStatus, only derives break flags from the
 * given MatchStatusType at construction.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.fishnet.mapping.StatusGroupings
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchStatus

internal class FishnetFloorballMatchStatus (type: MatchStatusType, id: Long, name: String): FishnetMatchStatus(type, id, name), FloorballMatchStatus {
    /**
     * isBreak comes from the StatusGroupings.breakStatuses map and defaults to false for an absent
     * type, while the numbered flags are plain equality checks.
     */
    override val isBreak: Boolean = StatusGroupings.breakStatuses[type] ?: false
    override val isFirstBreak: Boolean = type == MatchStatusType.FIRST_BREAK
    override val isSecondBreak: Boolean = type == MatchStatusType.SECOND_BREAK
    override val isThirdBreak: Boolean = type == MatchStatusType.THIRD_BREAK
    override val isFourthBreak: Boolean = type == MatchStatusType.FOURTH_BREAK
}
