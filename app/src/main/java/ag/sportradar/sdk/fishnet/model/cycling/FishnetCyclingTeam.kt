/*
 * Holds cycling team data in mutable fields with placeholder defaults (ids -1, empty name); sport
 * must be assigned before it is read.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.cycling.CyclingTeam

internal class FishnetCyclingTeam : CyclingTeam {
  override var country: Country? = null
  override var id: Long = -1L
  override lateinit var sport: Sport<*, *, *, *, *>
  override var name: String = ""
  override var abbr: String? = ""
  override var parentId: Long = -1L
}
