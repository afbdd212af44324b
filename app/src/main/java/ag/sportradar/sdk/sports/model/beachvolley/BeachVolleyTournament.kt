package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * A model of a general information of a tournament in the beach volley sport.
 */
interface BeachVolleyTournament : TeamTournament<BeachVolleyMatch, BeachVolleyTeam, BeachVolleyTournamentDetails>
