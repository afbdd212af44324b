package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Darts tournament details.
 */
interface DartsTournamentDetails : TeamTournamentDetails<DartsMatch, DartsTeam, DartsSeason>
