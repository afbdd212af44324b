/*
 * Mutable motorbike driver model that starts with -1 for both ids and empty strings for the names,
 * and is filled in field by field after construction.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam

import java.util.Date

class FishnetMotorbikesDriver : MotorbikesDriver {
    override var id: Long = -1
    override var parentId: Long = -1
    /**
     * Unlike the other optional strings, abbr defaults to an empty string rather than null.
     */
    override var abbr: String? = ""
    override var team: MotorbikesTeam? = null
    override var fullname: String = ""
    override var birthDate: Date? = null
    override var gender: Gender? = null
    override var nationality: Country? = null
    override var nickname: String? = null
    override var teamCountry: Country? = null
    override var name: String = ""
    override lateinit var sport: Sport<*, *, *, *, *>

    /**
     * Returns only the short name, not fullname, so any text built from a driver shows name.
     */
    override fun toString(): String = name
}
