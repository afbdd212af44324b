/*
 * Renders the make-a-bet row. The click callback goes into each holder at creation, and each tap
 * is checked against the holder's currently bound Item, so a disabled item makes taps do nothing
 * without changing how the view looks.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5MakeABetDelegate(
    context: Context,
    private val onMakeABetClick: () -> Unit
) : AbsListItemAdapterDelegate<X5MakeABetDelegate.Item, Any, X5MakeABetDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_x5_make_a_bet, parent, false)
        return Holder(view, onMakeABetClick)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // Only stores the item; the listener reads it at tap time, so a recycled holder acts on
        // whichever item was bound last.
        holder.item = item
    }

    class Holder(view: View, onMakeABetClick: () -> Unit) : RecyclerView.ViewHolder(view) {
        private val tvMakeABet = view.findViewById<TextView>(R.id.tvMakeABet)
        lateinit var item: Item

        init {
            tvMakeABet.onClickDebounce {
                // Reads the lateinit item, so a tap is only acted on once a bind has assigned it.
                if (item.isEnabled) {
                    onMakeABetClick()
                }
            }
        }
    }

    class Item(val isEnabled: Boolean) {

    }
}
