/*
 * Shows one card for loot boxes that were earned but not opened yet: the box image and, when there
 * is more than one, a count badge. The open button passes no position or item; it only asks the
 * callback to open the last unopened box.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.databinding.ItemBattlePassNotOpenedLootboxBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NotOpenedLootBoxDelegate(
    private val context: Context,
    private val callback: BattlePassDelegateCallback
)  :
    AbsListItemAdapterDelegate<NotOpenedLootBoxDelegate.NotOpenedLootBox, Any,
            NotOpenedLootBoxDelegate.Holder>() {
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is NotOpenedLootBox
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemBattlePassNotOpenedLootboxBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
        holder.binding.btnOpenLootbox.onClickDebounceWithHaptic {
            callback.openLastNotOpenedLootBox()
        }
        return holder
    }
    override fun onBindViewHolder(
        item: NotOpenedLootBox,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding

        // A count of 1 hides the badge and a count of 3 shows "3"; the text is set even while
        // hidden.
        binding.tvCounter.isVisible = item.count > 1
        binding.tvCounter.text = item.count.toString()
        Glide.with(context)
            .load(item.lootBoxImgUrl)
            .into(binding.ivImage)

    }

    class Holder(val binding: ItemBattlePassNotOpenedLootboxBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * count drives the badge, and lootBoxImgUrl is loaded into ivImage by Glide.
     */
    class NotOpenedLootBox(val count: Int, val lootBoxImgUrl: String)


}
