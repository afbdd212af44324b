/*
 * Suspending function object that copies the player's position, duration, live window and stream
 * type into the fragment's player controls on each pass of a loop. The loop runs until the given
 * coroutine scope is cancelled. The player is read afresh on each pass, so the controls lag the
 * player by at most one poll interval.
 */
package ru.vellanix.playersdk.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.StreamType
import ru.vellanix.playersdk.databinding.PlayerSdkFragmentPlayerBinding
import ru.vellanix.playersdk.widget.PlayerControls

internal class PlayerFragmentSubscribePositionDurationStreamStatusClosure(
    private val ui: PlayerSdkFragmentPlayerBinding,
    private val player: Player,
    private val fragment: PlayerFragment
) : suspend (CoroutineScope) -> Unit {

    // Polls the player state every 500 ms while the scope is active.
    override suspend fun invoke(scope: CoroutineScope) = with(ui) {
        while (scope.isActive) {
            playerControls.apply {
                positionMs = player.positionMs
                val playerDurationMs = player.durationMs
                durationMs = playerDurationMs
                // The duration is shown only when it is positive, so a duration of 0 or less hides
                // it.
                durationVisible = playerDurationMs > 0

                val streamType = player.streamType
                // LIVE, LIVE_DVR and a null stream type take the player's playable duration here,
                // while VOD always gets 0.
                livePositionMs = if (streamType != StreamType.VOD) {
                    player.playableDurationMs
                } else {
                    0
                }

                streamStatus = when (streamType) {
                    // A null stream type falls back to the VOD status.
                    null -> PlayerControls.StreamStatus.VOD
                    StreamType.LIVE -> PlayerControls.StreamStatus.LIVE_ON_AIR
                    StreamType.VOD -> PlayerControls.StreamStatus.VOD
                    StreamType.LIVE_DVR -> PlayerControls.StreamStatus.LIVE_DVR
                }
            }

            // Cancelling the scope also ends this suspended wait.
            delay(500)
        }
    }
}
