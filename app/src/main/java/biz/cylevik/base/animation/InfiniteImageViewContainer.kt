/*
 * Shows one drawable in two side-by-side image views and scrolls them left in an endless loop to
 * make a seamless moving background. The drawable and scale type come from XML attributes when the
 * view is inflated. The first image slides from 0 to minus its own width while the second is kept
 * right behind it, so the pair lines up again when the animation repeats. The animator is built
 * once during inflation, started on window attach and ended on detach.
 */
package biz.cylevik.base.animation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewInfiniteImageViewContainerBinding

class InfiniteImageViewContainer : FrameLayout {
    constructor(context: Context) : super(context) {
        inflate(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(attrs)
    }

    private lateinit var binding: ViewInfiniteImageViewContainerBinding
    /**
     * Stays null when attributes are given without a drawable, which makes the attach and detach
     * hooks do nothing.
     */
    private var animator: ValueAnimator? = null

    /**
     * end() jumps the animation to its final value and stops the infinite repeat, so nothing
     * updates while the view is off screen; attaching starts it again from the beginning.
     */
    override fun onDetachedFromWindow() {
        animator?.end()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        animator?.start()
        super.onAttachedToWindow()
    }

    /**
     * Called from every constructor; the binding must be set before the update listener reads it.
     */
    private fun inflate(attrs: AttributeSet?) {
        binding = ViewInfiniteImageViewContainerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // With no attributes, such as from code, nothing is loaded or scaled, but the animator is
        // still created.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.InfiniteImageViewContainer)
            val drawable = typedArray.getResourceId(R.styleable.InfiniteImageViewContainer_infinite_0_drawable, -1)
            val scaleType = typedArray.getInt(R.styleable.InfiniteImageViewContainer_infinite_1_scale_type, -1)
            typedArray.recycle()
            // The early return leaves out the animator as well as the scale type.
            if (drawable == -1) return
            binding.infiniteBackgroundFirst.loadDrawable(drawable)
            binding.infiniteBackgroundSecond.loadDrawable(drawable)

            // Matches the integer attribute to ScaleType ordinals; a missing value (-1) or an
            // unknown one falls back to CENTER_CROP.
            val finalScaleType = when (scaleType) {
                ImageView.ScaleType.CENTER_CROP.ordinal -> ImageView.ScaleType.CENTER_CROP
                ImageView.ScaleType.MATRIX.ordinal -> ImageView.ScaleType.MATRIX
                ImageView.ScaleType.FIT_CENTER.ordinal -> ImageView.ScaleType.FIT_CENTER
                ImageView.ScaleType.FIT_END.ordinal -> ImageView.ScaleType.FIT_END
                ImageView.ScaleType.FIT_START.ordinal -> ImageView.ScaleType.FIT_START
                ImageView.ScaleType.FIT_XY.ordinal -> ImageView.ScaleType.FIT_XY
                ImageView.ScaleType.CENTER_INSIDE.ordinal -> ImageView.ScaleType.CENTER_INSIDE
                ImageView.ScaleType.CENTER.ordinal -> ImageView.ScaleType.CENTER
                else -> ImageView.ScaleType.CENTER_CROP
            }

            binding.infiniteBackgroundFirst.scaleType = finalScaleType
            binding.infiniteBackgroundSecond.scaleType = finalScaleType
        }
        animator = ValueAnimator.ofFloat(0f, 1f)
            .apply {
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 10000
                addUpdateListener {
                    // Example: a width of 1080 with an animated value of 0.25 gives the first
                    // image -270 and the second 810, which is exactly its right edge.
                    val firstOffset = -(it.animatedValue as Float) * binding.infiniteBackgroundFirst.width
                    binding.infiniteBackgroundFirst.translationX = firstOffset
                    binding.infiniteBackgroundSecond.translationX = firstOffset + binding.infiniteBackgroundFirst.width
                }
            }
    }
}
