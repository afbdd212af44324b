/*
 * Click listener that calls closeScreen once, then ignores further clicks until delayMs later,
 * when a posted task on the view re-enables it.
 */
package biz.cylevik.winline.presentation.detailed

import android.view.View

class EventDetailedFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure4x1(
    private val delayMs: Long,
    private val fragment: EventDetailedFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.closeScreen()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }

    }
}
