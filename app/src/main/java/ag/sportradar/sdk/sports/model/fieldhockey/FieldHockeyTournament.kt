/*
 * Tournament contract that binds field hockey matches, teams and tournament details together.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

interface FieldHockeyTournament : TeamTournament<
        FieldHockeyMatch,
        FieldHockeyTeam,
        FieldHockeyTournamentDetails,
        >
