package biz.cylevik.base.extension

import android.view.View

/**
 * Click listener that runs [action] and then ignores clicks until [delayMs] has passed. The gate
 * closes before the action runs, so a tap arriving during the action does nothing.
 */
class ViewCompatUtilsOnClickDebounceClosure(
    private val action: (View) -> Unit,
    private val delayMs: Long
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            action(view)
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
