/*
 * Supplies a cash-in row that shows either a plain label or, when a balance is known, a balance
 * label with the formatted sum. The throttled listener is attached once per holder in
 * onCreateViewHolder and reports the holder's current adapter position to callback.
 * onBindViewHolder only sets the row's text and visibility from the Item.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemRightMenuCashInWithBalanceBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CashInDelegate(
    private val context: Context,
    private val callback: (Int) -> Unit
): AbsListItemAdapterDelegate<CashInDelegate.Item, Any, CashInDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    class Holder(
        val binding: ItemRightMenuCashInWithBalanceBinding
    ): RecyclerView.ViewHolder(binding.root)

    class Item(
        val balanceSum: Double? = null
    )

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val viewHolder = Holder(
            ItemRightMenuCashInWithBalanceBinding.inflate(inflater, parent, false)
        )

        // Ignores further clicks until delayMs has passed
        viewHolder.itemView.setOnClickListener(object: View.OnClickListener {

            private val delayMs: Long = DEFAULT_DELAY_MS
            private var notClicked: Boolean = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at click time rather than captured at creation, because
                    // recycled holders move between positions. It can be RecyclerView.NO_POSITION
                    // if the holder has no adapter position at that moment.
                    callback(viewHolder.bindingAdapterPosition)

                    view.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
        })
        return viewHolder
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            // Both branches set the text and the visibility, because a recycled holder may still
            // show the previous item's state. For example, a null balance gives the cash-in label
            // with the value INVISIBLE, which still keeps its layout space. A balance of 1500.0
            // makes the value VISIBLE and places SumValueFormatter's output into the format
            // string.
            if (item.balanceSum == null) {
                tvText.text = context.getString(R.string.right_menu_items_cash_in)
                tvBalanceValue.visibility = View.INVISIBLE
            }
            else {
                tvText.text = context.getString(R.string.profile_menu_balance)
                tvBalanceValue.visibility = View.VISIBLE
                tvBalanceValue.text = context.getString(
                    R.string.right_menu_items_cash_in_balance,
                    SumValueFormatter.format(item.balanceSum)
                )
            }
        }
    }
}
