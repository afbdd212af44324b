/*
 * Gives basketball a concrete staged match type by fixing the type parameters of
 * FishnetStagedMatchImpl to basketball teams, details, coverage, statuses, stages and tournament.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.basketball.BasketballDetailsCoverage
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchDetails
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchStatus
import ag.sportradar.sdk.sports.model.basketball.BasketballStage
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam
import ag.sportradar.sdk.sports.model.basketball.BasketballTournament

/**
 * BasketballMatchStatus fills both the match status and period status slots, so one status type
 * describes the whole match and its current period; the nullable timeProvider is forwarded
 * unchanged.
 */
open class FishnetBasketballMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
    FishnetStagedMatchImpl<BasketballTeam, BasketballMatchDetails, BasketballDetailsCoverage, BasketballMatchStatus, BasketballMatchStatus, BasketballStage, BasketballTournament>(environment, timeProvider),
    BasketballMatch
