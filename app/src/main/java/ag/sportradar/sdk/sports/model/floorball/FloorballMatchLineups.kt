package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Floorball match lineups.
 */
interface FloorballMatchLineups : MatchLineups<FloorballPlayer, FloorballTeamLineup>
