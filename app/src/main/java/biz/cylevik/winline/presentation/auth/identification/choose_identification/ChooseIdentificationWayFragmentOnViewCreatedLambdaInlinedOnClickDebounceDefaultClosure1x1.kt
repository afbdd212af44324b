/*
 * Debounced click listener that opens the fragment's passport bottom sheet at most once per
 * delayMs window.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.view.View

class ChooseIdentificationWayFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure1x1(
    private val delayMs: Long,
    private val fragment: ChooseIdentificationWayFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.showPassportBottomSheet()
            // The reset runs on the view's thread after delayMs, so a double tap cannot open the
            // sheet twice.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
