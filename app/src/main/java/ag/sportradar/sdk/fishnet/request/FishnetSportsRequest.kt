/*
 * Requests the sports configuration feed and turns its data array into a list of sports, each
 * wrapped with its position. handleParsedModel also fills in a missing configId on the shared
 * configuration from the parsed feed. storeToModelResolver then passes the unique sports to the
 * cross-request resolver. The id in the URL path is worked out once, and the constructor's
 * serviceId takes precedence over the configuration's.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.IndexedModel
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser

/**
 * Fishnet implementation of the "config_sports" request
 */
@Suppress("UNCHECKED_CAST")
open class FishnetSportsRequest(config: FishnetConfiguration,
                                private val serviceId: String? = null,
                                modelResolver: CrossRequestModelResolver?,
                                val environment: LoadableEnvironment)
    : FishnetRequest<WrappedSportsResponse>(config, modelResolver) {

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): WrappedSportsResponse {
        val configId = config.configId
        // The feed's configId is adopted only when the configuration has none or only whitespace,
        // so an id that is already set is never overwritten.
        if (configId.isNullOrBlank()) {
            config.configId = parsedModel?.configId
        }

        // Entries the parser returns null for are dropped before indexing, so the indices count
        // only the surviving sports: three entries with the second unparsable give indices 0 and
        // 1. A null model or a missing array gives an empty list.
        val parsedSports = parsedModel
                ?.dataArray
                ?.mapNotNull { FishnetSportParser.parse(it.asJsonObject) } ?: emptyList()

        val wrappedSports: List<IndexedModel<Sport<*, *, *, *, *>>> =
                parsedSports.mapIndexed { i, sport -> IndexedModel(sport, i) }

        return WrappedSportsResponse(wrappedSports.distinct())
    }

    /**
     * Lazy, so it is fixed on the first urlPath access and later changes to config.serviceId are
     * not picked up.
     */
    private val requestId: String by lazy {
        serviceId ?: config.serviceId
    }

    override val urlPath: String get() = "config_sports/$requestId"

    override val isTimezoneIndependantRequest = true

    override fun storeToModelResolver(modelResolver: CrossRequestModelResolver, response: WrappedSportsResponse) {
        // Make sure all the sport models are pre-populated in the model resolver
        val uniqueSports = response.sports.toSet()

        modelResolver.storeSports(uniqueSports)
    }

}
