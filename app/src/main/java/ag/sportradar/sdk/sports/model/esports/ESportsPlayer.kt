/*
 * Extends the shared team player contract with optional social media links for esports players.
 */
package ag.sportradar.sdk.sports.model.esports

import ag.sportradar.sdk.core.model.teammodels.PlayerDetails
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface ESportsPlayer<D : PlayerDetails> :
    TeamPlayer<D> {

    val mediaUrls: SocialMediaUrls?
}
