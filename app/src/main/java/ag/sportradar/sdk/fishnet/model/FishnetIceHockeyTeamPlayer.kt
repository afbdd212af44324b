/*
 * Ice hockey player model: FishnetPositionalTeamPlayer typed with ice hockey player details and
 * position types and exposed as IceHockeyPlayer.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayer
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerDetails
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayerPosition

/**
 * Public rather than internal, unlike the ice hockey season and team classes. It declares no
 * members, so all behaviour comes from the base class.
 */
class FishnetIceHockeyTeamPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
        FishnetPositionalTeamPlayer<IceHockeyPlayerDetails, IceHockeyPlayerPosition>(config, environment),
        IceHockeyPlayer
