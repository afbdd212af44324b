package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Country

/**
 * Describes a team which represents country on motorsport competitions.
 *
 * Examples: "France".
 */
interface CountryTeam : Contester {

    /**
     * Optional identity of a group which lot of countries or other organizations can belong to.
     *
     * E.g. Nations Cup for motorbikes.
     */
    val parentId: Long

    /**
     * Country represented by this team.
     */
    val country: Country?
}
