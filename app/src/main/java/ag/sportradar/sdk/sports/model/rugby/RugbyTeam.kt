/*
 * Binds the generic team model to the rugby-specific team details type.
 */
package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.Team

interface RugbyTeam : Team<RugbyTeamDetails>
