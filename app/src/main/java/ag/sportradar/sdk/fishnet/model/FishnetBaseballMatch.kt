/*
 * Gives baseball a concrete staged match type by fixing the seven type parameters of
 * FishnetStagedMatchImpl to baseball teams, details, coverage, statuses, stages and tournament.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.baseball.BaseballDetailsCoverage
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchDetails
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchStatus
import ag.sportradar.sdk.sports.model.baseball.BaseballPeriodStatus
import ag.sportradar.sdk.sports.model.baseball.BaseballStage
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.baseball.BaseballTournament

/**
 * The match status and period status slots take different types here, and
 * FishnetBaseballMatchStatus implements both; the nullable timeProvider is forwarded unchanged
 * together with the environment.
 */
open class FishnetBaseballMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
    FishnetStagedMatchImpl<BaseballTeam, BaseballMatchDetails, BaseballDetailsCoverage, BaseballMatchStatus, BaseballPeriodStatus, BaseballStage, BaseballTournament>(environment, timeProvider),
    BaseballMatch
