/*
 * Shows a player's video inside an aspect-ratio frame inflated from a layout. Assigning exoPlayer
 * first detaches the previous player, removing its listener, surface and SurfaceView. It then adds
 * a new transparent SurfaceView to the frame and binds the new player and a shared listener to it.
 * The listener reports video size changes to the optional event manager, resizes the frame, and
 * fades the surface in on the first rendered frame. The setter must run on the main thread with a
 * player whose application looper is the main looper.
 */
package tech.galvatix.player.common.presentation.view.component.umaplayerview

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView

import tech.galvatix.player.R
import tech.galvatix.player.pub.component.ComponentEventManager
import tech.galvatix.player.pub.component.ComponentEvents
import tech.galvatix.player.pub.component.VisualComponent
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.EventBundleExtras

// custom views must provide all constructors they use to be inflated from XML
internal class UmaPlayerView
/**
 * componentEventManager may be null, in which case size changes are not reported; the secondary
 * constructors chain here with null attrs and a defStyleAttr of 0.
 */
internal constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val componentEventManager: ComponentEventManager?,
    private var isPipEnabled: Boolean
) : FrameLayout(context, attrs, defStyleAttr), IUmaPlayerView, VisualComponent {

    // Degrees passed to applyTextureViewRotation on layout change; 0 resets the transform.
    private var textureViewRotation = 0

    // One instance is kept so the listener removed from the old player is the same object that was
    // added.
    private var componentListener = ComponentListener()

    // Stays null in edit mode, which turns every frame operation into a no-op.
    private var contentFrame: AspectRatioFrameLayout? = null
    // At most one exists at a time, because addSurfaceView returns early while it is set.
    private var videoSurfaceView: SurfaceView? = null

    // Resolves to the constructor with no event manager and PiP off.
    constructor(context: Context) : this(context, null, false)

    constructor(context: Context, eventManager: ComponentEventManager?, isPipEnabled: Boolean) :
            this(context, null, eventManager, isPipEnabled)

    constructor(context: Context, attrs: AttributeSet?, eventManager: ComponentEventManager?, isPipEnabled: Boolean)
            : this(context, attrs, 0, eventManager, isPipEnabled)

    init {
        // Black shows through until the transparent surface fades in.
        setBackgroundColor(Color.BLACK)
        // In the layout preview, inflation is skipped and both views stay null.
        if (isInEditMode) {
            contentFrame = null
            videoSurfaceView = null
        } else {
            val res =
                R.layout.uma_exo_player_view
            LayoutInflater.from(context).inflate(res, this)
            descendantFocusability = FOCUS_AFTER_DESCENDANTS

            contentFrame = findViewById(R.id.exo_content_frame)
            // Fit mode keeps the video's ratio inside the frame, leaving bars where the shapes
            // differ.
            setResizeModeRaw(contentFrame, RESIZE_MODE_FIT)
        }
    }

    // Always returns new MATCH_PARENT params, whatever params a parent assigned.
    override fun getLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun addSurfaceView() {
        if (contentFrame == null || videoSurfaceView != null) {
            return
        }
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        //  Add the video view to the UI.
        val videoView = SurfaceView(context)
        // Starts invisible so onRenderedFirstFrame can fade it in once real video exists.
        videoView.alpha = 0F
        this.videoSurfaceView = videoView
        // Index 0 places the surface beneath any other children of the frame.
        contentFrame?.addView(videoView, 0, params)
    }

    private fun removeSurfaceView() {
        if (videoSurfaceView != null) {
            contentFrame?.removeView(videoSurfaceView)
        }
        // Nulling the reference lets the next addSurfaceView create a fresh view.
        videoSurfaceView = null
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (videoSurfaceView is SurfaceView) {
            videoSurfaceView?.visibility = visibility
        }
    }

    override var exoPlayer: Player? = null
        set(player) {
            // Assertions throws IllegalStateException off the main thread and
            // IllegalArgumentException for a player bound to another looper.
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
            Assertions.checkArgument(
                player == null
                        || player.applicationLooper == Looper.getMainLooper()
            )
            // Reassigning the same player keeps the current surface instead of rebuilding it.
            if (this.exoPlayer === player) {
                return
            }
            // Must run before field changes, because clearExoView reads exoPlayer to detach the
            // old player.
            clearExoView()
            field = player
            fillExoPlayer()
        }

    private fun fillExoPlayer() {
        // The surface is created even when the new player is null.
        addSurfaceView()
        exoPlayer?.also { newPlayer ->
            newPlayer.setVideoSurfaceView(videoSurfaceView)
            newPlayer.addListener(componentListener)
        }
    }

    private fun clearExoView() {
        exoPlayer?.also { oldPlayer ->
            oldPlayer.removeListener(componentListener)
            // Runs before removeSurfaceView nulls the reference it needs.
            oldPlayer.clearVideoSurfaceView(videoSurfaceView)
        }
        removeSurfaceView()
    }

    private fun onContentAspectRatioChanged(
        contentAspectRatio: Float,
        contentFrameParam: AspectRatioFrameLayout?,
        contentView: View?
    ) {
        if (contentFrameParam != null) {
            // Spherical views get 0; every other view gets the content ratio.
            contentFrameParam.setAspectRatio(
                if (contentView is SphericalGLSurfaceView) 0F else contentAspectRatio
            )
        }
    }

    private inner class ComponentListener : Player.Listener, View.OnLayoutChangeListener {

        override fun onCues(cueGroup: CueGroup) {}

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Example: 1440x1080 with a pixel ratio of 1.333 gives 1440 × 1.333 / 1080 ≈ 1.78, the
            // same as 1920x1080 at 1.0.
            val width = videoSize.width
            val height = videoSize.height
            val pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio
            val videoEventBundle: EventBundle = EventBundle().apply {
                put(EventBundleExtras.VIDEO_WIDTH, width)
                put(EventBundleExtras.VIDEO_HEIGHT, height)
            }

            // The bundle carries the raw width and height, not the pixel-ratio-corrected values.
            componentEventManager?.notify(ComponentEvents.ON_VIDEO_SIZE_CHANGED, videoEventBundle)

            val aspectRatio =
                if (height == 0 || width == 0) 1F else width * pixelWidthHeightRatio / height
            onContentAspectRatioChanged(aspectRatio, contentFrame, videoSurfaceView)
        }

        override fun onRenderedFirstFrame() {
            // Fades the surface to full opacity.
            videoSurfaceView?.animate()?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                    // A cancelled fade would leave the surface partly transparent, so cancel
                    // forces it opaque.
                    videoSurfaceView?.alpha = 1f
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })?.alpha(1F)
        }

        // OnLayoutChangeListener implementation
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Only TextureView targets are rotated; other views pass through unchanged.
            if (view is TextureView) {
                applyTextureViewRotation(view, this@UmaPlayerView.textureViewRotation)
            }
        }
    }

    companion object {
        /**
         * Null-tolerant because contentFrame is null in edit mode.
         */
        private fun setResizeModeRaw(aspectRatioFrame: AspectRatioFrameLayout?, resizeMode: Int) {
            if (aspectRatioFrame != null) {
                aspectRatioFrame.resizeMode = resizeMode
            }
        }

        private fun applyTextureViewRotation(textureView: TextureView, textureViewRotation: Int) {
            val textureViewWidth = textureView.width.toFloat()
            val textureViewHeight = textureView.height.toFloat()
            // A zero-sized view or zero rotation clears any earlier transform.
            if (textureViewWidth == 0.toFloat() || textureViewHeight == 0.toFloat() || textureViewRotation == 0) {
                textureView.setTransform(null)
            } else {
                val transformMatrix = Matrix()
                val pivotX = textureViewWidth / 2
                val pivotY = textureViewHeight / 2
                transformMatrix.postRotate(textureViewRotation.toFloat(), pivotX, pivotY)

                // After rotation, scale the rotated texture to fit the TextureView size.
                val originalTextureRect =
                    RectF(0F, 0F, textureViewWidth, textureViewHeight)
                val rotatedTextureRect = RectF()
                // Example: a 1000x500 view rotated 90° maps to a rect 500 wide and 1000 tall.
                transformMatrix.mapRect(rotatedTextureRect, originalTextureRect)
                // Continuing the example, it scales x by 1000/500 = 2 and y by 500/1000 = 0.5
                // about the center, refilling the view.
                transformMatrix.postScale(
                    textureViewWidth / rotatedTextureRect.width(),
                    textureViewHeight / rotatedTextureRect.height(),
                    pivotX,
                    pivotY
                )
                textureView.setTransform(transformMatrix)
            }
        }
    }
}
