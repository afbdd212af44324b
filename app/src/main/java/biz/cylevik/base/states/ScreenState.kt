/*
 * Lets a screen swap its main view for loading, error and empty views through a
 * ViewCrossFadeAnimator that the screen holds. initCrossFadeAnimator must run first, once mainView
 * sits in a ViewGroup parent. Until then, every switch and add call does nothing, because the
 * animator is null. The add methods register the extra views, the switch methods move between
 * them, and everything is released when the view lifecycle is destroyed.
 */
package biz.cylevik.base.states

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface ScreenState {

    // A function rather than a property so that a Fragment's own getViewLifecycleOwner() implements it.
    fun getViewLifecycleOwner(): LifecycleOwner

    val mainView: View

    var viewCrossFadeAnimator: ViewCrossFadeAnimator?
    var tvErrorMessage: TextView?

    fun reloadAction()

    fun initCrossFadeAnimator() {
        getViewLifecycleOwner().lifecycle.apply {
            addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    viewCrossFadeAnimator?.clear()
                    viewCrossFadeAnimator = null
                    tvErrorMessage = null
                    owner.lifecycle.removeObserver(this)
                }
            })
        }

        // The constructor casts mainView.parent to ViewGroup, so this throws if mainView has no
        // parent.
        viewCrossFadeAnimator = ViewCrossFadeAnimator(mainView)
    }

    /**
     * Throws IllegalStateException for a state that was never added, so switchToEmpty needs
     * addEmptyView first.
     */
    fun switchTo(state: String, animate: Boolean = true) {
        viewCrossFadeAnimator?.switchTo(state, animate)
    }

    fun switchToMain(animate: Boolean = true) {
        switchTo(ViewCrossFadeAnimator.MAIN, animate)
    }

    fun switchToLoad(animate: Boolean = true) {
        viewCrossFadeAnimator?.switchTo(ViewCrossFadeAnimator.LOAD, animate)
    }

    fun switchToError(animate: Boolean = true) {
        viewCrossFadeAnimator?.switchTo(ViewCrossFadeAnimator.ERROR, animate)
    }

    fun switchToEmpty(animate: Boolean = true) {
        switchTo(ViewCrossFadeAnimator.EMPTY, animate)
    }

    /**
     * Screens of different generations name the colours differently: primaryColor colours both
     * views, loadingColorResId the spinner, titleText and colorResId the error text. A colour given
     * under its own name wins over primaryColor.
     */
    fun addLoadAndErrorViews(
        context: Context,
        loadColor: Int? = null,
        errorTextColor: Int? = null,
        primaryColor: Int? = null,
        loadingColorResId: Int? = null,
        colorResId: Int? = null,
        titleText: Int? = null
    ) {
        // Each value is a colour resource id. For example, if only primaryColor is given, it
        // colours both the spinner and the text. If errorTextColor is passed as well, the spinner
        // stays on primaryColor and the text uses errorTextColor. Calling this twice throws,
        // because addState rejects a state that is already added.
        viewCrossFadeAnimator?.addState(
            ViewCrossFadeAnimator.LOAD,
            createDefaultLoadView(context, mainView, loadColor ?: loadingColorResId ?: primaryColor))
        viewCrossFadeAnimator?.addState(
            ViewCrossFadeAnimator.ERROR,
            createDefaultErrorView(context, this, errorTextColor ?: colorResId ?: titleText ?: primaryColor))
    }

    fun addEmptyView(text: String, textColor: Int? = null) {
        viewCrossFadeAnimator?.addState(
            ViewCrossFadeAnimator.EMPTY,
            createDefaultEmptyView(mainView, text, textColor))
    }
}
