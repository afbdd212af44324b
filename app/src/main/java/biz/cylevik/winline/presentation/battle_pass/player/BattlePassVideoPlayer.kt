package biz.cylevik.winline.presentation.battle_pass.player

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays a battle pass animation (a local video file) once, without controls, into the given
 * PlayerView; reports its end and playback errors through the callback. The surface type
 * (useTextureView) is the one the layout's PlayerView declares.
 */
class BattlePassVideoPlayer(private val context: Context) {

    interface Callback {
        fun onVideoStop()
        fun onError()
    }

    private var callback: Callback? = null
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setupPlayer(
        needShowSubtitles: Boolean,
        useTextureView: Boolean,
        isNeedHardwareAcceleration: Boolean,
        pvBattlePassPlayer: PlayerView,
        video: Uri
    ) {
        release()
        val exoPlayer = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            if (!needShowSubtitles) {
                trackSelectionParameters = trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                    .build()
            }
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) callback?.onVideoStop()
                }

                override fun onPlayerError(error: PlaybackException) {
                    callback?.onError()
                }
            })
            setMediaItem(MediaItem.fromUri(video))
            playWhenReady = false
            prepare()
        }
        pvBattlePassPlayer.useController = false
        if (!isNeedHardwareAcceleration) {
            pvBattlePassPlayer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        pvBattlePassPlayer.player = exoPlayer
        player = exoPlayer
        playerView = pvBattlePassPlayer
    }

    fun play() {
        player?.let {
            it.seekTo(0)
            it.playWhenReady = true
        }
    }

    fun stop() {
        release()
        callback = null
    }

    private fun release() {
        playerView?.player = null
        playerView = null
        player?.release()
        player = null
    }
}
