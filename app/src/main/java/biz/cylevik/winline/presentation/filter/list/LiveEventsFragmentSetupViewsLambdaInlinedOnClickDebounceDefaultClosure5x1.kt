/*
 * Handles a click by opening registration through the fragment's router, if it has one, and
 * sending a tracker event for the live screen. Further clicks are ignored until a callback posted
 * to the view re-arms the flag delayMs later.
 */
package biz.cylevik.winline.presentation.filter.list

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import kotlin.collections.mapOf

class LiveEventsFragmentSetupViewsLambdaInlinedOnClickDebounceDefaultClosure5x1(
        private val delayMs: Long,
        private val fragment: LiveEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openRegistration()
            AnalyticsUtils.sendGlobalMyTrackerEvent("Click to register", mapOf("Page" to "Live screen"))
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
