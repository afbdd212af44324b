/*
 * League of Legends match model: FishnetStagedMatchImpl typed for League of Legends teams,
 * details, stages and tournaments, and exposed as LeagueOfLegendsMatch.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatchDetails
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsStage
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTournament

/**
 * Coverage, match status and period status use the general core types DetailsCoverage, MatchStatus
 * and PeriodStatus rather than League of Legends types. The nullable timeProvider is passed to the
 * base unchanged.
 */
internal open class FishnetLeagueOfLegendsMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider?) :
        FishnetStagedMatchImpl<LeagueOfLegendsTeam, LeagueOfLegendsMatchDetails, DetailsCoverage, MatchStatus, PeriodStatus, LeagueOfLegendsStage, LeagueOfLegendsTournament>(environment, timeProvider),
        LeagueOfLegendsMatch
