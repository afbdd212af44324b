/*
 * Declares season details that hold an optional fixture typed by the season's match type.
 */
package ag.sportradar.sdk.core.model.teammodels

import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.SeasonFixture

interface SeasonDetails<out C: Match<*, *, *, *, *>>: ModelDetails {

    val fixture: SeasonFixture<@UnsafeVariance C>?

}
