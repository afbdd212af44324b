/*
 * Action whose run does nothing, so completion is silently ignored.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Action

internal object MainPresenterConfirmBonusClosure : Action {
    override fun run() {
        // do nothing
    }
}
