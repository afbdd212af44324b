/*
 * Specializes the generic team player for badminton by fixing its details type. Configuration and
 * environment pass straight to FishnetTeamPlayer, and nothing else is added.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayer
import ag.sportradar.sdk.sports.model.badminton.BadmintonPlayerDetails

internal class FishnetBadmintonPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
    FishnetTeamPlayer<BadmintonPlayerDetails>(config, environment), BadmintonPlayer
