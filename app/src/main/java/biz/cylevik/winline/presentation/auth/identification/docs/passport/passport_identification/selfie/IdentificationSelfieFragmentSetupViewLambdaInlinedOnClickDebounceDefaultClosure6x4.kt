/*
 * Debounced click listener that logs the Identy_laststep_enter event and asks the fragment's
 * presenter to send the passport photos, then ignores taps for delayMs milliseconds.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

import android.view.View

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/**
 * Подавление быстрых повторных нажатий
 */
class IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x4(
    private val delayMs: Long,
    private val identificationFragment: IdentificationSelfieFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_laststep_enter")
            // If document is null nothing is sent, but the event is still logged and the tap still
            // starts the wait.
            identificationFragment.apply { document?.let { presenter.sendPhotosPassport(it.photoUri, profileState) } }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
