/*
 * Wraps one video player, attaches it to a PlayerFragment that already sits in a container, and
 * carries the user's play-or-pause choice across screen stop and start. setupRplVideoFragment must
 * run first: it builds the player and its lifecycle helper, and until then every other call does
 * nothing through its null-safe access. play calls onStart and then hands a media item to the
 * player; playVideo passes on the saved playWhenReady flag and treats null as true. onStop and
 * pause write that flag, and onStart reads it back. onDestroy releases the player and nulls both
 * references, so a later play needs setup again.
 */
package biz.cylevik.winline.presentation.detailed.header.video.uma

import android.content.Context
import androidx.fragment.app.FragmentManager
import biz.cylevik.winline.R
import ru.vellanix.playersdk.AgeRestriction
import ru.vellanix.playersdk.MediaItem
import ru.vellanix.playersdk.NotificationsSettings
import ru.vellanix.playersdk.PlaybackConfiguration
import ru.vellanix.playersdk.Player
import ru.vellanix.playersdk.PlayerFactory
import ru.vellanix.playersdk.PlayerLifecycleHelper
import ru.vellanix.playersdk.UriParameterAudioTracks
import ru.vellanix.playersdk.ui.PlayerFragment

class UmaVideoHelper {

    private var playerLifecycleHelper: PlayerLifecycleHelper? = null
    private var player: Player? = null

    /**
     * Null means no choice is saved yet. Callers set it through setPlayWhenReady, and onStop and
     * pause copy the player's live flag into it.
     */
    private var playWhenReady: Boolean? = null

    fun getPlayer(): Player? = this.player

    fun onStart() {
        playerLifecycleHelper?.setActiveState(true)
        // Resumes only when the player is not in picture-in-picture and no background service kept
        // it running. In either of those cases playback never stopped. If the user paused before
        // onStop, the saved false leaves the player paused here.
        if (player?.isInPictureInPictureMode?.value != true && player?.isServiceActive != true) {
            if (playWhenReady == true) {
                player?.playWhenReady = true
            }
        }
        // The screen is in the foreground again, so background service playback ends.
        player?.isServiceActive = false
    }

    fun onStop(isConfigurationChange: Boolean, isScreenVisible: Boolean, isFinishing: Boolean) {
        playerLifecycleHelper?.setActiveState(false)
        // On a configuration change nothing is saved or paused, so the player keeps its current
        // state through the change.
        if (!isConfigurationChange) {
            player?.let {
                playWhenReady = it.playWhenReady
                // Keep playing in the background service only while the screen is visible and not in PiP
                it.isServiceActive = isScreenVisible && !isFinishing && !it.isInPictureInPictureMode.value
                // With neither picture-in-picture nor the service keeping it alive, playback
                // stops. onStart restores the saved flag later.
                if (!it.isInPictureInPictureMode.value && !it.isServiceActive) {
                    it.playWhenReady = false
                }
            }
        }
    }

    private fun playVideo(
        mediaItem: MediaItem,
        startPositionMs: Long? = null
    ) {
        val playbackConfiguration = PlaybackConfiguration(
            playWhenReady = playWhenReady ?: true,
            startPositionMs = startPositionMs
        )
        player?.setMediaItem(mediaItem, playbackConfiguration)
    }

    private fun createPlayer(context: Context): Player {
        // Turns off user seeking, picture-in-picture and both fullscreen controls. setupRotate can
        // turn automatic fullscreen back on later.
        return PlayerFactory.instantiatePlayer(context).apply {

            notificationsSettings = NotificationsSettings(
                R.mipmap.ic_launcher
            )
            statisticsCollectors = createStatisticCollectors(context)

            isSeekByUserEnabled = false

            isPictureInPictureModeEnabled = false
            isAutomaticFullscreenModeControlEnabled = false
            isFullscreenModeControlEnabled = false
        }
    }


    fun setupRplVideoFragment(
        context: Context,
        fragmentManager: FragmentManager,
        containerId: Int,
        processFullScreenCallback: (Boolean, Int, (Boolean) -> Unit) -> Unit,
        autoPlay: Boolean
    ) {
        val fragmentTag = UMA_VIDEO_FRAGMENT_TAG
        // If a fragment with this tag is already registered, setup is skipped and the existing
        // player and helper stay as they are.
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) return

        player = createPlayer(context)
        playerLifecycleHelper = PlayerLifecycleHelper(player!!)

