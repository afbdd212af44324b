/*
 * Specialises the generic team model to Counter-Strike by fixing its details type to
 * CounterStrikeTeamDetails.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeamDetails

/**
 * modelResolver is nullable and, like config and environment, is forwarded untouched to
 * FishnetTeam, which holds all the behaviour.
 */
internal class FishnetCounterStrikeTeam internal constructor(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<CounterStrikeTeamDetails>(config, modelResolver, environment), CounterStrikeTeam
