/*
 * Click listener that toggles an event's favorited status through the delegate's callback, then,
 * on a later main-thread pass, resets the row's swipe layout and drops its item from the swipe
 * manager.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Ignores further clicks until delayMs has passed.
class MainTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2 (
    private val delayMs:Long,
    private val delegate: MainTennisEventDelegate,
    private val holder: MainTennisEventDelegate.Holder
        ): View.OnClickListener{

    private var notClicked = true

    override fun onClick(view: View) {
        if (!notClicked) return
        notClicked = false
        // Posted, so the reset and removal run after this handler returns, and the position is
        // read again at that time and skipped if unbound.
        view.post {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@post
            holder.binding.swipeLayout.animateReset()
            delegate.adapter.getItem(holder.bindingAdapterPosition)?.let {
                delegate.swipeLayoutManager.remove(it)
            }
        }

        // Runs at once, before the posted block, with the position read now.
        delegate.callback.onChangeEventFavoritedStatus(holder.bindingAdapterPosition)

        view.postDelayed({notClicked = true},
            delayMs
        )
    }
}
