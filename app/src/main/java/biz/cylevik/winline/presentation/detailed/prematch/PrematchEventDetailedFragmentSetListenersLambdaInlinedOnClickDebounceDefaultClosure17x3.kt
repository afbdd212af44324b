/*
 * Debounced click listener that asks the presenter to change the subscribed status; any click
 * within delayMs of an accepted one is ignored.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import android.view.View

class PrematchEventDetailedFragmentSetListenersLambdaInlinedOnClickDebounceDefaultClosure17x3(private val delayMs: Long, private val fragment: PrematchEventDetailedFragment) : View.OnClickListener
{
    private var notClicked = true
    override fun onClick(view: View)
    {
        if (notClicked)
        {
            notClicked = false
            fragment.presenter.setSubscribedStatus()
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
