/*
 * Binds the generic staged-match implementation to the American football team, details, coverage,
 * status, period status, stage and tournament types, and adds no behaviour of its own.
 * Construction only forwards the loadable environment and an optional time provider to the base,
 * so all loading and timing logic is inherited.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchDetails
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchStatus
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPeriodStatus
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballStage
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournament

/**
 * Left open so subclasses can extend it; the time provider may be null and is passed on as is.
 */
open class FishnetAmericanFootballMatch(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider?
) : FishnetStagedMatchImpl<
        AmericanFootballTeam,
        AmericanFootballMatchDetails,
        DetailsCoverage,
        AmericanFootballMatchStatus,
        AmericanFootballPeriodStatus,
        AmericanFootballStage,
        AmericanFootballTournament
        >(
    environment,
    timeProvider
),
    AmericanFootballMatch
