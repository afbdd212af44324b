package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.ServiceMatch
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods

/**
 * An interface for Table Tennis match between teams,
 * with a result score that holds its periods.
 */
interface TableTennisMatch
    : ServiceMatch<TableTennisTeam>,
    Match<TableTennisTeam, TableTennisMatchDetails, DetailsCoverage,
            TableTennisMatchStatus, TeamIntScoreWithPeriods<TableTennisTeam,
            TableTennisPeriodStatus>>
