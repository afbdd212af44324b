package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Country

/**
 * Generic team type lets each series bind its own team model while sharing the driver contract.
 */
interface TeamDriver<T : Contester> : Driver {
    /** Team this team driver belongs to. */
    val team: T
    /** National representation of this team driver. */
    val teamCountry: Country
}
