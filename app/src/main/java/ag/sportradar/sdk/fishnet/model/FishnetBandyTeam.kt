/*
 * Bandy team that fixes FishnetTeam's details type. Configuration, the nullable cross-request
 * resolver and the environment pass straight to the base, so a team may be built without a
 * resolver.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.bandy.BandyTeam
import ag.sportradar.sdk.sports.model.bandy.BandyTeamDetails

internal class FishnetBandyTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<BandyTeamDetails>(config, modelResolver, environment), BandyTeam
