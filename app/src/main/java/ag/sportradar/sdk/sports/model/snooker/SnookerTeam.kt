/*
 * Specializes Team so a snooker team's details are typed as SnookerTeamDetails.
 */
package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.Team

interface SnookerTeam : Team<SnookerTeamDetails>
