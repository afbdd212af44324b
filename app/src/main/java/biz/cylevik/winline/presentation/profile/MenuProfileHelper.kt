/*
 * Drives the profile menu header by MenuState: Full holds one header ViewGroup per state, shows
 * only the current state's header, can hide every header, and writes the user's name into a
 * state's header.
 */
package biz.cylevik.winline.presentation.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import biz.cylevik.winline.R

abstract class MenuProfileHelper {
    abstract fun updateViewForState(state: MenuState)
    abstract fun setLoggedInData(fullName: String, state: MenuState)
    abstract fun hideAllViews()

    class Full(
        val headerViewsMap: Map<MenuState, ViewGroup>
    ) : MenuProfileHelper() {

        override fun setLoggedInData(fullName: String, state: MenuState) {
            // A state missing from the map, or a header without tvShortName, leaves the name unset
            // without error.
            headerViewsMap[state]?.findViewById<TextView>(R.id.tvShortName)?.text = fullName
        }

        override fun updateViewForState(state: MenuState) {
            headerViewsMap.forEach {
                // Each header whose key differs from state becomes GONE, so at most one is
                // visible.
                val isVisible = it.key == state
                it.value.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        override fun hideAllViews() {
            headerViewsMap.forEach { it.value.visibility = View.GONE }
        }
    }
}
