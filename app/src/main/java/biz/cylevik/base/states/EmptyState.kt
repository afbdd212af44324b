/*
 * Adds an "empty" state to StateView, and switchToEmpty shows the view registered under that tag.
 */
package biz.cylevik.base.states

import android.widget.TextView

/**
 * Состояние экрана "Нет данных"
 */
interface EmptyState : StateView {

    var tvEmptyMessage: TextView

    fun switchToEmpty(animate: Boolean = true) = switchTo("empty", animate)

}
