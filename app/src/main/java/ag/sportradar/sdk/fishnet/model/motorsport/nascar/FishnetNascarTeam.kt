/*
 * A mutable NASCAR team model with placeholder defaults, filled in after construction, including
 * the team's current race position.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarTeam

internal class FishnetNascarTeam : NascarTeam {
    override var id: Long = -1L
    override var parentId: Long = -1L
    override var name: String = ""
    override var abbr: String? = null
    override var country: Country? = null
    override var currentPosition: RacePosition? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>
}
