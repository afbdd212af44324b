package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Volleyball team lineup.
 */
interface VolleyballTeamLineup : TeamLineup<VolleyballPlayer>
