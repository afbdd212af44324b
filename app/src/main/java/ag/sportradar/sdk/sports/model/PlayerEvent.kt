/*
 * Gives an event a single player; because TPL is covariant, a subtype event can be used where a
 * supertype one is expected.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface PlayerEvent<out TPL : TeamPlayer<*>> {
    val player: TPL
}
