/*
 * Binds one bet-history entry into a RecyclerView row showing its date, number, bet type, total
 * coefficient and control status. The delegate claims any BetHistoryViewModel item and inflates an
 * ItemBetInGameBinding for each holder. onBindViewHolder fills the texts, then, by bet type and
 * bonus, calls setDefault or setBonus to style the row. Both helpers set the same background, text
 * colors and bonus-label visibility, so whichever runs overwrites what a recycled row showed
 * before. setTextSize runs last and sizes four labels from the same bonus flag.
 */
package biz.cylevik.winline.presentation.coupon.ingame.delegates

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemBetInGameBinding
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

class BetInGameDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context
) : AbsListItemAdapterDelegate<BetHistoryViewModel, Any, BetInGameDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * These are drawable resource ids, not drawables; DrawableHelper.setBackground applies them to
     * the row root.
     */
    private val backgroundDefault = R.drawable.bets_history_top_rounded_bg
    private val backgroundBonus = R.drawable.bets_history_top_rounded_bg_bonus
    /**
     * Colors are resolved once, at construction, from the context passed in, not per bind.
     */
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorWhite50 = ContextCompat.getColor(context, R.color.white_50)
    private val colorLightTextPrimary = ContextCompat.getColor(context, R.color.light_text_primary)

    /**
     * Sizes are in sp units, applied by setTextSize; rows with a bonus get the smaller one.
     */
    private val defaultTextSize: Float = 13f
    private val smallTextSize: Float = 10f

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is BetHistoryViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBetInGameBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: BetHistoryViewModel,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = viewHolder.binding
        binding.tvDate.text =
            context.getString(
                R.string.coupon_history_bet_date,
                item.createdAt.format(DATE_TIME_FORMATTER)
            )
        binding.tvBetId.text = context.getString(R.string.coupon_history_bet_number, item.id)

        // Only a strictly positive percent counts as a bonus, so 0 or a negative value takes the
        // default styling.
        val isBonus = item.bonusPercent > 0

        when (item.betType) {
            BetType.ORDINAR -> {
                setDefault(viewHolder)
                binding.tvBetType.text = context.getString(R.string.coupon_history_bet_type_ordinar)
                binding.tvBetTotalKoef.isVisible = false
            }

            BetType.EXPRESS -> {
                if (isBonus) {
                    setBonus(viewHolder)
                    viewHolder.binding.tvBonusPercent.text = context.getString(
                        R.string.coupon_history_express_bonus,
                        item.bonusPercent.toString()
                    )
                } else {
                    setDefault(viewHolder)
                }

                binding.tvBetTotalKoef.isVisible = true

                // With hasMaxCoef set and the total above Consts.maxBetKoef, the cap is shown
                // instead. At or below the cap, or with hasMaxCoef false, totalKoef is shown
                // unchanged.
                val totalKoef =
                    if (item.hasMaxCoef && item.totalKoef > Consts.maxBetKoef)
                        Consts.maxBetKoef
                    else
                        item.totalKoef
                binding.tvBetTotalKoef.text =
                    LineValueFormatter.formatExpress(totalKoef)
                // The express label gets the number of lines, passed as a string.
                binding.tvBetType.text = context.getString(
                    R.string.coupon_history_bet_type_express,
                    item.lines.size.toString()
                )
            }

            BetType.SYSTEM -> {
                setDefault(viewHolder)
                // The system label gets two format arguments: the events count in the system, then
                // the total number of lines.
                binding.tvBetType.text = context.getString(
                    R.string.coupon_history_bet_type_system,
                    item.eventsCountInSystem,
                    item.lines.size
                )
                binding.tvBetTotalKoef.isVisible = false
            }

            else -> Unit
        }


        // 1 - bet is under control, 3 - bet was rejected
        when (item.inControl) {
            1 -> {
                binding.tvInControl.isVisible = true
                binding.tvInControl.text = context.getString(R.string.coupon_history_in_control)
            }

            3 -> {
                binding.tvInControl.isVisible = true
                binding.tvInControl.text = context.getString(R.string.coupon_history_rejected)
            }

            else -> {
                // Any other status hides the label, so a recycled row does not keep a previous
                // status text.
                binding.tvInControl.isVisible = false
            }
        }

        // This runs after the bet-type branch and uses the bonus flag whatever the bet type. An
        // ordinar or system bet with a positive bonusPercent keeps default colors but gets the
        // small text size.
        setTextSize(viewHolder, isBonus)
    }

    private fun setDefault(holder: Holder) {
        val binding = holder.binding
        drawableHelper.setBackground(
            backgroundDefault,
            binding.vgRoot
        )

        binding.tvBetId.setTextColor(colorLightTextPrimary)
        binding.tvBetType.setTextColor(colorLightTextPrimary)
        binding.tvDate.setTextColor(colorLightTextPrimary)
        binding.tvInControl.setTextColor(colorLightTextPrimary)
        binding.tvBetTotalKoef.setTextColor(colorLightTextPrimary)
        // Hiding the bonus label here stops a recycled bonus row from showing a stale percent.
        binding.tvBonusPercent.isVisible = false
    }

    private fun setBonus(holder: Holder) {
        val binding = holder.binding
        drawableHelper.setBackground(
            backgroundBonus,
            binding.vgRoot
        )

        // The bet id gets its own color here, while the other labels share colorWhite.
        binding.tvBetId.setTextColor(colorWhite50)
        binding.tvBetType.setTextColor(colorWhite)
        binding.tvDate.setTextColor(colorWhite)
        binding.tvInControl.setTextColor(colorWhite)
        binding.tvBetTotalKoef.setTextColor(colorWhite)
        binding.tvBonusPercent.isVisible = true
    }

    private fun setTextSize(holder: Holder, isBonus: Boolean) {
        val binding = holder.binding
        val textSize = if (isBonus) smallTextSize else defaultTextSize
        // tvBetTotalKoef and tvBonusPercent are not resized here and keep their layout sizes.
        binding.tvBetId.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.tvBetType.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        binding.tvInControl.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    class Holder(val binding: ItemBetInGameBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Formats the creation date as two-digit day, month and year separated by dots. The
         * formatter is shared by all instances.
         */
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yy")
    }
}
