/*
 * Click listener that runs only when its notClicked flag is set. It reports the SNILS example
 * click to the presenter and hides the keyboard when the fragment's act is non-null. It then
 * creates a bottom sheet with showSnils set, stores it on the fragment and shows it through the
 * child fragment manager.
 */
package biz.cylevik.winline.presentation.auth.identification.snils

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment

class InputSnilsFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x2(private val delayMs: Long, private val snilsFragment: InputSnilsFragment) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            snilsFragment.presenter.onSnilsExampleClick()
            val act = snilsFragment.act
            act?.let {
                it.hideKeyboard()
            }
            snilsFragment.bottomSheetIdentificationFragment =
                BottomSheetIdentificationFragment.newInstance(showSnils = true)
            snilsFragment.bottomSheetIdentificationFragment?.show(snilsFragment.childFragmentManager, "tag")
            // Re-arms the listener after delayMs, so taps inside that window are dropped.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
