/*
 * Debounced back-navigation listener for the toolbar. The first click in each delayMs window sends
 * an analytics event and then pops the router's back stack.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class ChooseIdentificationWayFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val fragment: ChooseIdentificationWayFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_agents_goback")
            // When router is null, only the event is sent and no navigation happens.
            fragment.router?.popBackStack()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
