/*
 * Creates a player fragment and configures it with a Referer header, autoplay, no
 * picture-in-picture button and a fullscreen handler supplied by the caller. It places the
 * fragment in a container and keeps the fragment's controller. setupRplVideoFragment must run
 * before play or pause, which otherwise do nothing because the controller is still null.
 */
package biz.cylevik.winline.presentation.detailed.header.video

import android.util.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.pub.config.UmaConfig
import tech.galvatix.player.pub.provider.model.UmaInputContent
import tech.galvatix.player.pub.view.IMobileUmaPlayerView
import tech.galvatix.player.pub.view.IPlayerController
import tech.galvatix.player.pub.view.UmaPlayerFragment

class RplVideoHelper {

    /**
     * Null until setupRplVideoFragment runs; each setup call replaces it.
     */
    private var playerController: IPlayerController? = null

    fun setupRplVideoFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        processFullScreenCallback: (Boolean, (Boolean) -> Unit) -> Unit
    ) {
        val rplUmaConfigBuilder = UmaConfig.Builder()

        val headers = ArrayMap<String, String>().apply {
            put(HEADER_KEY, HEADER_WINLINE)
        }
        val providerConfig = ProviderConfig(headers)
        rplUmaConfigBuilder.apply {
            setProviderConfig(providerConfig)
            setPlayWhenReady(true)
            setHasPipButtonOnControlPanel(false)
            // Fullscreen requests from the player go to the caller's lambda unchanged.
            setFullscreenRequire(processFullScreenCallback)
        }

        val umaPlayerFragment = UmaPlayerFragment.newInstance(
            rplUmaConfigBuilder.build(),
            emptyList()
        ) as IMobileUmaPlayerView

        with(fragmentManager.beginTransaction()) {
            replace(
                containerId,
                umaPlayerFragment as Fragment,
                RPL_VIDEO_FRAGMENT_TAG
            ).commitNow()
        }

        playerController = umaPlayerFragment.playerController
    }

    fun play(videoId: String) {
        // Each call loads new content by videoId; playback then starts because of the
        // play-when-ready flag set during setup.
        playerController?.load(UmaInputContent(videoId))
    }

    fun pause() {
        playerController?.pause()
    }

    companion object {
        private const val HEADER_KEY = "Referer"
        private const val HEADER_WINLINE = "https://bookmaker.example"

        private const val RPL_VIDEO_FRAGMENT_TAG = "RPL_VIDEO_FRAGMENT_TAG"
    }
}
