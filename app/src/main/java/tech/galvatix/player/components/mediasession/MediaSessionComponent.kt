package tech.galvatix.player.components.mediasession

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.PlayerEventListener
import tech.galvatix.player.pub.component.PlayerHolder
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.uma.model.InternalPlayerEventListener

/**
 * This [Component] controls media session.
 *
 * @param mediaSession The android compatibility library Media Session implementation
 */
internal class MediaSessionComponent(private val mediaSession: MediaSessionCompat) : PlayerHolder,
    PlayerEventListener, InternalPlayerEventListener {

    /**
     * Set by the host after construction; the session callback and initMediaSession read it, so it
     * must be assigned before event CONTENT_LOADED or any transport command arrives.
     */
    override lateinit var playerController: IPlayerController

    override val componentEvents: IntArray = intArrayOf(ComponentEvents.ON_DESTROY_VIEW)

    /**
     * Event CONTENT_LOADED builds the session, PLAY reports playing and PAUSE reports paused; any
     * other player event is ignored by onEvent.
     */
    override val playerEvents: IntArray = intArrayOf(UmaPlayerEvents.CONTENT_LOADED, UmaPlayerEvents.PLAY, UmaPlayerEvents.PAUSE)


    /**
     * Lazy so the callback, which reaches playerController, is created only once initMediaSession
     * attaches it.
     */
    private val sessionCallback by lazy {
        object : MediaSessionCompat.Callback() {

            override fun onPlay() {
                playerController.play()
            }

            override fun onPause() {
                playerController.pause()
            }
        }
    }

    /**
     * One builder is shared, so the actions set during init stay on every later state built from
     * it.
     */
    private val stateBuilder by lazy {
        PlaybackStateCompat.Builder()
    }

    override fun onEvent(eventType: Int, eventData: EventBundle?) {
        when (eventType) {
            UmaPlayerEvents.CONTENT_LOADED -> initMediaSession()
            UmaPlayerEvents.PLAY -> changeMediaState(eventType)
            UmaPlayerEvents.PAUSE -> changeMediaState(eventType)
            ComponentEvents.ON_DESTROY_VIEW -> releaseMediaSession()
        }
    }

    private fun initMediaSession(): MediaSessionCompat {
        // Takes the current player state, so a session created mid-playback starts as playing
        // rather than paused.
        val playbackState = if (playerController.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED

        mediaSession.apply {
            setMediaButtonReceiver(null)
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
            // Position is always reported as 0 with speed 1.0, so the session carries play/pause
            // state only, not progress.
            getStateBuilder(playbackState)
                .build()?.let { setPlaybackState(it) }
            setCallback(sessionCallback)
            isActive = true
        }
        return mediaSession
    }

    private fun changeMediaState(eventType: Int) {
        val playbackState = getState(eventType)
        val playBackStateBuilder: PlaybackStateCompat.Builder = getStateBuilder(playbackState)
        mediaSession.setPlaybackState(playBackStateBuilder.build())
    }

    private fun getStateBuilder(playbackState: Int): PlaybackStateCompat.Builder = stateBuilder
        .setState(
            playbackState,
            0L,
            1.0f
        )

    /**
     * Deactivates before release; after this the same session object must not be reused, and a new
     * one is needed.
     */
    private fun releaseMediaSession(): MediaSessionCompat {
        mediaSession.apply {
            isActive = false
            release()
        }

        return mediaSession
    }

    /**
     * Only event PLAY maps to playing; every other value, including PAUSE, yields paused.
     */
    private fun getState(eventType: Int): Int {
        return when (eventType) {
            UmaPlayerEvents.PLAY -> PlaybackStateCompat.STATE_PLAYING
            else -> PlaybackStateCompat.STATE_PAUSED
        }
    }

    companion object {
        /**
         * Tag for logging.
         */
        const val LOG_TAG = "UmaMediaSession"
    }
}
