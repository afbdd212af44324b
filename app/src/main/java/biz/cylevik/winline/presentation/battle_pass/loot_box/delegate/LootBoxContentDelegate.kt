/*
 * Binds loot box reward cells in a RecyclerView through the AdapterDelegates library.
 * isForViewType claims Item entries from a mixed list, onCreateViewHolder inflates the item
 * binding, and onBindViewHolder fills it. Binding branches on the reward type: it shows one of
 * three image views and sets the name, subtitle and price texts, and it shows a premium badge only
 * when scarValue equals 10. After the type-specific views are set, a radial gradient chosen from
 * the scarcity string is laid over the whole cell once the cell has been laid out. parseCsSubName
 * builds the CS_GO subtitle from the category and quality.
 */
package biz.cylevik.winline.presentation.battle_pass.loot_box.delegate

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.TextViewUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.ItemLootBoxBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Делегат ячейки контента лутбоксов для экрана открытия лутбоксов
 **/
class LootBoxContentDelegate(val context: Context) :
    AbsListItemAdapterDelegate<LootBoxContentDelegate.Item, Any, LootBoxContentDelegate.Holder>() {

    /**
     * Lets this delegate take any Item in the adapter's list of Any, while other element types
     * fall to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // The view is inflated with attachToRoot set to false because the RecyclerView attaches
        // the holder's view itself.
        val binding = ItemLootBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {
            // FREEBET uses INVISIBLE rather than GONE, so the price view still takes up its space
            // in the layout while the free bet amount is shown in other views.
            tvItemPrice.visibility = when (item.type) {
                WlRewardTypes.FREEBET -> View.INVISIBLE
                else -> View.VISIBLE
            }

            // Each shown branch sets the visibility of all three image views, so a recycled holder
            // last bound to another of these types shows only the image for the current one.
            when (item.type) {
                WlRewardTypes.CS_GO -> {
                    tvNameItem.text = item.name
                    // A null quality gives an empty subtitle instead of leaving the text from the
                    // holder's previous bind.
                    tvSubNameItem.text = item.quality?.let {
                        parseCsSubName(item.category, it)
                    } ?: ""
                    ivPremiumItem.visibility =
                        if (item.scarValue == 10) View.VISIBLE else View.GONE
                    // The same scarValue check is passed to the formatter, so the price format can
                    // differ when scarValue is 10.
                    tvItemPrice.text = context.getString(
                        R.string.loot_box_item_price,
                        BattlePassHelper.getFormattedNumber(
                            item.marketPrice,
                            item.scarValue == 10
                        )
                    )
                    ivFreeBetPhotoItem.visibility = View.GONE
                    ivDotaPhotoItem.visibility = View.GONE
                    ivCSPhotoItem.visibility = View.VISIBLE
                    tvFreeBetSum.visibility = View.GONE
                    Glide.with(context).load(item.imageUrl)
                        .placeholder(R.drawable.placeholder_battle_pass_item).into(ivCSPhotoItem)
                }
                WlRewardTypes.DOTA2 -> {
                    tvNameItem.text = item.name
                    tvSubNameItem.text = item.scarcity
                    ivPremiumItem.visibility =
                        if (item.scarValue == 10) View.VISIBLE else View.GONE
                    tvItemPrice.text = context.getString(
                        R.string.loot_box_item_price,
                        BattlePassHelper.getFormattedNumber(
                            item.marketPrice,
                            item.scarValue == 10
                        )
                    )
                    ivFreeBetPhotoItem.visibility = View.GONE
                    ivDotaPhotoItem.visibility = View.VISIBLE
                    ivCSPhotoItem.visibility = View.GONE
                    tvFreeBetSum.visibility = View.GONE
                    // The corners are rounded to 8 dp on every bind, and only the DOTA2 image gets
                    // this shape.
                    ivDotaPhotoItem.shapeAppearanceModel =
                        ivDotaPhotoItem.shapeAppearanceModel.toBuilder()
                            .setAllCornerSizes(DimensionUtils.getDp(8f).toFloat()).build()
                    Glide.with(context).load(item.imageUrl)
                        .placeholder(R.drawable.placeholder_battle_pass_item)
                        .into(ivDotaPhotoItem)
                }
                WlRewardTypes.FREEBET -> {
                    ivFreeBetPhotoItem.visibility = View.VISIBLE
                    tvFreeBetSum.visibility = View.VISIBLE
                    ivDotaPhotoItem.visibility = View.GONE
                    ivCSPhotoItem.visibility = View.GONE
                    // Autosizing is cleared and then set again with bounds 10 and 20, so a reused
                    // holder starts from a reset state.
                    TextViewUtils.clearAutoSize(tvFreeBetSum, 20)
                    TextViewUtils.setAutoSize(tvFreeBetSum, 10, 20)
                    tvFreeBetSum.text = BattlePassHelper.getFormattedNumber(
                        item.marketPrice,
                        item.scarValue == 10
                    )
                    // Unlike the other branches, this one sets no placeholder, and a failed load
                    // falls back to a local free bet icon.
                    Glide.with(context)
                        .load(item.imageUrl)
                        .error(R.drawable.ic_freebet_cyber)
                        .into(ivFreeBetPhotoItem)
                    ivPremiumItem.visibility =
                        if (item.scarValue == 10) View.VISIBLE else View.GONE
                    tvNameItem.text = context.getString(R.string.loot_box_free_bet_name)
                    // For free bets the formatted amount appears twice: large in tvFreeBetSum and
                    // again inside the subtitle string.
                    tvSubNameItem.text = context.getString(
                        R.string.loot_box_free_bet_item_price,
                        BattlePassHelper.getFormattedNumber(
                            item.marketPrice,
                            item.scarValue == 10
                        )
                    )
                }
                else -> {}
            }

            // The gradient color is chosen from the scarcity text, not from scarValue.
            SkinColor.getGradientColorByScarcity(item.scarcity).let { iColor ->
                root.doOnLayout {
                    // The drawable is built inside doOnLayout so it is set once the root has a
                    // size, and each bind replaces the previous foreground.
                    GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP, iColor
                    ).apply {
                        gradientType = GradientDrawable.RADIAL_GRADIENT
                        gradientRadius = DimensionUtils.getDp(120f).toFloat()
                        // The center sits at the horizontal middle of the bottom edge, so the
                        // gradient spreads upward with a radius of 120 dp.
                        setGradientCenter(0.5f, 1f)
                    }.also { root.foreground = it }
                }
            }
        }
    }

    /**
     * Example: a category containing StatTrak with the quality Field-Tested gives the
     * battle_pass_st string followed by FT. A null category, or one without StatTrak, gives just
     * FT.
     */
    private fun parseCsSubName(category: String?, quality: String): String {
        val statTrakPrefix = category?.let {
            if (it.contains("StatTrak")) {
                context.getString(R.string.battle_pass_st)
            } else ""
        } ?: ""
        // Only capital letters are kept, so a quality with none yields an empty string.
        val qualityInitials = quality.filter { it.isUpperCase() }

        return statTrakPrefix + qualityInitials
    }

    /**
     * Keeps the binding so that onBindViewHolder can reach the views without looking them up.
     */
    class Holder(val binding: ItemLootBoxBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the data for one cell. marketPrice serves as both the skin price and the free bet
     * amount.
     */
    class Item(
        val name: String,
        val marketPrice: Double,
        val imageUrl: String,
        val scarValue: Int,
        val scarcity: String,
        val type: WlRewardTypes,
        val category: String?,
        val quality: String?
    )
}
