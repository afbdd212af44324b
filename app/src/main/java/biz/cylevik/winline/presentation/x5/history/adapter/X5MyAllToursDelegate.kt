/*
 * Shows a row with two text buttons, tvMyTours and tvAllTours, as a two-sided toggle whose
 * selected side follows Item.isMyTours. The delegate hands its two callbacks to each Holder it
 * creates. bind stores the current Item in the holder and restyles both buttons. Each button's
 * click listener reads that stored Item, so bind must run before any tap. A listener calls its
 * callback only when the tapped side is not already selected.
 */
package biz.cylevik.winline.presentation.x5.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5MyAllToursDelegate(
        context: Context,
        private val switchToMyTours: () -> Unit = {},
        private val switchToAllTours: () -> Unit = {}) : AbsListItemAdapterDelegate<X5MyAllToursDelegate.Item, Any, X5MyAllToursDelegate.Holder>() {
    class Item(val isMyTours: Boolean)

    // The click listeners capture the callbacks once, when the holder is created, while item is
    // replaced on every bind. A recycled holder therefore acts on the latest bound Item.
    class Holder(view: View, openMyTours: () -> Unit, openAllTours: () -> Unit) : RecyclerView.ViewHolder(view) {
        fun bind(item: Item) {
            with(itemView) {
                this@Holder.item = item
                context.apply {
                    // Exactly one side gets a selected background: isMyTours true selects the left
                    // shape, and false selects the right.
                    tvMyTours.background = if (item.isMyTours) ContextCompat.getDrawable(this, R.drawable.auth_left_rounded_rectangle_selected_bg) else ContextCompat.getDrawable(this, R.drawable.auth_left_rounded_rectangle_bg)
                    tvAllTours.background = if (item.isMyTours) ContextCompat.getDrawable(this, R.drawable.auth_right_rounded_rectangle_bg) else ContextCompat.getDrawable(this, R.drawable.auth_right_rounded_rectangle_selected_bg)

                    // The selected side gets white text and the other side gets colorAccent,
                    // matching the backgrounds above.
                    if (item.isMyTours) {
                        tvMyTours.setTextColor(ContextCompat.getColor(this, R.color.white))
                        tvAllTours.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                    } else {
                        tvMyTours.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                        tvAllTours.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                }
            }
        }

        /**
         * A tap before the first bind would throw UninitializedPropertyAccessException.
         */
        lateinit var item: Item

        private val tvMyTours: TextView = view.findViewById(R.id.tvMyTours)
        private val tvAllTours: TextView = view.findViewById(R.id.tvAllTours)

        init {
            // Taps are ignored until the debounce delay has passed
            with(itemView) {
                tvMyTours.setOnClickListener(
                        object : View.OnClickListener {
                            // Each listener has its own flag, so the two buttons debounce
                            // independently. The runnable posted below sets the flag back to true.
                            private var notClicked = true
                            private val delay = ViewCompatUtils.DEFAULT_DELAY_MS

                            override fun onClick(view: View) {
                                if (notClicked) {
                                    notClicked = false
                                    // Tapping My tours while it is already selected calls nothing,
                                    // but it still starts the debounce window.
                                    if (!item.isMyTours) {
                                        openMyTours()
                                    }
                                    view.postDelayed(
                                            { notClicked = true },
                                            delay
                                    )
                                }
                            }
                        }
                )
                tvAllTours.setOnClickListener(
                        object : View.OnClickListener {
                            private var notClicked = true
                            private val delay = ViewCompatUtils.DEFAULT_DELAY_MS

                            override fun onClick(view: View) {
                                if (notClicked) {
                                    notClicked = false
                                    // This mirrors the other listener: it switches only when My
                                    // tours is currently selected.
                                    if (item.isMyTours) {
                                        openAllTours()
                                    }
                                    view.postDelayed(
                                            { notClicked = true },
                                            delay
                                    )
                                }
                            }
                        }
                )
            }
        }
    }

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(inflater.inflate(R.layout.item_x5_my_all_tours, parent, false), switchToMyTours, switchToAllTours)

    // Payloads are ignored, and each bind restyles the whole row.
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

}
