/*
 * Beach volleyball player that takes all of its behaviour from the generic team player base, typed
 * with beach volleyball player details.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayer
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayerDetails

internal class FishnetBeachVolleyPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
	FishnetTeamPlayer<BeachVolleyPlayerDetails>(config, environment), BeachVolleyPlayer {
}
