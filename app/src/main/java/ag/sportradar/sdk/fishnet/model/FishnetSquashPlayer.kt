/*
 * Squash player that specialises FishnetTeamPlayer to squash player details, forwarding the
 * configuration and environment unchanged and adding no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.squash.SquashPlayer
import ag.sportradar.sdk.sports.model.squash.SquashPlayerDetails

class FishnetSquashPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
    FishnetTeamPlayer<SquashPlayerDetails>(config, environment), SquashPlayer
