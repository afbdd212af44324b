/*
 * Closes the left navigation drawer and resets the menu controller on a click: it hides the
 * keyboard, closes the drawer, clears saved navigation positions and resets. Further clicks are
 * ignored until a delayed post on the clicked view re-arms the flag delayMs later.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.Gravity
import android.view.View

import biz.cylevik.base.extension.DisplayUtils

class LeftMenuControllerNavigationClickListener(
    private val delayMs: Long,
    private val controller: LeftMenuController
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            DisplayUtils.hideKeyboard(controller.rootContainer as View, true)
            controller.drawerLayout.closeDrawer(Gravity.START)
            controller.clearLastNavPositions()
            controller.reset()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
