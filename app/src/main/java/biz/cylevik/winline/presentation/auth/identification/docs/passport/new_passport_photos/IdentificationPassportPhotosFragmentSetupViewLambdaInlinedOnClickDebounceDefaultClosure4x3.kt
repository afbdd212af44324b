/*
 * Handles the continue tap. When the fragment holds exactly two documents, it sends two analytics
 * events and passes both photo URIs to the presenter. Repeat taps are ignored until delayMs has
 * passed.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class IdentificationPassportPhotosFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x3(private val delayMs: Long, private val fragment: IdentificationPassportPhotosFragment) : View.OnClickListener{

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // With any other count nothing is sent, but the debounce still applies. A null entry
            // for either key reaches the presenter as a null URI.
            if (fragment.documents.size == 2) {
                AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_CONTINUE_BUTTON_TAP")
                AnalyticsUtils.sendMyTrackerEvent("Identi_mainphoto_next")
                // documents are keyed by photo type
                fragment.presenter.sendPhotosPassport(
                    fragment.documents[10]?.photoUri,
                    fragment.documents[9]?.photoUri
                )

            }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
