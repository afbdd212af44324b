/*
 * A motorsport season that carries a status, can be loaded once into details of type SD, and names
 * its winner using the driver type D.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.loadable.OneTimeLoadable
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.SeasonWithStatus

interface MotorsportSeason<D : MotorsportDriver, SD : MotorsportSeasonDetails<*, *, *>> :
    SeasonWithStatus<MotorsportSeasonStatus>,
    OneTimeLoadable<SD, DetailsParams<SD>> {

    /**
     * Driver who won contest
     */
    val winner: D?
}
