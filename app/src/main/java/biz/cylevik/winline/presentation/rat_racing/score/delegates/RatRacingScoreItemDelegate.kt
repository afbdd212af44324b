/*
 * Binds PrizePlace rows into ItemRatRacingScoreBinding views for a RecyclerView list, via the
 * adapterdelegates library. The place number shown comes from the holder's bindingAdapterPosition,
 * not from the item. After the text fields are filled, that same position drives three helpers:
 * setupPlaceView sets the right padding of tvPos, setupLeftView tints a side marker, and
 * setupOutline strokes the outline of the user's own entry. The first, second and third place
 * colors are resolved once from the constructor Context and shared by setupLeftView and
 * setupOutline. Tapping a row reports its current adapter position to onItemClick.
 */
package biz.cylevik.winline.presentation.rat_racing.score.delegates

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.winline.R
import biz.cylevik.winline.data.tournaments.PrizePlace
import biz.cylevik.winline.databinding.ItemRatRacingScoreBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RatRacingScoreItemDelegate(private val context: Context, private val onItemClick: (Int) -> Unit) :
    AbsListItemAdapterDelegate<PrizePlace, Any, RatRacingScoreItemDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * These podium colors serve two uses: the left marker tint for positions 1 to 3, and the
     * outline stroke when the user's own entry sits in one of those places.
     */
    private val firstPlaceColor = ContextCompat.getColor(context, R.color.gold_f0d8b6)
    private val secondPlaceColor = ContextCompat.getColor(context, R.color.gray_CACACA)
    private val thirdPlaceColor = ContextCompat.getColor(context, R.color.pink_e9a3b1)
    /**
     * Outline stroke color for the user's own entry at any position outside 1 to 3.
     */
    private val myScorePlaceColor = ContextCompat.getColor(context, R.color.orange_FF8A05)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is PrizePlace
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder =
            Holder(
                ItemRatRacingScoreBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        // The position is read at click time, so a reused holder reports the row it currently
        // shows.
        holder.binding.root.setOnClickListener { onItemClick.invoke(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(
        item: PrizePlace,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // Read once and passed to every helper, so the displayed number and the styling agree for
        // this bind.
        val position = holder.bindingAdapterPosition
        holder.binding.apply {
            val dropText = SumValueFormatter.format(item.drop) + "₽"
            tvPos.text = position.toString()
            tvDrop.text = dropText
            // The freebet amount is formatted without the currency sign that the drop text gets.
            tvFreeBet.text = SumValueFormatter.format(item.freebet)
            achievementView.addAchievements(item.listAchievements)
            if (item.isPhoneVisible) {
                holder.binding.tvPhone.text =
                    context.getString(R.string.rat_racing_item_phone_mask, item.phoneNumber)
            } else {
                holder.binding.tvPhone.text =
                    context.getString(R.string.rat_racing_item_phone_mask_hide)
            }
        }
        setupPlaceView(position, holder)
        setupLeftView(position, holder)
        setupOutline(position, item, holder)
    }

    private fun setupPlaceView(position: Int, holder: Holder) {
        holder.binding.apply {
            // Branches are checked in order, and only the right padding changes; left, top and
            // bottom keep their current values. Position 7 gets 0dp, 42 gets 0dp, and 120 gets
            // 2dp.
            when {
                position < 10 -> {
                    tvPos.setPadding(tvPos.paddingLeft, tvPos.paddingTop, getDp(0f), tvPos.paddingBottom)
                }
                position >= 100 -> {
                    tvPos.setPadding(tvPos.paddingLeft, tvPos.paddingTop, getDp(2f), tvPos.paddingBottom)
                }
                position >= 10 -> {
                    tvPos.setPadding(tvPos.paddingLeft, tvPos.paddingTop, getDp(0f), tvPos.paddingBottom)
                }
            }
        }
    }

    private fun setupLeftView(position: Int, holder: Holder) {
        holder.binding.apply {
            // Only positions 1 to 3 show the marker. mutate() before setTint keeps the tint on
            // this view's drawable rather than on state shared with other rows.
            if (position in 1..3) {
                vLeftView.isVisible = true
                val color: Int? =
                    when (position) {
                        1 -> firstPlaceColor
                        2 -> secondPlaceColor
                        3 -> thirdPlaceColor
                        else -> null
                    }
                color?.run {
                    vLeftView.background.mutate().setTint(this)
                }
            } else {
                // Reset for every other position, so a reused holder that was a podium row loses
                // its marker.
                vLeftView.isVisible = false
            }
        }
    }

    private fun setupOutline(position: Int, item: PrizePlace, holder: Holder) {
        holder.binding.apply {
            if (item.isMyScore) {
                vOutline.isVisible = true
                // Positions 1 to 3 reuse their podium color for the outline; any other position
                // uses myScorePlaceColor. For example, the user's entry at position 7 gets
                // myScorePlaceColor at 2dp.
                val color: Int? =
                    when (position) {
                        1 -> firstPlaceColor
                        2 -> secondPlaceColor
                        3 -> thirdPlaceColor
                        else -> if (item.isMyScore) myScorePlaceColor else null
                    }
                color?.run {
                    // The cast requires vOutline's background to be a GradientDrawable. mutate()
                    // keeps the stroke change on this view alone.
                    val drawable = vOutline.background as GradientDrawable
                    drawable.mutate()
                    drawable.setStroke(getDp(2f), this)
                }
            } else {
                // Hiding the outline for entries that are not the user's clears any highlight left
                // from a previous bind of this holder.
                vOutline.isVisible = false
            }
        }
    }

    class Holder(val binding: ItemRatRacingScoreBinding) : RecyclerView.ViewHolder(binding.root)
}
