/*
 * Binds ScoreResponse rows of a RecyclerView list, via the adapterdelegates library, into
 * ItemRatRacingScoreDotaBinding views. onCreateViewHolder inflates each row once and wires two
 * click handlers: one on the whole row that calls onItemClick, and one on achievementView that
 * calls onBoostClick with the holder's current adapter position. onBindViewHolder fills the place,
 * drop, bonus, booster and phone fields from the item, then calls setupOutline to stroke the
 * outline when the row is the user's own score. The inflater and the highlight color are resolved
 * once from the constructor Context and reused on every bind.
 */
package biz.cylevik.winline.presentation.rat_racing.score.delegates

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.rat_racing.ScoreResponse
import biz.cylevik.winline.databinding.ItemRatRacingScoreDotaBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RatRacingScoreDotaDelegate(
    private val context: Context,
    private val onBoostClick: (View, Int) -> Unit,
    private val onItemClick: () -> Unit,
) :
    AbsListItemAdapterDelegate<ScoreResponse, Any, RatRacingScoreDotaDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Looked up once at construction so each bind reuses the same color int.
     */
    private val myScorePlaceColor = ContextCompat.getColor(context, R.color.orange_FF8A05)

    /**
     * The delegate claims only ScoreResponse items, so any other type in the shared Any list goes
     * to another delegate.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ScoreResponse
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder =
            Holder(
                ItemRatRacingScoreDotaBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

        holder.itemView.onClickDebounce {
            onItemClick.invoke()
        }
        // bindingAdapterPosition is read when the click happens rather than captured here, so it
        // follows the row after the holder is reused.
        holder.binding.achievementView.onClickDebounce { view ->
            onBoostClick.invoke(view, holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: ScoreResponse, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.apply {
            val countPlayers = item.countPlayers
            val dropFrom = item.dropLowBorder
            val dropTo = item.dropTopBorder
            // The first matching branch wins. A zero player count beats any borders, and a null
            // count skips that branch. With both borders set, the text is dropFrom with a prefix,
            // so countPlayers 3, dropFrom 500 and dropTo 1000 shows only 500. With only dropTo
            // set, it is the plain amount; otherwise the text is empty.
            val dropText = when {
                countPlayers != null && countPlayers == 0 -> context.getString(R.string.rat_racing_item_0_players)
                dropFrom != null && dropTo != null -> "от ${SumValueFormatter.format(dropFrom.toDouble())}₽"
                dropTo != null -> "${SumValueFormatter.format(dropTo.toDouble())}₽"
                else -> ""
            }
            tvTextShadow.text = item.placesString
            tvPos.text = item.placesString
            tvDrop.text = dropText
            // Bonus is written when present and cleared when bonus is null.
            tvFreeBet.text = item.bonus?.let { SumValueFormatter.format(it.toInt()) } ?: ""
            // Visibility is set on every bind, so a reused row whose previous item had a booster
            // hides the view when this item has none.
            achievementView.isVisible = item.booster != null
            item.booster?.let {
                achievementView.addAchievement(it)
            }
            // A null placesString gives a null result, which is not equal to false, so the phone
            // is hidden as it is for a place range containing '-'.
            tvPhone.isVisible = item.placesString?.contains("-") == false
            if (item.isPhoneVisible()) {
                holder.binding.tvPhone.text =
                    context.getString(R.string.rat_racing_item_phone_mask, item.phoneNumber)
            } else {
                holder.binding.tvPhone.text =
                    context.getString(R.string.rat_racing_item_phone_mask_hide)
            }
            setupOutline(item, holder)
        }

    }

    private fun setupOutline(item: ScoreResponse, holder: Holder) {
        holder.binding.apply {
            if (item.isMyScore) {
                vOutline.isVisible = true
                // The cast requires vOutline's background to be a GradientDrawable. mutate() keeps
                // the new stroke on this view's drawable instead of its shared constant state.
                val drawable = vOutline.background as GradientDrawable
                drawable.mutate()
                drawable.setStroke(
                    getDp(2f),
                    myScorePlaceColor
                )
            } else {
                // Hiding the outline for other rows stops a reused holder from keeping the
                // previous item's highlight.
                vOutline.isVisible = false
            }
        }
    }

    class Holder(val binding: ItemRatRacingScoreDotaBinding) : RecyclerView.ViewHolder(binding.root)
}
