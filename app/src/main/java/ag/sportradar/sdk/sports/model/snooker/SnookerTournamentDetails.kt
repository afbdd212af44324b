package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Snooker tournament details.
 */
interface SnookerTournamentDetails : TeamTournamentDetails<SnookerMatch, SnookerTeam, SnookerSeason>
