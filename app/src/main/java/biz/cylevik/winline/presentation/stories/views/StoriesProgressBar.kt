/*
 * A horizontal progress bar for one story segment, filled from 0 to 100 over a set duration by an
 * ObjectAnimator on its progress property, which then tells the watcher which index finished.
 * Callers set the duration, watcher and index before startProgress; pause, resume and stop then
 * act on that same animator.
 */
package biz.cylevik.winline.presentation.stories.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R

class StoriesProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ProgressBar(context, attrs, defStyle, android.R.style.Widget_ProgressBar_Horizontal) {

    private var objectAnimator: ObjectAnimator
    private var timeWatcher: ProgressTimeWatcher? = null
    private var index: Int = 0
    private var hasStarted = false

    private var duration: Long = 5 * 1000

    init {
        // The animator is built before initView runs, so its start value is the progress at this
        // point and is not re-read on later starts.
        objectAnimator = ObjectAnimator.ofInt(this, "progress", progress, 100)
        initView()

    }

    private fun initView() {
        // Weight 1 lets bars placed in one horizontal LinearLayout share its width, with a 4 dp
        // gap after each bar.
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
            marginEnd = DimensionUtils.getDp(4f)
        }
        max = 100
        progress = 0
        layoutParams = param
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.progrees_stories_drawable)
    }

    fun startProgress() {
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                // Reports whatever index is stored when the animation ends, so a setIndex call
                // after the start changes the reported value.
                timeWatcher?.onEnd(index)
            }

            override fun onAnimationCancel(animation: Animator) {
                animation.removeAllListeners()
            }

            override fun onAnimationStart(animation: Animator) = Unit

        })
        // Duration is read only here, so setDuration affects the next start; the default is 5000
        // ms.
        objectAnimator.duration = duration
        objectAnimator.start()
        hasStarted = true
    }

    fun resumeProgress() {
        // Calling resume before any start does nothing.
        if(hasStarted)
            objectAnimator.resume()
    }

    fun stopProgress(){
        // Listeners are cleared first because cancel also sends onAnimationEnd, which would
        // otherwise report the segment as finished.
        objectAnimator.removeAllListeners()
        objectAnimator.cancel()
    }

    fun pauseProgress() {
        objectAnimator.pause()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setWatcher(timeWatcher: ProgressTimeWatcher) {
        this.timeWatcher = timeWatcher
    }

    fun removeWatcher() {
        timeWatcher = null
    }

    fun setIndex(index: Int) {
        this.index = index
    }


    interface ProgressTimeWatcher {
        fun onEnd(indexFinished: Int)
    }
}
