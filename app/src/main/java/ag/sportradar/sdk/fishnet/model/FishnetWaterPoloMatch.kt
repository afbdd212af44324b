/*
 * Binds the generic staged-match implementation to the water polo model types and adds no members,
 * so all match behaviour comes from FishnetStagedMatchImpl.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloDetailsCoverage
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchDetails
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchStatus
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloStage
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournament

/**
 * The class is open so it can be subclassed. WaterPoloMatchStatus fills two of the base class's
 * type arguments. The environment and time provider go to the base constructor unchanged.
 */
internal open class FishnetWaterPoloMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider
) : FishnetStagedMatchImpl<WaterPoloTeam,
        WaterPoloMatchDetails,
        WaterPoloDetailsCoverage,
        WaterPoloMatchStatus,
        WaterPoloMatchStatus,
        WaterPoloStage,
        WaterPoloTournament>(environment, timeProvider), WaterPoloMatch
