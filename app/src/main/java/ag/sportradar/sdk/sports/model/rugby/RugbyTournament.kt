/*
 * Fixes the generic tournament model's match, team and details types for rugby.
 */
package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface RugbyTournament : TeamTournament<RugbyMatch, RugbyTeam, RugbyTournamentDetails>
