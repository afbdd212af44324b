/*
 * Handles the submit click on the passport-with-face screen: when the fragment holds exactly two
 * documents, it passes the passport and selfie photo URIs to the presenter for upload, then
 * re-enables itself after delayMs.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_with_face

import android.view.View

// Ignores further clicks until delayMs has passed since the last handled one
class IdentificationPassportWithFaceFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure3x2(
    private val delayMs: Long,
    private val fragment: IdentificationPassportWithFaceFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (fragment.documents.size == 2) {
                val passportImage = fragment.documents[10]
                // Either lookup may yield null, and the presenter then makes no request and shows
                // its default error dialog.
                val selfieImage = fragment.documents[12]
                val presenter = fragment.presenter
                presenter.sendPhotosPassport(passportImage?.photoUri, selfieImage?.photoUri)
            }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
