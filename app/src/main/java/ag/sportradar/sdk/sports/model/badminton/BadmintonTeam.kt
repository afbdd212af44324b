/*
 * Binds the shared team model to badminton team details.
 */
package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.Team

interface BadmintonTeam : Team<BadmintonTeamDetails>
