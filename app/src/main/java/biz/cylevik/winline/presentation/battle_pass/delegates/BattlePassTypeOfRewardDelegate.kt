/*
 * Shows reward-type tiles sized so three fit across the screen, and tracks which one is selected.
 * onBindViewHolder picks the label, icon and blur tint from the item's rewardType, and stores the
 * item on the holder. The holder's HapticDebounceClickListener later reads that stored item and
 * calls onSelect. Selection state lives in Item.isSelected; binding only reflects it as a visible
 * blur and full opacity versus a hidden blur and dimmed content.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getScreenWidth
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.ItemBattlePassTypeOfRewardBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassTypeOfRewardDelegate(
    private val context: Context,
    internal val onSelect: (position: Int) -> Unit,
) : AbsListItemAdapterDelegate<BattlePassTypeOfRewardDelegate.Item, Any, BattlePassTypeOfRewardDelegate.Holder>() {

    /**
     * The tints are resolved once per delegate from the constructor context, not on every bind.
     */
    private val csBlurColor = R.color.blue_0048FF_op80.getColor(context)
    private val dotaBlurColor = R.color.red_FF2300_op80.getColor(context)
    private val freeBetsBlurColor = R.color.orange_ff6a13_op80.getColor(context)

    private val screenWidth = context.getScreenWidth()
    private val maxItemsOnScreen = 3

    /**
     * Three tiles need four 16-unit gaps (two outer, two between), so this is 64.
     */
    private val allMarginsHorizontal = (maxItemsOnScreen + 1) * 16F

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            binding = ItemBattlePassTypeOfRewardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        ).apply {
            // One listener per holder; it keeps the holder reference and reads holder.item only at
            // click time, so it follows whatever item was bound last.
            binding.root.setOnClickListener(
                HapticDebounceClickListener(
                    binding.root,
                    DEFAULT_DELAY_MS,
                    this,
                    this@BattlePassTypeOfRewardDelegate,
                )
            )

            binding.root.doOnLayout {
                // If getDp turns 64 into 192 and the screen width is 1080, each tile is (1080 -
                // 192) / 3 = 296 wide.
                it.layoutParams.width = (screenWidth - allMarginsHorizontal.getDp()) / maxItemsOnScreen
            }
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Stored so the click listener can tell whether this tile is already selected.
        holder.item = item
        holder.binding.apply {
            // A null rewardType, or any type other than CS_GO and DOTA2, falls through to the
            // free-bets look.
            when (item.rewardType) {
                WlRewardTypes.CS_GO -> {
                    tvReward.text =
                        context.getString(R.string.battle_pass_profile_type_of_reward_cs)
                    vBlur.background.setTint(csBlurColor)
                    ivType.setImageResource(R.drawable.ic_battle_pass_cs_type)
                }

                WlRewardTypes.DOTA2 -> {
                    tvReward.text =
                        context.getString(R.string.battle_pass_profile_type_of_reward_dota)
                    vBlur.background.setTint(dotaBlurColor)
                    ivType.setImageResource(R.drawable.ic_battle_pass_dota_type)
                }

                else -> {
                    tvReward.text =
                        context.getString(R.string.battle_pass_profile_type_of_reward_free_bets)
                    vBlur.background.setTint(freeBetsBlurColor)
                    ivType.setImageResource(R.drawable.ic_battle_pass_freebet_type)
                }
            }
            if (item.isSelected) {
                setSelectedStatus(this)
            } else {
                setUnselectedStatus(this)
            }
        }
    }

    private fun setSelectedStatus(binding: ItemBattlePassTypeOfRewardBinding) {
        binding.apply {
            vBlur.isVisible = true
            ivType.alpha = 1F
            tvReward.alpha = 1F
        }
    }

    private fun setUnselectedStatus(binding: ItemBattlePassTypeOfRewardBinding) {
        binding.apply {
            vBlur.isVisible = false
            ivType.alpha = 0.6F
            tvReward.alpha = 0.7F
        }
    }

    /**
     * item stays null until the first bind; the click listener treats null as unselected.
     */
    class Holder(
        val binding: ItemBattlePassTypeOfRewardBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        var item: Item? = null
    }

    class Item(
        val rewardType: WlRewardTypes?,
        var isSelected: Boolean,
    )
}
