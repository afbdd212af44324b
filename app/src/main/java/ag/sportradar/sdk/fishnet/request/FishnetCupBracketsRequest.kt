/*
 * Loads the cup bracket with the given id and turns the response's data object into a cup roster.
 * The parser receives the resolver, the config's accurate time provider, the loadable environment
 * and the config. When the data object is missing, the response wraps null.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.CupRosterParser

internal open class FishnetCupBracketsRequest(
    private val bracketId: Long,
    modelResolver: CrossRequestModelResolver?,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment
) : FishnetRequest<CupRosterResponse>(config, modelResolver) {

    override val urlPath: String get() = "stats_cup_brackets/$bracketId"

    override fun handleParsedModel(parsedModel: GenericFeedStructure?): CupRosterResponse =
        CupRosterResponse(
            parsedModel?.dataObj
                ?.let {
                    // The environment kept from the constructor is used only here.
                    CupRosterParser.createCupRoster(
                        obj = it, modelResolver = modelResolver,
                        timeProvider = config.accurateTimeProvider,
                        environment = environment,
                        config = config
                    )
                }
        )
}
