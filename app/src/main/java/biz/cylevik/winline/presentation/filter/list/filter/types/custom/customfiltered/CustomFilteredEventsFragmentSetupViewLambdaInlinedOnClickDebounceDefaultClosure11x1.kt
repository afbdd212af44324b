/*
 * Debounced click listener that calls fragment.changeTeamFilter. A tap within delayMs of an
 * accepted one is ignored, because notClicked stays false until the delayed post sets it back.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customfiltered

import android.view.View

class CustomFilteredEventsFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure11x1(
    private val delayMs: Long,
    private val fragment: CustomFilteredEventsFragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            fragment.changeTeamFilter()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }

}
