/*
 * Shows the detail header for one event: a header that depends on the screen state, an optional
 * child video player, and a WebView that embeds a third-party fight-statistics widget. newInstance
 * stores the event and a has-video flag in the arguments. onViewCreated turns them into a
 * ScreenState, which drives which views are visible, the header text and the WebView height, ids
 * and content. Callers push the video URL and errors in through setUrlVideo and setErrorVideo. The
 * first URL creates the VideoFragment, and later calls forward values to it. In the
 * live-with-video state, the arrow toggles an animated collapse or expand of the WebView, and only
 * one animator may exist at a time.
 */
package biz.cylevik.winline.presentation.detailed.webView

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.ufc.UfcEventsRepository
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.databinding.FragmentWebViewEventDetailedBinding
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.video.VideoFragment

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Live screens with video can collapse the statistics WebView under the video. Every view access
 * goes through the nullable binding, so no callback touches the views after onDestroyView.
 */
class WebViewEventDetailedFragment : BaseFragment() {

    override val backgroundProfileResId: Int? = R.color.colorAccent

    /**
     * fightId and eventId are filled in setupWebView before data() reads them into the HTML. They
     * stay 0 when the event has no ufcData.
     */
    var fightId = 0L
    var eventId = 0L
    private var heightContentWebView = 0
    /**
     * The screen width is read once, on first use, and needs an attached context.
     */
    private val screenWidth by lazy { DisplayUtils.getScreenWidth(requireContext()) }
    /**
     * Worked example: a screen 1080 px wide gives 1080 / 1.77 ≈ 610 px of video height, which
     * setVideoFragment applies to the container.
     */
    private val screenVideoHeight by lazy { screenWidth / 1.77f }
    private var valueAnimator: ValueAnimator? = null
    var screenState: ScreenState? = null
    internal var _binding: FragmentWebViewEventDetailedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Deferred callbacks therefore use
     * _binding instead.
     */
    internal val binding
        get() = _binding!!
    private val hasVideo by lazy { requireArguments().getBoolean(EXTRA_HAS_VIDEO) }
    private val event by lazy {
        // The event argument is required, and the non-null assertion throws if newInstance was
        // bypassed.
        requireArguments().getParcelable<EventViewModel>(EXTRA_EVENT)!!
    }
    /**
     * The full WebView height is captured the first time an animation reads it and then kept for
     * good. After a collapse sets the layout height to 0, a later expansion still grows back to
     * that cached value.
     */
    private val heightVW by lazy { binding.vwStatistics.height }
    private var videoUrl: String? = null
    private var videoError: VideoError? = null

    /**
     * Stores the URL, then pushes it, together with the last known error, into the newest attached
     * VideoFragment. A null URL is stored but not forwarded.
     */
    private fun setVideoUrl(value: String?) {
        videoUrl = value
        if (value == null) return
        childFragmentManager.fragments.filterIsInstance<VideoFragment>().lastOrNull().also {
            if (it != null && it.isAdded) {
                it.updateUrlAndError(value, videoError, true)
            }
        }
    }

