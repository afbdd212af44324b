/*
 * Renders the rat-racing toast as one row type in a RecyclerView list of Any. The sealed Item
 * decides where the texts come from: the onboarding object uses fixed string resources, and an
 * express item carries its own title and description. After the texts are set, auto-sizing is
 * applied to both text views.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemToastRatRacingBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ToastDelegateRatRacing constructor(
    context: Context
) : AbsListItemAdapterDelegate<ToastDelegateRatRacing.Item, Any, ToastDelegateRatRacing.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemToastRatRacingBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {

            // The when covers both subclasses of the sealed Item. A new subclass needs its own
            // branch here, or its row keeps the texts from whatever was bound before.
            when (item) {
                // OnboardingItem is a single object, so this branch matches it by equality and
                // needs no data.
                OnboardingItem -> {
                    tvTitle.setText(R.string.rat_racing_onboarding_toast_title)
                    tvDescription.setText(R.string.rat_racing_onboarding_toast_description)
                }
                is ExpressItem -> {
                    tvTitle.text = item.title
                    tvDescription.text = item.description
                }
            }

            // Auto-sizing runs after the texts are set, with a range of 8 to 11 for the
            // description and 8 to 14 for the title.
            tvDescription.clearAutoSize(11)
            tvDescription.setAutoSize(8, 11)

            tvTitle.clearAutoSize(14)
            tvTitle.setAutoSize(8, 14)
        }
    }

    sealed class Item
    object OnboardingItem : Item()
    class ExpressItem(val title: String, val description: String) : Item()

    class Holder(val binding: ItemToastRatRacingBinding) : RecyclerView.ViewHolder(binding.root)
}
