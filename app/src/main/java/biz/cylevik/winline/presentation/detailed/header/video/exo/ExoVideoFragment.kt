/*
 * Plays an event's HLS video stream in an ExoPlayer view inside the event detail header, with a
 * score bar, volume and fullscreen controls, and an optional watermark overlay. Arguments from
 * newInstance are read in onViewCreated, and setupVideoView, part of the presenter's view
 * interface, wires the controls and the watermark. play builds the player lazily, and only when
 * the router reports a video screen and the fragment is resumed; stop releases it, so pause, hide
 * and URL changes all go through stop and later play. videoMode holds the fullscreen state that
 * onScreenModeChanged, openDialog, closeFullScreen and the collapse callbacks read and write.
 * Playback errors release the player and ask a known parent fragment for a fresh URL, at most five
 * times in a row.
 */
package biz.cylevik.winline.presentation.detailed.header.video.exo

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtilsOnClickDebounceClosure
import biz.cylevik.base.extension.getScoreForTeam
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.databinding.FragmentVideoExoBinding
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.HeaderAdapter
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.header.info.HeaderScroll
import biz.cylevik.winline.presentation.detailed.header.video.ScreenMode
import biz.cylevik.winline.presentation.detailed.header.video.ScreenModeListener
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.header.video.VideoDialog
import biz.cylevik.winline.presentation.detailed.header.video.VideoRotateHelper
import biz.cylevik.winline.presentation.detailed.live.LiveEventDetailedFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.VideoKoefParams
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo.VideoCustomFilteredEventsFragment
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import java.util.Locale

import kotlin.math.roundToInt

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.koin.android.ext.android.getKoin

/**
 * Adds header callbacks (collapse scaling and scrolling, invalidation, screen mode, dialog back
 * press) on top of the player. binding is valid only between onCreateView and onDestroyView, so
 * most callbacks return early when _binding is null.
 */
