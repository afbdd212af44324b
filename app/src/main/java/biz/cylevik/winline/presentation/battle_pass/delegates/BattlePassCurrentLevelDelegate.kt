/*
 * Adapter delegate that claims CurrentLevelLootBox items, inflates the loot box layout and binds
 * its progress number, task check marks, image and backgrounds. Click handlers are attached once
 * per holder in onCreateViewHolder and forward the position read at tap time to
 * BattlePassDelegateCallback. onBindViewHolder rewrites every varying view on each bind because
 * holders are recycled across items.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBattlePassLootBoxBinding

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassCurrentLevelDelegate(
    private val drawableHelper: DrawableHelper?,
    private val context: Context,
    internal val callback: BattlePassDelegateCallback
) : AbsListItemAdapterDelegate<BattlePassCurrentLevelDelegate.CurrentLevelLootBox, Any, BattlePassCurrentLevelDelegate.Holder>() {

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // Any other item in the list returns false here and is not bound by this delegate.
        return item is CurrentLevelLootBox
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBattlePassLootBoxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding).apply {
            // bindingAdapterPosition is read when tapped, not when the holder is created, so a
            // recycled holder reports its current row.
            binding.btnLookTasks.onClickDebounceWithHaptic {
                callback.showTasks(bindingAdapterPosition)
            }
            binding.btnWhatInside.onClickDebounceWithHaptic {
                callback.onClickWhatInside(bindingAdapterPosition, true, false)
            }
        }
    }

    override fun onBindViewHolder(
        item: CurrentLevelLootBox,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            tvProgress.text = item.order.toString()
            tvProgress.setTextColor(
                getColor(R.color.white, this.root.context)
            )
            btnLookTasks.isVisible = item.isEndDateNotArrived

            // Every other order resets the top margin to 0, so a holder recycled from the order 1
            // row loses its 24 dp offset and first-item drawable.
            if (item.order != 1) {
                vgProgress.updateMargin(top = 0)
                ivPlayerProgress.background =
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.battle_pass_main_progress
                    )
            } else {
                vgProgress.updateMargin(top = 24f.dp)
                ivPlayerProgress.background =
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.battle_pass_main_progress_first_item
                    )
            }

            // These drawableHelper calls do nothing when drawableHelper is null.
            drawableHelper?.setBackground(R.drawable.battle_pass_current_progress_place_bg, tvProgress)

            // Auto-size is cleared and re-applied on every bind with a 10 to 14 range.
            tvTaskLabel.clearAutoSize(14)
            tvTaskLabel.setAutoSize(10, 14)

            // Icons fill in order: with completedTasks 2, indices 0 and 1 pass index + 1 <= 2 and
            // are checked while the third stays unchecked; 0 or less checks none, 3 or more checks
            // all.
            setOf(ivFirstTask, ivSecondTask, ivThirdTask).forEachIndexed { index, imageView ->
                if (index + 1 <= item.completedTasks) {
                    drawableHelper?.setImageDrawable(R.drawable.ic_battle_pass_checked, imageView!!)
                } else {
                    drawableHelper?.setImageDrawable(R.drawable.ic_battle_pass_not_checked, imageView!!)
                }
            }

            Glide.with(context).load(item.lootBoxImageUrl).into(ivImage)

            drawableHelper?.setBackground(
                R.drawable.bg_battle_pass_what_inside_button_18,
                btnWhatInside
            )
        }
    }

    class Holder(val binding: ItemBattlePassLootBoxBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Adds a task count and the end-date flag, which hides btnLookTasks when false, to the shared
     * order and image URL.
     */
    class CurrentLevelLootBox(
        val completedTasks: Int,
        order: Int,
        lootBoxImageUrl: String,
        val isEndDateNotArrived: Boolean
    ) : BattlePassLevelItem(order, lootBoxImageUrl)
}
