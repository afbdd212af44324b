/*
 * Runnable that refreshes the event's favourite and video state through the delegate, then sets
 * tvCountLines visibility from the laid-out bounds of the holder's views.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.view.View

import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent

class BaseEventDelegateBindEventDataLambdaInlinedDoOnPreDrawClosure6x1<T : BaseEventDelegate.Holder>(
    private val view: View,
    private val delegate: BaseEventDelegate<T>,
    private val viewHolder: BaseEventDelegate.Holder,
    private val event: SportEvent,
    private val holder: BaseEventDelegate.Holder
) : Runnable {
    override fun run() {
        delegate.updateFavStatus(viewHolder as T, event)
        delegate.updateVideo(viewHolder, event)
        // With no score grid, tvCountLines keeps whatever visibility it already had.
        if (holder.vgSetScores != null) {

            // Line count is hidden only for sport 5 when it overlaps the score block
            if (delegate.needShowView(
                    gridBottom = holder.vgSetScores!!.bottom,
                    gridLeft = holder.vgSetScores!!.left,
                    viewTop = holder.vgAdditionalInfo!!.top,
                    viewRight = holder.tvCountLines.right
                ) || event.sport.id != 5
            ) {
                // Shown when needShowView accepts the bounds or the sport id is not 5; for
                // example, sport 3 always shows it, whatever the bounds.
                holder.tvCountLines.visibility = View.VISIBLE
            } else {
                holder.tvCountLines.visibility = View.GONE
            }

        }

    }
}
