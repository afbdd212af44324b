/*
 * Describes a match official whose fields are filled after construction. Nickname is always null,
 * and fullname, which toString returns, defaults to empty.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Official
import java.util.Date

class FishnetOfficial : Official {
    override var gender: Gender? = null
    override var birthDate: Date? = null
    override var officialType: String? = null
    override var fullname: String = ""
    override val nickname: String? = null
    override var nationality: Country? = null

    override fun toString(): String = fullname
}
