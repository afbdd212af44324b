/*
 * View helpers: a window-relative bounding rectangle that includes scale, and running an action
 * once layout is done, either right away or on the next layout pass.
 */
package ru.vellanix.playersdk.utils.ui

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat

fun View.rectInWindow(): Rect {
    val view = this
    val rect = Rect()
    val location = IntArray(2)
    view.getLocationInWindow(location)
    rect.left = location[0]
    rect.top = location[1]
    // Scale changes only the size here, not the origin; for example, width 200 at scaleX 0.5 gives
    // right = left + 100.
    rect.right = rect.left + (view.width * view.scaleX).toInt()
    rect.bottom = rect.top + (view.height * view.scaleY).toInt()
    return rect
}

internal fun View.doOnNextLayout(action: (view: View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removing itself before the action runs makes the listener fire only once.
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    })
}

internal inline fun View.doOnLayout(crossinline action: (view: View) -> Unit) {
    // Defers when the view has never been laid out or has a layout pending; otherwise the action
    // runs synchronously.
    if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
        doOnNextLayout { action(it) }
    } else {
        action(this)
    }
}
