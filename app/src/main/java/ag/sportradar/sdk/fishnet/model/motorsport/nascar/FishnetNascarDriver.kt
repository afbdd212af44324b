/*
 * A mutable NASCAR driver model that starts with placeholder values and is filled in field by
 * field after construction. Its string form is just the driver's name.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarTeam

import java.util.Date

internal class FishnetNascarDriver : NascarDriver {
    /**
     * The id stays -1 until a real one is assigned.
     */
    override var id: Long = -1L
    override var parentId: Long = -1L
    override var name: String = ""
    override var fullname: String = ""
    override var nickname: String? = null
    override var nationality: Country? = null
    override var abbr: String? = ""
    override var birthDate: Date? = null
    override var gender: Gender? = null
    override var teamCountry: Country? = null
    override var team: NascarTeam? = null

    /**
     * This must be assigned before any read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>

    override fun toString() = name
}
