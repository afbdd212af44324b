/*
 * Groups a match's managers, referees and other officials; every property is nullable and fixed at
 * construction.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.Manager
import ag.sportradar.sdk.core.model.Official
import ag.sportradar.sdk.core.model.Referee

class MatchStaff(
  val team1Manager: Manager?,
  val team2Manager: Manager?,
  val referee: Referee?,
  val referees: List<Referee>?,
  val supervisor: Official?,
  val timeKeeper: Official?,
  val secretary: Official?,
  val officials: Officials?
)
