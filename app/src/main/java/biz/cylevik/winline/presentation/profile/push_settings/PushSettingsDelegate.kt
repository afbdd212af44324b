/*
 * Renders one push-settings row per Item, showing a sport icon and a title, and passes the tapped
 * row's adapter position to openPushSportSettings after a debounced click. The holder takes the
 * icon from a bundled drawable or from ImageLoader, depending on sportId. The callback gets only a
 * position, so its receiver must look the sport up in its own list.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemPushSettingsBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PushSettingsDelegate(private val openPushSportSettings: (Int) -> Unit) :
    AbsListItemAdapterDelegate<PushSettingsDelegate.Item, Any, PushSettingsDelegate.Holder>() {
    /**
     * Only Item instances are claimed, so other item types in the same list fall to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemPushSettingsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ).apply { itemView.onClickDebounce { openPushSportSettings(bindingAdapterPosition) } }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * sportId picks the icon, and text is a string resource id that is resolved with the row's
     * context at bind time.
     */
    class Item(
        val sportId: Int,
        @StringRes val text: Int
    )

    class Holder(val binding: ItemPushSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            with(binding)
            {

                // 9999 is the "other sports" entry, which uses a local icon
                if (item.sportId == 9999) ivSportIcon.setImageDrawable(
                    DrawableUtils.getDrawableCompat(
                        R.drawable.ic_other,
                        binding.root.context
                    )
                )
                else ImageLoader.loadSportIconOld(ivSportIcon, item.sportId)
                // The title is set on every bind, so a recycled holder never keeps the previous
                // sport's text.
                tvSportText.text = itemView.context.getString(item.text)
            }
        }
    }
}
