package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/** Interface representing an [IceHockey] season. */
interface IceHockeySeason : RankingTeamSeason<IceHockeyMatch, IceHockeyTeam, IceHockeySeasonDetails>
