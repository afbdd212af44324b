package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.handball.Handball

/**
 * Handball top list whose sport is fixed to Handball; the caller picks which list through
 * topRequestType.
 */
@Suppress("UNCHECKED_CAST")
open class FishnetTopHblRequest(
        seasonId: Long,
        override val topRequestType: HblTopRequestType,
        config: FishnetConfiguration,
        environment: LoadableEnvironment,
        modelResolver: CrossRequestModelResolver?)
    : FishnetTopListsRequest(seasonId, Handball, config, environment, modelResolver) {

    /**
     * The chosen type is handed to the base request through topRequestType, which the other top
     * list requests do not override.
     */
    override val urlIdent: String get() = "stats_season_tophbl"
}
