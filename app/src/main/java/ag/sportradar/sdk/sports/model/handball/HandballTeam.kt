/*
 * Specialises the generic team so it carries handball team details.
 */
package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.Team

interface HandballTeam : Team<HandballTeamDetails>
