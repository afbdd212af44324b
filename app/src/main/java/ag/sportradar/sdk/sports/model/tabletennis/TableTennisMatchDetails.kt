package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.MatchDetails

/**
 * Table tennis match details.
 */
interface TableTennisMatchDetails : MatchDetails<TableTennisMatchStatistics, TableTennisTeam>
