/*
 * Click listener that hides the keyboard, closes the start-side drawer, clears the controller's
 * stored navigation positions and resets the controller. The notClicked flag drops further clicks
 * until delayMs after the accepted one, when a callback posted on the clicked view sets it back.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu

import android.view.View
import androidx.core.view.GravityCompat
import biz.cylevik.base.extension.DisplayUtils

class LeftMenuControllerInitNavigationInlinedOnClickDebounceDefaultClosure(private val delayMs: Long, private val controller: LeftMenuController) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            DisplayUtils.hideKeyboard(controller.rootContainer, true)
            controller.drawerLayout.closeDrawer(GravityCompat.START)
            controller.clearLastNavPositions()
            controller.reset()
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
