/*
 * Binds one list row that shows a prize track of up to five levels: the total sum, the sum left to
 * the next level, a progress bar, a label per threshold and a row of level icons.
 * onCreateViewHolder inflates the row once and wires the icon clicks to onClick. onBindViewHolder
 * then passes an Item through helpers that each restyle one part for the current level.
 * Item.currentLevelOrder counts from 1 while the view lists count from 0, so the helpers compare
 * each index with level - 1.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.base.extension.toValuesList
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBattlePassTournamentPrizeBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentPrizeDelegate.Holder
import biz.cylevik.winline.presentation.battle_pass.tournament_51.delegates.BattlePassTournamentPrizeDelegate.Item

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * context supplies strings and colors at bind time. onClick receives 1 to 5 for a level icon and
 * -1 for the info group.
 */
class BattlePassTournamentPrizeDelegate(
    val context: Context,
    val onClick: (prizeNumber: Int) -> Unit
) : AbsListItemAdapterDelegate<Item, Any, Holder>() {

    /**
     * Any other item type in the shared list is left to the other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is Item


    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBattlePassTournamentPrizeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // Listeners are attached once, when the view is created, so they pass fixed numbers
            // and never read the bound item.
            vgInfo.onClickDebounceWithHaptic {
                onClick(-1)
            }
            ivLevel1.onClickDebounceWithHaptic {
                onClick(1)
            }
            ivLevel2.onClickDebounceWithHaptic {
                onClick(2)
            }
            ivLevel3.onClickDebounceWithHaptic {
                onClick(3)
            }
            ivLevel4.onClickDebounceWithHaptic {
                onClick(4)
            }
            ivLevel5.onClickDebounceWithHaptic {
                onClick(5)
            }
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding

        // At the highest key the next-level hint is hidden. For example, with keys 1..5 and
        // currentLevelOrder 5, both tvLabelLevel and tvSumLevel are hidden.
        val isMax = item.orderToDrop.keys.max() == item.currentLevelOrder

        if (isMax) {
            binding.tvLabelLevel.isVisible = false
            binding.tvSumLevel.isVisible = false
        } else {
            binding.tvLabelLevel.isVisible = true
            binding.tvSumLevel.isVisible = true
            binding.tvSumLevel.text = SumFormatterUtils.formatSumWithSpacesAndRuble(item.dropToNextLevel)
            // The hint names the level that follows the current one, so level 2 shows "3".
            binding.tvLabelLevel.text = context.getString(
                R.string.battle_pass_tournament_prize_label_next_level,
                (item.currentLevelOrder + 1).toString()
            )
        }

        binding.tvSum.text = SumFormatterUtils.formatSumWithSpacesAndRuble(item.allDrop)

        binding.ivLevelBackground.background = createGradient(item.currentLevelOrder)
        setupProgressBar(item, viewHolder)
        setupDropLabel(item.orderToDrop, item.currentLevelOrder, viewHolder)
        setConstraintBackground(viewHolder, item.currentLevelOrder)
        setBigImage(viewHolder, item.currentLevelOrder)
    }


    /**
     * Splits the bar into equal segments, one between each pair of adjacent thresholds, and fills
     * the current segment by how far allDrop has moved between its bounds. Example: values [0,
     * 1000, 5000, 10000, 50000], level 2 and allDrop 3000 give a segment of 100 / 4 = 25. The fill
     * is (3000 - 1000) / (5000 - 1000) = 0.5, so progress = 1*25 + 12.5 = 37.5, which is shown as
     * 37.
     */
    private fun setupProgressBar(item: Item, viewHolder: Holder) {
        with(viewHolder.binding) {
            pbProgress.max = 100

            // Thresholds are sorted by value, so the index at level - 1 is the lower bound only
            // when thresholds rise with level.
            val values = item.orderToDrop.toValuesList().sortedBy { it }

            val currentIndex = item.currentLevelOrder - 1

            if (values.isEmpty()) {
                pbProgress.progress = 0
                return
            }

            // The last level is set to 100 outright. With integer division, for example 100 / 3 =
            // 33, the segment sum can fall short of 100.
            if (currentIndex == values.lastIndex) {
                pbProgress.progress = 100
                return
            }

            // Each level threshold gets an equal segment; progress inside a segment is interpolated
            val segmentLength = 100 / (values.size - 1)
            // An index outside the list, such as level 0 giving -1, falls back to 0 as the bound.
            val prevValue = values.getOrNull(currentIndex) ?: 0L
            val nextValue = values.getOrNull(currentIndex + 1) ?: 0L
            val relative = (item.allDrop - prevValue).toFloat() / (nextValue - prevValue)

            val currentProgress = currentIndex * segmentLength + relative * segmentLength

            pbProgress.progress = currentProgress.toInt()
        }
    }


    /**
     * The icon at level - 1 is enlarged to 69x39 dp at full opacity, and every other icon is reset
     * to 46x26 dp at 0.7 alpha. Sizes are reapplied on each bind because holders are reused. A
     * level outside 1..5 leaves every icon small.
     */
    private fun setBigImage(viewHolder: Holder, level: Int) {
        with(viewHolder.binding) {
            val images = listOf(ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5)
            images.forEachIndexed { index, imageView ->
                if (index == level - 1) {
                    imageView.updateSize(DimensionUtils.getDpInt(69f), DimensionUtils.getDpInt(39f))
                    imageView.alpha = 1.0f
                } else {
                    imageView.updateSize(DimensionUtils.getDpInt(46f), DimensionUtils.getDpInt(26f))
                    imageView.alpha = 0.7f
                }
            }
        }
    }


    /**
     * Slides the background glow so its start edge lines up with the current level's icon. A level
     * outside 1..5 aligns it with the first icon.
     */
    private fun setConstraintBackground(viewHolder: Holder, level: Int) {
        with(viewHolder.binding) {
            val imageView = when (level) {
                1 -> ivLevel1
                2 -> ivLevel2
                3 -> ivLevel3
                4 -> ivLevel4
                5 -> ivLevel5
                else -> ivLevel1
            }

            val constraintSet = ConstraintSet()
            // Cloning the root's current constraints keeps every other constraint. START is
            // cleared before the new connection so that only one start anchor remains.
            constraintSet.clone(root)
            constraintSet.clear(ivLevelBackground.id, ConstraintSet.START)
            constraintSet.connect(
                ivLevelBackground.id,
                ConstraintSet.START,
                imageView.id,
                ConstraintSet.START,
                0
            )
            constraintSet.applyTo(root)
        }
    }

    /**
     * Entries are paired with labels in the map's own iteration order, without sorting. getOrNull
     * skips any entry past the fifth. The current level's label gets 12sp white, and the others
     * get 10sp white_70.
     */
    private fun setupDropLabel(
        orderToDrop: Map<Int, Long>,
        currentLevelOrder: Int,
        viewHolder: Holder
    ) {
        with(viewHolder.binding) {
            val labels =
                listOf(tvLabelLevel1, tvLabelLevel2, tvLabelLevel3, tvLabelLevel4, tvLabelLevel5)
            orderToDrop.entries.forEachIndexed { index, entry ->
                val label = labels.getOrNull(index)
                label?.text = getFormattedNumber(entry.value.toDouble())

                if (index == currentLevelOrder - 1) {
                    label?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    label?.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    label?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    label?.setTextColor(ContextCompat.getColor(context, R.color.white_70))
                }
            }
        }
    }

    /**
     * Builds a glow centred on the view whose radius equals the 69 dp width of the enlarged icon.
     */
    private fun createGradient(level: Int): GradientDrawable {

        val gradientColorResourceId = getGradientColorByLevel(level)

        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            gradientColorResourceId
        )
        gradient.gradientType = GradientDrawable.RADIAL_GRADIENT
        gradient.gradientRadius = DimensionUtils.getDpInt(69f).toFloat()
        gradient.setGradientCenter(0.5f, 0.5f)

        return gradient
    }

    /**
     * Each level uses three stops of one color whose alpha falls from 100 to 0, so the glow fades
     * outward from the centre. Any level not listed reuses the level 1 color.
     */
    private fun getGradientColorByLevel(level: Int): IntArray {
        return when (level) {
            1 -> intArrayOf(
                Color.argb(100, 204, 195, 209),
                Color.argb(0, 204, 195, 209),
                Color.argb(0, 204, 195, 209)
            )

            2 -> intArrayOf(
                Color.argb(100, 107, 252, 194),
                Color.argb(0, 107, 252, 194),
                Color.argb(0, 107, 252, 194)
            )

            3 -> intArrayOf(
                Color.argb(100, 9, 243, 255),
                Color.argb(0, 9, 243, 255),
                Color.argb(0, 9, 243, 255)
            )

            4 -> intArrayOf(
                Color.argb(100, 239, 115, 253),
                Color.argb(0, 239, 115, 253),
                Color.argb(0, 239, 115, 253)
            )

            5 -> intArrayOf(
                Color.argb(100, 248, 231, 180),
                Color.argb(0, 248, 231, 180),
                Color.argb(0, 248, 231, 180)
            )

            else -> {
                intArrayOf(
                    Color.argb(100, 204, 195, 209),
                    Color.argb(0, 204, 195, 209),
                    Color.argb(0, 204, 195, 209)
                )
            }
        }
    }

    /**
     * Shortens an amount by rounding to the nearest thousand, million or billion. Thresholds are
     * checked on the raw value, so 999_600 falls in the thousands branch, and 999_600 / 1000 =
     * 999.6 rounds to "1000K ₽". Amounts under 1000 are rounded up, so 12.1 becomes "13 ₽".
     */
    fun getFormattedNumber(value: Double): String {
        return when {
            value >= 1_000_000_000 -> "${(value / 1_000_000_000).roundToInt()}MЛРД ₽"
            value >= 1_000_000 -> "${(value / 1_000_000).roundToInt()}M ₽"
            value >= 1_000 -> "${(value / 1_000).roundToInt()}K ₽"
            else -> "${ceil(value).toInt()} ₽"
        }
    }


    /**
     * Keeps the binding so the bind helpers can reach every view directly.
     */
    class Holder(
        val binding: ItemBattlePassTournamentPrizeBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * orderToDrop maps level order to the sum threshold used for the labels and the progress bar.
     * allDrop is the sum placed within those thresholds.
     */
    class Item(
        val allDrop: Long,
        val currentLevelOrder: Int,
        val dropToNextLevel: Long,
        val orderToDrop: Map<Int, Long>
    )
}