        // The cast throws if the container holds no fragment or a fragment of another type.
        val videoFragment = fragmentManager.findFragmentById(containerId) as PlayerFragment
        videoFragment.player = this.player
    }

    fun setPlayWhenReady(autoPlay: Boolean) {
        playWhenReady = autoPlay
    }

    fun play(videoId: String) {
        // Called first so the lifecycle helper is active and a saved true flag is applied before
        // the new media replaces the old.
        onStart()
        playVideo(mediaItem = MediaItem(uri = videoId))
    }

    fun pause() {
        playerLifecycleHelper?.setActiveState(false)
        // Saves the current flag before clearing it. If the player was playing, a later onStart or
        // play resumes it.
        playWhenReady = player?.playWhenReady
        player?.playWhenReady = false
    }

    fun onDestroy() {
        // The helper is told before the player is released.
        playerLifecycleHelper?.playerMayBeReleased()
        player?.release()
        playerLifecycleHelper = null
        player = null
    }

    fun isPlaying(): Boolean {
        // Returns false when no player exists, for example before setup or after onDestroy.
        return player?.let {
            it.isPlaying.value
        } ?: false
    }


    @Suppress("unused")
    fun onPlayVideoClick() {

        val mediaItem = MediaItem(
            uri = VIDEO1_URL,
            title = "Лига Европы. Контрольный матч. Локомотив - Эстерсунд",
            imageUrl = IMAGE1_URL,
        )

        playVideo(mediaItem)
    }

    @Suppress("unused")
    fun onPlayVideo2Click() {

        val mediaItem = MediaItem(
            uri = VIDEO2_URL,
            ageRestriction = AgeRestriction(12u),
        )

        playVideo(mediaItem)
    }

    @Suppress("unused")
    fun onPlayVerticalVideoClick() {

        val mediaItem = MediaItem(
            uri = VERTICAL_VIDEO,
            title = "Vertical",
            ageRestriction = AgeRestriction(21u)
        )

        playVideo(mediaItem)
    }

    @Suppress("unused")
    fun onPlayWebcasterLiveVideo1Click() {

        val mediaItem = MediaItem(
            uri = WEBCASTER_LIVE_VIDEO1,
            title = "Webcaster live",
            ageRestriction = AgeRestriction(16u),
            imageUrl = IMAGE1_URL
        )

        playVideo(mediaItem)
    }

    @Suppress("unused")
    fun onPlayVideoWithExtAudioClick() {

        // External audio tracks are given as a URI parameter name plus label and value pairs, one
        // pair for each selectable track.
        val mediaItem = MediaItem(
            uri = WEBCASTER_VIDEO2,
            title = "Webcaster video with external audio tracks",
            imageUrl = IMAGE1_URL,
            ageRestriction = AgeRestriction(5u),
            audioTracks = UriParameterAudioTracks(
                WEBCASTER_AUDIO_PARAMETER_NAME,
                tracks = arrayListOf(
                    UriParameterAudioTracks.Track("Main", "main"),
                    UriParameterAudioTracks.Track("Internoise", "a_noise"),
                )
            )
        )

        playVideo(mediaItem)
    }

    fun setupRotate(isRotate: Boolean) {
        // This toggles automatic fullscreen on the existing player. Before setup or after
        // onDestroy it has no effect.
        player?.isAutomaticFullscreenModeControlEnabled = isRotate
    }


    private companion object {
        private const val UMA_VIDEO_FRAGMENT_TAG = "UMA_VIDEO_FRAGMENT_TAG"

        private const val VIDEO1_URL =
            "https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_4x3/bipbop_4x3_variant.m3u8"

        private const val WEBCASTER_AUDIO_PARAMETER_NAME = "audio"

        private const val VIDEO2_URL =
            "https://devstreaming-cdn.apple.com/videos/streaming/examples/img_bipbop_adv_example_ts/master.m3u8"

        private const val WEBCASTER_VIDEO2 =
            "https://bl.webcaster.pro/media/start/free_ec611a0bcc81c8c56142af5e7610ddd2_hd/2_6253732550/55ebda9c285a35f44e37d158aa702009/4793613394.m3u8"

        private const val WEBCASTER_LIVE_VIDEO1 =
            "https://bl.video.matchtv.ru/media/start/free_75a5e8435ad467488d4222aa29eabe39_hd/17_86669241/244a738e0c52835cadaa9cf7c148be92/4804924662.m3u8?live=15"

        private const val IMAGE1_URL =
            "https://media.istockphoto.com/photos/soccer-ball-flew-into-the-goal-soccer-ball-bends-the-net-against-the-picture-id1197582792?k=20&m=1197582792&s=170667a&w=0&h=8KzFcf_jtFig3f-1tA4EvMGNGJqH2CqF_8ket2_HBN0="


        private const val VERTICAL_VIDEO = "https://assets.mixkit.co/videos/download/mixkit-green-leaves-and-branches-of-a-tree-out-of-focus-34376.mp4"

        private const val HEADER_KEY = "Referer"
        private const val HEADER_WINLINE = "https://sportsbook.example"
    }
}
