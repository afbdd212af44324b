/*
 * Referee record with mutable personal details, printed as its full name.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Referee
import java.util.Date

class FishnetReferee : Referee {

    override var birthDate: Date? = null
    override var gender: Gender? = null
    override var nationality: Country? = null
    /**
     * Declared read-only and never assigned, so it is always null.
     */
    override val nickname: String? = null
    override var fullname: String = ""

    override fun toString(): String = fullname
}
