/*
 * A match status that also reports isBreak, which is fixed at construction and is true only for
 * the SNOOKER_BREAK type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchStatus

internal class FishnetSnookerMatchStatus(type: MatchStatusType, id: Long, name: String) :
        FishnetMatchStatus(type, id, name), SnookerMatchStatus {
    override val isBreak = type == MatchStatusType.SNOOKER_BREAK
}
