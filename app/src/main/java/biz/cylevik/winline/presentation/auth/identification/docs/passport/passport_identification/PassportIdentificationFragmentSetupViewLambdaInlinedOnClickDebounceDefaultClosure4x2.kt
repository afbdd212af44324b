/*
 * Click listener that, on an accepted click, builds a new bottom sheet with newInstance(true) and
 * stores it in the fragment's bottomSheetIdentificationFragment property. It then shows that sheet
 * through the fragment's child fragment manager under the tag "tag".
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification

import android.view.View

import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment

// Ignores repeated clicks until delayMs has passed since the last handled one.
class PassportIdentificationFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x2(
    private val delayMs: Long,
    private val fragment: PassportIdentificationFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // Each accepted click replaces the stored reference, so the fragment only keeps the
            // most recently shown sheet.
            fragment.bottomSheetIdentificationFragment =
                BottomSheetIdentificationFragment.newInstance(true)
            fragment.bottomSheetIdentificationFragment?.show(fragment.childFragmentManager, "tag")
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
