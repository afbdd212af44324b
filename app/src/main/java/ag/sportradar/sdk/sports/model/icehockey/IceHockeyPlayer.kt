package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/** Interface representing an [IceHockey] player. */
interface IceHockeyPlayer : PositionalTeamPlayer<IceHockeyPlayerPosition, IceHockeyPlayerDetails>
