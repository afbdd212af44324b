/*
 * Adapter delegate that renders X5BaseItem rows as card views in a RecyclerView, claiming only
 * list entries of type Item. Each holder installs one click listener when it is created, gated by
 * the shared debounce helper, that reports the row's adapter position and whichever item is
 * currently bound. Binding refreshes the view, then handles alpha: it fades for AnimateAlpha
 * payloads, otherwise it sets alpha directly from isVisible. Finally it adjusts vertical padding
 * for the first and last rows.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.ClickDebounceHelper
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.presentation.views.x5.X50EventView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X50EventDelegate(
    private val clickDebounceHelper: ClickDebounceHelper,
    private val onItemClick: (position: Int, x5BaseItem: X5BaseItem) -> Unit,
    private val withIndication: () -> Boolean
) : AbsListItemAdapterDelegate<X50EventDelegate.Item, Any, X50EventDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val context = parent.context
        val view = X50EventView(context).also {
            val layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Side margins are 16dp and top and bottom are 2.5dp each, so two adjacent cards end
            // up 5dp apart.
            it.updateCardMargins(
                left = DimensionUtils.getDp(16F),
                right = DimensionUtils.getDp(16F),
                top = DimensionUtils.getDp(2.5F),
                bottom = DimensionUtils.getDp(2.5F)
            )
            it.layoutParams = layoutParams
        }
        return Holder(view, clickDebounceHelper, onItemClick, withIndication)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item, payloads)
    }

    class Holder(
        private val view: X50EventView,
        private val clickDebounceHelper: ClickDebounceHelper,
        onItemClick: (position: Int, x5BaseItem: X5BaseItem) -> Unit,
        private val withIndication: () -> Boolean
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Reassigned on every bind so the listener created once in init reports the item currently
         * shown, not the one first bound to this recycled holder.
         */
        lateinit var item: Item

        init {
            itemView.setOnClickListener {
                if (clickDebounceHelper.canClick()) {
                    onItemClick(adapterPosition, item.x5BaseItem)
                }
            }
        }

        fun bind(item: Item, payloads: MutableList<Any>) {
            this.item = item
            view.update(item.x5BaseItem)
            bindPayloads(payloads)
            // Padding example with tourEventsCount 5: position 0 gets 4dp top when
            // withIndication() is true, 10dp otherwise, and position 4 gets 10dp bottom. Rows 1 to
            // 3 get zero, which clears padding left over from recycling. When the count is 1, the
            // first branch wins and no bottom padding is applied.
            when (bindingAdapterPosition) {
                0 -> {
                    val topPadding =
                        if (withIndication()) DimensionUtils.getDp(4F) else DimensionUtils.getDp(10F)
                    view.setPadding(view.paddingLeft, topPadding, view.paddingRight, 0)
                }
                item.x5BaseItem.tourEventsCount - 1 -> {
                    val bottomPadding = DimensionUtils.getDp(10F)
                    view.setPadding(view.paddingLeft, 0, view.paddingRight, bottomPadding)
                }
                else -> {
                    view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
                }
            }
        }

        private fun bindPayloads(payloads: MutableList<Any>) {
            // Each AnimateAlpha payload starts its own 300 ms fade between fully transparent and
            // opaque.
            payloads.forEach { payload ->
                if (payload is Payload.AnimateAlpha) {
                    if (payload.isVisible) {
                        ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F).apply {
                            duration = 300L
                        }.start()
                    } else {
                        ObjectAnimator.ofFloat(view, View.ALPHA, 1F, 0F).apply {
                            duration = 300L
                        }.start()
                    }
                }
            }
            // A full bind has an empty payload list, so alpha is set instantly from isVisible.
            // This stops a recycled view from keeping an old faded alpha.
            if (payloads.none { it is Payload.AnimateAlpha }) view.alpha = if (item.isVisible) 1F else 0F
        }
    }

    /**
     * Sent as a partial-bind payload to request a fade instead of an instant alpha change.
     */
    sealed class Payload {

        class AnimateAlpha(val isVisible: Boolean) : Payload()
    }

    data class Item(
        val isVisible: Boolean,
        val x5BaseItem: X5BaseItem
    )
}
