/*
 * Shows a placeholder in the event header's video area when video cannot be played, choosing the
 * message or panel from the VideoError passed in arguments. onViewCreated reads the event and
 * error from arguments, fills the team, score and time views through invalidate, and starts a
 * presenter that drives identification. As a VideoController it reports an error state and ignores
 * playback and rotation calls. Its HeaderScroll methods scale, slide and fade its containers as
 * the header collapses. Callbacks that touch views return early once onDestroyView has cleared the
 * binding.
 */
package biz.cylevik.winline.presentation.detailed.header.video.error

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.getScoreForTeam
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.databinding.FragmentVideoErrorBinding
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.utils.Consts
import org.koin.android.ext.android.getKoin
import kotlin.math.roundToInt

class ErrorVideoFragment : BaseFragment(), ErrorVideoPresenter.View,
    VideoController, HeaderScroll, InvalidateEvent {

    companion object {
        private const val EVENT_KEY = "EVENT_KEY"
        private const val ERROR_KEY = "ERROR_KEY"

        /**
         * The same 0.3 factor shrinks the error container in scaleViews and sizes the horizontal
         * slide in calculateVideoHorizontalScrollSize, so changing one changes both.
         */
        private const val MIN_SCALE_X = 0.3f
        private const val MIN_SCALE_Y = 0.3f

        fun newInstance(event: EventViewModel?, error: VideoError) = ErrorVideoFragment().apply {
            arguments = bundleOf(EVENT_KEY to event, ERROR_KEY to error)
        }
    }

    private var _binding: FragmentVideoErrorBinding? = null
    /**
     * Throws through checkNotNull between onDestroyView and the next onCreateView; callbacks that
     * can arrive then check _binding first.
     */
    private val binding get() = checkNotNull(_binding)

    private var event: EventViewModel? = null
    /**
     * Placeholder until onViewCreated replaces it with the error from arguments.
     */
    private var videoError: VideoError = VideoError.NOT_AUTH

    private val videoPaddingRight = DimensionUtils.getDp(16f)
    private val screenWidth get() = DisplayUtils.getScreenWidth(requireContext())
    private val videoHorizontalScrollSize
        get() = calculateVideoHorizontalScrollSize()

    lateinit var presenter: ErrorVideoPresenter

    private var clickResetAction: Runnable? = null
    /**
     * Posted on resume so the parent live-event screen can continue its offset handling; it does
     * nothing when the parent is another fragment.
     */
    private val resumeOffsetAction = Runnable {
        (parentFragment as? LiveEventDetailedFragment)?.proceedOffsetChanged()
    }

    override val needHideRolledUpPopupCoupon: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        event = requireArguments().getParcelable(EVENT_KEY)
        // newInstance always stores an error, so this cast relies on the fragment being built
        // through it.
        videoError = requireArguments().getSerializable(ERROR_KEY) as VideoError
        event?.let { invalidate(it) }
        // Each error reveals its own group of views; errors not listed here reveal none.
        when (videoError) {
            VideoError.NOT_AUTH -> {
                binding.vgErrorText.visibility = View.VISIBLE
                binding.tvError.text = getString(R.string.event_detailed_video_load_error_need_auth)
            }
            VideoError.ZERO_BALANCE_FOR_KHL -> {
                binding.vgScore.visibility = View.VISIBLE
                binding.vgBalanceErrorKHL.visibility = View.VISIBLE
            }
            VideoError.NOT_IDENTIFIED_FOR_RPL -> {
                binding.vgScore.visibility = View.VISIBLE
                binding.vgNeedIdentifyForRPL.visibility = View.VISIBLE
                binding.vgNeedIdentifyForRPL.setOnClickListener(object: View.OnClickListener {
                    private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
                    // Guards against repeat taps: after one tap, further taps are ignored for
                    // delayMs, until the posted reset sets the flag back.
                    private var notClicked = true
                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            presenter.openIdentification()
                            // The reset is posted on the view's handler, and onDestroyView removes
                            // this callback from that handler, so it does not run after the view is
                            // gone.
                            view.postDelayed(Runnable { notClicked = true }.also { clickResetAction = it }, delayMs)
                        }
                    }
                })
            }
            VideoError.VIDEO_SOURCE_NOT_FOUND,
            VideoError.DEFAULT -> {
                binding.vgErrorText.visibility = View.VISIBLE
                binding.tvError.text = getString(R.string.event_detailed_video_load_error)
            }
            else -> {
                /* no-op */
            }
        }
        // Started last, after the error views exist; onDestroyView stops it.
        presenter = ErrorVideoPresenter(getKoin(), view = this).apply {
            start()
        }
    }

    override val isNeedOnResumeAction: Boolean get() {
        return true
    }

    override fun onResumeAction() {
        super.onResumeAction()
        // Posting defers the parent call until after the current resume pass; the post is skipped
        // when the view or its handler is absent.
        view?.handler?.post(resumeOffsetAction)
    }

    override fun openIdentification(extendedProfile: ExtendedProfile) {
        // Profile info when an account exists, otherwise the identification flow.
        if (extendedProfile.isAccountExist()) { router?.openProfileInfoScreen() } else { router?.openIdentification() }
    }

    override fun invalidate(event: EventViewModel) {
        if (_binding == null) return
        binding.run {
            ivBallTeam1.visibility = View.INVISIBLE
            ivBallTeam2.visibility = View.INVISIBLE

            // podacha 1 or 2 shows the matching ball; any other value leaves both hidden by the
            // lines above.
            when (event.podacha) {
                1 -> ivBallTeam1.visibility = View.VISIBLE
                2 -> ivBallTeam2.visibility = View.VISIBLE
            }
            tvTitleTeam1.text = event.firstTeam
            tvTitleTeam2.text = event.secondTeam

            // The country decides the score format passed to getScoreForTeam for both teams.
            val isCsStyle = Consts.CountryIds.isCsStyle(event.countryId)
            tvScoreTeam1.text =
                getScoreForTeam(score = event.score.first, isCsStyle = isCsStyle)
            tvScoreTeam2.text =
                getScoreForTeam(score = event.score.second, isCsStyle = isCsStyle)


            // INVISIBLE rather than GONE keeps the time's space in the layout when it is empty.
            if (event.time.isNotEmpty()) {
                tvTime.visibility = View.VISIBLE
                tvTime.text = event.time
            } else {
                tvTime.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Reports an error state so callers can tell this placeholder from a playing video; the
     * playback and rotation methods below have no effect here.
     */
    override fun isErrorState(): Boolean {
        return true
    }

    override fun updateVideoUrl(videoUrl: String) {
        /* no-op */
    }

    override fun reloadVideoUrl() {
        /* no-op */
    }

    override fun isPlaying(): Boolean {
        return false
    }

    override fun play() {
        /* no-op */
    }

    override fun stop() {
        /* no-op */
    }

    override fun startRotate() {
        /* no-op */
    }

    override fun stopRotate() {
        /* no-op */
    }

    override fun closeFullScreen() {
        /* no-op */
    }

    override fun fadeViews(manager: CollapseViewGroupManager) {
        /* no-op */
    }

    override fun scaleViews(
        manager: CollapseViewGroupManager, backgroundView: ImageView?
    ) {
        if (_binding == null) return
        // Shrinks the error container toward 30 percent in both axes.
        manager.scaleViews(
            listOf(binding.vgErrorContainer), MIN_SCALE_X, MIN_SCALE_Y
        )

        backgroundView?.let {
            manager.scaleBackgroundAppBar(view = it)
        }
    }

    override fun scrollViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return
        // Slides the container right by the computed scroll size less the right padding, so it
        // stops short of the screen edge.
        manager.leftToRightHorizontallScroll(
            listOf(binding.vgErrorContainer), videoHorizontalScrollSize - videoPaddingRight
        )
    }

    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return
        // Only the score group is passed to the inverted fade.
        manager.invertedFadeViews(
            listOf(binding.vgScore)
        )
    }

    override fun textColorBlack() {
        if (_binding == null) return
        binding.run {
            // Sets hold the views to recolor; all five texts and both ball icons end up black.
            val textViewSet= setOf(
                tvTitleTeam1,
                tvTitleTeam2,
                tvScoreTeam1,
                tvScoreTeam2,
                tvTime)
            val ballImages = setOf(
                ivBallTeam1,
                ivBallTeam2
            )

            textViewSet.forEach {
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }

            ballImages.forEach {
                ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.black)
                ))
            }
        }
    }

    /**
     * Returns the screen width minus the right edge of a container that is scaled by MIN_SCALE_X
     * and centered on screen. For a 1000-wide screen: the element is 300 wide, the center padding
     * is 500 - 150 = 350, the translation is 300 + 350 = 650, and the result is 1000 - 650 = 350,
     * about 0.35 of the width.
     */
    private fun calculateVideoHorizontalScrollSize(): Int {
        val elementToScrollWidth = screenWidth * MIN_SCALE_X

        val centerPadding = screenWidth / 2 - elementToScrollWidth / 2
        val elementTranslationX = elementToScrollWidth + centerPadding

        return screenWidth - elementTranslationX.roundToInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears this fragment's pending posts such as the click reset before the binding is released.
        clickResetAction?.let { view?.removeCallbacks(it) }
        view?.removeCallbacks(resumeOffsetAction)
        // Stops the presenter before the binding is dropped.
        presenter.stop()
        _binding = null
    }
}
