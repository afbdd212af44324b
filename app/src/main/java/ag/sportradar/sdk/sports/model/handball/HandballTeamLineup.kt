package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Handball team lineup.
 */
interface HandballTeamLineup : TeamLineup<HandballPlayer>
