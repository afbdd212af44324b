/*
 * Binds the shared team-player model to badminton-specific player details.
 */
package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface BadmintonPlayer : TeamPlayer<BadmintonPlayerDetails>
