/*
 * Fixes the generic tournament model's match, team and details types for pesapallo.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface PesapalloTournament : TeamTournament<PesapalloMatch, PesapalloTeam, PesapalloTournamentDetails>
