package biz.cylevik.base.states

import android.view.View

/**
 * Универсальная вьюшка, которая имеет набор состояний и рулит между ними
 */
interface StateView {

    /**
     * Во что добавлять дополнительные вьюшки
     */
    val mainView: View

    var viewCrossFadeAnimator: ViewCrossFadeAnimator

    /**
     * Must run before any switchTo call, because viewCrossFadeAnimator has no value until it is
     * assigned.
     */
    fun initCrossFadeAnimator() {
        viewCrossFadeAnimator = ViewCrossFadeAnimator(mainView)
    }

    /**
     * Переключиться на новое состояние по тэгу
     */
    fun switchTo(state: String, animate: Boolean = true) {
        viewCrossFadeAnimator.switchTo(state, animate)
    }

    /**
     * Переключить состояние на главное
     */
    fun switchToMain(animate: Boolean = true) = switchTo("main", animate)
}
