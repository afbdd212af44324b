package ru.vellanix.playersdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Helper for safe [player] release. Call [playerMayBeReleased] when host TuboPlayer subscriber is destroyed.
 * TuboPlayer subscriber – a consumer who requests [player] instance from instantiation point to the point where the need for it ends
 * (e.g. when activity/fragment is destroyed).
 * Player will be released only when all subscribers are destroyed. For example, if you call [playerMayBeReleased]
 * in activity and fragment onDestroy (when both of them use the same player), the player will not be released when one of them is destroyed.
 *
 * If you want to have different Player instance, obtain Player by [PlayerFactory].
 */
public class PlayerLifecycleHelper(private val player: Player) {

    private var released = false
    private var isActive = false

    /**
     * Several helpers for the same player id share one context; a new subscriber cancels any
     * pending delayed release.
     */
    init {
        synchronized(subscribersContext) {
            val context = subscribersContext[player.id]
            if (context == null) {
                subscribersContext[player.id] = SubscribersContext(subscribersCount = 1)
            } else {
                context.subscribersCount++
                context.scope.coroutineContext.cancelChildren()
            }
        }
    }

    /**
     * Call when host TuboPlayer subscriber is destroyed.
     * If the delay has elapsed and no new subscriber has appeared, the player will be released.
     */
    public fun playerMayBeReleased() {
        synchronized(subscribersContext) {
            // A second call must not decrement the shared count again, or another subscriber's
            // claim would be lost.
            if (released) return  // prevent duplicate calls

            released = true
            val context = checkNotNull(
                subscribersContext[player.id],
                lazyMessage = { "There is no subscribersContext" }
            )

            // Only the last subscriber, when the count reaches zero, schedules the release.
            context.subscribersCount--
            if (context.subscribersCount > 0) return

            // We are the last one who has asked to release the player. Wait for somebody who can claim it again.
            context.scope.coroutineContext.cancelChildren()
            // Sampled now, so the extra delay applies when release was asked during
            // picture-in-picture even if it ends before the coroutine runs.
            val isPictureInPicture = player.isInPictureInPictureMode.value
            // Runs on the main dispatcher; a new helper created for this player before it finishes
            // cancels it and keeps the player alive.
            context.scope.launch {
                // wait until picture-in-picture mode is left
                player.isInPictureInPictureMode.first { !it }
                // if it was in PiP or the service is active, do a safety delay
                if (isPictureInPicture || player.isServiceActive) {
                    // With 4000 ms, a subscriber recreated within four seconds can still reclaim
                    // the player.
                    delay(RELEASE_DELAY_MS)
                }
                // Locked again because the coroutine resumes outside the lock taken when it was
                // launched.
                synchronized(subscribersContext) {
                    releasePlayer(player)
                }
            }
        }
    }

    private fun releasePlayer(player: Player) {
        subscribersContext.remove(player.id)
        player.release()
    }

    /**
     * Set active state when subscriber opens and closes.
     * Call when subscriber resumes or activates and pause or deactivates.
     * For fragments it is mean when it goes to foreground and background (e.g. in onResume/onPause).
     * You may activate and then deactivate the subscriber explicitly when need.
     */
    public fun setActiveState(isActive: Boolean) {
        synchronized(subscribersContext) {
            // Repeated calls with the same value are ignored, so the active count changes at most
            // once per transition.
            if (this.isActive != isActive) {
                this.isActive = isActive
                val context = checkNotNull(
                    subscribersContext[player.id],
                    lazyMessage = { "There is no subscribersContext" }
                )
                if (isActive) {
                    context.activeSubscribers++
                } else {
                    context.activeSubscribers--
                }
            }
        }
    }

    private class SubscribersContext(
        var subscribersCount: Int,
        var activeSubscribers: Int = 0,
        val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    )

    public companion object {

        private val subscribersContext = HashMap<String, SubscribersContext>()

        internal fun hasActiveSubscribers(playerId: String): Boolean {
            // Players without a context count as having no active subscribers.
            return subscribersContext[playerId]?.activeSubscribers ?: 0 > 0
        }

        private const val RELEASE_DELAY_MS = 4000L
    }
}
