/*
 * Renders each cash-back history entry as one RecyclerView row through the adapter-delegates
 * library. The delegate accepts only Item instances and inflates a binding per row. It passes
 * every Holder the same date and sum formatters and one preloaded set of drawables, so none are
 * rebuilt on bind. Holder.bind first clears the expandable "not verified" section, then fills the
 * row in one of three ways: not verified, accrued or not accrued. Expansion state and the optional
 * message live in the immutable Item. A tap on the "more" label only reports the position and the
 * current item through onExpandClick, so a new Item must be bound before the row changes.
 */
package biz.cylevik.winline.presentation.cashback.history.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.SumFormatterUtils
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCashBackHistoryBinding
import biz.cylevik.winline.domain.cashback.CashBackHistory
import biz.cylevik.winline.domain.cashback.HistoryNotVerifiedMessage
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter

/**
 * The context is used only during construction, to build the inflater and load the drawables.
 * onExpandClick receives the adapter position and the item that was bound when the tap happened.
 */
class CashBackHistoryDelegate(
    context: Context,
    private val onExpandClick: (Int, Item) -> Unit
) :
    AbsListItemAdapterDelegate<CashBackHistoryDelegate.Item, Any, CashBackHistoryDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val imageProvider = ImageProvider(context)
    /**
     * Formats only day and month, so 5 March becomes "05.03" and the year is never shown.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM")
    /**
     * One formatter instance is shared by every holder this delegate creates.
     */
    private val sumFormat = SumFormatterUtils.sumFormat

    /**
     * Claims only Item elements, so other element types in the same list go to whichever other
     * delegates the adapter has.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            binding = ItemCashBackHistoryBinding.inflate(inflater, parent, false),
            imageProvider = imageProvider,
            dateFormat = dateFormat,
            sumFormat = sumFormat,
            onExpandClick = onExpandClick
        )
    }

    /**
     * Payloads are ignored, so a partial update still rebinds the whole row.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * equals compares all three properties. A copy with isExpanded flipped, or with the message
     * filled in, is therefore unequal to the old item. A null notVerifiedMessage means no message
     * is available yet, and an expanded row then shows a progress bar.
     */
    data class Item(
        val history: CashBackHistory,
        val isExpanded: Boolean = false,
        val notVerifiedMessage: HistoryNotVerifiedMessage? = null
    )

    class Holder(
        val binding: ItemCashBackHistoryBinding,
        private val imageProvider: ImageProvider,
        private val dateFormat: DateTimeFormatter,
        private val sumFormat: DecimalFormat,
        onExpandClick: (Int, Item) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reassigned on every bind. The listener installed once in init therefore reports the item
         * currently shown, not the one present when the holder was created.
         */
        private lateinit var item: Item

        init {
            binding.tvMore.setOnClickListener {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                // being removed, and it is passed on unchanged.
                onExpandClick(bindingAdapterPosition, item)
            }
        }

        fun bind(item: Item) {
            this.item = item
            // Holders are recycled. A row last bound as not verified would otherwise keep its
            // delimiter, "more" controls and message visible when reused for an accrued entry.
            hideNotVerified()
            val history = item.history
            with(binding) {
                // The not-verified check comes first, so such an entry never reaches the accrued
                // branches. The last two conditions are negations of each other, so every entry
                // matches exactly one branch.
                when {
                    history.isNotVerified() -> {
                        tvCashBack.visibility = View.GONE
                        bindNotVerified(history, item.isExpanded, item.notVerifiedMessage)
                    }
                    history.isAccrued() -> {
                        tvCashBack.visibility = View.VISIBLE
                        bindAccrued(history)
                    }
                    history.isAccrued().not() -> {
                        tvCashBack.visibility = View.VISIBLE
                        bindNotAccrued(history)
                    }
                }
                // Set after the branch, so the date appears in all three states.
                tvDate.text = dateFormat.format(history.cashBackDate)
            }
        }

        private fun bindAccrued(history: CashBackHistory) {
            with(itemView) {
                with(binding) {
                    tvBetInfo.text =
                        context.getString(
                            R.string.cash_back_history_bet_sum,
                            sumFormat.format(history.betDaily)
                        )
                    tvDepositInfo.text =
                        context.getString(
                            R.string.cash_back_history_deposit,
                            sumFormat.format(history.depositDaily)
                        )
                    ivPercent.setImageDrawable(imageProvider.percentImage)
                    // Resets the rotation so a recycled image view always starts unrotated in this
                    // state.
                    ivPercent.rotation = 0f
                    tvCashBack.text =
                        context.getString(R.string.cash_back_history_back_percent, history.cashBackPercent)
                    tvSum.setTextColor(ContextCompat.getColor(context, R.color.green_44ca17))
                    tvSum.text =
                        context.getString(
                            R.string.cash_back_history_accrued_sum,
                            sumFormat.format(history.cashBackSum)
                        )
                }
            }
        }

        private fun bindNotAccrued(history: CashBackHistory) {
            with(itemView) {
                with(binding) {
                    // The comparison is strict, so a bet equal to the minimum counts as too low.
                    // With betDaily 500 and minBet 500, the bet_less text is shown with 500.
                    if (history.betDaily > history.minBet) {
                        tvBetInfo.text =
                            context.getString(
                                R.string.cash_back_history_bet_sum,
                                sumFormat.format(history.betDaily)
                            )
                    } else {
                        tvBetInfo.text =
                            context.getString(
                                R.string.cash_back_history_bet_less,
                                sumFormat.format(history.minBet)
                            )
                    }
                    // Unlike the bet, the deposit has three outcomes: above the minimum shows the
                    // actual sum, equal shows the equals text, and below shows the less text. The
                    // last two both format minDeposit. For example, depositDaily 1000 with
                    // minDeposit 1000 yields deposit_equals with 1000.
                    if (history.depositDaily > history.minDeposit) {
                        tvDepositInfo.text =
                            context.getString(
                                R.string.cash_back_history_deposit_sum,
                                sumFormat.format(history.depositDaily)
                            )
                    } else {
                        if (history.depositDaily == history.minDeposit) {
                            tvDepositInfo.text =
                                context.getString(
                                    R.string.cash_back_history_deposit_equals,
                                    sumFormat.format(history.minDeposit)
                                )
                        } else {
                            tvDepositInfo.text =
                                context.getString(
                                    R.string.cash_back_history_deposit_less,
                                    sumFormat.format(history.minDeposit)
                                )
                        }
                    }
                    ivPercent.setImageDrawable(imageProvider.noBackImage)
                    ivPercent.rotation = 0f
                    // In this state no percentage is shown, only the fixed string.
                    tvCashBack.text = context.getString(R.string.cash_back_history_back)
                    tvSum.setTextColor(ContextCompat.getColor(context, R.color.grey_8b8b8d))
                    tvSum.text =
                        context.getString(
                            R.string.cash_back_history_not_accrued_sum,
                            sumFormat.format(history.cashBackSum)
                        )
                }
            }
        }

        /**
         * The caller has already hidden tvCashBack. This method re-shows the parts that
         * hideNotVerified cleared and then applies the expansion state.
         */
        private fun bindNotVerified(
            history: CashBackHistory,
            isExpanded: Boolean,
            notVerifiedMessage: HistoryNotVerifiedMessage?
        ) {
            with(itemView) {
                with(binding) {
                    tvBetInfo.text =
                        context.getString(
                            R.string.cash_back_history_bet_sum,
                            sumFormat.format(history.betDaily)
                        )
                    tvDepositInfo.text =
                        context.getString(
                            R.string.cash_back_history_deposit_sum,
                            sumFormat.format(history.depositDaily)
                        )
                    ivPercent.setImageDrawable(imageProvider.errorImage)
                    tvSum.setTextColor(ContextCompat.getColor(context, R.color.grey_8b8b8d))
                    tvSum.text =
                        context.getString(R.string.cash_back_history_not_verified_sum)
                    vDelimiter.visibility = View.VISIBLE
                    tvMore.visibility = View.VISIBLE
                    ivMore.visibility = View.VISIBLE
                    // The message views and progress bar start hidden, so only the expanded branch
                    // below decides which of them appears.
                    tvNoCashBackTitle.visibility = View.GONE
                    tvNoCashBackText.visibility = View.GONE
                    pbNoCashBackLoad.visibility = View.GONE
                    // An expanded row with no message keeps showing the progress bar until an Item
                    // carrying the message is bound to it.
                    if (isExpanded) {
                        // Show the message once loaded, otherwise a progress indicator
                        if (notVerifiedMessage != null) {
                            tvNoCashBackTitle.visibility = View.VISIBLE
                            tvNoCashBackText.visibility = View.VISIBLE
                            tvNoCashBackTitle.text = notVerifiedMessage.title
                            tvNoCashBackText.text = notVerifiedMessage.text
                        } else {
                            pbNoCashBackLoad.visibility = View.VISIBLE
                        }
                        // The label and arrow follow the state: an expanded row offers "minimize"
                        // with an up arrow, and a collapsed row offers "more" with a down arrow.
                        tvMore.text = itemView.context.getString(R.string.cash_back_history_minimize)
                        ivMore.setImageDrawable(imageProvider.arrowUpImage)
                    } else {
                        tvMore.text = itemView.context.getString(R.string.cash_back_history_more)
                        ivMore.setImageDrawable(imageProvider.arrowDownImage)
                    }
                }
            }
        }

        private fun hideNotVerified() {
            with(binding) {
                // INVISIBLE keeps the delimiter's layout space, unlike GONE on the other views.
                // Only its visibility changes between states, not the row's spacing around it.
                vDelimiter.visibility = View.INVISIBLE
                tvMore.visibility = View.GONE
                ivMore.visibility = View.GONE
                tvNoCashBackTitle.visibility = View.GONE
                tvNoCashBackText.visibility = View.GONE
                pbNoCashBackLoad.visibility = View.GONE
            }
        }
    }

    /**
     * All five drawables are loaded once through default arguments when the delegate is
     * constructed. The same Drawable objects are then set on every row that displays them.
     */
    class ImageProvider(
        context: Context,
        val percentImage: Drawable = getDrawable(R.drawable.ic_history_percent, context),
        val noBackImage: Drawable = getDrawable(R.drawable.ic_history_inact, context),
        val errorImage: Drawable = getDrawable(R.drawable.ic_history_cash_back_error, context),
        val arrowDownImage: Drawable =
            getDrawable(R.drawable.ic_arrow_down_cash_back_history, context),
        val arrowUpImage: Drawable = getDrawable(R.drawable.ic_arrow_up_cash_back_history, context)
    )
}
