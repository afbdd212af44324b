/*
 * A darts tournament groups darts matches and teams with tournament details.
 */
package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface DartsTournament : TeamTournament<DartsMatch, DartsTeam, DartsTournamentDetails>
