/*
 * Handles the passport-with-face screen's click by building a bottom sheet with both passport
 * options enabled and showing it through the fragment's child manager, while a flag reset by a
 * delayed view callback blocks repeat clicks.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_with_face

import android.view.View

import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment

// Ignores further clicks until delayMs has passed since the last handled one
class IdentificationPassportWithFaceFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val fragment: IdentificationPassportWithFaceFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The sheet is stored on the fragment before it is shown, so the fragment holds the
            // instance on screen, and each handled click replaces it.
            fragment.bottomSheetIdentificationFragment = BottomSheetIdentificationFragment.newInstance(
                showPassportMain = true,
                showPassportFace = true
            )
            fragment.bottomSheetIdentificationFragment?.show(fragment.childFragmentManager, "tag")
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
