/*
 * Each team's lineup and officials for a match, all fields nullable.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Official

interface MatchLineups<P : TeamPlayer<*>, TL : TeamLineup<out P>> {
  val team1: TL?
  val team2: TL?
  val team1Officials: List<Official>?
  val team2Officials: List<Official>?
}
