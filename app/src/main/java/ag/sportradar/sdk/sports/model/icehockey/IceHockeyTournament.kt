package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/** Interface representing an [IceHockey] tournament. */
interface IceHockeyTournament : TeamTournament<
        IceHockeyMatch,
        IceHockeyTeam,
        IceHockeyTournamentDetails>
