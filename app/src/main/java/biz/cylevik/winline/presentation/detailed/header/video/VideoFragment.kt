package biz.cylevik.winline.presentation.detailed.header.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.video.error.ErrorVideoFragment
import biz.cylevik.winline.presentation.detailed.header.video.exo.ExoVideoFragment

/**
 * Video block of the web-view event screen: plays the stream URL, or shows why it can't be played
 * when the stream came with an error. A new URL or error replaces what is shown.
 */
class VideoFragment : BaseFragment() {

    interface CallBack {
        fun onVideoPlayStateChanged(isPlaying: Boolean)
    }

    companion object {
        private const val EXTRA_VIDEO_URL = "biz.cylevik.winline.extras.VIDEO_URL"
        private const val EXTRA_VIDEO_ERROR = "biz.cylevik.winline.extras.VIDEO_ERROR"
        private const val EXTRA_EVENT = "biz.cylevik.winline.extras.VIDEO_EVENT"
        private const val EXTRA_AUTO_PLAY = "biz.cylevik.winline.extras.VIDEO_AUTO_PLAY"

        fun newInstance(videoUrl: String?, videoError: VideoError?, event: EventViewModel?, autoPlay: Boolean) =
            VideoFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_VIDEO_URL, videoUrl)
                    putSerializable(EXTRA_VIDEO_ERROR, videoError)
                    putParcelable(EXTRA_EVENT, event)
                    putBoolean(EXTRA_AUTO_PLAY, autoPlay)
                }
            }
    }

    override val needHideRolledUpPopupCoupon: Boolean = false

    private var callBack: CallBack? = null
    private var container: FrameLayout? = null
    private var videoUrl: String? = null
    private var videoError: VideoError? = null
    private var wasPlaying = false

    private val event: EventViewModel? get() = requireArguments().getParcelable(EXTRA_EVENT)

    fun setCallback(callBack: CallBack) {
        this.callBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this@VideoFragment.container = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoUrl = requireArguments().getString(EXTRA_VIDEO_URL)
        videoError = requireArguments().getSerializable(EXTRA_VIDEO_ERROR) as? VideoError
        showContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container = null
    }

    /** [isNeedReload] restarts the player even when the URL is the one already playing. */
    fun updateUrlAndError(videoUrl: String, videoError: VideoError?, isNeedReload: Boolean) {
        val changed = videoUrl != this.videoUrl || videoError != this.videoError
        this.videoUrl = videoUrl
        this.videoError = videoError
        requireArguments().putString(EXTRA_VIDEO_URL, videoUrl)
        requireArguments().putSerializable(EXTRA_VIDEO_ERROR, videoError)
        if (container == null) return
        val current = currentController()
        if (!changed && !isNeedReload) return
        if (videoError == null && current is ExoVideoFragment && videoUrl.isNotEmpty()) {
            current.updateVideoUrl(videoUrl)
        } else {
            showContent()
        }
    }

    /** The block takes the height its parent gave it. */
    fun updateSizeRootView() {
        val root = container ?: return
        val parentHeight = (root.parent as? View)?.height ?: return
        root.layoutParams = root.layoutParams.apply { height = parentHeight }
    }

    private fun currentController(): VideoController? =
        container?.let { childFragmentManager.findFragmentById(it.id) as? VideoController }

    private fun showContent() {
        val root = container ?: return
        val error = videoError
        val url = videoUrl
        val fragment = when {
            error != null -> ErrorVideoFragment.newInstance(event, error)
            !url.isNullOrEmpty() -> ExoVideoFragment.newInstance(
                event = event,
                videoUrl = url,
                isBayes = false,
                isGrid = false,
                videoAnalyticsParams = null
            )
            else -> return
        }
        childFragmentManager.beginTransaction().replace(root.id, fragment).commitNowAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        val isPlaying = currentController()?.isPlaying() == true
        if (isPlaying != wasPlaying) {
            wasPlaying = isPlaying
            callBack?.onVideoPlayStateChanged(isPlaying)
        }
    }
}
