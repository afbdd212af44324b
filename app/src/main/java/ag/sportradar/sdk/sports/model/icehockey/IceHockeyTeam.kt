package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.Team

/** [IceHockey] team interface. */
interface IceHockeyTeam : Team<IceHockeyTeamDetails>
