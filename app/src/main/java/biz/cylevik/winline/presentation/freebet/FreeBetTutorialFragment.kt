/*
 * Shows a free-bet tutorial screen with a tutorial video and steps that depend on whether the user
 * still needs identification. On view creation the content is hidden behind a progress bar while
 * the presenter checks identification status, and its showNeedIdentification callback reveals the
 * matching step group. An ExoPlayer instance is created and released in lifecycle callbacks chosen
 * by SDK level. The player view is moved between the layout's video container and a fullscreen
 * dialog. Most click listeners ignore repeat taps until DEFAULT_DELAY_MS has passed.
 */
package biz.cylevik.winline.presentation.freebet

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentFreebetTurorialBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import org.koin.android.ext.android.getKoin

class FreeBetTutorialFragment : BaseFragment(), FreebetTutorialPresenter.View {

  private var _binding: FragmentFreebetTurorialBinding? = null
  /**
   * Throws IllegalStateException outside the span between onCreateView and onDestroyView, because
   * _binding is null there.
   */
  private val binding get() = checkNotNull(_binding)

  private var fullScreenDialog: Dialog? = null
  /**
   * True while the player view is hosted by the fullscreen dialog; closeFullscreenDialog leaves it
   * true when called from onPause.
   */
  var isFullScreenMode: Boolean = false
    private set

  /**
   * Assigned in onViewCreated; onDestroyView calls stop on it, so it must be set by then.
   */
  lateinit var presenter: FreebetTutorialPresenter

  /**
   * Null after releasePlayer until the next initializePlayer; onResume re-creates the player when
   * it finds null here.
   */
  internal var player: SimpleExoPlayer? = null

  private var btnFullscreen: ImageButton? = null
  private var btnVolumeOff: ImageButton? = null
  private var btnVolumeUp: ImageButton? = null

  override val isNeedOnResumeAction: Boolean = true

  override val enableBackNavigation: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Needed for onCreateOptionsMenu to be called for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentFreebetTurorialBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView(view)
    presenter = FreebetTutorialPresenter(getKoin(), presenter = this)
    // Content stays hidden until the presenter answers through showNeedIdentification.
    binding.vgRoot.visibility = View.GONE
    binding.progressBar.visibility = View.VISIBLE
    presenter.checkIdentifyStatus()
    // onStart runs after this on newer versions and calls initializePlayer again, which releases
    // this instance before replacing it.
    initializePlayer()
    initFullscreenDialog()

    // region Кнопки управления плеером
    btnFullscreen?.setOnClickListener(object : View.OnClickListener {
      private var notClicked = true
      private val delay = DEFAULT_DELAY_MS

      override fun onClick(v: View) {
        if (notClicked) {
          notClicked = false
          if (isFullScreenMode) closeFullscreenDialog(false)
          else openFullscreenDialog()
          v.postDelayed({ notClicked = true }, delay)
        }
      }
    })
    btnVolumeOff?.setOnClickListener(object : View.OnClickListener {
      private var notClicked = true
      private val delay = DEFAULT_DELAY_MS

      override fun onClick(v: View) {
        if (notClicked) {
          notClicked = false
          // Muting swaps the buttons so only the unmute button shows; the next listener does the
          // reverse.
          player?.volume = 0f
          btnVolumeOff?.visibility = View.GONE
          btnVolumeUp?.visibility = View.VISIBLE
          v.postDelayed({ notClicked = true }, delay)
        }
      }
    })
    btnVolumeUp?.setOnClickListener(object : View.OnClickListener {
      private var notClicked = true
      private val delay = DEFAULT_DELAY_MS

      override fun onClick(v: View) {
        if (notClicked) {
          notClicked = false
          player?.volume = 1f
          btnVolumeUp?.visibility = View.GONE
          btnVolumeOff?.visibility = View.VISIBLE
          v.postDelayed({ notClicked = true }, delay)
        }
      }
    })
    // endregion

    binding.ivPreview.setOnClickListener(object : View.OnClickListener {
      private var notClicked = true
      private val delay = DEFAULT_DELAY_MS
      // Captures the binding that exists when the listener is created, rather than reading the
      // fragment property on each click.
      private val binding = this@FreeBetTutorialFragment.binding
      override fun onClick(v: View) {
        if (notClicked) {
          notClicked = false
          binding.ivPreview.visibility = View.GONE
          binding.vPreviewCorners.visibility = View.GONE
          binding.ivPreviewPlay.visibility = View.GONE
          binding.tvPreviewText.visibility = View.GONE
          // The player is prepared with playWhenReady false, so the video starts only after the
          // preview overlay is tapped.
          player?.playWhenReady = true
          v.postDelayed({ notClicked = true }, delay)
        }
      }
    })

    binding.tvToGame.setOnClickListener(
      FreeBetTutorialFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure7x5(DEFAULT_DELAY_MS, this)
    )

    binding.tvToIdentification.setOnClickListener(
      FreeBetTutorialFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure7x6(DEFAULT_DELAY_MS, this)
    )

