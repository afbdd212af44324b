/*
 * Debounced click that opens registration through fragment.router. If router is null nothing
 * opens, yet clicks stay blocked until the delayed task resets notClicked after delayMs.
 */
package biz.cylevik.winline.presentation.rat_racing

import android.view.View

class RatRacingFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure2x1(
    private val delayMs: Long,
    private val fragment: RatRacingFragment
) : View.OnClickListener {
    private var notClicked = true
    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.router?.openRegistration()

            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
