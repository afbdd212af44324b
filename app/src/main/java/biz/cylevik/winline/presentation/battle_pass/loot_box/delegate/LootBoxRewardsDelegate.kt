/*
 * Draws a row of three reward tabs (CS, Dota, free bets) in a list adapter and passes taps to the
 * `changeLookingRewards` callback. Click listeners are attached once per holder when it is
 * created, and each one sends a fixed reward type. On bind, the highlighted tab is taken from the
 * bound Item's `activeType`. Tapping a tab does not restyle the row by itself: the highlight moves
 * only when a new Item with another type is bound.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes.CS_GO
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes.DOTA2
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes.FREEBET
import biz.cylevik.winline.databinding.ItemLootBoxRewardsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

//Делегат типов наград
class LootBoxRewardsDelegate(
    private val context: Context,
    val changeLookingRewards: (WlRewardTypes) -> Unit
) : AbsListItemAdapterDelegate<LootBoxRewardsDelegate.Item, Any, LootBoxRewardsDelegate.Holder>() {

    /**
     * Both title colours are resolved once, when the delegate is built, and every holder shares
     * them.
     */
    private val activeColor = DrawableUtils.getColor(R.color.white, context)
    private val notActiveColor = DrawableUtils.getColor(R.color.white_70, context)
    /**
     * Icon opacity values: the active tab's icon is fully opaque and the other two are drawn at
     * 60%.
     */
    private val activeAlpha = 1F
    private val notActiveAlpha = 0.6F
    private val drawableHelper = DrawableHelper(context)

    /**
     * Claims only list entries that are an Item, so other entry types in the same adapter go to
     * other delegates.
     */
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int,
    ) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemLootBoxRewardsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ).apply {
            // The listeners are set here rather than in bind so each holder gets them only once.
            // Because they send a constant type, they work no matter which Item is later bound to
            // the holder.
            binding.vgCs2.onClickDebounceWithHaptic {
                changeLookingRewards.invoke(CS_GO)
            }
            binding.vgDota2.onClickDebounceWithHaptic {
                changeLookingRewards.invoke(DOTA2)
            }
            binding.vgFreeBets.onClickDebounceWithHaptic {
                changeLookingRewards.invoke(FREEBET)
            }
        }
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>,
    ) {
        val binding = holder.binding
        // This call resolves to the private two-argument member function, not to the constructor
        // callback of the same name. Kotlin picks the member function over the property's `invoke`
        // for these arguments.
        changeLookingRewards(binding, item.activeType)
    }

    /**
     * Each handled branch restyles all three tabs (background, title colour and icon alpha), so a
     * recycled holder keeps no highlight from its previous item. For example, DOTA2 gives the Dota
     * tab its own blurred art, a white title and alpha 1. CS and free bets get the shared plain
     * background, white_70 titles and alpha 0.6. Any other WlRewardTypes value changes nothing, so
     * the views keep whatever they showed before.
     */
    private fun changeLookingRewards(binding: ItemLootBoxRewardsBinding, type: WlRewardTypes) {
        //Меняется вид данных в лут боксе
        when (type) {
            CS_GO -> {
                drawableHelper.setImageDrawable(R.drawable.lootbox_cs_blur, binding.ivBackgroundCs)
                binding.tvTitleCs.setTextColor(activeColor)
                binding.ivIconCs.alpha = activeAlpha

                drawableHelper.setImageDrawable(
                    R.drawable.lootbox_bg_for_blur,
                    binding.ivBackgroundDota
                )
                binding.tvTitleDota.setTextColor(notActiveColor)
                binding.ivIconDota.alpha = notActiveAlpha

                drawableHelper.setImageDrawable(
                    R.drawable.lootbox_bg_for_blur,
                    binding.ivBackgroundFreeBet
                )
                binding.tvTitleFreeBet.setTextColor(notActiveColor)
                binding.ivIconFreeBet.alpha = notActiveAlpha
            }
            DOTA2 -> {
                drawableHelper.setImageDrawable(R.drawable.lootbox_bg_for_blur, binding.ivBackgroundCs)
                binding.tvTitleCs.setTextColor(notActiveColor)
                binding.ivIconCs.alpha = notActiveAlpha

                drawableHelper.setImageDrawable(
                    R.drawable.lootbox_dota2_blur,
                    binding.ivBackgroundDota
                )
                binding.tvTitleDota.setTextColor(activeColor)
                binding.ivIconDota.alpha = activeAlpha

                drawableHelper.setImageDrawable(
                    R.drawable.lootbox_bg_for_blur,
                    binding.ivBackgroundFreeBet
                )
                binding.tvTitleFreeBet.setTextColor(notActiveColor)
                binding.ivIconFreeBet.alpha = notActiveAlpha
            }
            FREEBET -> {
                drawableHelper.setImageDrawable(R.drawable.lootbox_bg_for_blur, binding.ivBackgroundCs)
                binding.tvTitleCs.setTextColor(notActiveColor)
                binding.ivIconCs.alpha = notActiveAlpha

                drawableHelper.setImageDrawable(
                    R.drawable.lootbox_bg_for_blur,
                    binding.ivBackgroundDota
                )
                binding.tvTitleDota.setTextColor(notActiveColor)
                binding.ivIconDota.alpha = notActiveAlpha

                drawableHelper.setImageDrawable(
                    R.drawable.lootbox_free_bets_blur,
                    binding.ivBackgroundFreeBet
                )
                binding.tvTitleFreeBet.setTextColor(activeColor)
                binding.ivIconFreeBet.alpha = activeAlpha
            }
            else -> {}
        }
    }

    /**
     * Holds the generated binding so that `onCreateViewHolder` and `onBindViewHolder` work on the
     * same view references.
     */
    class Holder(val binding: ItemLootBoxRewardsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Carries only the type to highlight.
     */
    class Item(val activeType: WlRewardTypes)
}
