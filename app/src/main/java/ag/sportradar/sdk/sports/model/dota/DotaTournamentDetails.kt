package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Dota tournament details.
 */
interface DotaTournamentDetails : TeamTournamentDetails<DotaMatch, DotaTeam, DotaSeason>
