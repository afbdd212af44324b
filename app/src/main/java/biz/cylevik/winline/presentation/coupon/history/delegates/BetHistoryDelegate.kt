/*
 * Renders bet history header rows for BetHistoryViewModel items inside a RecyclerView built from
 * adapter delegates. onCreateViewHolder inflates the row and attaches a debounced click listener
 * that, for fast-game bets only, passes the row's position and item to onExpandClick.
 * onBindViewHolder has two paths: when the PAYLOAD_UPDATE_ARROW payload is present it only redraws
 * the arrow, otherwise it binds the date, id, type label, coefficient, bonus styling, control
 * status and text size. The arrow's direction comes from asking the shared BetAdapter whether the
 * next row is a sum row, so that answer depends on the adapter's current list around the holder's
 * position.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBetHistoryBinding
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.history.BetAdapter
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LineValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.format.DateTimeFormatter

/**
 * The adapter is consulted both to fetch the clicked item by position and to decide the arrow
 * direction through isNextItemSum.
 */
class BetHistoryDelegate(
        private val drawableHelper: DrawableHelper,
        private val context: Context,
        val adapter: BetAdapter,
        val onExpandClick: (Int, BetHistoryViewModel) -> Unit
) : AbsListItemAdapterDelegate<BetHistoryViewModel, Any, BetHistoryDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    private val backgroundDefault = R.drawable.bets_history_top_rounded_bg
    private val backgroundBonus = R.drawable.bets_history_top_rounded_bg_bonus

    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorWhite50 = ContextCompat.getColor(context, R.color.white_50)
    private val colorLightTextPrimary = ContextCompat.getColor(context, R.color.light_text_primary)

    /**
     * Both sizes are in sp, because setTextSize applies them with COMPLEX_UNIT_SP.
     */
    private val defaultTextSize = 13f
    private val smallTextSize = 10f

    private val arrowDownIcon = R.drawable.ic_arrow_down
    private val arrowUpIcon = R.drawable.ic_arrow_up

    companion object {
        /**
         * A notify call carrying this payload skips the full bind and only swaps the arrow
         * drawable, leaving every other view as it was.
         */
        const val PAYLOAD_UPDATE_ARROW = "PAYLOAD_UPDATE_ARROW"
        /**
         * The pattern gives a two-digit day, a two-digit month and a two-digit year, separated by
         * dots.
         */
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yy")
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is BetHistoryViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBetHistoryBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // Debounced click: further clicks are ignored until the delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // One flag per holder's listener, so each row debounces on its own; it is reset by the
            // delayed post below.
            var notClicked = true

            override fun onClick(v: View) {
                if (!notClicked) {
                    return
                }
                notClicked = false
                (adapter.getItem(holder.bindingAdapterPosition) as? BetHistoryViewModel)?.let {
                    if (it.betType == BetType.FAST_GAMES) {
                        onExpandClick(holder.bindingAdapterPosition, it)
                    }
                }
                // The flag is reset after DEFAULT_DELAY_MS even when the click triggered nothing,
                // so every tap blocks further taps on that row for the same interval.
                v.postDelayed({
                    notClicked = true
                }, DEFAULT_DELAY_MS)
            }
        })
        return holder
    }

    override fun onBindViewHolder(
            item: BetHistoryViewModel,
            viewHolder: Holder,
            payloads: MutableList<Any>
    ) {
        // The partial path relies on the holder already having been fully bound once, since it
        // touches only ivArrow.
        if (payloads.contains(PAYLOAD_UPDATE_ARROW)) {
            bindArrow(viewHolder, adapter.isNextItemSum(viewHolder.bindingAdapterPosition))
        } else {
            val isFastGames = item.betType == BetType.FAST_GAMES
            if (isFastGames) {
                bindArrow(viewHolder, adapter.isNextItemSum(viewHolder.bindingAdapterPosition))
            }

            // Only fast-game rows show the arrow, yet the drawable is still set for every bet type
            // so that the view is ready if a recycled holder becomes visible again.
            viewHolder.binding.ivArrow.isVisible = isFastGames
            bindArrow(viewHolder, adapter.isNextItemSum(viewHolder.bindingAdapterPosition))

            viewHolder.binding.tvDate.text = context.getString(
                    R.string.coupon_history_bet_date, item.createdAt.format(DATE_TIME_FORMATTER)
            )
            viewHolder.binding.tvBetId.text = context.getString(
                    R.string.coupon_history_bet_number, item.id
            )

            // A bonusPercent of 5 counts as a bonus and 0 does not; the flag drives the express
            // styling here and the text size for every bet type at the end.
            val isBonus = item.bonusPercent > 0

            when (item.betType) {
                BetType.ORDINAR -> {
                    setDefault(viewHolder)
                    viewHolder.binding.tvBetType.text =
                            context.getString(R.string.coupon_history_bet_type_ordinar)
                    viewHolder.binding.tvBetTotalKoef.isVisible = false
                }
                BetType.EXPRESS -> {
                    // Express is the only type that can take the bonus background and show the
                    // percent label; every other branch resets the row to the default look.
                    if (isBonus) {
                        setBonus(viewHolder)
                        viewHolder.binding.tvBonusPercent.text = context.getString(
                                R.string.coupon_history_express_bonus, item.bonusPercent.toString()
                        )
                    } else {
                        setDefault(viewHolder)
                    }

                    viewHolder.binding.tvBetTotalKoef.isVisible = true
                    // The displayed coefficient is capped only when the item opts in through
                    // hasMaxCoef, so a total above Consts.maxBetKoef without that flag is shown
                    // unchanged.
                    val koef =
                            if (item.hasMaxCoef && item.totalKoef > Consts.maxBetKoef)
                                Consts.maxBetKoef
                            else item.totalKoef
                    viewHolder.binding.tvBetTotalKoef.text = LineValueFormatter.formatExpress(koef)

                    val eventCount = item.lines.size.toString()
                    viewHolder.binding.tvBetType.text = context.getString(
                            R.string.coupon_history_bet_type_express, eventCount
                    )
                }
                BetType.SYSTEM -> {
                    setDefault(viewHolder)
                    // The label takes two numbers: the event count from eventsCountInSystem and
                    // the total line count, for example 2 and 3 for a system of 2 out of 3 lines.
                    viewHolder.binding.tvBetType.text = context.getString(
                            R.string.coupon_history_bet_type_system, item.eventsCountInSystem, item.lines.size
                    )
                    viewHolder.binding.tvBetTotalKoef.isVisible = false
                }
                BetType.FAST_GAMES -> {
                    viewHolder.binding.tvBetTotalKoef.isVisible = false
                    setDefault(viewHolder)
                    viewHolder.binding.tvBetType.text = context.getString(
                            R.string.coupon_history_bet_type_fast_game, item.lines.size
                    )
                }
                else -> {}
            }

            // A value of 1 shows the in-control label, 3 shows the rejected label, and any other
            // value hides the view, so a recycled row never keeps an old status.
            when (item.inControl) {
                1 -> {
                    viewHolder.binding.tvInControl.isVisible = true
                    viewHolder.binding.tvInControl.text =
                            context.getString(R.string.coupon_history_in_control)
                }
                3 -> {
                    viewHolder.binding.tvInControl.isVisible = true
                    viewHolder.binding.tvInControl.text =
                            context.getString(R.string.coupon_history_rejected)
                }
                else -> {
                    viewHolder.binding.tvInControl.isVisible = false
                }
            }
            // This runs after the type branch so the size matches the same isBonus value that
            // chose the styling.
            setTextSize(viewHolder, isBonus)
        }
    }

    /**
     * Shows the down arrow when the next row is a sum row and the up arrow otherwise.
     */
    private fun bindArrow(holder: Holder, isNextItemSum: Boolean) {
        val binding = holder.binding
        if (isNextItemSum) {
            drawableHelper.setImageDrawable(
                    arrowDownIcon,
                    binding.ivArrow
            )
        } else {
            drawableHelper.setImageDrawable(
                    arrowUpIcon,
                    binding.ivArrow
            )
        }
    }

    /**
     * setDefault and setBonus write to the same five text colors, the background and the bonus
     * label visibility, so switching a recycled holder between them fully overwrites the previous
     * look.
     */
    private fun setDefault(holder: Holder) {
        val binding = holder.binding
        drawableHelper.setBackground(backgroundDefault, binding.vgRoot)
        binding.tvBetId.setTextColor(colorLightTextPrimary)
        binding.tvBetType.setTextColor(colorLightTextPrimary)
        binding.tvDate.setTextColor(colorLightTextPrimary)
        binding.tvInControl.setTextColor(colorLightTextPrimary)
        binding.tvBetTotalKoef.setTextColor(colorLightTextPrimary)
        binding.tvBonusPercent.isVisible = false
    }

    private fun setBonus(holder: Holder) {
        val binding = holder.binding
        drawableHelper.setBackground(backgroundBonus, binding.vgRoot)
        binding.tvBetId.setTextColor(colorWhite50)
        binding.tvBetType.setTextColor(colorWhite)
        binding.tvDate.setTextColor(colorWhite)
        binding.tvInControl.setTextColor(colorWhite)
        binding.tvBetTotalKoef.setTextColor(colorWhite)
        binding.tvBonusPercent.isVisible = true
    }

    /**
     * tvBetTotalKoef and tvBonusPercent are not resized here, so they keep whatever size the
     * layout gives them.
     */
    private fun setTextSize(holder: Holder, isBonus: Boolean) {
        val binding = holder.binding
        val textSize = if (isBonus) smallTextSize else defaultTextSize
        binding.tvBetId.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.tvBetType.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.tvInControl.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    class Holder(val binding: ItemBetHistoryBinding) : RecyclerView.ViewHolder(binding.root)

}
