/*
 * Water polo team type, carrying WaterPoloTeamDetails as its details.
 */
package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.Team

interface WaterPoloTeam : Team<WaterPoloTeamDetails>
