/*
 * Debounced click listener that toggles the fragment's video-only filter. When any event has
 * video, it flips isOnlyWithVideo, reloads data for the selected sport with that flag, and swaps
 * the filter icon. Without video events, a click changes nothing but still starts the delayMs
 * lockout.
 */
package biz.cylevik.winline.presentation.favorites

import android.view.View

import biz.cylevik.winline.presentation.filter.list.SportTabDelegateNew

class FavoritesFragmentSetupListenersInlinedOnClickDebounceDefaultClosure3(private val delayMs: Long, private val fragment: FavoritesFragment) : View.OnClickListener {
    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.anyEventHasVideo) {
                fragment.isOnlyWithVideo = !fragment.isOnlyWithVideo

                // selectedId is null when the selected tab is not an ItemSport, and that null is
                // passed on to showDataForSportId.
                val selectedId = (fragment.tabDelegate.selectedItem as? SportTabDelegateNew.Data.ItemSport)?.sport?.id
                fragment.presenter.showDataForSportId(selectedId, fragment.isOnlyWithVideo, true)
                fragment.binding.incMarketsTabs.run {
                    when {
                        // The icon follows the flag already flipped above; for example, false
                        // becomes true and videoOnImage is shown. A null drawableHelper skips the
                        // update.
                        fragment.isOnlyWithVideo -> fragment.drawableHelper?.setImageDrawable(fragment.videoOnImage, ivVideoFilter)
                        else -> fragment.drawableHelper?.setImageDrawable(fragment.videoOffImage, ivVideoFilter)
                    }
                }
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
