/*
 * Keeps named alternative views that share one parent and shows one at a time, either at once or
 * through a 200 ms alpha cross-fade. The main view is registered under MAIN in the constructor.
 * Other states are added hidden and attached to the parent on their first switch. Before any new
 * switch, clearAnimations finishes a fade that is still running, so transitions never overlap.
 */
package biz.cylevik.base.states

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.collection.ArrayMap

@Suppress("MemberVisibilityCanBePrivate")
class ViewCrossFadeAnimator(mainView: View) {

    /**
     * The companion is named, so the constants are read as ViewCrossFadeAnimator.MAIN and so on.
     */
    companion object State {
        const val MAIN: String = "main"
        const val LOAD: String = "load"
        const val ERROR: String = "error"
        const val EMPTY: String = "empty"
    }

    private val states: ArrayMap<String, View> = ArrayMap()

    private val animationDurationMs: Long = 200

    private var currentView: View? = mainView
    /**
     * The view fading in. It becomes currentView when the fade ends or is cut short.
     */
    private var animatingView: View? = null

    private var parent: ViewGroup? = (mainView.parent as ViewGroup)
    private var isAnimating = false

    private var fadeOut: AlphaAnimation? = null
    private var fadeIn: AlphaAnimation? = null

    init {
        states[MAIN] = mainView
    }

    fun addState(state: String, target: View) {
        if (states.containsKey(state)) throw IllegalStateException("State $state already added")
        target.visibility = View.GONE
        states[state] = target
    }

    fun switchTo(state: String, animate: Boolean = true) {
        val value = states[state]
        if (value != null) {
            // Example: MAIN is fading to LOAD when ERROR is requested. clearAnimations hides MAIN
            // and makes LOAD current, and then LOAD fades to ERROR. Requesting LOAD instead would
            // stop at the identity check below.
            if (isAnimating) {
                clearAnimations()
            }
            if (currentView === value) {
                return
            }
            if (value.parent !== parent) {
                parent?.addView(value)
            }
            when (animate) {
                true -> animate(value)
                else -> show(value)
            }
        } else {
            throw IllegalStateException("State $state was not added yet")
        }
    }

    private fun show(nextView: View) {
        currentView?.visibility = View.GONE
        nextView.visibility = View.VISIBLE
        currentView = nextView
    }

    private fun animate(nextView: View) {
        isAnimating = true
        animatingView = nextView
        currentView?.visibility = View.VISIBLE
        nextView.visibility = View.VISIBLE

        if (fadeOut == null) {
            fadeOut = AlphaAnimation(1F, 0F).apply {
                // fillAfter keeps the outgoing view at alpha 0 until clearAnimations hides it.
                // Both animations are built once and reused on later switches.
                fillAfter = true
                duration = animationDurationMs
            }
        }

        currentView?.startAnimation(fadeOut)

        if (fadeIn == null) {
            fadeIn = AlphaAnimation(0F, 1F).apply {
                fillAfter = true
                duration = animationDurationMs
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Ending the fade hides the old view and promotes the new one.
                        clearAnimations()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
        }

        nextView.startAnimation(fadeIn)
    }

    private fun clearAnimations() {
        currentView?.clearAnimation()
        animatingView?.clearAnimation()
        currentView?.visibility = View.GONE
        animatingView?.visibility = View.VISIBLE
        currentView = animatingView
        isAnimating = false
    }

    /**
     * Drops all states and references. Any later switchTo throws, because no state remains, not
     * even MAIN.
     */
    fun clear() {
        states.clear()
        currentView?.clearAnimation()
        animatingView?.clearAnimation()
        fadeOut?.setAnimationListener(null)
        fadeIn?.setAnimationListener(null)
        fadeOut = null
        fadeIn = null
        currentView = null
        animatingView = null
        parent = null
    }
}
