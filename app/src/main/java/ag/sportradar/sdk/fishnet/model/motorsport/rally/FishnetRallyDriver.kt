/*
 * Mutable rally driver record filled in field by field after construction, holding -1 ids and
 * empty or null values until assigned.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.rally

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver

import java.util.Date

class FishnetRallyDriver : RallyDriver {
    override var abbr: String? = ""
    override var birthDate: Date? = null
    override var fullname: String = ""
    override var gender: Gender? = null
    override var id: Long = -1L
    override var name = ""
    override var nationality: Country? = null
    override var nickname: String? = null
    override var parentId: Long = -1L
    /**
     * Reading sport before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var sport: Sport<*, *, *, *, *>

    /**
     * Prints only the name, so an unfilled driver prints as an empty string.
     */
    override fun toString(): String = name
}
