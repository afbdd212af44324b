/*
 * Floorball match model that binds FishnetStagedMatchImpl to the floorball team, details,
 * coverage, status, stage and tournament types, adding no members of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.floorball.FloorballDetailsCoverage
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchDetails
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchStatus
import ag.sportradar.sdk.sports.model.floorball.FloorballStage
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam
import ag.sportradar.sdk.sports.model.floorball.FloorballTournament

/**
 * FloorballMatchStatus fills two separate type slots of the base, and the nullable time provider
 * is passed through together with the environment.
 */
internal open class FishnetFloorballMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) : FishnetStagedMatchImpl<FloorballTeam, FloorballMatchDetails, FloorballDetailsCoverage, FloorballMatchStatus, FloorballMatchStatus, FloorballStage, FloorballTournament>(environment, timeProvider), FloorballMatch
