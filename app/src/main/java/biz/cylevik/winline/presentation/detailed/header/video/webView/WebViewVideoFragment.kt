/*
 * Shows a web-page video stream in an event's detail header, with the two teams, their scores,
 * serve markers and time drawn over it. The fragment reads the event, URL, URL type and grid flag
 * from its arguments, sets up the WebView for that type and loads the page. Lifecycle and
 * visibility changes go through play and stop, which resume or pause the WebView and the rotation
 * helper. When the page asks for fullscreen, FullScreenWebChromeClient adds the page's view to the
 * container and hands it to WebViewLandscapeDialog; hiding it, pausing or a back press in the
 * dialog dismisses the dialog again. A collapse manager calls the scaling, scrolling and fading
 * methods as the header folds.
 */
package biz.cylevik.winline.presentation.detailed.header.video.webView

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.getScoreForTeam
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.video.WebViewUrlType
import biz.cylevik.winline.databinding.FragmentVideoWebViewBinding
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.video.ScreenMode
import biz.cylevik.winline.presentation.detailed.header.video.ScreenModeListener
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.header.video.VideoRotateHelper
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.Consts
import kotlin.math.roundToInt

class WebViewVideoFragment : BaseFragment(),
    VideoController,
    InvalidateEvent,
    HeaderScroll,
    ScreenModeListener,
    WebViewLandscapeDialog.Callback {

    companion object {
        /**
         * Smallest scale of the video container when the header is fully collapsed; MIN_SCALE_Y
         * also sets the collapsed video width in calculateVideoHorizontalScrollSize.
         */
        private const val MIN_SCALE_X = 0.3f
        private const val MIN_SCALE_Y = 0.3f
        private const val EVENT_KEY = "EVENT_KEY"
        private const val VIDEO_URL_KEY = "VIDEO_URL_KEY"
        private const val WEB_VIEW_URL_TYPE_KEY = "WEB_VIEW_URL_TYPE_KEY"
        private const val IS_GRID_KEY = "IS_GRID_KEY"

        /**
         * Everything the fragment needs goes into its arguments bundle, so the system can rebuild
         * it. The event may be null, in which case the header overlay is never filled.
         */
        fun newInstance(
            event: EventViewModel?,
            videoUrl: String,
            webViewUrlType: WebViewUrlType,
            isGrid: Boolean
        ): WebViewVideoFragment {
            return WebViewVideoFragment().apply {
                val args = Bundle()
                args.putParcelable(EVENT_KEY, event)
                args.putString(VIDEO_URL_KEY, videoUrl)
                args.putSerializable(WEB_VIEW_URL_TYPE_KEY, webViewUrlType)
                args.putBoolean(IS_GRID_KEY, isGrid)
                arguments = args
            }
        }
    }

    private var event: EventViewModel? = null

    private var videoUrl: String = ""
    private var webViewUrlType = WebViewUrlType.DIRECT_URL
    private var isGrid: Boolean = false

    /**
     * Read on every access, so a width change after rotation is picked up by the next scroll
     * calculation.
     */
    private val screenWidth: Int get() = DisplayUtils.getScreenWidth(requireContext())
    private val videoHorizontalScrollSize: Int get() = calculateVideoHorizontalScrollSize()
    private val videoPaddingRight = DimensionUtils.getDp(16f)
    override val needHideRolledUpPopupCoupon = false

    private var webChromeClient: FullScreenWebChromeClient? = null
    internal var videoRotateHelper: VideoRotateHelper? = null
    internal var webViewLandscapeDialog: WebViewLandscapeDialog? = null

    private var _binding: FragmentVideoWebViewBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, which is why the public callbacks check
     * _binding first and return early.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read per view creation; updateVideoUrl writes its URL back into them, so a
        // recreated view takes the latest URL.
        event = requireArguments().getParcelable(EVENT_KEY)
        videoUrl = requireArguments().getString(VIDEO_URL_KEY, "")
        webViewUrlType = requireArguments().getSerializable(WEB_VIEW_URL_TYPE_KEY) as WebViewUrlType
        webViewLandscapeDialog = WebViewLandscapeDialog()

        isGrid = requireArguments().getBoolean(IS_GRID_KEY, false)

        // With no event, the team icons and texts stay as inflated.
        event?.let {
            ImageLoader.loadSportIconOld(binding.ivBallTeam1, it.sportId)
            ImageLoader.loadSportIconOld(binding.ivBallTeam2, it.sportId)
            invalidate(it)
        }

        videoRotateHelper = VideoRotateHelper(requireContext())

        // Only DIRECT_URL and TWITCH go through setupWebView and load the URL as given. OKKO
        // builds its own URL, and any other type loads nothing.
        when (webViewUrlType) {
            WebViewUrlType.DIRECT_URL,
            WebViewUrlType.TWITCH -> {
                setupWebView()
                binding.vWebView.loadUrl(videoUrl)
            }
            WebViewUrlType.OKKO -> {
                setupOkkoWebView()
            }
            else -> {}
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.vWebView.settings.apply {
            javaScriptEnabled = true
        }

        if (isGrid) {
            binding.vWebView.settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
            }
        }

        binding.vWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Scrolls to the bottom of the loaded page. Three seconds later the WebView is
                // paused if the fragment is not resumed, which also covers the reload that onPause
                // starts.
                view?.scrollTo(0, view.contentHeight)
                _binding?.vWebView?.postDelayed({
                    if (!isResumed) {
                        _binding?.vWebView?.onPause()
                    }
                }, 3000)
            }

            // Блокируем любые переходы со страницы трансляции
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return true
            }
        }

        // Entering fullscreen shows the activity's black overlay and opens the landscape dialog
        // with the page's view, starting in landscape when the rotation helper already reports it.
        // Leaving hides the overlay and dismisses the dialog through closeFullScreen.
        webChromeClient = FullScreenWebChromeClient(binding.vgContainer, { view ->
            (activity as? MainActivity)?.setVisibilityBlackOverlay(true)
            GestureBusinessStatisticsHelper.updateProperty("video")
            webViewLandscapeDialog?.open(this, view, videoRotateHelper?.getCurrentScreenMode() == ScreenMode.LANDSCAPE)
            MetricHelper.setVideoModeFull(2)
        }, {
            (activity as? MainActivity)?.setVisibilityBlackOverlay(false)
            closeFullScreen()
        })
        binding.vWebView.webChromeClient = webChromeClient
    }

    private fun setupOkkoWebView() {
        // The cache, form data, history, SSL choices and find matches are cleared, and a blank
        // page is loaded and reloaded before the settings are applied, so no state from an earlier
        // page carries into this stream.
        binding.vWebView.clearCache(true)
        binding.vWebView.clearFormData()
        binding.vWebView.clearHistory()
        binding.vWebView.clearSslPreferences()
        binding.vWebView.clearMatches()

        binding.vWebView.loadUrl("about:blank")
        binding.vWebView.reload()

        val webSettings: WebSettings = binding.vWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // Lets the stream start without a tap, together with the autoplay parameter added below.
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // Режим без кеширования
        webSettings.blockNetworkLoads = false // Сетевые загрузки разрешены

        binding.vWebView.webViewClient = WebViewClient()
        // The chrome client here is built from separate classes that receive the container and
        // this fragment, in place of the lambdas used in setupWebView.
        webChromeClient = WebViewVideoFragmentSetupOkkoWebViewClosure2(
            binding.vgContainer,
            WebViewVideoFragmentSetupOkkoWebViewClosure3(this@WebViewVideoFragment),
            WebViewVideoFragmentSetupOkkoWebViewClosure4(this@WebViewVideoFragment)
        )
        binding.vWebView.webChromeClient = webChromeClient

        // The parameter is joined with an ampersand, so videoUrl is expected to carry a query
        // already; a URL ending in ?id=5 becomes one ending in ?id=5&autoplay=true.
        val urlToLoad = "$videoUrl&autoplay=true"
        binding.vWebView.loadUrl(urlToLoad)
    }

    override fun onResume() {
        super.onResume()
        // play decides whether the WebView may actually resume.
        play()
    }

    override fun onPause() {
        super.onPause()
        stop()
        // Leaves any page fullscreen before going to the background. This also runs the close
        // callback, which dismisses the landscape dialog.
        webChromeClient!!.onHideCustomView()
        // After 100 ms, non-OKKO pages are loaded again from videoUrl, which picks up any URL
        // given to updateVideoUrl. onPageFinished then pauses the reloaded page while the fragment
        // stays paused.
        view?.handler?.postDelayed({
            if (webViewUrlType != WebViewUrlType.OKKO) {
                _binding?.vWebView?.loadUrl(videoUrl)
            }
        }, 100)
        MetricHelper.setVideoModeNone()
    }

    /**
     * Hiding or showing a fragment does not call onPause or onResume, so this maps the change onto
     * stop and play.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) stop() else play()
    }

    override fun play() {
        if (_binding == null) return
        // The WebView resumes only when the router reports the video fragment as current and this
        // fragment is visible; the rotation helper starts in either case.
        if (router?.checkIsVideoFragment() == true && !isHidden) {
            binding.vWebView.onResume()
            MetricHelper.setVideoModeDefault(2)
        }
        videoRotateHelper?.start(this)
    }

    override fun stop() {
        if (_binding == null) return
        videoRotateHelper?.stop()
        binding.vWebView.onPause()
    }

    override fun updateVideoUrl(videoUrl: String) {
        // Only stores the URL and does not load it. It takes effect on the reload posted from
        // onPause or when the view is recreated.
        this.videoUrl = videoUrl
        requireArguments().putString(VIDEO_URL_KEY, videoUrl)
    }

    override fun invalidate(event: EventViewModel) {
        if (_binding == null) return

        // Scores come from getScoreForTeam, in a format chosen by country; an event that is not
        // live shows - for both teams.
        val isCsScore = Consts.CountryIds.isCsStyle(event.countryId)
        val scoreFirstTeam = if (event.isLive) event.score.first.getScoreForTeam(isCsScore) else "-"
        val scoreSecondTeam =
            if (event.isLive) event.score.second.getScoreForTeam(isCsScore) else "-"

        // Both serve markers are hidden first. podacha 1 or 2 shows that team's marker, and any
        // other value leaves both hidden.
        binding.ivBallTeam1.visibility = View.INVISIBLE
        binding.ivBallTeam2.visibility = View.INVISIBLE
        when (event.podacha) {
            1 -> binding.ivBallTeam1.visibility = View.VISIBLE
            2 -> binding.ivBallTeam2.visibility = View.VISIBLE
        }

        binding.tvTitleTeam1.text = event.firstTeam
        binding.tvTitleTeam2.text = event.secondTeam
        binding.tvScoreTeam1.text = scoreFirstTeam
        binding.tvScoreTeam2.text = scoreSecondTeam

        // An empty time hides the time view but keeps its space, since INVISIBLE is used.
        if (event.time.isNotEmpty()) {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = event.getTennisGameAndSetIfNeed(requireContext())
        } else {
            binding.tvTime.visibility = View.INVISIBLE
        }
    }

    override fun scaleViews(manager: CollapseViewGroupManager, backgroundView: ImageView?) {
        if (_binding == null) return
        val container = binding.vgContainer
        // Only the video container shrinks, down to 30% in each direction.
        manager.scaleViews(
            scalableViews = listOf(container),
            minScaleX = MIN_SCALE_X,
            minScaleY = MIN_SCALE_Y
        )
        backgroundView?.let { manager.scaleBackgroundAppBar(it) }
    }

    override fun scrollViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return
        val container = binding.vgContainer
        // Scrolls the container by the computed distance less the right padding taken from
        // DimensionUtils.getDp(16f).
        manager.leftToRightHorizontallScroll(listOf(container), videoHorizontalScrollSize - videoPaddingRight)
    }

    /**
     * Nothing fades in this header; only invertedFadeViews acts, on the score block.
     */
    override fun fadeViews(manager: CollapseViewGroupManager) {
    }

    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return
        manager.invertedFadeViews(listOf(binding.vgScore))
    }

    override fun textColorBlack() {
        if (_binding == null) return

        // Recolours the team names, scores and time to black, and tints both serve markers the
        // same colour.
        val textViews = setOf(
            binding.tvTitleTeam1, binding.tvTitleTeam2,
            binding.tvScoreTeam1, binding.tvScoreTeam2,
            binding.tvTime
        )

        val ivBalls = setOf(binding.ivBallTeam1, binding.ivBallTeam2)

        textViews.forEach { view ->
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
        ivBalls.forEach { view ->
            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            )
        }
    }

    override fun stopRotate() {
        videoRotateHelper?.stop()
    }

    override fun startRotate() {
        videoRotateHelper?.start(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // closeFullScreen must run before webViewLandscapeDialog is cleared, because it reaches
        // the dialog through that field. _binding is cleared last, after which the guarded
        // callbacks return early.
        videoRotateHelper?.stop()
        closeFullScreen()
        MetricHelper.setVideoModeNone()
        webViewLandscapeDialog = null
        _binding = null
    }

    /**
     * No reload, error or playing state is tracked for web pages: these members do nothing or
     * report false.
     */
    override fun reloadVideoUrl() {}

    override fun isErrorState(): Boolean = false

    override fun isPlaying(): Boolean = false

    /**
     * Gap left on each side of a collapsed-width video centred on the screen. With screenWidth
     * 1080, videoSize is 324 and the centre offset is 540 - 162 = 378, so the result is 1080 -
     * (324 + 378) = 378. screenWidth / 2 is integer division, so an odd width loses half a pixel.
     */
    private fun calculateVideoHorizontalScrollSize(): Int {
        val videoSize = screenWidth * MIN_SCALE_Y
        return screenWidth - (videoSize + (screenWidth / 2 - videoSize / 2)).roundToInt()
    }

    override fun onScreenModeChanged(screenMode: ScreenMode) {
        // Turns the open landscape dialog to match the new orientation; nothing happens once the
        // dialog field is cleared.
        webViewLandscapeDialog?.rotate(screenMode == ScreenMode.LANDSCAPE)
    }

    override fun closeFullScreen() {
        // Only an added dialog is dismissed. Repeated calls, such as from the close callback and
        // then from onDestroyView, therefore report the default video mode only once.
        webViewLandscapeDialog?.takeIf { it.isAdded }?.run {
            dismiss()
            MetricHelper.setVideoModeDefault(2)
        }
    }

    override fun onDialogBackPressed() {
        // Going through the chrome client removes the page's view and tells the WebView it is
        // hidden; the dialog is then dismissed by the close callback.
        webChromeClient!!.onHideCustomView()
    }

    /**
     * Keeps the page's fullscreen view and its callback between onShowCustomView and
     * onHideCustomView. vgContainer may be null, in which case only the callbacks run.
     */
    internal open class FullScreenWebChromeClient(
        private val vgContainer: ViewGroup?,
        private val openFullscreen: (View) -> Unit,
        private val closeFullscreen: () -> Unit
    ) : WebChromeClient() {

        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        override fun onHideCustomView() {
            vgContainer?.removeView(customView)
            customView = null
            // The stored callback is cleared before it is invoked, so the WebView is notified only
            // once even if hiding is requested again; closeFullscreen still runs on every call.
            val callback = customViewCallback
            customViewCallback = null
            callback?.onCustomViewHidden()
            closeFullscreen.invoke()
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            if (view == null) return
            // The page's view is sized to fill the container. A null view is ignored, and nothing
            // is stored.
            view.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            customView = view
            customViewCallback = callback
            vgContainer?.addView(customView)
            openFullscreen(customView!!)
        }
    }
}
