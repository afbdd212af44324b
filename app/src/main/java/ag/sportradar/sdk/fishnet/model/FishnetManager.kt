/*
 * Mutable manager record whose fields are set after construction and whose text form is its full
 * name.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Manager

import java.util.Date

class FishnetManager : Manager {

    override var birthDate: Date? = null

    override var gender: Gender? = null

    override var nationality: Country? = null

    override var fullname: String = ""

    /**
     * This is a val set to null in a final class, so nickname is always null.
     */
    override val nickname: String? = null

    override fun toString(): String = fullname
}
