/*
 * Shows a BottomSheetIdentificationFragment with both passport flags set and sends one Firebase
 * event and one MyTracker event. It then ignores further taps until delayMs has passed, so a quick
 * double tap cannot open a second sheet.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos

import android.view.View
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class IdentificationPassportPhotosFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x2(private val delayMs: Long, private val fragment: IdentificationPassportPhotosFragment) : View.OnClickListener{

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The new sheet is stored on the fragment before it is shown, which replaces any
            // earlier reference held there.
            fragment.bottomSheetIdentificationFragment = BottomSheetIdentificationFragment.newInstance(
                showPassportMain = true,
                showPassportAddress = true
            )
            fragment.bottomSheetIdentificationFragment?.show(fragment.childFragmentManager, "tag")
            AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_SHOW_EXAMPLE_TAP")
            AnalyticsUtils.sendMyTrackerEvent("Identi_example")
            // Taps are re-enabled only after delayMs has elapsed, once the sheet has been shown
            // and both analytics calls have run.
            view.postDelayed({
                notClicked = true
            },delayMs)
        }
    }
}
