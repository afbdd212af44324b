/*
 * Darts player model: the team-player base typed to darts player details. Configuration and
 * environment pass straight to it, and no members are added.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.darts.DartsPlayer
import ag.sportradar.sdk.sports.model.darts.DartsPlayerDetails

class FishnetDartsPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) : FishnetTeamPlayer<DartsPlayerDetails>(config, environment), DartsPlayer