    binding.tvToIdentification2.setOnClickListener(
      FreeBetTutorialFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure7x7(DEFAULT_DELAY_MS, this)
    )
  }

  private fun setupView(view: View) {
    btnFullscreen = view.findViewById(R.id.btnFullscreen)
    btnVolumeOff = view.findViewById(R.id.btnVolumeOff)
    btnVolumeUp = view.findViewById(R.id.btnVolumeOn)
  }

  override fun onDestroyView() {
    // The presenter is stopped before the binding is cleared.
    presenter.stop()
    _binding = null
    super.onDestroyView()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_profile_navigation, menu)
  }

  override fun openIdentification() {
    // Navigates only when the router reports no open coupon fragment; a null router gives null,
    // which is not false, so nothing happens.
    if (router?.isCouponFragmentOpened() == false) {
      router?.openIdentification()
    }
  }

  private fun initializePlayer() {
    // Does nothing when the fragment is not attached to a context.
    if (context == null) return
    // Releases any existing instance first, so repeated calls from onViewCreated, onStart and
    // onResume leave only one player.
    releasePlayer()
    player = SimpleExoPlayer.Builder(
      requireContext()
    ).build()
    binding.exoPlayer.player = player
    setVideoUrl()
  }

  private fun setVideoUrl() {
    // The bandwidth meter is attached as a transfer listener to the HTTP data source, which feeds
    // a progressive media source for the single video URL.
    val dataSourceFactory = DefaultHttpDataSource.Factory()
    val defaultBandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
    dataSourceFactory.setTransferListener(defaultBandwidthMeter)
    val contentUri = Uri.parse(VIDEO_URL)
    val streamAudioSource: ProgressiveMediaSource = ProgressiveMediaSource
      .Factory(dataSourceFactory)
      .createMediaSource(MediaItem.fromUri(contentUri))
    // The non-null assertion relies on initializePlayer having assigned player just before this
    // call.
    player!!.apply {
      setMediaSource(streamAudioSource)
      // prepare buffers the media while playWhenReady false keeps it paused.
      prepare()
      playWhenReady = false
    }
  }

  override fun onStart() {
    super.onStart()
    Timber.i("onStart")
    //начиная с версии N инициализируем плеер тут. Для версий ниже N ждем onResume, тогда ресурсы будут доступны
    if (Util.SDK_INT > Build.VERSION_CODES.M) initializePlayer()
  }

  override fun onResume() {
    super.onResume()
    Timber.i("onResume")
    // Covers API 23 and below, and the case where onStart did not create a player because no
    // context was available.
    if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) initializePlayer()
  }

  override fun onPause() {
    super.onPause()
    Timber.i("onPause")
    // Passing true keeps isFullScreenMode unchanged while the player view is moved back into the
    // layout.
    closeFullscreenDialog(true)
    // On API 23 and below the player is released in onPause, mirroring its creation in onResume.
    if (Util.SDK_INT <= Build.VERSION_CODES.M) releasePlayer()
  }

  override fun onStop() {
    super.onStop()
    Timber.i("onStop")
    // On API 24 and later release happens in onStop, mirroring creation in onStart.
    if (Util.SDK_INT > Build.VERSION_CODES.M) releasePlayer()
  }

  private fun releasePlayer() {
    player?.apply {
      stop()
      release()
    }
    player = null
  }

  private fun initFullscreenDialog() {
    // A fullscreen-themed dialog whose back press first moves the player view back to the layout,
    // then lets the dialog close.
    fullScreenDialog = object : Dialog(
      requireContext(),
      android.R.style.Theme_Black_NoTitleBar_Fullscreen
    ) {
      override fun onBackPressed() {
        if (isFullScreenMode) closeFullscreenDialog(false)
        super.onBackPressed()
      }
    }
  }

  internal fun openFullscreenDialog() {
    fullScreenDialog?.apply {
      (binding.exoPlayer.parent as? ViewGroup)?.removeView(binding.exoPlayer)
      addContentView(
        binding.exoPlayer,
        ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
      )
      val drawable = AppCompatResources.getDrawable(
        requireContext(),
        R.drawable.ic_fullscreen_exit
      )

      btnFullscreen?.setImageDrawable(drawable)
      isFullScreenMode = true
      show()
    }
  }

  /**
   * Moves the player view back into vgVideo, dismisses the dialog and restores the
   * enter-fullscreen icon.
   */
  fun closeFullscreenDialog(isCalledFromPause: Boolean) {
    fullScreenDialog?.apply {
      (binding.exoPlayer.parent as? ViewGroup)?.removeView(binding.exoPlayer)
      binding.vgVideo.addView(binding.exoPlayer)
      // From onPause the flag stays true, so it keeps recording that fullscreen was active.
      if (!isCalledFromPause) isFullScreenMode = false
      dismiss()
      val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_fullscreen)
      btnFullscreen?.setImageDrawable(drawable)
    }
  }

  /**
   * Exactly one step group is shown: the identification step with tvToIdentification2 when
   * needIdentification is true, otherwise the success step with tvToGame.
   */
  override fun showNeedIdentification(needIdentification: Boolean) {
    with(binding) {
      vgRoot.visibility = View.VISIBLE
      progressBar.visibility = View.GONE
      vgStepNeedIdentify.visibility = if (needIdentification) View.VISIBLE else View.GONE
      vgStepIdentifyOk.visibility = if (!needIdentification) View.VISIBLE else View.GONE
      tvToIdentification2.visibility = if (needIdentification) View.VISIBLE else View.GONE
      tvToGame.visibility = if (needIdentification) View.GONE else View.VISIBLE
    }
  }

  companion object {
    const val TAG = "FreeBetTutorialFragment"
    fun newInstance(): FreeBetTutorialFragment = FreeBetTutorialFragment()
    /**
     * setVideoUrl parses this URL for every player that is created.
     */
    private const val VIDEO_URL =
      "https://media.example/resources/images/actions/freebet_using/freebet.mp4"
  }
}
