/*
 * Supplies one clickable row with no data to a RecyclerView adapter whose list items are typed as
 * Any. The adapter uses isForViewType to pick this delegate and onCreateViewHolder to build a
 * Holder. The Holder wires the click to callback, which takes no position argument.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemMenuCashBackUpBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class CashBackUpDelegate(
    context: Context,
    private val callback: () -> Unit
): AbsListItemAdapterDelegate<CashBackUpDelegate.Item, Any, CashBackUpDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Each Holder installs its own listener in init, so the delay flag belongs to that row's view
     * and is not shared across rows.
     */
    class Holder(
        val binding: ItemMenuCashBackUpBinding,
        callback: () -> Unit
    ): RecyclerView.ViewHolder(binding.root) {

        init {
            // Ignores further clicks until delayMs has passed
            itemView.setOnClickListener(object: View.OnClickListener {

                private val delayMs: Long = DEFAULT_DELAY_MS
                private var notClicked: Boolean = true

                override fun onClick(view: View) {
                    // The flag is cleared before callback runs, so a repeat click that arrives
                    // while the callback is still running is also dropped.
                    if (notClicked) {
                        notClicked = false
                        callback()

                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }
    }

    /**
     * Item is a singleton marker, so the is-check below matches only this one instance, and there
     * is nothing for onBindViewHolder to bind.
     */
    object Item

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemMenuCashBackUpBinding.inflate(inflater, parent, false),
            callback
        )
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {

    }
}
