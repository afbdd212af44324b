/*
 * Types a table tennis player with the generic PlayerDetails, not sport-specific details.
 */
package ag.sportradar.sdk.sports.model.tabletennis

import ag.sportradar.sdk.core.model.teammodels.PlayerDetails
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface TableTennisPlayer: TeamPlayer<PlayerDetails>
