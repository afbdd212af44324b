/*
 * Renders one national lottery ticket history entry as a RecyclerView row through an adapter
 * delegate. onCreateViewHolder inflates the row once and attaches two tap listeners that forward
 * row taps and prize taps to Callback, ignoring repeat taps for a short delay. onBindViewHolder
 * chooses a status layout from ticketStatus and winningAmount, fills the text fields, builds the
 * styled price line with getTicketPrice, and expands or collapses the description block. One
 * expandedIds list is shared by every bound row and passed to expand and collapse; addExpandedIds
 * fills it from outside.
 */
package biz.cylevik.winline.presentation.national_lottery.history.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.CustomTypefaceSpan
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.collapse
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.expand
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.national_lottery.NationalLotteryTicketHistory
import biz.cylevik.winline.databinding.ItemNationalLotteryTicketHistoryBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.format.DateTimeFormatter

/**
 * Handles only Item entries; context is used for every string, color, font and drawable lookup, so
 * it must outlive the adapter.
 */
class NationalLotteryTicketHistoryDelegate(
    val context: Context,
    val callback: Callback
) :
    AbsListItemAdapterDelegate<NationalLotteryTicketHistoryDelegate.Item, Any, NationalLotteryTicketHistoryDelegate.Holder>() {

    /**
     * Status codes compared with ticketStatus; any other value, or a code paired with an
     * unexpected amount, ends in the blank final branch of onBindViewHolder.
     */
    companion object {
        private const val STATUS_ZERO = 0
        private const val STATUS_ONE = 1
        private const val STATUS_THREE = 3
    }

    /**
     * The delegate reads isExpand but never sets it, so the code handling onExpandClick has to
     * flip it and rebind the row for the arrow and description to change.
     */
    class Item(
        val history: NationalLotteryTicketHistory,
        var isExpand: Boolean
    )

    /**
     * onExpandClick receives the holder's bindingAdapterPosition at tap time, which is
     * RecyclerView.NO_POSITION (-1) if the row is no longer bound to the adapter.
     */
    interface Callback {
        fun onExpandClick(item: Item, position: Int)
        fun takePrize(winningAmount: Double)
    }

    /**
     * Produces day, month and four-digit year followed by 24-hour time.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    /**
     * Colors and fonts are resolved once when the delegate is built and reused for every bind.
     */
    private val winningResultColor = getColor(R.color.green_44ca17, context)
    private val losingResultColor = getColor(R.color.black, context)
    private val fontForPrice = ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)
    private val fontForPriceTitle = ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)
    /**
     * One list for all rows; each row passes it with its own history id to expand or collapse, and
     * entries also arrive through addExpandedIds.
     */
    private val expandedIds = mutableListOf<Int>()

    /**
     * The getter calls getDrawable on every read; nothing is cached.
     */
    private val arrowUpIcon: Drawable
        get() = getDrawable(R.drawable.ic_market_type_arrow_up_white, context)
    private val arrowDownIcon: Drawable
        get() = getDrawable(R.drawable.ic_market_type_arrow_down_white, context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder =
            Holder(
                ItemNationalLotteryTicketHistoryBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
            )

        // Tap guard: the first tap clears notClicked and reports the row, later taps do nothing
        // until the posted runnable restores the flag after DEFAULT_DELAY_MS; before the first
        // bind holder.item is null and the tap is ignored.
        holder.binding.root.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val delayMs = DEFAULT_DELAY_MS

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    holder.item?.let { item ->
                        callback.onExpandClick(item, holder.bindingAdapterPosition)
                    }
                    v.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
        })

        // Same guard as the row; the amount sent is the winningAmount of whichever item is bound
        // when the tap happens, not when the holder was created.
        holder.binding.tvTakePrize.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val delayMs = DEFAULT_DELAY_MS

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    holder.item?.let { item ->
                        callback.takePrize(item.history.winningAmount)
                    }
                    v.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
        })

        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // Stored first so the listeners created in onCreateViewHolder act on the item now shown by
        // this recycled holder.
        holder.item = item
        val binding = holder.binding
        // True only for status 0 with a positive amount; it picks the take-prize branch and also
        // puts the price on its own line.
        val isTakePrizeAvailable = item.history.ticketStatus == STATUS_ZERO &&
                item.history.winningAmount > 0

        // Recycled holders may carry margins from an earlier branch, so they are reset here; only
        // the not-played and take-prize branches override them.
        binding.tvTicketPrice.updateMargin(top = 0, bottom = 2f.dp)

        // NotPlayed
        if (item.history.ticketStatus == STATUS_ZERO && item.history.winningAmount == 0.0) {
            binding.tvTakePrize.visibility = View.GONE
            binding.vgLotteryResult.visibility = View.GONE
            binding.tvTicketPrice.updateMargin(
                top = 18f.dp,
                bottom = 20f.dp
            )
            binding.ivStatus.setImageResource(R.drawable.ic_status_not_played)
        }
        // Win
        else if (item.history.ticketStatus == STATUS_ONE && item.history.winningAmount > 0) {
            binding.tvTakePrize.visibility = View.GONE
            binding.vgLotteryResult.visibility = View.VISIBLE
            binding.tvResult.setTextColor(winningResultColor)
            // A win shows the winnings with a plus sign in green; a loss below shows the ticket
            // price with a minus sign in black, through a different string resource.
            binding.tvResult.text = context.getString(
                R.string.national_lottery_ticket_history_amount,
                "+${SumValueFormatter.format(item.history.winningAmount)}"
            )
            binding.ivStatus.setImageResource(R.drawable.ic_success)
        }
        // Lose
        else if (item.history.ticketStatus == STATUS_THREE && item.history.winningAmount == 0.0) {
            binding.tvTakePrize.visibility = View.GONE
            binding.vgLotteryResult.visibility = View.VISIBLE
            binding.tvResult.setTextColor(losingResultColor)
            binding.tvResult.text = context.getString(
                R.string.national_lottery_transaction_history_amount,
                "-${SumValueFormatter.format(item.history.price)}"
            )
            binding.ivStatus.setImageResource(R.drawable.ic_status_lose)
        }
        // Take prize
        else if (isTakePrizeAvailable) {
            binding.tvTicketPrice.updateMargin(
                top = 12f.dp,
                bottom = 12f.dp
            )
            binding.tvTakePrize.visibility = View.VISIBLE
            binding.vgLotteryResult.visibility = View.GONE
            // An amount of exactly 15000 gets the fixed text without a figure, while 14999.99 gets
            // the formatted amount.
            if (item.history.winningAmount >= 15_000) {
                binding.tvTakePrize.text = context.getString(R.string.national_lottery_ticket_history_take_prize_more_15k)
            } else {
                binding.tvTakePrize.text = context.getString(
                    R.string.national_lottery_ticket_history_take_prize,
                    SumValueFormatter.format(item.history.winningAmount)
                )
            }
            binding.ivStatus.setImageResource(R.drawable.ic_success)
        } else {
            binding.tvTakePrize.visibility = View.GONE
            binding.vgLotteryResult.visibility = View.GONE
            // Reached for combinations the branches above do not match, such as status 1 with 0.0
            // winnings or status 3 with a positive amount; result, prize button and status icon
            // are all cleared.
            binding.ivStatus.setImageDrawable(null)
        }

        val dateString = item.history.date.format(dateFormatter)

        // Title
        binding.tvTitle.text = context.getString(
            R.string.national_lottery_ticket_history_title,
            item.history.ticketNumber,
            dateString
        )

        // LotteryName
        binding.tvLotteryName.text = item.history.lotteryName

        // Circulation Number
        binding.tvCirculationNumber.text = item.history.drawNumber

        // Game Combination
        binding.tvGameCombination.text = item.history.mainCombination

        // Additional combination is shown only if it is not empty
        if (item.history.additionalCombination.isNotEmpty()) {
            // Label and value are toggled together so the title never shows without its
            // combination.
            binding.tvAdditionalCombination.visibility = View.VISIBLE
            binding.tvAdditionalCombinationTitle.visibility = View.VISIBLE
            binding.tvAdditionalCombination.text = item.history.additionalCombination
        } else {
            binding.tvAdditionalCombination.visibility = View.GONE
            binding.tvAdditionalCombinationTitle.visibility = View.GONE
        }

        // Ticket price
        binding.tvTicketPrice.text = getTicketPrice(
            item.history.price,
            isTakePrizeAvailable
        )

        // The arrow points up while expanded and down while collapsed.
        if (item.isExpand) {
            binding.vgDescription.expand(expandedIds, item.history.id)
            binding.ivArrow.setImageDrawable(arrowUpIcon)
        } else {
            binding.vgDescription.collapse(expandedIds, item.history.id)
            binding.ivArrow.setImageDrawable(arrowDownIcon)
        }
    }

    /**
     * Joins title, separator and price, then styles each part by index; for a 12-character title,
     * a space and an 8-character price the title spans 0..12 and the price spans 13..21, leaving
     * the separator unstyled.
     */
    private fun getTicketPrice(
        price: Double,
        isTakePrizeAvailable: Boolean
    ): SpannableStringBuilder {
        val titleString = context.getString(R.string.national_lottery_ticket_history_ticket_price_title)
        val priceString = context.getString(
            R.string.national_lottery_ticket_history_amount,
            SumValueFormatter.format(price)
        )

        return SpannableStringBuilder().apply {
            append(titleString)
            // The newline stacks title over price in the take-prize layout; otherwise both sit on
            // one line.
            if (isTakePrizeAvailable) {
                append("\n")
            } else {
                append(" ")
            }
            append(priceString)

            // Title part
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_50)),
                0, titleString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                CustomTypefaceSpan("SFProDisplay-Medium", fontForPriceTitle),
                0, titleString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(12f.dp),
                0, titleString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Price part
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
                this.length - priceString.length, this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Price spans are counted back from the end, so they stay correct whichever separator
            // was appended.
            setSpan(
                CustomTypefaceSpan("SFProDisplay-Bold", fontForPrice),
                this.length - priceString.length, this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(15f.dp),
                this.length - priceString.length, this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Keeps the last bound Item so listeners set once per holder can read the current one.
     */
    class Holder(val binding: ItemNationalLotteryTicketHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var item: Item? = null
    }

    /**
     * Appends as given, without clearing earlier ids or dropping duplicates.
     */
    fun addExpandedIds(ids: List<Int>) {
        expandedIds.addAll(ids)
    }
}
