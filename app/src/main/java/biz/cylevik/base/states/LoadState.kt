/*
 * Adds "load" and "error" states to StateView. The retry button in the error view calls
 * reloadAction, and switchToError and switchToLoad pick each view by its tag.
 */
package biz.cylevik.base.states

import android.widget.TextView

/**
 * Содержит экраны состояний
 */
interface LoadState : StateView {

    var tvErrorMessage: TextView

    fun reloadAction()

    fun switchToError(animate: Boolean = true) = viewCrossFadeAnimator.switchTo("error", animate)
    fun switchToLoad(animate: Boolean = true) = viewCrossFadeAnimator.switchTo("load", animate)
}
