/*
 * Basketball block event. The deprecated blocking property only returns blocker, so both always
 * give the same player.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam

import kotlin.ReplaceWith

interface BlockEvent : PlayerBlockedEvent<BasketballTeam, BasketballPlayer> {
	@Deprecated("Use blocker property.", ReplaceWith("blocker"))
	val blocking get() = blocker
}
