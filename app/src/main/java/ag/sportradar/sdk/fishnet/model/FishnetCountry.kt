/*
 * Holds one country's fields for the Country interface, passing the code string through unchanged
 * and printing as its name.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Country

class FishnetCountry(override val id: Long, override val name: String, override val continent: String?, countryCodeStr: String?, override val countryAbbr: String?) : Country {
    override val countryCode = countryCodeStr
    override fun toString() = name
}
