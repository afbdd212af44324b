package ru.vellanix.playersdk

import android.content.Context
import android.media.AudioManager
import android.os.SystemClock
import ru.vellanix.playersdk.cast.getCastContextSafely
import ru.vellanix.playersdk.utils.ui.sensorOrientation

/**
 * Factory for obtaining the instance of [Player].
 */
public object PlayerFactory {

    /**
     * Guarded by its own monitor; released players are removed through the release listener, so it
     * holds only live players.
     */
    private val instances = ArrayList<Player>()

    private val onPlayerReleaseListener = object : OnPlayerReleaseListener {
        override fun onPlayerReleased(player: Player) {
            synchronized(instances) {
                instances.remove(player)
            }
        }
    }

    /**
     * Creates the instance of [Player].
     * App is responsible for managing the returned player instance. It should be released
     * in order to free up resources.
     *
     * [context] which used for:
     *  * Observing the sensor orientation for the fullscreen mode helper
     *  * Obtaining the AudioManager
     *  * Obtaining the cast context
     *  * Passing the application context to the player
     */
    public fun instantiatePlayer(context: Context): Player {
        synchronized(instances) {
            // The id is the elapsed-realtime nanos at creation; creation runs under the lock, so
            // ids are looked up by exact string match.
            val playerId = SystemClock.elapsedRealtimeNanos().toString()
            val fullscreenModeHelper = FullscreenModeHelper(context, sensorOrientation(context))
            // Application context is used so the audio service is not tied to the caller's
            // activity.
            val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val audioHelper = AudioHelper(audioManager)
            val audioFocusManager = AudioFocusManager(audioManager)
            // May yield no cast context when casting is unavailable; the player takes whatever is
            // returned.
            val castContext = getCastContextSafely(context)
            val player = Player(
                context.applicationContext,
                playerId,
                castContext,
                fullscreenModeHelper,
                audioHelper,
                audioFocusManager,
            )
            // Registered before the player is published, so a release always removes it from the
            // list.
            player.addOnReleaseListener(onPlayerReleaseListener)
            instances.add(player)
            return player
        }
    }

    /**
     * Returns the instance of [Player] by [playerId] if it is created, otherwise return null.
     */
    public fun playerWithId(playerId: String): Player? {
        synchronized(instances) {
            // Returns null once the player has been released, since release removes it from the
            // list.
            return instances.firstOrNull { it.id == playerId }
        }
    }
}
