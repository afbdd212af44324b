/*
 * Beach volleyball team that passes its configuration, optional cross-request model resolver and
 * loadable environment to the generic team base, typed with beach volleyball team details.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeamDetails

internal class FishnetBeachVolleyTeam(
		config: FishnetConfiguration,
		modelResolver: CrossRequestModelResolver?,
		environment: LoadableEnvironment
) : FishnetTeam<BeachVolleyTeamDetails>(config, modelResolver, environment), BeachVolleyTeam
