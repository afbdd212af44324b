/*
 * Specialises the generic season model to Counter-Strike by fixing its match type and its details
 * type.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatch
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSeason
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSeasonDetails

/**
 * Needs only the loadable environment, and all season behaviour comes from FishnetSeason.
 */
internal class FishnetCounterStrikeSeason internal constructor(environment: LoadableEnvironment) :
    FishnetSeason<CounterStrikeMatch, CounterStrikeSeasonDetails>(environment), CounterStrikeSeason
