/*
 * Forwards a tap to the fragment's onGosServIdentificationClick, then ignores any further taps
 * until delayMs has passed.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos

import android.view.View

class IdentificationPassportPhotosFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x1(private val delayMs: Long, private val fragment: IdentificationPassportPhotosFragment) : View.OnClickListener{

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.onGosServIdentificationClick()
            // The reset is posted to the view, so taps are re-enabled on the UI thread once
            // delayMs has elapsed.
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
