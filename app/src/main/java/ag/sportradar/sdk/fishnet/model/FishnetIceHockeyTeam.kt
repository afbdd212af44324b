/*
 * Ice hockey team model: FishnetTeam typed with IceHockeyTeamDetails and exposed as IceHockeyTeam.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamDetails

/**
 * The nullable modelResolver is passed to FishnetTeam unchanged, together with config and
 * environment. This class adds nothing beyond the typing.
 */
internal class FishnetIceHockeyTeam(
        config: FishnetConfiguration,
        modelResolver: CrossRequestModelResolver?,
        environment: LoadableEnvironment) :
        FishnetTeam<IceHockeyTeamDetails>(config, modelResolver, environment),
        IceHockeyTeam
