/*
 * Match details that add a non-null point flow, typed by team and an enum P.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.PointFlow
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics

interface PointFlowMatchDetails<S : MatchStatistics, C : Team<*>, P : Enum<P>> : MatchDetails<S, C> {
  val pointsFlow: PointFlow<C, P>
}
