/*
 * Season that is loaded once for its details of type SD, with an optional status and an optional
 * winning driver.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.loadable.OneTimeLoadable
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Season

interface MotorsportSeason<D : MotorsportDriver, SD : MotorsportSeasonDetails<*, *, *>> :
        Season,
        OneTimeLoadable<SD, DetailsParams<SD>> {

    val status: MotorsportSeasonStatus?

    val winner: D?
}
