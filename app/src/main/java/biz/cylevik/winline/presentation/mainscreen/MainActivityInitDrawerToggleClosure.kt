/*
 * Connects the activity's drawer layout and optional toolbar to a standard drawer toggle, and
 * sends an analytics event through the activity each time the drawer finishes opening.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import biz.cylevik.winline.R

class MainActivityInitDrawerToggleClosure internal constructor(
    private val activity: MainActivity,
    drawer: DrawerLayout,
    toolbar: Toolbar?,
) : ActionBarDrawerToggle(
    activity,
    drawer,
    toolbar,
    R.string.drawer_open,
    R.string.drawer_close
) {
    override fun onDrawerOpened(drawerView: View) {
        // The base handling runs first, so the toggle's own open-state update happens before the
        // analytics call.
        super.onDrawerOpened(drawerView)
        activity.sendAnalyticsWhenOpeningLeftMenu()
    }
}
