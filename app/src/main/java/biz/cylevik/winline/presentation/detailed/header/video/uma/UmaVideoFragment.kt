/*
 * Shows an event's video player with a team and score overlay, and reacts to the collapsing header
 * above it. newInstance packs the start-up values into the arguments bundle, and onViewCreated
 * reads them back. onViewCreated then hands playback to UmaVideoHelper, whose full-screen callback
 * opens or dismisses a VideoDialog and sends analytics. Lifecycle callbacks drive play and pause.
 * The CollapseViewGroupManager hooks scale, scroll and fade the bound views, and every
 * view-touching method returns early once _binding has been cleared in onDestroyView.
 */
package biz.cylevik.winline.presentation.detailed.header.video.uma

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.databinding.FragmentVideoUmaBinding
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.header.video.VideoDialog
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import kotlin.math.roundToInt

class UmaVideoFragment : BaseFragment(), VideoController, InvalidateEvent, HeaderScroll {

    private var _binding: FragmentVideoUmaBinding? = null
    /**
     * Throws when read outside the view's lifetime, which is why the public view methods first
     * check _binding for null.
     */
    private val binding get() = _binding!!

    private var event: EventViewModel? = null

    private var videoUrl = ""

    private var videoAnalyticsParams: HeaderAdapter.VideoAnalyticsParams? = null
    private var videoDialog: VideoDialog? = null

    /**
     * Pixel value of 16dp. scrollViews subtracts it so the shrunken video stops short of the right
     * edge.
     */
    @Px
    private val videoPaddingRight = DimensionUtils.getDp(16f)

    /**
     * The setter is private and nothing in this class assigns it, so it stays false.
     */
    override var needHideRolledUpPopupCoupon: Boolean = false
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoUmaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Values are read from the arguments on every view creation. updateVideoUrl writes the URL
        // back into the arguments, so a recreated view starts with the latest URL rather than the
        // one given to newInstance.
        event = requireArguments().getParcelable(EVENT_KEY)
        videoUrl = requireArguments().getString(VIDEO_URL_KEY, "")
        videoAnalyticsParams = requireArguments().getParcelable(ANALYTICS_PARAMS_KEY)

        runAction {
            // autoPlay falls back to true when the bundle lacks the key.
            umaVideoHelper.setPlayWhenReady(autoPlay)
            umaVideoHelper.setupRplVideoFragment(
                requireContext(),
                childFragmentManager,
                R.id.vgContainer,
                { isFullScreen, _, _ ->
                    if (isFullScreen) {
                        GestureBusinessStatisticsHelper.updateProperty("video")

                        videoDialog?.open(this, binding.vgContainer, isFullScreen, false)

                        // isFirstSendAnalytics is an instance field that onDestroyView does not
                        // reset. The two tracker events are therefore sent at most once per
                        // fragment instance, even across view recreation or repeated full-screen
                        // toggles.
                        if (videoAnalyticsParams != null && isFirstSendAnalytics) {
                            isFirstSendAnalytics = false

                            val params = videoAnalyticsParams
                            // The "event" entry is removed from the params map before the first
                            // tracker call, so "air_watch_full" never carries it and it is sent
                            // separately in "air_watch_full_event". Because the map is mutated, a
                            // missing value becomes an empty string.
                            val event: String = params
                                ?.remove("event") ?: ""

                            AnalyticsUtils.sendGlobalMyTrackerEvent("air_watch_full", params ?: emptyMap())
                            AnalyticsUtils.sendGlobalMyTrackerEvent("air_watch_full_event", mapOf("event" to event))
                        }

                        MetricHelper.setVideoModeFull(3)
                    } else {
                        closeFullScreen()
                        MetricHelper.setVideoModeDefault(3)
                    }
                },
                true
            )
        }

