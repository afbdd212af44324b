/*
 * Renders one loyalty-history row in a RecyclerView through the AdapterDelegates library. The
 * delegate claims list elements that are Item, inflates an ItemLoyaltyHistoryBinding for each
 * holder and, on bind, fills the chip image, level title, date line, bonus type and sum. FREEBET
 * items are graded by getNoVipLevel from ballsCount alone. Other items are graded by getVipLevel
 * from ballsCount and dropByMonth, and the two paths read different dates and pick different
 * texts. The only outward action is the info-icon click, which reaches the owner through
 * onInfoClick.
 */
package biz.cylevik.winline.presentation.loyalty_new.history.delegates

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLoyaltyHistoryBinding
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel
import biz.cylevik.winline.presentation.loyalty_new.history.LoyaltyBonusType
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Keeps no per-row state besides two shared formatters, so one instance serves every holder;
 * onInfoClick is a no-argument callback and carries nothing about the clicked row.
 */
class LoyaltyHistoryItemDelegate(
    internal val onInfoClick: () -> Unit
) :
    AbsListItemAdapterDelegate<LoyaltyHistoryItemDelegate.Item, Any, LoyaltyHistoryItemDelegate.Holder>() {

    /**
     * Full day.month.year pattern, used when an exact accrual or refund date is shown.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    /**
     * Despite its name, this pattern prints only a two-digit month and a four-digit year; it is
     * used wherever an entry is described by month rather than by day.
     */
    private val dateFormatMonthDay = DateTimeFormatter.ofPattern("MM.yyyy")

    /**
     * Any other element type in the shared list is left to the other delegates registered with the
     * adapter.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemLoyaltyHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is attached once per holder at creation rather than on each bind, so
        // rebinding a recycled holder never stacks listeners.
        return Holder(binding).apply {
            // debounced click on the info icon, invokes onInfoClick
            binding.ivInfo.setOnClickListener(
                LoyaltyHistoryItemDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure1x1(
                    DEFAULT_DELAY_MS,
                    this@LoyaltyHistoryItemDelegate
                )
            )
        }
    }

    /**
     * Image and title are set first, then the date, type and sum block, which re-derives the level
     * from the same fields to choose its texts.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val context = holder.itemView.context
        val resources = context.resources
        setImage(holder, item)
        setBonusTitle(holder, item)

        // Hour and day are taken from item.date, the entry's own timestamp, not from the accrual
        // or refund dates that are displayed.
        val hour =
            DateTimeFormatter.ofPattern("HH").format(item.date).toInt()
        val day =
            DateTimeFormatter.ofPattern("dd").format(item.date).toInt()
        with(holder.binding) {
            // Reset on every bind because only the zero-refund branch shows the icon, and a
            // recycled holder would otherwise keep it visible.
            ivInfo.visibility = GONE
            if (item.bonusType == LoyaltyBonusType.FREEBET) {
                val loyaltyNewLevel = NewLoyaltyLevel.getNoVipLevel(item.ballsCount, resources)
                when {
                    // Level 0 has no payout, so the date line becomes the no-drop text and both
                    // type and sum are hidden.
                    loyaltyNewLevel is NewLoyaltyLevel.Level0New -> {
                        tvDate.text = context.getString(R.string.loyalty_level_no_drop)
                        tvBonusType.visibility = GONE
                        tvSum.visibility = GONE
                    }
                    loyaltyNewLevel is NewLoyaltyLevel.Level5New -> {
                        if (item.isToday) {
                            tvDate.text =
                                context.getString(R.string.loyalty_level_history_item_level5)
                        } else if (item.dateOfAccrualFreeBet.year == 1970) {
                            tvDate.text =
                                context.getString(R.string.loyalty_level_history_item_level5)
                        } else {
                            val date = item.dateOfAccrualFreeBet.format(dateFormat)
                            tvDate.text = context.getString(R.string.loyalty_history_date, date)
                        }
                        tvBonusType.text = context.getString(R.string.loyalty_type_freebet)
                        tvSum.text = context.getString(
                            R.string.loyalty_returned_sum,
                            SumValueFormatter.format(item.freeBetSum)
                        )
                        tvBonusType.visibility = VISIBLE
                        tvSum.visibility = VISIBLE
                    }
                    else -> {
                        // Today entries show the before-6-am template filled with the accrual
                        // month and year; the day and hour checks below assign that same string in
                        // every branch, so the result does not depend on them.
                        if (item.isToday) {
                            val date = dateFormatMonthDay.format(item.dateOfAccrualFreeBet)
                            tvDate.text =
                                context.getString(R.string.loyalty_history_date_today_before_6_am, date)
                            if (day == 1) {
                                if (hour < 6) {
                                    tvDate.text =
                                        context.getString(R.string.loyalty_history_date_today_before_6_am, date)
                                } else {
                                    tvDate.text =
                                        context.getString(R.string.loyalty_history_date_today_before_6_am, date)

                                }
                            }
                        } else {
                            val date = item.dateOfAccrualFreeBet.format(dateFormat)
                            // If the entry timestamp is strictly later than the accrual date, the
                            // exact accrual day is shown; an equal or earlier timestamp falls to
                            // the month-and-year form, whose inner date shadows the outer one.
                            if (item.date > item.dateOfAccrualFreeBet) {
                                tvDate.text = context.getString(R.string.loyalty_history_date, date)
                            } else {
                                val date = item.dateOfAccrualFreeBet.format(dateFormatMonthDay)
                                tvDate.text =
                                    context.getString(R.string.loyalty_history_date_today_before_6_am, date)
                            }
                        }
                        tvBonusType.text = context.getString(R.string.loyalty_type_freebet)
                        tvSum.text = context.getString(
                            R.string.loyalty_returned_sum,
                            SumValueFormatter.format(item.freeBetSum)
                        )
                        tvBonusType.visibility = VISIBLE
                        tvSum.visibility = VISIBLE
                    }
                }
            } else {
                // Non-freebet rows branch on the sign of refundSum: positive shows a dated refund
                // with its sum, zero shows the no-drop text with the info icon, negative shows
                // only the refund month and year.
                if (item.refundSum > 0) {
                    val date = item.dateOfRefund.format(dateFormat)
                    // Example: an entry timestamp on day 1 at 05:xx gives the before-6-am template
                    // with the full refund date, while 07:xx on day 1, or any hour on day 2, gives
                    // the plain date template.
                    if (day == 1){
                        if (hour < 6) {
                            tvDate.text =
                                context.getString(R.string.loyalty_history_date_today_before_6_am, date)
                        } else {
                            tvDate.text = context.getString(R.string.loyalty_history_date, date)

                        }
                    } else {
                        tvDate.text = context.getString(R.string.loyalty_history_date, date)
                    }

                    tvBonusType.text = context.getString(R.string.loyalty_type_drop)
                    tvBonusType.visibility = VISIBLE
                    tvSum.text = context.getString(
                        R.string.loyalty_returned_sum,
                        SumValueFormatter.format(item.refundSum)
                    )
                    tvSum.visibility = VISIBLE


                } else if (item.refundSum == 0) {
                    ivInfo.visibility = VISIBLE
                    tvDate.text = context.getString(R.string.loyalty_level_no_drop)
                    tvBonusType.text = context.getString(R.string.loyalty_type_drop)
                    tvBonusType.visibility = VISIBLE
                    // The sum is blanked but left visible, unlike the negative branch, which hides
                    // it.
                    tvSum.text = ""
                    tvSum.visibility = VISIBLE
                } else {
                    val date = dateFormatMonthDay.format(item.dateOfRefund)
                    tvDate.text =
                        context.getString(R.string.loyalty_history_date_today_before_6_am, date)
                    tvBonusType.visibility = GONE
                    tvSum.visibility = GONE
                }

            }
        }
    }

    /**
     * Besides the chip image, this shows tvFreeBetSum for FREEBET rows and hides it for all
     * others.
     */
    private fun setImage(holder: Holder, item: Item) {
        val context = holder.itemView.context
        val resources = context.resources
        val image = when {
            item.bonusType == LoyaltyBonusType.FREEBET -> {
                holder.binding.tvFreeBetSum.visibility = VISIBLE
                val level = NewLoyaltyLevel.getNoVipLevel(item.ballsCount, resources)
                // A null level leaves the free-bet label empty instead of failing.
                holder.binding.tvFreeBetSum.text = level?.bonus ?: ""
                // Only Level0New gets the no-level chip; levels 1 to 5 and any unknown or null
                // level share the default chip.
                when (level) {
                    is NewLoyaltyLevel.Level0New -> R.drawable.im_chip_no_level
                    is NewLoyaltyLevel.Level1New -> R.drawable.im_chip_default
                    is NewLoyaltyLevel.Level2New -> R.drawable.im_chip_default
                    is NewLoyaltyLevel.Level3New -> R.drawable.im_chip_default
                    is NewLoyaltyLevel.Level4New -> R.drawable.im_chip_default
                    is NewLoyaltyLevel.Level5New -> R.drawable.im_chip_default
                    else -> R.drawable.im_chip_default
                }
            }
            else -> {
                holder.binding.tvFreeBetSum.visibility = GONE
                val level = item.run {
                    NewLoyaltyLevel.getVipLevel(
                        ballsCount,
                        dropByMonth,
                        resources
                    )
                }
                // VipMax is not listed here, so it gets the default chip even though setBonusTitle
                // labels it with the diamond title.
                when (level) {
                    is NewLoyaltyLevel.VipGold -> R.drawable.im_chip_vip_gold
                    is NewLoyaltyLevel.VipPlatinum -> R.drawable.im_chip_vip_platinum
                    is NewLoyaltyLevel.VipDiamond -> R.drawable.im_chip_vip_diamond
                    else -> R.drawable.im_chip_default
                }
            }
        }

        holder.binding.ivChip.setImageDrawable(AppCompatResources.getDrawable(context, image))
    }

    private fun setBonusTitle(holder: Holder, item: Item) {
        val context = holder.itemView.context
        val resources = context.resources

        val title = if(item.bonusType == LoyaltyBonusType.FREEBET){
            // Level numbers are passed as fixed strings, and a null or unrecognised level reads as
            // level 0.
            when(NewLoyaltyLevel.getNoVipLevel(item.ballsCount, resources)){
                is NewLoyaltyLevel.Level0New -> context.getString(R.string.loyalty_level_with_value, "0")
                is NewLoyaltyLevel.Level1New -> context.getString(R.string.loyalty_level_with_value, "1")
                is NewLoyaltyLevel.Level2New -> context.getString(R.string.loyalty_level_with_value, "2")
                is NewLoyaltyLevel.Level3New -> context.getString(R.string.loyalty_level_with_value, "3")
                is NewLoyaltyLevel.Level4New -> context.getString(R.string.loyalty_level_with_value, "4")
                is NewLoyaltyLevel.Level5New -> context.getString(R.string.loyalty_level_with_value, "5")
                else -> context.getString(R.string.loyalty_level_with_value, "0")
            }
        } else {
            val level = item.run {
                NewLoyaltyLevel.getVipLevel(
                    ballsCount,
                    dropByMonth,
                    resources
                )
            }
            when (level) {
                is NewLoyaltyLevel.VipGold -> context.getString(R.string.loyalty_level_vip_gold)
                is NewLoyaltyLevel.VipPlatinum -> context.getString(R.string.loyalty_level_vip_platinum)
                is NewLoyaltyLevel.VipDiamond -> context.getString(R.string.loyalty_level_vip_diamond)
                is NewLoyaltyLevel.VipMax -> context.getString(R.string.loyalty_level_vip_diamond)
                else -> context.getString(R.string.loyalty_level_with_value, "0")
            }
        }
        holder.binding.tvLevel.text = title
    }

    /**
     * One history entry; refundSum's sign selects the non-freebet branch, and isToday is read only
     * on the freebet path.
     */
    data class Item(
        val date: LocalDateTime,
        val bonusType: LoyaltyBonusType,
        val freeBetSum : Int,
        val ballsCount: Int,
        val dropByMonth: Int,
        val dateOfAccrualFreeBet: LocalDateTime,
        val refundSum: Int,
        val dateOfRefund: LocalDateTime,
        val isToday: Boolean
    )

    class Holder(val binding: ItemLoyaltyHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
