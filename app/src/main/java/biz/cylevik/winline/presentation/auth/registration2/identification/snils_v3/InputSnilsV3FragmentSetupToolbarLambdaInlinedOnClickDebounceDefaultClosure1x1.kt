/*
 * Debounced click listener that pops the back stack of the fragment's router. If router is null
 * the click does nothing, yet further clicks are still held off until delayMs passes.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.view.View

class InputSnilsV3FragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure1x1(
    private val delayMs: Long,
    private val fragment: InputSnilsV3Fragment
) : View.OnClickListener {

    // Further clicks are ignored until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false

            fragment.router?.popBackStack()

            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
