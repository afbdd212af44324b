package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Table tennis tournament details.
 */
interface TableTennisTournamentDetails : TeamTournamentDetails<TableTennisMatch, TableTennisTeam, TableTennisSeason>