class ExoVideoFragment : BaseFragment(),
    VideoController,
    InvalidateEvent,
    HeaderScroll,
    ScreenModeListener,
    BalanceListener,
    VideoDialog.Callback,
    ExoVideoPresenter.ExoVideoView {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView; binding throws if it is read
     * outside that window.
     */
    private var _binding: FragmentVideoExoBinding? = null
    internal val binding: FragmentVideoExoBinding
        get() = _binding!!

    /**
     * Kept so clearUnfriendlyLogo can detach it from the player view and drop the reference.
     */
    private var aspectRatioListener: AspectRatioFrameLayout.AspectRatioListener? = null

    private var btnFullscreen: ImageView? = null
    private var btnVolumeOff: ImageView? = null
    private var btnVolumeOn: ImageView? = null
    /**
     * Created in setupView only when fullscreen is allowed, so every call through it is null-safe.
     * It is started from play, startRotate and setupView, and stopped on pause, hide and destroy.
     */
    internal var videoRotateHelper: VideoRotateHelper? = null
    internal var videoDialog: VideoDialog? = null

    /**
     * Bottom control row. It is hidden in both fullscreen modes and shown again when the player
     * returns to DEFAULT.
     */
    internal var vgDownButtonController: ViewGroup? = null

    private var event: EventViewModel? = null

    enum class VideoMode {
        DEFAULT, FULL_PORTRAIT, FULL_LANDSCAPE
    }

    /**
     * DEFAULT is the inline header player; FULL_PORTRAIT and FULL_LANDSCAPE mean the player
     * container has been passed to videoDialog.open. openDialog, closeFullScreen and
     * onDialogBackPressed change it.
     */
    internal var videoMode = VideoMode.DEFAULT

    private val screenWidth: Int
        get() = DisplayUtils.getScreenWidth(requireContext())
    /**
     * Recomputed on each read, because screenWidth queries the current display every time.
     */
    private val videoHorizontalScrollSize
        get() = calculateVideoHorizontalScrollSize()
    private val videoPaddingRight = DimensionUtils.getDp(16f)

    /**
     * Last aspect ratio the watermark listener has seen. 0 means none has been seen yet, so the
     * first reported ratio always triggers a resize.
     */
    private var naturalAspectRatio = 0f
    private var contentFrame: ViewGroup? = null
    private var viewBlock: FrameLayout? = null

    /**
     * Read from the arguments and rewritten by updateVideoUrl; play uses it both for the cookie
     * lookup and as the media URI.
     */
    private var videoUrl: String = ""
    private var isBayes: Boolean = false
    private var isGrid = false

    /**
     * Kept outside the player so the chosen level survives stop followed by play, which builds a
     * new player. 1 is full volume and 0 is muted.
     */
    private var volume = 1f

    private var player: SimpleExoPlayer? = null

    private var videoKoefParams: VideoKoefParams? = null

    /**
     * Counts consecutive playback errors. It resets to 0 whenever the player reports that it is
     * playing, and reloadVideoUrl checks it to stop retrying after five.
     */
    private var videoErrorsInRowCount = 0

    /**
     * Cookie header taken from the most recently built player; it is only set when videoUrl parses
     * as an HTTP URL.
     */
    private var cookiesString: String? = null

    private lateinit var presenter: ExoVideoPresenter

    private var videoAnalyticsParams: HeaderAdapter.VideoAnalyticsParams? = null

    /**
     * Ensures the fullscreen analytics events are sent once per fragment instance, on the first
     * switch to a non-portrait mode.
     */
    private var isFirstSendAnalytics = true

    override fun isErrorState(): Boolean = false

    /**
     * Any playback error triggers a URL reload. When real playback starts, the error streak is
     * cleared, so later failures get their own five retries.
     */
    private val errorListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            reloadVideoUrl()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) {
                videoErrorsInRowCount = 0
            }
        }
    }

    override var needHideRolledUpPopupCoupon: Boolean = false
        private set

    /**
     * The presenter is created here, before the view exists, so onViewCreated can start it and
     * request settings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ExoVideoPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoExoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Controls are not wired here; that happens in setupVideoView. The watermark settings request
     * is made only when videoKoefParams was passed in the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.start()
        event = requireArguments().getParcelable(EVENT_KEY)
        videoKoefParams = requireArguments().getParcelable(VIDEO_KOEF_PARAMS_KEY)

        videoKoefParams?.let {
            presenter.getSettingsForSetupVideoView(it.champId, it.eventId)
        }
        videoUrl = requireArguments().getString(VIDEO_URL_KEY, "")
        isBayes = requireArguments().getBoolean(IS_BAYES_KEY, false)
        isGrid = requireArguments().getBoolean(IS_GRID_KEY, false)
        videoAnalyticsParams = requireArguments().getParcelable(ANALYTICS_PARAMS_KEY)

        // A new dialog is created for each view and nulled in onDestroyView.
        videoDialog = VideoDialog()
        event?.let {
            ImageLoader.loadSportIconOld(binding.ivBallTeam1, it.sportId)
            ImageLoader.loadSportIconOld(binding.ivBallTeam2, it.sportId)
            // invalidate fills the score bar immediately from the event passed in the arguments.
            invalidate(it)
        }
    }

    /**
     * Looks up the controller buttons in the inflated view and wires them. The fullscreen button
     * and the rotation helper only exist when isNeedFullScreen is true.
     */
    private fun setupView(view: View, isNeedFullScreen: Boolean) {
        btnFullscreen = view.findViewById(R.id.btnFullscreen)
        btnVolumeOff = view.findViewById(R.id.btnVolumeOff)
        btnVolumeOn = view.findViewById(R.id.btnVolumeOn)
        vgDownButtonController = view.findViewById(R.id.vgDownButtonController)
        if (isNeedFullScreen) {
            btnFullscreen?.visibility = View.VISIBLE

            btnFullscreen?.setOnClickListener(
                ExoVideoFragmentSetupViewInlinedOnClickDebounceDefaultClosure(
                    DEFAULT_DELAY_MS,
                    this
                )
            )

            videoRotateHelper = VideoRotateHelper(requireContext())
            // If the fragment is already resumed, the helper is started here. Otherwise, play
            // starts it once a new player is built after resume.
            if (isResumed) {
                videoRotateHelper?.start(this)
            }
        }

        binding.ivClose.setOnClickListener(
            ExoVideoFragmentSetupViewInlinedOnClickDebounceDefaultClosure2(
                DEFAULT_DELAY_MS,
                this
            )
        )

        // Muting sets the stored volume and the live player's volume. It then shows the unmute
        // button and the muted icon, and hides their counterparts.
        val onVolumeOffClick: (View) -> Unit = {
            volume = 0f
            player?.volume = volume
            btnVolumeOff?.visibility = View.GONE
            btnVolumeOn?.visibility = View.VISIBLE
            binding.ivVolumeOff.visibility = View.VISIBLE
            binding.ivVolumeOn.visibility = View.GONE
        }
        // Mirror of onVolumeOffClick: restores full volume and shows the mute button and the
        // unmuted icon.
        val onVolumeOnClick: (View) -> Unit = {
            volume = 1f
            player?.volume = volume
            btnVolumeOn?.visibility = View.GONE
            btnVolumeOff?.visibility = View.VISIBLE
            binding.ivVolumeOff.visibility = View.GONE
            binding.ivVolumeOn.visibility = View.VISIBLE
        }
        btnVolumeOff?.setOnClickListener(ViewCompatUtilsOnClickDebounceClosure(onVolumeOffClick, DEFAULT_DELAY_MS))
        btnVolumeOn?.setOnClickListener(ViewCompatUtilsOnClickDebounceClosure(onVolumeOnClick, DEFAULT_DELAY_MS))

        // The group click receives both handlers, each wrapped so that a null view is ignored.
        binding.vgVolume.setOnClickListener(
            ExoVideoFragmentSetupViewInlinedOnClickDebounceDefaultClosure3(
                DEFAULT_DELAY_MS,
                this,
                { it?.let(onVolumeOffClick) },
                { it?.let(onVolumeOnClick) }
            )
        )

        // Bayes and grid streams start muted: a simulated click on the mute button goes through
        // the same listener as a user tap.
        if (isBayes || isGrid) {
            btnVolumeOff?.performClick()
        }
    }

    /**
     * UI and playback are restored only when the router reports a video screen and the fragment is
     * not hidden. In fullscreen, the top panel follows the controller's visibility. Inline, the
     * black overlay is removed, the bottom controls are shown and the top panel is hidden.
     */
    override fun onResume() {
        super.onResume()
        val router = router
        if (router?.checkIsVideoFragment() == true && !isHidden) {
            when (videoMode) {
                VideoMode.FULL_LANDSCAPE, VideoMode.FULL_PORTRAIT -> {
                    vgDownButtonController?.visibility = View.GONE
                    binding.vgUpControl.visibility =
                        if (binding.exoPlayer.isControllerVisible) View.VISIBLE else View.GONE
                }
                else -> {
                    setVisibilityBlackOverlay(false)
                    vgDownButtonController?.visibility = View.VISIBLE
                    binding.vgUpControl.visibility = View.GONE
                }
            }
            play()
        }
    }

    /**
     * The player is released first, then rotation stops, then closeFullScreen dismisses any dialog
     * and resets videoMode. As a result, a later resume comes back in DEFAULT with a newly built
     * player.
     */
    override fun onPause() {
        super.onPause()
        stop()
        videoRotateHelper?.stop()
        closeFullScreen()
        MetricHelper.setVideoModeNone()
    }

    override fun stopRotate() {
        videoRotateHelper?.stop()
    }

    override fun startRotate() {
        videoRotateHelper?.start(this)
    }

    /**
     * Two guards apply: the router must report a video screen and the fragment must be resumed. An
     * existing player is simply resumed through playWhenReady. Otherwise, a new player is built
     * with an HLS source, attached to the view, given the stored volume and started.
     */
    override fun play() {
        val router = router
        if (router?.checkIsVideoFragment() != true) {
            return
        }
        if (!isResumed)
            return

        val currPlayer = player
        if (currPlayer != null) {
            currPlayer.playWhenReady = true
            return
        }

        // errorListener is attached to every new player, so errors from any rebuilt player feed
        // reloadVideoUrl.
        player = SimpleExoPlayer.Builder(requireContext()).build()
        player?.addListener(errorListener)

        val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        dataSourceFactory.setUserAgent(USER_AGENT)
        dataSourceFactory.setTransferListener(bandwidthMeter)
        // Cookies for the stream URL come from the shared REST cookie jar and are sent as a
        // default Cookie header on each request made by this data source. If videoUrl is not a
        // valid HTTP URL, no cookie header is set.
        videoUrl.toHttpUrlOrNull()?.let { url ->
            val cookies = RestApi.cookieJar.loadForRequest(url)
            cookiesString = cookieHeader(cookies)
            val requestProps = mapOf(PROPERTY_COOKIE to cookiesString!!)
            dataSourceFactory.setDefaultRequestProperties(requestProps)
        }
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(videoUrl)).build()
        val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        player?.also {
            it.setMediaSource(hlsMediaSource)
            it.prepare()
        }
        // Releases any player still attached to the view before attaching the new one. It also
        // turns off automatic controller display, so starting playback does not bring up the
        // controller.
        binding.exoPlayer.also {
            it.player?.release()
            it.player = player
            it.controllerAutoShow = false
            // While the top panel is visible, a touch hides it. The touch is consumed only when
            // the controller is hidden, so that same tap does not also bring the controller up.
            it.setOnTouchListener { _, _ ->
                if (binding.vgUpControl.isVisible) {
                    binding.vgUpControl.isVisible = false
                    !binding.exoPlayer.isControllerVisible
                } else {
                    false
                }
            }
            // When the controller appears, the top panel appears with it only in fullscreen modes.
            // Hiding the controller does not hide the panel here.
            it.setControllerVisibilityListener { visibility ->
                if (visibility == View.VISIBLE) {
                    binding.vgUpControl.visibility =
                        if (videoMode == VideoMode.FULL_LANDSCAPE || videoMode == VideoMode.FULL_PORTRAIT)
                            View.VISIBLE else View.GONE
                }
            }
        }
        player?.volume = volume
        player?.playWhenReady = true

        videoRotateHelper?.start(this)

        MetricHelper.setVideoModeDefault(playerType = 1)
    }

    /**
     * Wires the controls first, then adds the watermark only when settings were supplied.
     */
    override fun setupVideoView(
        videoSettingsWaterMask: ExoVideoPresenter.VideoSettingsWaterMask?,
        isNeedFullScreen: Boolean
    ) {
        setupView(binding.root, isNeedFullScreen)
        videoSettingsWaterMask?.let {
            setupUnfriendlyLogo(
                it.topOffset,
                it.startOffset,
                it.widthPercent,
                it.heightPercent,
                it.drawableName,
                it.frameBgColor,
                it.url
            )
        }
    }

    /**
     * Places a coloured block holding the watermark image over the video inside the player's
     * content frame, positioned and sized as fractions of that frame. The listener installed at
     * the end recomputes size and margins from the frame's current size whenever the natural ratio
     * changes. Example: a 1000×560 frame with widthPercent 0.2, heightPercent 0.1, startOffset
     * 0.05 and topOffset 0.1 gives a 200×56 block at left 50, top 56.
     */
    private fun setupUnfriendlyLogo(
        topOffset: Float,
        startOffset: Float,
        widthPercent: Float,
        heightPercent: Float,
        drawableName: String?,
        frameBgColor: String,
        url: String
    ) {
        contentFrame =
            binding.exoPlayer.findViewById<ViewGroup>(R.id.exo_content_frame)

        contentFrame?.also { contentFrame ->
            val stubBlock = FrameLayout(requireContext())
            val width = stubBlock.width
            val height = stubBlock.height
            val layoutParams = FrameLayout.LayoutParams(
                (width * widthPercent).toInt(),
                (height * heightPercent).toInt()
            )

            stubBlock.id = AspectRatioFrameLayout.generateViewId()
            layoutParams.setMargins(
                (width * startOffset).toInt(),
                (height * topOffset).toInt(),
                0,
                0
            )
            stubBlock.background = getBgDrawable(frameBgColor)
            val stubImageView = ImageView(requireContext())
            // -1 is MATCH_PARENT, so the image fills the block and FIT_XY stretches it to that
            // box.
            val stubImageViewParams = FrameLayout.LayoutParams(-1, -1)

            stubImageView.id = AspectRatioFrameLayout.generateViewId()
            stubImageViewParams.gravity = Gravity.CENTER

            // A local drawable is applied only when its name resolves to an existing resource (a
            // non-zero id). The url image is then loaded into the same view.
            val stubDrawableResId = getResIdentification(drawableName)

            if (stubDrawableResId != null && stubDrawableResId != 0)
                stubImageView.setImageDrawable(
                    DrawableUtils.getDrawable(
                        stubDrawableResId,
                        requireContext()
                    )
                )
            stubImageView.scaleType = ImageView.ScaleType.FIT_XY
            stubImageView.adjustViewBounds = true
            stubImageView.layoutParams = stubImageViewParams
            stubBlock.addView(stubImageView)

            loadImageByUrl(url, stubImageView)

            stubBlock.layoutParams = layoutParams

            viewBlock = stubBlock
            contentFrame.addView(stubBlock)
        }

        // Comparing against the cached ratio skips the relayout when the listener reports the same
        // ratio again.
        aspectRatioListener =
            AspectRatioFrameLayout.AspectRatioListener { _, naturalAspectRatio, _ ->
                if (this.naturalAspectRatio != naturalAspectRatio) {
                    this.naturalAspectRatio = naturalAspectRatio

                    contentFrame?.also { contentFrame ->
                        val width = contentFrame.width
                        val height = contentFrame.height

                        viewBlock?.also { viewBlock ->
                            val layoutParams =
                                viewBlock.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = (width * widthPercent).toInt()
                            layoutParams.height = (height * heightPercent).toInt()
                            viewBlock.layoutParams = layoutParams
                        }

                        viewBlock?.updateMargin(
                            left = (width * startOffset).toInt(),
                            top = (height * topOffset).toInt()
                        )
                    }
                }
            }
        binding.exoPlayer.setAspectRatioListener(aspectRatioListener)
    }

    /**
     * Detaches the listener and removes the overlay block, and does nothing once the binding is
     * gone. Resetting naturalAspectRatio to 0 lets a later setup resize on its first ratio report.
     */
    private fun clearUnfriendlyLogo() {
        _binding?.also { binding ->
            binding.exoPlayer.setAspectRatioListener(null)
            aspectRatioListener = null
            contentFrame?.also { contentFrame ->
                viewBlock?.also { viewBlock ->
                    contentFrame.removeView(viewBlock)
                }
            }
            contentFrame = null
            viewBlock = null
            naturalAspectRatio = 0f
        }
    }

    /**
     * Lowercases with Locale.ROOT so the resource lookup does not depend on the device language,
     * and falls back to DEFAULT_WATERMARK_NAME for a null name. getIdentifier returns 0 when no
     * drawable has that name, and the caller treats that like null.
     */
    private fun getResIdentification(drawableName: String?): Int? {
        val watermarkName = drawableName?.lowercase(Locale.ROOT) ?: DEFAULT_WATERMARK_NAME
        return requireContext().resources
            ?.getIdentifier(watermarkName, "drawable", requireContext().packageName)
    }

    /**
     * A plain rectangle filled with the parsed colour; black is passed to parseLocalColor as its
     * fallback.
     */
    private fun getBgDrawable(bgColor: String): GradientDrawable {
        val colorBg = bgColor.parseLocalColor(
            ContextCompat.getColor(requireContext(), R.color.black)
        )
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(colorBg)
        return drawable
    }

    private fun loadImageByUrl(url: String, imageView: ImageView) {
        ImageLoader.loadWaterMarkImage(imageView, url)
    }

    /**
     * Joins cookies as name=value pairs separated by "; ", the HTTP Cookie header format. For
     * example, cookies a=1 and b=2 give "a=1; b=2".
     */
    private fun cookieHeader(cookies: List<Cookie>): String {
        val cookieHeader = StringBuilder()
        var i = 0
        val size = cookies.size
        while (i < size) {
            if (i > 0) {
                cookieHeader.append("; ")
            }
            val cookie = cookies[i]
            cookieHeader.append(cookie.name).append('=').append(cookie.value)
            i++
        }
        return cookieHeader.toString()
    }

    /**
     * Releases the player fully rather than pausing it, so the next play builds a new one. With no
     * player, it does nothing.
     */
    override fun stop() {
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * Counts each call; from the sixth consecutive call on, it returns without touching the
     * player. Otherwise it releases the player and asks the parent, if it is one of the two known
     * fragment types, to reload. Example: five errors in a row each trigger a reload, and the
     * sixth is ignored until playback resets the count.
     */
    override fun reloadVideoUrl() {
        videoErrorsInRowCount++
        if (videoErrorsInRowCount > 5) return
        stop()
        when (parentFragment) {
            is LiveEventDetailedFragment -> {
                (parentFragment as? LiveEventDetailedFragment)?.reloadVideoUrl()
            }
            is VideoCustomFilteredEventsFragment -> {
                (parentFragment as? VideoCustomFilteredEventsFragment)?.reloadVideoUrl()
            }
        }
    }

    /**
     * The URL is also written back to the arguments, so a view recreated later reads it in
     * onViewCreated. The player is then rebuilt with stop followed by play.
     */
    override fun updateVideoUrl(videoUrl: String) {
        this.videoUrl = videoUrl
        requireArguments().putString(VIDEO_URL_KEY, videoUrl)
        runAction {
            stop()
            play()
        }
    }

    /**
     * Reports the intended state from playWhenReady rather than whether frames are rendering;
     * returns false when there is no player.
     */
    override fun isPlaying() = player?.playWhenReady ?: false

    /**
     * Hiding releases the player. Showing plays again only when the router's top fragment is one
     * of the two screens that host this video.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            videoRotateHelper?.stop()
            stop()
        } else {
            when (router?.topFragment) {
                is LiveEventDetailedFragment, is VideoCustomFilteredEventsFragment -> {
                    play()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Always hides the top panel and resets to DEFAULT, but dismisses the dialog only when a
     * fullscreen mode was active. dismissAllowingStateLoss lets this run from onPause and
     * onDestroyView.
     */
    override fun closeFullScreen() {
        hideVideoKoefPanel()
        if (videoMode != VideoMode.DEFAULT) {
            videoDialog?.dismissAllowingStateLoss()
        }
        videoMode = VideoMode.DEFAULT
        MetricHelper.setVideoModeDefault(playerType = 1)
    }

    private fun hideVideoKoefPanel() {
        binding.vgUpControl.visibility = View.GONE
    }

    /**
     * Restores the inline layout after a back press in the dialog: overlay off, top panel hidden,
     * bottom controls shown, mode DEFAULT. The dialog itself is not dismissed here.
     */
    override fun onDialogBackPressed() {
        setVisibilityBlackOverlay(false)
        hideVideoKoefPanel()
        binding.vgUpControl.visibility = View.GONE
        vgDownButtonController?.visibility = View.VISIBLE
        videoMode = VideoMode.DEFAULT
    }

    override fun balanceChanged(balance: Balance) {
    }

    /**
     * Ignored when the view is gone. Both ball icons are first set INVISIBLE, which keeps their
     * space, and then the one for side 1 or 2 is shown; any other podacha value shows neither. The
     * time also keeps its space when event.time is empty.
     */
    override fun invalidate(event: EventViewModel) {
        if (_binding == null) return

        binding.ivBallTeam1.visibility = View.INVISIBLE
        binding.ivBallTeam2.visibility = View.INVISIBLE

        when (event.podacha) {
            1 -> binding.ivBallTeam1.visibility = View.VISIBLE
            2 -> binding.ivBallTeam2.visibility = View.VISIBLE
        }

        binding.tvTitleTeam1.text = event.firstTeam
        binding.tvTitleTeam2.text = event.secondTeam

        // The country id decides isCsStyle, which changes how getScoreForTeam formats each side's
        // score.
        val isCsStyle = Consts.CountryIds.isCsStyle(event.countryId)
        binding.tvScoreTeam1.text = event.score.first.getScoreForTeam(isCsStyle)
        binding.tvScoreTeam2.text = event.score.second.getScoreForTeam(isCsStyle)

        if (event.time.isNotEmpty()) {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = event.getTennisGameAndSetIfNeed(requireContext())
        } else {
            binding.tvTime.visibility = View.INVISIBLE
        }
    }

    override fun fadeViews(manager: CollapseViewGroupManager) {
    }

    /**
     * Skipped while the dialog is added, because the player container has then been passed to the
     * dialog. MIN_SCALE_X and MIN_SCALE_Y, both 0.3, are passed to the manager as the scale
     * limits.
     */
    override fun scaleViews(manager: CollapseViewGroupManager, backgroundView: ImageView?) {
        if (_binding == null) return
        if (videoDialog?.isAdded == true) return

        with(manager) {
            val minScaleX = MIN_SCALE_X
            val minScaleY = MIN_SCALE_Y
            scaleViews(listOf(binding.exoPlayerContainer), minScaleX, minScaleY)
            backgroundView?.let {
                scaleBackgroundAppBar(it)
            }
        }
    }

    /**
     * Shifts the collapsed player horizontally by videoHorizontalScrollSize minus a 16dp right
     * padding. It is also skipped while the dialog is added.
     */
    override fun scrollViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return
        if (videoDialog?.isAdded == true) return

        with(manager) {
            val fromXDelta = videoHorizontalScrollSize - videoPaddingRight
            leftToRightHorizontallScroll(listOf(binding.exoPlayerContainer), fromXDelta)
        }
    }

    /**
     * Hands the score bar to the manager's inverted fade, so the bar responds to collapse in the
     * opposite direction to faded views.
     */
    override fun invertedFadeViews(manager: CollapseViewGroupManager) {
        if (_binding == null) return


        with(manager) {
            invertedFadeViews(listOf(binding.vgScore))
        }
    }

    /**
     * Turns every score bar text and both ball icons black; the icons are changed through their
     * tint list.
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
        val imagesView = setOf(
            binding.ivBallTeam1,
            binding.ivBallTeam2
        )
        textViews.forEach {
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        }
        imagesView.forEach {
            ImageViewCompat.setImageTintList(
                it,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
            )
        }
    }

    /**
     * Worked example for a 1000 px screen: videoSize = 0.3 × 1000 = 300,
     * screenHeightWithoutVideoSize = 1000 / 2 − 300 / 2 = 350, and the result is 1000 − (350 +
     * 300) = 350, the space to the right of a centred video 30% wide. screenWidth / 2 is integer
     * division, so an odd width loses half a pixel first.
     */
    private fun calculateVideoHorizontalScrollSize(): Int {
        val minScaleX = MIN_SCALE_X
        val videoSize = minScaleX * screenWidth
        val screenHeightWithoutVideoSize = screenWidth / 2 - videoSize / 2
        return screenWidth - (screenHeightWithoutVideoSize + videoSize).roundToInt()
    }

    /**
     * DEFAULT with PORTRAIT does nothing. DEFAULT with any other mode opens the dialog in
     * FULL_LANDSCAPE with the controls shown. When already fullscreen, either branch hides the top
     * panel and reopens the dialog in the new mode with isRotate true. Every case except the first
     * turns the black overlay on.
     */
    override fun onScreenModeChanged(screenMode: ScreenMode) {
        if (videoMode == VideoMode.DEFAULT && screenMode == ScreenMode.PORTRAIT) return

        setVisibilityBlackOverlay(true)
        if (screenMode == ScreenMode.PORTRAIT) {
            if (videoMode == VideoMode.DEFAULT) {
                openDialog(false, VideoMode.FULL_PORTRAIT, false)
            } else {
                hideVideoKoefPanel()
                openDialog(false, VideoMode.FULL_PORTRAIT, true)
            }
        } else {
            // The "event" entry is removed from the params before sending. The first event
            // therefore carries the remaining params, and the second carries only the event value,
            // which defaults to empty when absent.
            videoAnalyticsParams?.let {
                if (isFirstSendAnalytics) {
                    isFirstSendAnalytics = false

                    // Аналитика
                    val event = it.remove("event") ?: ""
                    AnalyticsUtils.sendGlobalMyTrackerEvent("air_watch_full", it)
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "air_watch_full_event",
                        mapOf("event" to event)
                    )
                }
            }
            if (videoMode == VideoMode.DEFAULT) {
                openDialog(true, VideoMode.FULL_LANDSCAPE, false)
            } else {
                hideVideoKoefPanel()
                openDialog(false, VideoMode.FULL_LANDSCAPE, true)
            }
        }
    }

    /**
     * videoMode is set before open so that isLandscape reflects the new mode. In landscape, the
     * top panel shows when the controller is visible or needShowControls asks for it, and the
     * controller is then shown as well. In portrait, the panel only follows the controller.
     */
    private fun openDialog(needShowControls: Boolean, videoMode: VideoMode, isRotate: Boolean) {
        runAction {
            this.videoMode = videoMode
            videoDialog?.open(
                this,
                binding.exoPlayerContainer,
                isLandscape = (this.videoMode == VideoMode.FULL_LANDSCAPE),
                isRotate = isRotate
            )
            vgDownButtonController?.visibility = View.GONE
            if (videoMode == VideoMode.FULL_LANDSCAPE) {
                binding.vgUpControl.visibility =
                    if (binding.exoPlayer.isControllerVisible || needShowControls) View.VISIBLE else View.GONE
                if (needShowControls) {
                    binding.exoPlayer.showController()
                }
            } else {
                binding.vgUpControl.visibility =
                    if (binding.exoPlayer.isControllerVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * closeFullScreen and clearUnfriendlyLogo use the binding, so they run before _binding is
     * cleared at the end. The black overlay is turned off first.
     */
    override fun onDestroyView() {
        setVisibilityBlackOverlay(false)
        closeFullScreen()
        MetricHelper.setVideoModeNone()
        clearUnfriendlyLogo()
        super.onDestroyView()
        videoRotateHelper?.stop()
        presenter.stop()
        videoDialog = null
        videoRotateHelper = null
        _binding = null
    }

    private fun getMainActivity() = activity as? MainActivity

    /**
     * True when system auto-rotate is off. ACCELEROMETER_ROTATION is 1 when auto-rotate is
     * enabled, and a missing value defaults to 0 here, which counts as locked.
     */
    internal fun isScreenRotateLocked(): Boolean {
        return Settings.System.getInt(
            requireContext().contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 0
    }

    /**
     * Sends the overlay change to the coupon fragment when the router reports one is open,
     * otherwise to the main activity. If neither resolves, nothing happens.
     */
    internal fun setVisibilityBlackOverlay(isVisible: Boolean) {
        when {
            router?.isCouponFragmentOpened() == true -> router?.findCouponFragment()
                ?.setVisibilityBlackOverlay(isVisible)
            else -> getMainActivity()?.setVisibilityBlackOverlay(isVisible)
        }
    }

    interface OpenAnotherScreenCallback {
        fun openAnotherScreen()
    }

    /**
     * Argument keys shared by newInstance and onViewCreated, plus the header, scaling and
     * watermark constants that play and the layout code use.
     */
    companion object {
        private const val VIDEO_KOEF_PARAMS_KEY = "SPORTEVENT_KEY"
        private const val EVENT_KEY = "EVENT_KEY"
        private const val VIDEO_URL_KEY = "VIDEO_URL_KEY"
        private const val IS_BAYES_KEY = "IS_BAYES_KEY"
        private const val IS_GRID_KEY = "IS_GRID_KEY"
        private const val ANALYTICS_PARAMS_KEY = "ANALYTICS_PARAMS_KEY"

        private const val PROPERTY_COOKIE = "Cookie"
        private const val USER_AGENT = "okhttp/3.11.0"
        private const val MIN_SCALE_X = 0.3f
        private const val MIN_SCALE_Y = 0.3f

        private const val DEFAULT_WATERMARK_NAME = "laliga_watermark"

        /**
         * Packs every argument into the bundle. Null parcelables come back as null in
         * onViewCreated, where the koef-params and event branches then do nothing.
         */
        fun newInstance(
            videoKoefParams: VideoKoefParams? = null,
            event: EventViewModel?,
            videoUrl: String,
            isBayes: Boolean,
            isGrid: Boolean,
            videoAnalyticsParams: HeaderAdapter.VideoAnalyticsParams?
        ) = ExoVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(VIDEO_KOEF_PARAMS_KEY, videoKoefParams)
                putParcelable(EVENT_KEY, event)
                putString(VIDEO_URL_KEY, videoUrl)
                putBoolean(IS_BAYES_KEY, isBayes)
                putBoolean(IS_GRID_KEY, isGrid)
                putParcelable(ANALYTICS_PARAMS_KEY, videoAnalyticsParams)
            }
        }
    }
}
