/*
 * Fixes FishnetSeason to the floorball match and season-details types, adding nothing beyond
 * passing the environment to the base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballSeason
import ag.sportradar.sdk.sports.model.floorball.FloorballSeasonDetails

internal class FishnetFloorballSeason(environment: LoadableEnvironment) : FishnetSeason<FloorballMatch, FloorballSeasonDetails> (environment), FloorballSeason
