/*
 * Shows plain profile menu rows, one per ProfileMenuItem, each with an icon and a title. Colors
 * and the icon filter are resolved once from the constructor context and shared by all holders.
 * onCreateViewHolder attaches a debounced click listener that reports the adapter position to
 * callback. onBindViewHolder fills the icon and title from the item's resource ids.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemRightMenuBinding
import biz.cylevik.winline.presentation.profile.profilemenu.ProfileMenuItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RightMenuItemDelegate(
    private val context: Context,
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<ProfileMenuItem, Any, RightMenuItemDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Colors are resolved once at construction, and every bind reuses these values instead of
     * looking them up again for each row.
     */
    private val defaultColor = ContextCompat.getColor(context, R.color.grey_menu_profile)
    private val defaultIconColor = ContextCompat.getColor(context, R.color.white_60)
    /**
     * SRC_IN keeps the drawable's alpha but replaces its colors with defaultIconColor, so every
     * icon gets the same tint whatever its own colors.
     */
    private val defaultColorFilter =
        PorterDuffColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN)

    private val blueColor = ContextCompat.getColor(context, R.color.blue_0BAAED)
    private val blueColorFilter =
        PorterDuffColorFilter(blueColor, PorterDuff.Mode.SRC_IN)

    /**
     * A bare ProfileMenuItem always binds here, whereas LoyaltyDelegate.Item is not matched: it
     * only holds a ProfileMenuItem and is a separate type.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ProfileMenuItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemRightMenuBinding.inflate(inflater, parent, false)

        return Holder(binding).apply {
            // Ignores further clicks until the debounce delay has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false

                        // The callback receives only the position, not the bound item.
                        callback.invoke(bindingAdapterPosition)

                        v.postDelayed(DEFAULT_DELAY_MS) {
                            notClicked = true
                        }
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(
        item: ProfileMenuItem,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.binding.run {
            // The icon is loaded through AppCompatResources with the delegate's context, which
            // also resolves vector drawables.
            ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, item.iconId))
            // The filter and text color are set on every bind, so a recycled holder starts from
            // the default colors whatever the previous row used.
            ivIcon.setColorFilter(defaultColorFilter)
            tvText.setTextColor(defaultColor)
            tvText.setText(item.titleId)
        }
    }

    class Holder(val binding: ItemRightMenuBinding) : RecyclerView.ViewHolder(binding.root)
}
