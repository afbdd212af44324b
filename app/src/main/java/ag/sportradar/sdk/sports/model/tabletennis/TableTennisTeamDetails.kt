package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.TournamentStage
import ag.sportradar.sdk.core.model.teammodels.TeamDetails

/**
 * Table tennis team details.
 */
interface TableTennisTeamDetails : TeamDetails<TableTennisMatch, TournamentStage>
