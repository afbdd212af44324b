/*
 * Binds the table tennis match, team and details types into TeamTournament's generic slots.
 */
package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface TableTennisTournament : TeamTournament<TableTennisMatch, TableTennisTeam, TableTennisTournamentDetails>
