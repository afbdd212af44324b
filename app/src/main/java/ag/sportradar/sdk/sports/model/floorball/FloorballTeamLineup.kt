package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Floorball team lineup.
 */
interface FloorballTeamLineup : TeamLineup<FloorballPlayer>
