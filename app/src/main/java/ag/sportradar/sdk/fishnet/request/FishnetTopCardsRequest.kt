/*
 * Requests the season top cards list. It passes its arguments unchanged to FishnetTopListsRequest
 * and only overrides the feed identifier.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration

@Suppress("UNCHECKED_CAST")
open class FishnetTopCardsRequest(
        seasonId: Long,
        sport: Sport<*, *, *, *, *>,
        config: FishnetConfiguration,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?)
    : FishnetTopListsRequest(seasonId, sport, config, environment, modelResolver) {

    /**
     * All other request and parsing behaviour is inherited from the base request.
     */
    override val urlIdent: String get() = "stats_season_topcards"
}
