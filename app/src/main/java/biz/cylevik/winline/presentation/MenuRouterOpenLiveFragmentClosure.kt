/*
 * Zero-argument callback that opens the live events screen through MenuRouter, where the
 * navigation source decides whether the new fragment is pushed deeper or replaces the current one.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment

internal class MenuRouterOpenLiveFragmentClosure(
    private val navSource: LiveEventsFragment.NavigationSource,
    private val sportId: Int?,
    private val router: MenuRouter,
) : () -> Unit {

    override fun invoke() {
        // The fragment is created before the source check, so it is built even when the else
        // branch then discards it.
        val fragment = LiveEventsFragment.newInstance(navSource, sportId)

        when (navSource) {
            LiveEventsFragment.NavigationSource.LEFT_MENU_SHORTCUT -> {
                router.navigateDeeper(fragment, tag = "LiveEventsFragment")
            }
            LiveEventsFragment.NavigationSource.MAIN_TABBAR,
            LiveEventsFragment.NavigationSource.CASH_BACK_UP,
            -> {
                router.replaceFragment(fragment, tag = "LiveEventsFragment")
            }
            LiveEventsFragment.NavigationSource.TOP_LEVEL_CHAMPIONSHIP -> {
                router.replaceFragment(fragment, tag = "LiveEventsFragment")
            }
            else -> {
                //do nothing
            }
        }
    }
}
