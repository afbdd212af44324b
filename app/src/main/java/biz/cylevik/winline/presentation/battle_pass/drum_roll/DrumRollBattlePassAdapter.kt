/*
 * Drives a reel of reward cards whose list looks endless, where one chosen position is forced to
 * show the winning reward. Item count is Int.MAX_VALUE and each holder maps an adapter position
 * onto the shared items list with a modulo, so the same rewards repeat. The constructor's reward
 * type fixes one view type and one card layout for every row. Callers set endScrollIndex and
 * winItem; each bind reads them to decide whether a row shows its own item, the win item or a
 * substitute. A ClearBackGroundPayload bind only blanks a row and skips the normal rendering.
 */
package biz.cylevik.winline.presentation.battle_pass.drum_roll

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.BaseAdapter
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.databinding.DrumRollBattlePassCsItemBinding
import biz.cylevik.winline.databinding.DrumRollBattlePassDotaItemBinding
import biz.cylevik.winline.databinding.DrumRollBattlePassFreebetItemBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import java.util.Collections

/**
 * itemSize sets every card dimension in onCreateViewHolder, and itemMarginEnd sets the gap after
 * each card; isFromDemoDrum changes what a clear payload removes.
 */
class DrumRollBattlePassAdapter(
    private val itemSize: Int,
    private val itemMarginEnd: Int,
    private val type: WlRewardTypes,
    private val isFromDemoDrum: Boolean,
    private val context: Context,
) : BaseAdapter<DrumRollBattlePassAdapter.Item, RecyclerView.ViewHolder>(),
    ListPreloader.PreloadModelProvider<String> {

    /**
     * valueStr is both the visible label for CS and Dota cards and the key compared against
     * winItem; icon is the Glide model that is loaded and preloaded; scarcity picks the gradient
     * colours; marketPrice is what freebet cards print.
     */
    data class Item(
        val valueStr: String,
        val icon: String,
        val scarcity: String,
        val marketPrice: Double,
    )

    /**
     * Adapter position that must show winItem; null means no stop position is set and every row
     * shows its own item. Holders read it only when they bind, so rows already on screen keep
     * their old content until they are rebound.
     */
    var endScrollIndex: Int? = null
    var winItem: Item? = null

    /**
     * Image size shared by the holders and the Glide preload request; for itemSize 100 the height
     * is (100 * 0.76).toInt() = 76.
     */
    val width = itemSize
    val height = (itemSize * 0.76).toInt()

    /**
     * The reel never runs out of positions, and each holder wraps position back into items with
     * mod.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    /**
     * Every row gets the same view type, so onCreateViewHolder only ever takes the branch matching
     * the constructor's reward type.
     */
    override fun getItemViewType(position: Int): Int = type.ordinal
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            WlRewardTypes.CS_GO.ordinal -> {
                val binding = DrumRollBattlePassCsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The card is 40dp taller than it is wide, leaving room below the square for the
                // value text; marginEnd spaces out neighbouring cards.
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = itemSize + 40f.dp
                    width = itemSize
                    marginEnd = itemMarginEnd
                }
                // The chip keeps the same 0.76 ratio as the height field, e.g. 76 px tall for a
                // 100 px card.
                binding.vgChip.updateLayoutParams {
                    height = (itemSize * 0.76).toInt()
                    width = itemSize
                }

                CSItemHolder(binding, context, width, height)
            }
            WlRewardTypes.DOTA2.ordinal -> {
                val binding = DrumRollBattlePassDotaItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = itemSize + 40f.dp
                    width = itemSize
                    marginEnd = itemMarginEnd
                }
                binding.vgChip.updateLayoutParams {
                    height = (itemSize * 0.76).toInt()
                    width = itemSize
                }
                // The Dota image is 14dp taller and 4dp wider than its chip, so it extends past
                // the chip edges.
                binding.ivItem.updateLayoutParams {
                    height = (itemSize * 0.76).toInt()+14f.dp
                    width = itemSize+4f.dp
                }

                DotaItemHolder(binding, context, width, height)
            }
            WlRewardTypes.FREEBET.ordinal -> {
                val binding = DrumRollBattlePassFreebetItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = itemSize + 40f.dp
                    width = itemSize
                    marginEnd = itemMarginEnd
                }
                // The freebet card's inner frame takes the chip ratio and also carries the end
                // margin.
                binding.vgRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = (itemSize * 0.76).toInt()
                    width = itemSize
                    marginEnd = itemMarginEnd
                }
                FreeBetItemHolder(binding, context, width, height)
            }
            else -> {
               // WlRewardTypes values that have no layout branch here stop with an exception when
               // the view is created.
               throw IllegalStateException("Unknown holder type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * All binding happens here because the payloads list is needed to tell a clear request from a
     * full bind; each holder receives the adapter's current items, endScrollIndex and winItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is CSItemHolder -> {
                holder.bind(position, payloads, items, isFromDemoDrum, endScrollIndex, winItem)
            }
            is DotaItemHolder -> {
                holder.bind(position, payloads, items, isFromDemoDrum, endScrollIndex, winItem)
            }
            is FreeBetItemHolder -> {
                holder.bind(position, payloads, items, isFromDemoDrum, endScrollIndex, winItem)
            }
        }
    }

    /**
     * Uses position directly, without the modulo the holders apply, so only positions inside items
     * give a URL; any other position gives an empty list and nothing is preloaded.
     */
    override fun getPreloadItems(position: Int): MutableList<String> {
        val item = items.getOrNull(position)
        return item?.let { Collections.singletonList(it.icon) } ?: Collections.emptyList()
    }

    /**
     * Sizes the preload request to the width and height fields.
     */
    override fun getPreloadRequestBuilder(item: String): RequestBuilder<*> {
        return Glide.with(context).load(item).override(width, height)
    }

    /**
     * Marker payload: when any element of the payload list is an instance of this class, the
     * holder blanks the card and returns instead of rebinding it.
     */
    class ClearBackGroundPayload

    class CSItemHolder(
        val binding: DrumRollBattlePassCsItemBinding,
        val context: Context,
        val width: Int,
        val height: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            position: Int,
            payloads: List<Any>,
            items: List<Item>,
            isFromDemoDrum: Boolean,
            endScrollIndex: Int?,
            winItem: Item?,
        ) {
            // Without items, position.mod(0) would throw ArithmeticException, so the row is left
            // as it is.
            if (items.isEmpty()) return
            if (payloads.isNotEmpty()) {
                val clearBackgroundPayload = payloads.mapNotNull { it as? ClearBackGroundPayload }
                if (clearBackgroundPayload.isNotEmpty()) {
                    // The CS card always drops its background and loses its text only outside the
                    // demo reel.
                    binding.vgRoot.background = null
                    if (!isFromDemoDrum) binding.tvValue.text = ""
                    return
                }
            }
            // Wraps the unbounded position into the list, e.g. position 12 with 5 items shows
            // items[2].
            val item = (items)[position.mod(items.size)]
            binding.ivCard.foreground = createGradient(item.scarcity)
            Glide.with(itemView.context)
                .load(item.icon)
                .into(binding.ivItem)
            // Every row except the stop position shows its own item, possibly swapped below; the
            // stop row shows winItem.
            if (endScrollIndex == null || position != endScrollIndex) {
                var resultText = item.valueStr
                //это нужно чтобы избежать такого что одинаковые item будут идти друг за другом или с разрывом в 1 элемент
                if (endScrollIndex != null) {
                    // Rows directly before and after the stop position may not repeat the win
                    // item's label. For endScrollIndex 50, rows 49 and 51 are checked, and if
                    // either would show winItem's valueStr it is redrawn with another item.
                    if (position == endScrollIndex - 1 && items[position.mod(items.size)].valueStr == winItem?.valueStr) {
                        // The substitute is the first item in the list with a different valueStr;
                        // if every item shares the win label, find returns null and the row keeps
                        // its own item.
                        items.find { it.valueStr != winItem.valueStr }?.let { wrongReward ->
                            binding.ivItem.loadDrawable(wrongReward.icon)
                            binding.ivCard.foreground = createGradient(wrongReward.scarcity)
                            resultText = wrongReward.valueStr
                        }
                    }
                    if (position == endScrollIndex + 1 && items[position.mod(items.size)].valueStr == winItem?.valueStr) {
                        items.find { it.valueStr != winItem.valueStr }?.let { wrongReward ->
                            binding.ivItem.loadDrawable(wrongReward.icon)
                            binding.ivCard.foreground = createGradient(wrongReward.scarcity)
                            resultText = wrongReward.valueStr
                        }
                    }
                }
                binding.tvValue.text = resultText
            } else {
                // With no winItem the stop row keeps its icon and gradient from the normal path
                // above and its previous text.
                winItem?.let {
                    binding.tvValue.text = it.valueStr
                    binding.ivItem.loadDrawable(it.icon)
                    binding.ivCard.foreground = createGradient(it.scarcity)
                }
            }
        }

        /**
         * Radial gradient in the scarcity colours, 120dp in radius and centred on the middle of
         * the bottom edge; it is laid over the card as its foreground.
         */
        private fun createGradient(scarcity: String): GradientDrawable {
            val gradientColors = SkinColor.getGradientColorByScarcity(scarcity)
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                .apply {
                    gradientType = GradientDrawable.RADIAL_GRADIENT
                    gradientRadius = 120f.dp.toFloat()
                    setGradientCenter(0.5f, 1f)
                }
            return drawable
        }
    }


    class FreeBetItemHolder(
        val binding: DrumRollBattlePassFreebetItemBinding,
        val context: Context,
        val width: Int,
        val height: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            position: Int,
            payloads: List<Any>,
            items: List<Item>,
            isFromDemoDrum: Boolean,
            endScrollIndex: Int?,
            winItem: Item?,
        ) {
            if (items.isEmpty()) return
            if (payloads.isNotEmpty()) {
                val clearBackgroundPayload = payloads.mapNotNull { it as? ClearBackGroundPayload }
                if (clearBackgroundPayload.isNotEmpty()) {
                    // Unlike the CS and Dota cards, the freebet card keeps both its text and
                    // background in the demo reel.
                    if (!isFromDemoDrum) {
                        binding.tvValue.text = ""
                        binding.vgRoot.background = null
                    }
                    return
                }
            }
            val item = (items)[position.mod(items.size)]
            binding.vgRoot.foreground = createGradient(item.scarcity)
            Glide.with(context)
                .load(item.icon)
                .error(R.drawable.ic_freebet_cyber)
                .into(binding.ivItem)

            if (endScrollIndex == null || position != endScrollIndex) {
                // Freebet cards show the formatted marketPrice, not valueStr, yet neighbours are
                // still matched to the win item by valueStr.
                var resultText = BattlePassHelper.getFormattedNumber(item.marketPrice, false)
                //это нужно чтобы избежать такого что одинаковые item будут идти друг за другом или с разрывом в 1 элемент
                if (endScrollIndex != null) {
                    if (position == endScrollIndex - 1 && items[position.mod(items.size)].valueStr == winItem?.valueStr) {
                        // Only the gradient and the price are replaced; the image keeps the Glide
                        // load of this row's own icon.
                        items.find { it.valueStr != winItem.valueStr }?.let { wrongReward ->
                            binding.vgRoot.foreground = createGradient(wrongReward.scarcity)
                            resultText = BattlePassHelper.getFormattedNumber(wrongReward.marketPrice, false)
                        }
                    }
                    if (position == endScrollIndex + 1 && items[position.mod(items.size)].valueStr == winItem?.valueStr) {
                        items.find { it.valueStr != winItem.valueStr }?.let { wrongReward ->
                            binding.vgRoot.foreground = createGradient(wrongReward.scarcity)
                            resultText = BattlePassHelper.getFormattedNumber(wrongReward.marketPrice, false)
                        }
                    }
                }
                binding.tvValue.text = resultText
            } else {
                // A null winItem prints the formatted value of 0.0 and leaves the gradient from
                // the normal path.
                binding.tvValue.text = BattlePassHelper.getFormattedNumber(winItem?.marketPrice?:0.0, false)
                winItem?.let {
                    binding.vgRoot.foreground = createGradient(it.scarcity)
                }
            }
        }

        private fun createGradient(scarcity: String): GradientDrawable {
            val gradientColors = SkinColor.getGradientColorByScarcity(scarcity)
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                .apply {
                    gradientType = GradientDrawable.RADIAL_GRADIENT
                    gradientRadius = 120f.dp.toFloat()
                    setGradientCenter(0.5f, 1f)
                }
            return drawable
        }
    }


    class DotaItemHolder(
        val binding: DrumRollBattlePassDotaItemBinding,
        val context: Context,
        val width: Int,
        val height: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            position: Int,
            payloads: List<Any>,
            items: List<Item>,
            isFromDemoDrum: Boolean,
            endScrollIndex: Int?,
            winItem: Item?,
        ) {
            if (items.isEmpty()) return
            if (payloads.isNotEmpty()) {
                val clearBackgroundPayload = payloads.mapNotNull { it as? ClearBackGroundPayload }
                if (clearBackgroundPayload.isNotEmpty()) {
                    // The Dota card follows the CS rule: its background is always dropped, and its
                    // text only outside the demo reel.
                    binding.vgRoot.background = null
                    if (!isFromDemoDrum) binding.tvValue.text = ""
                    return
                }
            }
            val item = (items)[position.mod(items.size)]
            // Dota cards put the scarcity gradient on the chip rather than on the card root.
            binding.vgChip.foreground = createGradient(item.scarcity)
            Glide.with(context)
                .load(item.icon)
                .into(binding.ivItem)
            if (endScrollIndex == null || position != endScrollIndex) {
                var resultText = item.valueStr
                //это нужно чтобы избежать такого что одинаковые item будут идти друг за другом или с разрывом в 1 элемент
                if (endScrollIndex != null) {
                    if (position == endScrollIndex - 1 && items[position.mod(items.size)].valueStr == winItem?.valueStr) {
                        items.find { it.valueStr != winItem.valueStr }?.let { wrongReward ->
                            binding.ivItem.loadDrawable(wrongReward.icon)
                            binding.vgChip.foreground = createGradient(wrongReward.scarcity)
                            resultText = wrongReward.valueStr
                        }
                    }
                    if (position == endScrollIndex + 1 && items[position.mod(items.size)].valueStr == winItem?.valueStr) {
                        items.find { it.valueStr != winItem.valueStr }?.let { wrongReward ->
                            binding.ivItem.loadDrawable(wrongReward.icon)
                            binding.vgChip.foreground = createGradient(wrongReward.scarcity)
                            resultText = wrongReward.valueStr
                        }
                    }
                }
                binding.tvValue.text = resultText
            } else {
                // A null winItem leaves the stop row with empty text, while its icon and chip
                // gradient stay as set above.
                binding.tvValue.text = winItem?.valueStr ?: ""
                winItem?.let {
                    binding.ivItem.loadDrawable(it.icon)
                    binding.vgChip.foreground = createGradient(it.scarcity)
                }
            }
        }

        /**
         * Same radius and centre as the other holders' gradients, here laid over the chip.
         */
        private fun createGradient(scarcity: String): GradientDrawable {
            val gradientColors = SkinColor.getGradientColorByScarcity(scarcity)
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                .apply {
                    gradientType = GradientDrawable.RADIAL_GRADIENT
                    gradientRadius = 120f.dp.toFloat()
                    setGradientCenter(0.5f, 1f)
                }
            return drawable
        }
    }

}
