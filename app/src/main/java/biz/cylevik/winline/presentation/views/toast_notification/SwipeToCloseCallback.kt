/*
 * Sets up ItemTouchHelper so an item can be swiped left or right but not dragged. Any completed
 * swipe is reported through the onSwiped lambda, which is told neither the item nor the direction.
 * Swipe animations use a fixed 450 ms length.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeToCloseCallback(
    private val onSwiped: () -> Unit
): ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // No drag directions are enabled, so reordering never happens.
        return false
    }

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped.invoke()
    }

    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        // With no item animator, drags use the library default and swipes use the fixed length.
        // With an animator, drags follow its move duration while swipes still use 450 ms.
        return if (recyclerView.itemAnimator == null) (if (animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG) ItemTouchHelper.Callback.DEFAULT_DRAG_ANIMATION_DURATION.toLong() else SWIPE_ANIMATION_DURATION)
        else if (animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG) (recyclerView.itemAnimator?.moveDuration ?: ItemTouchHelper.Callback.DEFAULT_DRAG_ANIMATION_DURATION.toLong())
        else SWIPE_ANIMATION_DURATION
    }

    companion object {
        private const val SWIPE_ANIMATION_DURATION = 450L
    }
}
