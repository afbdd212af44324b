/*
 * Holds a motorbike team's identity, country, sport and current race position as mutable
 * properties with placeholder defaults.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.RacePosition
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam

internal class FishnetMotorbikesTeam: MotorbikesTeam {
    override var id = -1L
    override var name = ""
    override var abbr: String? = null
    /**
     * Defaults to -1, like id.
     */
    override var parentId: Long = -1L
    override var country: Country? = null
    /**
     * Because this is lateinit, reading sport before it is set throws.
     */
    override lateinit var sport: Sport<*, *, *, *, *>
    override var currentPosition: RacePosition? = null
}
