package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * A team of a volleyball tournament.
 */
public interface VolleyballTeam :
    Team<VolleyballTeamDetails>
