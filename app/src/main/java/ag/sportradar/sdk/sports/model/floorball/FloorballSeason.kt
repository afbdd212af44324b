package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

/**
 * This interface is used to identify an object as the floorball season.
 */
interface FloorballSeason : RankingTeamSeason<FloorballMatch, FloorballTeam, FloorballSeasonDetails>
