/*
 * Plays one video story with ExoPlayer and shows the same optional label and deep-link button as
 * image stories. The video plays only from a local file that StoriesActivity resolves for the URL.
 * The player is prepared and paused, and its first ready state reports the video's duration
 * through onStoriesReady. Playback errors go to onStoriesFailed. play, pause, resume, stop and
 * switchVolume drive the player attached to the view, and onDestroyView releases that player
 * before dropping the binding.
 */
package biz.cylevik.winline.presentation.stories.tabs.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.FragmentVideoStoriesBinding
import biz.cylevik.winline.presentation.stories.StoriesActivity
import biz.cylevik.winline.presentation.stories.tabs.BaseStoriesFragment
import biz.cylevik.winline.presentation.stories.tabs.StoriesItem.LabeledStoriesItem
import biz.cylevik.winline.presentation.stories.tabs.StoriesItem.VideoStoriesItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

class VideoStoriesFragment : BaseStoriesFragment<VideoStoriesItem>() {

    private var _binding: FragmentVideoStoriesBinding? = null

    override val pbLoader: ProgressBar? get() = _binding?.pbLoader

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVideoStoriesBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val storiesItem = this.storiesItem ?: return
        // As with image stories, this cast throws if the VideoStoriesItem is not a
        // LabeledStoriesItem.
        val labeledStoriesItem = storiesItem as LabeledStoriesItem

        setupLabel(labeledStoriesItem)
        setupDeeplink(labeledStoriesItem)
        setupVideo(storiesItem)
    }

    private fun setupLabel(storiesItem: LabeledStoriesItem) {
        val binding = _binding ?: return
        binding.tvLabel.visibility = if (storiesItem.hasLabel) View.VISIBLE else View.GONE
        binding.tvLabel.text = storiesItem.label
    }

    private fun setupDeeplink(storiesItem: LabeledStoriesItem) {
        val binding = _binding ?: return
        binding.btnDeeplink.text = storiesItem.deepLink
        binding.btnDeeplink.visibility = if (storiesItem.hasDeeplink) View.VISIBLE else View.GONE
        binding.btnDeeplink.setOnClickListener(DebouncedClickListener(
            fragment = this,
            storiesItem = storiesItem,
            delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
        ))
    }

    private fun setupVideo(storiesItem: VideoStoriesItem) {
        _binding?.exoPlayerView?.apply {
            // No playback controls are shown; RESIZE_MODE_FILL stretches the video to the view's
            // bounds, ignoring its aspect ratio.
            controllerAutoShow = false
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            initPlayer(storiesItem.videoUrl)
        }
    }

    private val playbackReadyStateListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                // Removed after the first ready state, so later rebuffering or the re-prepare in
                // play does not report the story as ready again.
                _binding?.exoPlayerView?.player?.removeListener(this)

                // The 5000 ms fallback applies only when the binding or player is already gone.
                val duration = _binding?.exoPlayerView?.player?.duration ?: 5000L
                onStoriesReady(duration)
            }
        }
    }

    private fun initPlayer(linkVideo: String) {
        onStoriesLoading()
        // Guards against building a second player for the same view; loading has been reported
        // either way.
        if (_binding?.exoPlayerView?.player != null) return

        // If the activity is not a StoriesActivity or has no file for this URL, no player is built
        // and the story stays in the loading state.
        val fileUri = (requireActivity() as? StoriesActivity)?.getFileUriByUrlIfExist(linkVideo)
        fileUri ?: return

        val item = MediaItem.fromUri(fileUri)

        _binding?.exoPlayerView?.run {
            player = ExoPlayer.Builder(requireContext()).build().apply {
                setMediaItem(item)
                repeatMode = Player.REPEAT_MODE_OFF
                addListener(playbackReadyStateListener)
                addListener(errorListener)
                // Calling prepare and then pause buffers the video without starting it, so
                // playback waits for play.
                prepare()
                pause()
            }
        }
    }

    /**
     * Declared after initPlayer, but initialized when the fragment is constructed, before any view
     * setup can use it.
     */
    private val errorListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            onStoriesFailed(error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearPlayer reaches the player through the binding, so it must run before the binding is
        // cleared.
        clearPlayer()
        _binding = null
    }

    private fun clearPlayer() {
        stop()
        _binding?.exoPlayerView?.player?.run {
            removeListener(playbackReadyStateListener)
            removeListener(errorListener)
            // Removing the listeners before release keeps the player from calling back into this
            // fragment.
            release()
        }
        // Detaching leaves the view holding no released player.
        _binding?.exoPlayerView?.player = null
    }

    companion object {
        fun newInstance(
            position: Int,
            storiesItem: VideoStoriesItem
        ) = VideoStoriesFragment().apply {
            val bundle = Bundle().apply {
                putInt("BaseStoriesFragment.POSITION", position)
                putParcelable("BaseStoriesFragment.STORIES_ITEM", storiesItem)
            }
            arguments = bundle
        }
    }

    override fun play() {
        _binding?.exoPlayerView?.run {
            player?.run {
                // After stop the player is idle and must be prepared again before it can play.
                if (playbackState == Player.STATE_IDLE) {
                    prepare()
                }
                // play always restarts from the beginning; resume continues from the current
                // position.
                seekTo(0L)
                play()
            }
        }
    }

    override fun pause() {
        _binding?.exoPlayerView?.player?.pause()
    }

    override fun resume() {
        _binding?.exoPlayerView?.player?.play()
    }

    override fun stop() {
        // Unlike pause, stop puts the player in the idle state, which play handles by preparing it
        // again.
        _binding?.exoPlayerView?.player?.stop()
    }

    override fun switchVolume(isSoundOn: Boolean) {
        _binding?.exoPlayerView?.player?.run {
            // Sound is either full volume or fully muted, with no level in between.
            volume = if (isSoundOn) 1f else 0f
        }
    }
}
