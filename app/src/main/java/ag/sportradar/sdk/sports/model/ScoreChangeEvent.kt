/*
 * A team event for a score change: player, scorer and assisting players all share type SCO, points
 * and an Int-valued result are given, and isPenalty may be null.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.BaseScore
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface ScoreChangeEvent<SCO : TeamPlayer<*>, T : Team<*>> : Event<T>, PlayerEvent<SCO> {
    val assisting: List<SCO>
    val points: Int
    val result: BaseScore<T, Int>
    val scorer: SCO
    val isPenalty: Boolean?
}