    /**
     * Mirrors setVideoUrl for errors. If no URL has arrived yet, an empty string is passed as the
     * URL.
     */
    private fun setVideoError(value: VideoError?) {
        videoError = value
        if (value == null) return
        childFragmentManager.fragments.filterIsInstance<VideoFragment>().lastOrNull().also {
            if (it != null && it.isAdded) {
                it.updateUrlAndError(videoUrl.orEmpty(), value, true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewEventDetailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A non-live event is always PREMATCH, whatever hasVideo says. The state is stored in the
     * field first, because the animation guards and setupView depend on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = if (event.isLive) {
            if (hasVideo) {
                ScreenState.LIVE_WITH_VIDEO
            } else {
                ScreenState.LIVE_WITHOUT_VIDEO
            }
        } else {
            ScreenState.PREMATCH
        }
        screenState = state
        setupView(state)
        setupListener()
    }

    private fun setupListener() {
        // Visibility chooses the direction. Each animation method refuses to start while another
        // animator is held, so rapid taps are ignored until the current one ends.
        binding.vgArrow.setOnClickListener {
            if (binding.vwStatistics.isVisible) {
                hideAnimStatistics()
            } else {
                showAnimStatistics()
            }
        }
    }

    /**
     * Collapses the WebView from full height to 0 over 300 ms, then hides it. Returns true only if
     * a collapse actually started. It returns false with no binding, outside LIVE_WITH_VIDEO, when
     * the WebView is already hidden, or while an animator is held.
     */
    fun hideAnimStatistics(): Boolean {
        if (_binding == null) return false
        if (screenState != ScreenState.LIVE_WITH_VIDEO) return false
        if (!binding.vwStatistics.isVisible) return false
        // Because the second operand is enough on its own, any non-null animator blocks a start.
        // The field goes back to null only in the end listener.
        if (valueAnimator?.isRunning == true || valueAnimator != null) return false
        valueAnimator = ValueAnimator.ofObject(FloatEvaluator(), 1f, 0f).apply {
            duration = 300

            addUpdateListener { animation ->
                val newHeight = heightVW * (animation.animatedValue as Float)
                _binding?.vwStatistics?.layoutParams = _binding?.vwStatistics?.layoutParams?.apply {
                    height = newHeight.toInt()
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Flips the arrow by 180° on each completed toggle, so it goes 0 → 180 → 360.
                    // A missing rotation falls back to 180.
                    _binding?.ivArrow?.rotation = _binding?.ivArrow?.rotation?.plus(180f) ?: 180f
                    _binding?.vwStatistics?.isVisible = false
                    // Clearing the field here allows the next toggle to start.
                    valueAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        valueAnimator?.start()
        return true
    }

    /**
     * Expands the WebView from 0 back to the cached heightVW. It uses the same guards as
     * hideAnimStatistics, reversed for visibility.
     */
    private fun showAnimStatistics(): Boolean {
        if (_binding == null) return false
        if (screenState != ScreenState.LIVE_WITH_VIDEO) return false
        if (binding.vwStatistics.isVisible) return false
        if (valueAnimator?.isRunning == true || valueAnimator != null) return false
        valueAnimator = ValueAnimator.ofObject(FloatEvaluator(), 0f, 1f).apply {
            duration = 300

            addUpdateListener { animation ->
                val newHeight = heightVW * (animation.animatedValue as Float)
                _binding?.vwStatistics?.layoutParams = _binding?.vwStatistics?.layoutParams?.apply {
                    height = newHeight.toInt()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // The view is made visible at the start, so the growing height frames are
                    // drawn. Hiding, by contrast, happens only at the end.
                    _binding?.vwStatistics?.isVisible = true
                }
            })
            // This second listener handles completion by rotating the arrow and releasing the
            // animator, just like the collapse path.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    _binding?.ivArrow?.rotation = _binding?.ivArrow?.rotation?.plus(180f) ?: 180f
                    valueAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        valueAnimator?.start()
        return true
    }

    /**
     * Each state sets the video container and arrow visibility, then fills the matching header.
     * setupWebView runs last for every state.
     */
    private fun setupView(screenState: ScreenState) {
        when (screenState) {
            ScreenState.PREMATCH -> {
                binding.fragmentContainer.isVisible = false
                binding.vgPrematchInfo.isVisible = true
                binding.vgArrow.isVisible = false
                setupPrematchHeader()
            }
            ScreenState.LIVE_WITH_VIDEO -> {
                binding.fragmentContainer.isVisible = true
                binding.vgLiveInfo.isVisible = true
                binding.vgArrow.isVisible = true
                setupLiveHeader()
            }
            ScreenState.LIVE_WITHOUT_VIDEO -> {
                binding.fragmentContainer.isVisible = false
                binding.vgLiveInfo.isVisible = true
                binding.vgArrow.isVisible = false
                setupLiveHeader()
            }
        }
        setupWebView(screenState)
    }

    private fun setupLiveHeader() {
        // Shown as "First - Second", joining the two team names with a spaced dash.
        binding.tvMainTeamNames.text = event.firstTeam + " - " + event.secondTeam
    }

    private fun setupPrematchHeader() {
        binding.tvDate.text = this.event.date.showStartDateTime()
        binding.tvTime.text = this.event.date.showStartTime()
        // In prematch the icon only signals that a broadcast exists. No player is shown in this
        // state.
        binding.ivTranslationIcon.isVisible = hasVideo
    }

    private fun LocalDateTime.showStartTime(): String {
        return this.format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    /**
     * Compares only the calendar date with the device's current date. Today and tomorrow get
     * localized words, and any other date becomes the day plus a month name. Example: 5 March
     * gives "5 " plus months[2], because monthValue is 3 and the array is 0-based.
     */
    private fun LocalDateTime.showStartDateTime(): String {
        val date = this.toLocalDate()
        val now = LocalDate.now()
        val tomorrow = now.plusDays(1)
        return when (date) {
            now -> requireContext().getString(R.string.main_events_match_day_today)
            tomorrow -> requireContext().getString(R.string.main_events_match_day_tomorrow)
            else -> {
                val mouths = requireContext().resources.getStringArray(R.array.months_match_day)
                date.dayOfMonth.toString() + " " + mouths[date.monthValue - 1]
            }
        }
    }

    /**
     * Only the first URL, when none is stored yet, builds the VideoFragment. Every call then
     * stores and forwards the URL, including that first one.
     */
    fun setUrlVideo(videoUrl: String) {
        if (this.videoUrl == null) {
            setVideoFragment(videoUrl)
        }
        setVideoUrl(videoUrl)
    }

    /**
     * Only forwards the error. It never creates a player.
     */
    fun setErrorVideo(loadVideoError: VideoError) {
        setVideoError(loadVideoError)
    }

    private fun setVideoFragment(videoUrl: String) {
        // The container is sized from the computed video height before the child fragment is
        // attached.
        binding.fragmentContainer.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, screenVideoHeight.toInt()
        )

        // Receives the error known at this moment, if any. Later errors arrive through
        // setVideoError.
        val videoFragment = VideoFragment.newInstance(videoUrl, videoError, event, false)
        videoFragment.setCallback(WebViewEventDetailedFragmentSetVideoFragmentClosure())
        runAction {
            childFragmentManager.beginTransaction().replace(
                R.id.fragment_container, videoFragment
            ).commitAllowingStateLoss()

            // The 50 ms delay gives the new child time to attach before it resizes its root view.
            // The binding check skips the step if the view was destroyed in between.
            view?.postDelayed({
                if (_binding == null) return@postDelayed
                val fragment = this.childFragmentManager.fragments.find { it is VideoFragment }
                if (fragment is VideoFragment) {
                    fragment.updateSizeRootView()
                }
            }, 50)
        }
    }

    fun setWinnerFight(winnerIsFirst: Boolean) {
        // Winner marks apply only to live events. Exactly one of the two icons becomes visible.
        if (!event.isLive) return

        binding.ivWinTeam1.isVisible = winnerIsFirst
        binding.ivWinTeam2.isVisible = !winnerIsFirst
    }

    private fun setupWebView(screenState: ScreenState) {
        // Ids come from the event's ufcData, with 0 when it is absent. They may be overridden by
        // the fixed ids used when the repository's test flag is on.
        fightId = event.ufcData?.fightId ?: 0
        eventId = event.ufcData?.eventId ?: 0
        when (screenState) {
            ScreenState.PREMATCH -> {
                if (UfcEventsRepository.ufc_test_enable) {
                    fightId = 7011
                    eventId = 705
                }

                // There are two heights. heightContentWebView is the CSS pixel height of the
                // widget inside the HTML. The WebView layout height is a separate dp value
                // converted to pixels.
                heightContentWebView = HEIGHT_WEB_VIEW_CONTENT_PREMATCH
                binding.vwStatistics.layoutParams =
                    binding.vwStatistics.layoutParams.apply { height = (DimensionUtils.getDp(HEIGHT_WEB_VIEW_PREMATCH)) }
            }

            ScreenState.LIVE_WITH_VIDEO, ScreenState.LIVE_WITHOUT_VIDEO -> {
                if (UfcEventsRepository.ufc_test_enable) {
                    fightId = 7079
                    eventId = 735
                }

                heightContentWebView = HEIGHT_WEB_VIEW_CONTENT_LIVE
                binding.vwStatistics.layoutParams =
                    binding.vwStatistics.layoutParams.apply {
                        // The live WebView is shorter when a video sits above it: 200 dp instead
                        // of 310 dp.
                        height = (
                                DimensionUtils.getDp(
                                    if (screenState == ScreenState.LIVE_WITH_VIDEO) {
                                        HEIGHT_WEB_VIEW_LIVE_WITH_VIDEO
                                    } else {
                                        HEIGHT_WEB_VIEW_LIVE_WITHOUT_VIDEO
                                    }
                                )
                                )
                    }
            }
        }

        // JavaScript is needed, because the widget is built entirely by the script in data().
        binding.vwStatistics.settings.javaScriptEnabled = true
        WebView.setWebContentsDebuggingEnabled(false)
        binding.vwStatistics.webChromeClient = WebViewEventDetailedFragmentSetupWebViewClosure2()
        binding.vwStatistics.webViewClient = WebViewEventDetailedFragmentSetupWebViewClosure3(screenState, this)
        // Loads the inline HTML under a fixed base URL. data() is built only now, so it picks up
        // the ids and content height set above.
        binding.vwStatistics.loadDataWithBaseURL(
            "https://sportsbook.example", data(), "text/html", "utf-8", null
        )
    }

    override fun onDestroyView() {
        Timber.e("WebViewEventDetailedFragment onDestroyView")
        // Listeners are removed before cancel. Cancelling calls onAnimationEnd, which would
        // otherwise rotate the arrow and change visibility during teardown.
        valueAnimator?.removeAllListeners()
        valueAnimator?.cancel()
        super.onDestroyView()

        // Cleared after super. From here on, every _binding?. call in pending callbacks does
        // nothing.
        _binding = null
    }

    /**
     * Builds the widget page. A container div sized to heightContentWebView pixels hosts the event
     * centre, which is set up with the sport, dark theme, Russian language, eventId and fightId,
     * with video playback off. The handlers log context updates and handshake failures. On a
     * playback auth request, a POST returns a token and timestamp, which are sent back through the
     * widget's emit.
     */
    private fun data(): String {
        return """
            <html>
                <head>
                    <style>
                        body { margin: -30 auto 0 auto  ; }
                        iframe { border: none; }
                        iframe {background-color:#101010}
                    </style>
                </head>
            
                <body>
                    <div id="img-arena-event-centre"
                            style="height:${heightContentWebView}px;width:100%;">
                        </div>
                    
                    <script src="https://static.imgarena.com/frsjs/latest/umd.js"></script>
                    
                    <script>
                        const { MessageTopics } = frontRowSeat.eventCentreUtils;
                        const eventCentreInstance = frontRowSeat.eventCentre({
                            operator: "winline",
                            sport: "ufc",
                            theme: "dark",
                            targetModule: "fight",
                            eventId: "$eventId",
                            version: "5.x",
                            targetElementSelector: "#img-arena-event-centre",
                            language: "ru",
                            initialContext: {
                                view: "Fight",
                                fightId: "$fightId",
                            },
                            options: {
                                videoPlaybackEnabled: false
                            }
                        });
                        
                        eventCentreInstance.on(MessageTopics.CONTEXT_UPDATE, (msg) => {
                            console.log(msg);
                        });
                        
                        eventCentreInstance.on(MessageTopics.HANDSHAKE_FAILED, () => {
                            console.log("Handshake failed");
                        });
                        eventCentreInstance.on(
                            MessageTopics.VIDEO_PLAYBACK_AUTH_REQUEST,
                            async () => {
                                const fetchTokenAndTimestamp = async () => {
                                    return await fetch("LINK TO YOUR BACKEND URL HERE", {
                                            method: "POST",
                                            headers: { "Content-Type": "application/json" }
                                    }).then((res) => res.json());
                                };
                            
                                const { token, timestamp } = await fetchTokenAndTimestamp();
                                
                                eventCentreInstance.emit(MessageTopics.VIDEO_PLAYBACK_AUTH_RESPONSE, {
                                    authToken: token, //temporary until we decide which of auth and auth token will stay.
                                    auth: token,
                                    timestamp,
                                    operatorId: "OPERATOR_ID_PLACEHOLDER"
                                });
                            }
                        );
                    
                    
                    </script>
                </body>
            </html>
        """
    }

    /**
     * Returns the has-video argument.
     */
    fun hasVideo(): Boolean {
        return hasVideo
    }

    override val enableBackNavigation: Boolean get() = true

    override val isNeedOnResumeAction: Boolean get() {
        return true
    }

    /**
     * Chosen once in onViewCreated from event.isLive and hasVideo. It decides the visible views,
     * the WebView height and whether the statistics can be toggled.
     */
    enum class ScreenState {
        PREMATCH,
        LIVE_WITH_VIDEO,
        LIVE_WITHOUT_VIDEO
    }

    companion object {

        const val TAG = "WebViewEventDetailedFragment"

        /**
         * The argument keys are prefixed with TAG, which keeps them distinct from other keys in
         * the bundle.
         */
        private const val EXTRA_HAS_VIDEO = TAG + ".HAS_VIDEO"
        private const val EXTRA_EVENT = TAG + ".EVENT"

        /**
         * Float values are dp, converted through DimensionUtils.getDp. Int content heights are
         * written straight into the HTML as CSS pixels.
         */
        const val HEIGHT_WEB_VIEW_LIVE_WITHOUT_VIDEO = 310F
        const val HEIGHT_WEB_VIEW_LIVE_WITH_VIDEO = 200F
        const val HEIGHT_WEB_VIEW_PREMATCH = 290F
        const val HEIGHT_WEB_VIEW_CONTENT_PREMATCH = 320
        const val HEIGHT_WEB_VIEW_CONTENT_LIVE = 340
        const val SCROLL_WEB_VIEW_BY_LIVE_UFC = 140F

        /**
         * The only shown way to supply the required arguments. The event must be Parcelable,
         * because it is read back with getParcelable.
         */
        fun newInstance(
            hasVideo: Boolean, event: EventViewModel,
        ): WebViewEventDetailedFragment {
            val fragment = WebViewEventDetailedFragment()

            val args = Bundle()
            args.putBoolean(EXTRA_HAS_VIDEO, hasVideo)
            args.putParcelable(EXTRA_EVENT, event)

            fragment.arguments = args
            return fragment
        }
    }
}
