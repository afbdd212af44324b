/*
 * Fades a background group and swaps an AppBarLayout's visibility as a RecyclerView's first
 * visible item moves between positions 0 and 1. When allowed, it also animates the activity
 * window's status bar color between two grey resources in step with the fade. init must run once
 * before saveState: it stores the views, builds the two status bar animators, restores visibility
 * from a saved bundle and installs the scroll listener that drives the fades. The fade animators
 * are rebuilt on each transition, and the opposite direction's animators are cancelled first so
 * the two directions never run together. statusBarColor tracks the resource id of the grey the bar
 * is heading toward.
 */
package biz.cylevik.winline.presentation.cashback.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import com.google.android.material.appbar.AppBarLayout

class CashBackAppBarLiftHelper {

    /**
     * Holds a color resource id, not a resolved color int: it is set to the grey the status bar is
     * animating toward, or the one restored from state.
     */
    var statusBarColor: Int = DEFAULT_STATUS_BAR_COLOR

    private lateinit var vgAppBar: AppBarLayout
    private lateinit var vgBg10: ViewGroup
    private lateinit var statusBarAnimAppBarVis: ValueAnimator
    private lateinit var statusBarAnimAppBarInVis: ValueAnimator
    /**
     * Kept so the next opposite transition can cancel it mid-fade; null until the first transition
     * in that direction.
     */
    private var showAnim: ObjectAnimator? = null
    private var hideAnim: ObjectAnimator? = null

    fun init(
        savedInstanceState: Bundle?,
        vgAppBar: AppBarLayout,
        recyclerView: RecyclerView,
        vgBg10: ViewGroup,
        canChangeStatusBarColor: Boolean
    ) {
        // The views must be assigned first, because initStatusBarAnim reads vgAppBar's context and
        // hosting fragment and applySavedState writes to both views.
        this.vgAppBar = vgAppBar
        this.vgBg10 = vgBg10

        initStatusBarAnim(canChangeStatusBarColor)
        applySavedState(savedInstanceState)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at 0, so scrolling that stays on the first item does nothing; hiding runs
            // only after the first visible position changes back to 0.
            private var oldPosition = 0
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                // The cast requires the list to use a LinearLayoutManager (or a subclass); any
                // other layout manager throws a ClassCastException here.
                val newPosition =
                    (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Scroll callbacks fire many times per item; only a change of first visible
                // position can start a transition.
                if (oldPosition == newPosition) return
                oldPosition = newPosition
                if (newPosition == 0) {
                    showAnim?.cancel()
                    if (canChangeStatusBarColor) statusBarAnimAppBarVis.cancel()
                    // At the top the app bar is hidden at once and vgBg10 fades in (alpha 0 to 1)
                    // over 300 ms to take its place.
                    vgAppBar.visibility = View.INVISIBLE
                    hideAnim = ObjectAnimator.ofFloat(
                        vgBg10,
                        View.ALPHA,
                        0f,
                        1f
                    ).apply {
                        duration = ANIMATION_DURATION
                    }
                    if (canChangeStatusBarColor) {
                        statusBarColor = R.color.grey_F1F1F1
                        AnimatorSet().run {
                            playTogether(hideAnim, statusBarAnimAppBarInVis)
                            start()
                        }
                    } else {
                        hideAnim!!.start()
                    }
                } else if (newPosition == 1 && vgAppBar.visibility == View.INVISIBLE) {
                    hideAnim?.cancel()
                    if (canChangeStatusBarColor) statusBarAnimAppBarInVis.cancel()
                    showAnim = ObjectAnimator.ofFloat(
                        vgBg10,
                        View.ALPHA,
                        1f,
                        0f
                    ).apply {
                        duration = ANIMATION_DURATION
                        addListener(object : Animator.AnimatorListener{
                            override fun onAnimationStart(animation: Animator) = Unit
                            // The app bar appears only after vgBg10 has fully faded out; a
                            // cancelled fade leaves it invisible because onAnimationCancel does
                            // nothing.
                            override fun onAnimationEnd(animation: Animator) {
                                vgAppBar.visibility = View.VISIBLE
                            }
                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationRepeat(animation: Animator) = Unit
                        })
                    }
                    if (canChangeStatusBarColor) {
                        statusBarColor = R.color.grey_EBEBEB
                        AnimatorSet().run {
                            playTogether(showAnim, statusBarAnimAppBarVis)
                            start()
                        }
                    } else {
                        showAnim!!.start()
                    }
                }
            }
        })
    }

    /**
     * Each animator blends the two greys with ArgbEvaluator and writes every frame straight to the
     * window's status bar color.
     */
    private fun initStatusBarAnim(canChangeStatusBarColor: Boolean) {
        if (!canChangeStatusBarColor) return
        //show
        statusBarAnimAppBarVis = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(vgAppBar.context, R.color.grey_F1F1F1),
            ContextCompat.getColor(vgAppBar.context, R.color.grey_EBEBEB)
        ).apply {
            // The window is looked up once, when the animator is built; findFragment throws if
            // vgAppBar is not inside a fragment's view at init time.
            val window = vgAppBar.findFragment<Fragment>().requireActivity().window
            duration = ANIMATION_DURATION
            addUpdateListener {
                window.statusBarColor = it.animatedValue as Int
            }
        }
        //hide
        statusBarAnimAppBarInVis = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(vgAppBar.context, R.color.grey_EBEBEB),
            ContextCompat.getColor(vgAppBar.context, R.color.grey_F1F1F1)
        ).apply {
            val window = vgAppBar.findFragment<Fragment>().requireActivity().window
            duration = ANIMATION_DURATION
            addUpdateListener {
                window.statusBarColor = it.animatedValue as Int
            }
        }
    }

    /**
     * Restores only the views and the statusBarColor field; the window's status bar color itself
     * is not animated or set here.
     */
    private fun applySavedState(savedInstanceState: Bundle?) {
        if (savedInstanceState?.containsKey(STATE_IS_APPBAR_VISIBLE) == true) {
            val isVisible: Boolean = savedInstanceState.getBoolean(STATE_IS_APPBAR_VISIBLE)
            vgAppBar.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
            vgBg10.alpha = if (isVisible) 0f else 1f
            statusBarColor = if (isVisible) R.color.grey_EBEBEB else R.color.grey_F1F1F1
        }
    }

    /**
     * Stores the same key applySavedState reads, so passing this bundle back into init restores
     * whether the app bar was shown.
     */
    fun saveState(): Bundle = bundleOf(STATE_IS_APPBAR_VISIBLE to (vgAppBar.visibility == View.VISIBLE))

    companion object {
        private const val STATE_IS_APPBAR_VISIBLE = "STATE_IS_APPBAR_VISIBLE"
        // Public so callers can match the initial statusBarColor, the grey used while the app bar
        // is hidden at the top of the list.
        const val DEFAULT_STATUS_BAR_COLOR = R.color.grey_F1F1F1
        // Shared by both fades and both status bar animators, so animators started together finish
        // together.
        private const val ANIMATION_DURATION = 300L

        private val statusBarColorAppBarInVis = R.color.grey_F1F1F1
        private val statusBarColorAppBarVis = R.color.grey_EBEBEB
    }
}
