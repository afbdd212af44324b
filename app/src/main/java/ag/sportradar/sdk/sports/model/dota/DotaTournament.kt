package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * Represents a Dota2 tournament.
 */
interface DotaTournament : TeamTournament<DotaMatch, DotaTeam, DotaTournamentDetails>
