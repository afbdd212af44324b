/*
 * Shows the loyalty row of the profile menu list as an adapter delegate. The adapter sends each
 * Item entry here through isForViewType. onCreateViewHolder inflates the row and attaches one
 * click guard per holder, which passes the clicked adapter position to callback. onBindViewHolder
 * writes the title, adding the loyalty level when the conditions hold, and shows or hides the
 * bonus marker.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemMenuLoyaltyBinding
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel
import biz.cylevik.winline.presentation.profile.profilemenu.ProfileMenuItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.util.Locale

class LoyaltyDelegate(
    context: Context,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<LoyaltyDelegate.Item, Any, LoyaltyDelegate.Holder>() {

    /**
     * rightMenuItem supplies the title string resource, and lvl with isAuthorized decides whether
     * a level suffix is added; isBonusAvailable drives only the marker.
     */
    data class Item(
        val rightMenuItem: ProfileMenuItem,
        val lvl: NewLoyaltyLevel,
        val isAuthorized: Boolean,
        val isBonusAvailable: Boolean
    )

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMenuLoyaltyBinding.inflate(inflater, parent, false)

        return Holder(binding).apply {
            // Ignores further clicks until the debounce delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                // The flag belongs to one holder, because the listener is set once at creation and
                // kept across every later rebind.
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false

                        // The position is read when the click happens rather than captured at
                        // creation, so it follows the holder after it is rebound or moved.
                        callback.invoke(bindingAdapterPosition)

                        v.postDelayed(DEFAULT_DELAY_MS) {
                            notClicked = true
                        }
                    }
                }
            })
        }

    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.run {
            val context = tvText.context

            tvText.text =
                if (item.isAuthorized && item.lvl.bonuses != 1000000) {
                    // VIP passes the fixed "5" instead of reading its lvl value.
                    val lvlNumber = if (item.lvl is NewLoyaltyLevel.VIP) {
                        context.getString(R.string.loyalty_level, "5")
                    } else {
                        context.getString(R.string.loyalty_level, item.lvl.lvl.toString())
                    }

                    "${context.getString(item.rightMenuItem.titleId)}: ${
                        lvlNumber.uppercase(Locale.getDefault())
                    }"
                } else {
                    context.getString(item.rightMenuItem.titleId)
                }

            ivBonusAvailable.isVisible = item.isBonusAvailable
        }
    }

    class Holder(val binding: ItemMenuLoyaltyBinding) : RecyclerView.ViewHolder(binding.root)
}
