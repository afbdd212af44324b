/*
 * Holds a cycling rider as plain mutable fields, with no validation or derived values. id and
 * parentId default to -1 and the strings to empty. sport is lateinit and throws if read before it
 * is assigned. toString returns only name, and equality stays identity-based because equals is not
 * overridden.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingTeam

import java.util.Date

/**
 * @suppress
 */
internal class FishnetCyclingRider : CyclingRider {
    override var birthDate: Date? = null
    override var gender: Gender? = null
    override var nationality: Country? = null
    override lateinit var sport: Sport<*, *, *, *, *>
    override var team: CyclingTeam? = null
    override var teamCountry: Country? = null
    override var parentId: Long = -1L
    override var name: String = ""
    override var abbr: String? = ""
    override var id: Long = -1L
    override var fullname: String = ""
    override var nickname: String? = ""
    override fun toString(): String {
        return name
    }
}
