/*
 * Specializes TeamPlayer so a snooker player's details are typed as SnookerPlayerDetails.
 */
package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface SnookerPlayer : TeamPlayer<SnookerPlayerDetails>