        // The dialog is created after the player is set up. A full-screen callback that fired
        // earlier would skip opening it, because of the safe call on videoDialog.
        videoDialog = VideoDialog()
        event?.let {
            ImageLoader.loadSportIconOld(binding.ivBallTeam1, it.sportId)
            ImageLoader.loadSportIconOld(binding.ivBallTeam2, it.sportId)
            // Fills the overlay immediately from the argument event; later updates arrive through
            // the InvalidateEvent interface.
            invalidate(it)
        }
    }

    override fun onResume() {
        super.onResume()
        play()
    }

    override fun onPause() {
        super.onPause()
        stop()
        // Dismisses any full-screen dialog so it does not stay open while the fragment is paused.
        closeFullScreen()
        MetricHelper.setVideoModeNone()
    }

    /**
     * Created once with the fragment instance, not per view. onDestroyView calls its onDestroy,
     * and a new view sets it up again in onViewCreated.
     */
    private val umaVideoHelper = UmaVideoHelper()

    private val autoPlay: Boolean by lazy { requireArguments().getBoolean(AUTO_PARAMS_KEY, true) }

    private var isFirstSendAnalytics = true

    override fun play() {
        umaVideoHelper.play(videoUrl)
        startRotate()
        MetricHelper.setVideoModeDefault(3)
    }

    override fun stop() {
        umaVideoHelper.pause()
        stopRotate()
    }

    override fun reloadVideoUrl() {
    }

    override fun startRotate() {
    }

    override fun stopRotate() {
    }

    override fun updateVideoUrl(videoUrl: String) {
        this.videoUrl = videoUrl
        // Keeps the arguments in sync so onViewCreated reads this URL if the view is rebuilt.
        requireArguments().putString(VIDEO_URL_KEY, videoUrl)
        runAction {
            umaVideoHelper.play(this.videoUrl)
        }
    }

    override fun isPlaying() = umaVideoHelper.isPlaying()

    /**
     * Hiding pauses playback and showing resumes it, mirroring onPause and onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        //FIXME Виден ли фрагмент в вьюпейджере?
        if (hidden) stop()
        else play()
    }

    override fun isErrorState(): Boolean {
        return false
    }

    /**
     * Does nothing when there is no dialog or it is not currently added.
     */
    override fun closeFullScreen() {
        videoDialog?.run {
            if (isAdded) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released and the dialog closed before the references are nulled. After
        // this, every _binding guard makes the header callbacks no-ops.
        umaVideoHelper.onDestroy()
        closeFullScreen()
        videoDialog = null
        _binding = null
    }

    private val screenWidth: Int
        get() = DisplayUtils.getScreenWidth(requireContext())

    private val videoHorizontalScrollSize: Int
        get() = calculateVideoHorizontalScrollSize()

    /**
     * For events that are not live, both scores show "-". Both ball icons are first hidden with
     * INVISIBLE, which keeps their space. Only a podacha of 1 or 2 reveals one icon; any other
     * value leaves both hidden. tvTime shows getTennisGameAndSetIfNeed, not time itself, and only
     * when time is non-empty.
     */
    override fun invalidate(event: EventViewModel) {
        if (_binding == null) return

        val score1 = if (event.isLive) event.score.first else "-"
        val score2 = if (event.isLive) event.score.second else "-"

        binding.ivBallTeam1.visibility = View.INVISIBLE
        binding.ivBallTeam2.visibility = View.INVISIBLE
        when (event.podacha) {
            1 -> binding.ivBallTeam1.visibility = View.VISIBLE
            2 -> binding.ivBallTeam2.visibility = View.VISIBLE
        }
        binding.tvTitleTeam1.text = event.firstTeam
        binding.tvTitleTeam2.text = event.secondTeam
        binding.tvScoreTeam1.text = score1
        binding.tvScoreTeam2.text = score2

        if (event.time.isNotEmpty()) {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = event.getTennisGameAndSetIfNeed(requireContext())
        } else {
            binding.tvTime.visibility = View.INVISIBLE
        }
    }

    /**
     * Shrinks the video container toward 30% of its size on both axes. The app bar background is
     * scaled only when one is passed.
     */
    override fun scaleViews(manager: CollapseViewGroupManager, backgroundView: ImageView?) {
        if (_binding == null) return
        manager.scaleViews(
            listOf(binding.vgContainer),
            MIN_SCALE_X,
            MIN_SCALE_Y,
        )

        backgroundView?.let {
            manager.scaleBackgroundAppBar(it)
        }
    }

    override fun fadeViews(manager: CollapseViewGroupManager) {

    }

    /**
     * Moves the container by the computed scroll distance minus the 16dp right padding, so the
     * shrunken video ends that far from the edge.
     */
    override fun scrollViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return
        manager.leftToRightHorizontallScroll(
            listOf(binding.vgContainer),
            videoHorizontalScrollSize - videoPaddingRight
        )
    }

    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return

        // Only the score block takes part in the inverted fade.
        manager.invertedFadeViews(listOf(binding.vgScore))
    }

    /**
     * Forces black text on the five text views and a black tint on both ball icons. Nothing in
     * this class switches them back.
     */
    override fun textColorBlack() {
        if (_binding == null) return

        val textViews = setOf(
            binding.tvTitleTeam1,
            binding.tvTitleTeam2,
            binding.tvScoreTeam1,
            binding.tvScoreTeam2,
            binding.tvTime
        )

        val imageViews = setOf(
            binding.ivBallTeam1,
            binding.ivBallTeam2,
        )

        textViews.forEach { textView ->
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }

        imageViews.forEach { imageView ->
            ImageViewCompat.setImageTintList(
                imageView,
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
            )
        }
    }

    /**
     * Example with screenWidth 1080: width = 324, and end = 540 - 162 = 378. The result is 1080 -
     * (324 + 378) = 378. The screenWidth / 2 step is integer division, so an odd width such as
     * 1081 gives 540 - 162.15. The sum 702.15 rounds to 702, and the result is 379.
     */
    private fun calculateVideoHorizontalScrollSize(): Int {
        val width = screenWidth * 0.3f

        val start = width

        val end = screenWidth / 2 - width / 2

        return screenWidth - (start + end).roundToInt()
    }

    companion object {

        private const val MIN_SCALE_X: Float = 0.3f

        private const val MIN_SCALE_Y: Float = 0.3f

        private const val AUTO_PARAMS_KEY: String = "AUTO_PARAMS_KEY"

        private const val EVENT_KEY: String = "EVENT_KEY"

        private const val VIDEO_URL_KEY: String = "VIDEO_URL_KEY"

        private const val ANALYTICS_PARAMS_KEY: String = "ANALYTICS_PARAMS_KEY"

        /**
         * The event and analytics params may be null. They are stored as null parcelables, and
         * onViewCreated then leaves the overlay unfilled and skips the full-screen analytics.
         */
        fun newInstance(
            autoPlay: Boolean,
            event: EventViewModel?,
            videoUrl: String,
            videoAnalyticsParams: HeaderAdapter.VideoAnalyticsParams?
        ) =
            UmaVideoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(AUTO_PARAMS_KEY, autoPlay)
                    putParcelable(EVENT_KEY, event)
                    putString(VIDEO_URL_KEY, videoUrl)
                    putParcelable(ANALYTICS_PARAMS_KEY, videoAnalyticsParams)
                }
            }
    }
}
