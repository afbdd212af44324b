/*
 * Types a squash team as a Team carrying SquashTeamDetails.
 */
package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.Team

interface SquashTeam : Team<SquashTeamDetails>
