package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

/**
 * A player of a volleyball team.
 */
public interface VolleyballPlayer :
    PositionalTeamPlayer<VolleyballPlayerPosition, VolleyballPlayerDetails>
