/*
 * Water polo tournament type that groups water polo matches, teams and tournament details.
 */
package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface WaterPoloTournament : TeamTournament<WaterPoloMatch, WaterPoloTeam, WaterPoloTournamentDetails>
