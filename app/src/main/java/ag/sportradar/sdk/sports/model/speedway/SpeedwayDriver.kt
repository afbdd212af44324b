/*
 * Speedway rider type: a team player whose details are SpeedwayDriverDetails.
 */
package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface SpeedwayDriver : TeamPlayer<SpeedwayDriverDetails>
