/*
 * Ties a squash player to SquashPlayerDetails through the generic TeamPlayer contract.
 */
package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface SquashPlayer : TeamPlayer<SquashPlayerDetails>
