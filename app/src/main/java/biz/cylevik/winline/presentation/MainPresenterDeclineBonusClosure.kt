/*
 * Action with an empty run, so completion causes no side effect.
 */
package biz.cylevik.winline.presentation

import io.reactivex.functions.Action

internal object MainPresenterDeclineBonusClosure : Action {
    override fun run() {
        // do nothing
    }
}
