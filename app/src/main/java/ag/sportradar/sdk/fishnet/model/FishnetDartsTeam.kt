/*
 * Darts team model: the team base typed to darts team details. Configuration, the optional
 * cross-request resolver and the environment pass straight to it, and no members are added.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.darts.DartsTeam
import ag.sportradar.sdk.sports.model.darts.DartsTeamDetails

class FishnetDartsTeam(config: FishnetConfiguration, modelResolver: CrossRequestModelResolver?, environment: LoadableEnvironment) : FishnetTeam<DartsTeamDetails>(config, modelResolver, environment), DartsTeam
