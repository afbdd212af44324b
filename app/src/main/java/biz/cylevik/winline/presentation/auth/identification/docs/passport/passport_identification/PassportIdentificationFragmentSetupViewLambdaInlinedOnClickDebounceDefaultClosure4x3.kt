/*
 * Click listener for submitting: it sends the "enter" analytics event and, if the fragment holds a
 * document, asks the presenter to upload that document's photoUri.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification

import android.view.View

// Ignores repeated clicks until delayMs has passed since the last handled one.
class PassportIdentificationFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x3(
    private val delayMs: Long,
    private val fragment: PassportIdentificationFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.sendAnalytic("enter")
            // With no document, nothing is sent and no error appears, yet the click still starts
            // the lockout.
            fragment.document?.let {
                fragment.presenter.sendPhotosPassport(it.photoUri)
            }
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
