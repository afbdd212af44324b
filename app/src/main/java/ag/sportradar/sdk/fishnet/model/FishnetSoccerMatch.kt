/*
 * Declares the soccer match model by specialising the staged match base with soccer teams,
 * halftime-based status types, soccer stages and the soccer tournament, without adding members of
 * its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus
import ag.sportradar.sdk.sports.model.soccer.SoccerDetailsCoverage
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchDetails
import ag.sportradar.sdk.sports.model.soccer.SoccerStage
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.soccer.SoccerTournament

/**
 * The time provider is nullable and goes straight to the base constructor along with the
 * environment, and the class is left open for further subclassing.
 */
open class FishnetSoccerMatch(environment: LoadableEnvironment,
                              timeProvider: AccurateTimeProvider?)
    : FishnetStagedMatchImpl<SoccerTeam, SoccerMatchDetails, SoccerDetailsCoverage, HalftimeBasedStatus, HalftimeBasedPeriodStatus, SoccerStage, SoccerTournament>(environment, timeProvider), SoccerMatch
