/*
 * Renders one withdrawal or operation history row inside an adapter-delegates RecyclerView that
 * holds mixed item types. The delegate claims only Item objects, inflates the binding once per
 * holder and wires the confirm and cancel taps to Callback by adapter position. On each bind it
 * resets and then sets the type text, date, status icon, confirm and cancel containers, tax label
 * and date margin from the OperationHistory flags. bindSum and getCashOutSum format the amount,
 * and cash-out amounts are always shown with a minus sign.
 */
package biz.cylevik.winline.presentation.profile.operations

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemOperationsWithdrawFundsBinding
import biz.cylevik.winline.domain.profile.OperationHistory
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.format.DateTimeFormatter

class OperationWithdrawFundsDelegate(
    context: Context,
    private val callback: Callback
) : AbsListItemAdapterDelegate<OperationWithdrawFundsDelegate.Item, Any, OperationWithdrawFundsDelegate.Holder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Formats as day.month.year followed by 24-hour hours:minutes.
     */
    private val fullDataFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    /**
     * Both colours are resolved once here and reused by bindSum on every bind.
     */
    private val cashInColor: Int = ContextCompat.getColor(context, R.color.green_500)
    private val cashOutColor: Int = ContextCompat.getColor(context, R.color.red_500)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            binding = ItemOperationsWithdrawFundsBinding.inflate(inflater, parent, false),
        )
        // Listeners are attached once per holder rather than per bind; the position is read at tap
        // time, so a recycled holder reports the row it currently shows.
        holder.binding.btnConfirm.onClickDebounce {
            AnalyticsUtils.sendFirebaseEvent("OP_HISTORY_CONTINUE_TAP")
            AnalyticsUtils.sendMyTrackerEvent("balance_out_approve")
            holder.bindingAdapterPosition.let { callback.onConfirmClick(it) }
        }
        holder.binding.tvCancel.onClickDebounce {
            AnalyticsUtils.sendFirebaseEvent("OP_HISTORY_CANCEL_TAP")
            AnalyticsUtils.sendMyTrackerEvent("balance_out_cancel")
            holder.bindingAdapterPosition.let { callback.onCancelClick(it) }
        }
        return holder
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        val data = item.data
        val binding = viewHolder.binding
        val context = viewHolder.itemView.context
        // Сумма
        binding.vContainerOperationSum.isGone = true

        // Тип операции
        binding.tvOperationType.text = if (data.isCashIn) {
            // Cash-in is checked before pause, so a paused cash-in still reads as cash-in and only
            // non-cash-in rows can show the pause text.
            context.getString(R.string.profile_operation_text_cash_in)
        } else if (data.isOnPause) {
            context.getString(R.string.profile_operation_text_pause)
        } else context.getString(R.string.profile_operation_text_cash_out)
        // Установка даты
        val date = data.createdAt
        binding.tvOperationDate.text = date.format(fullDataFormat)
        //установка картинки
        if (data.isComplete) {
            // Complete wins over error when both flags are set.
            binding.ivOperationResult.setImageDrawable(R.drawable.ic_complete.getDrawable(context))
        }
        else if (data.isError) {
            binding.ivOperationResult.setImageDrawable(R.drawable.ic_error.getDrawable(context))
            bindSum(item.data, viewHolder)
        }
        // Only rows that are neither error nor complete get the waiting icon.
        if (!data.isError && !data.isComplete) {
            binding.ivOperationResult.setImageDrawable(R.drawable.ic_wait.getDrawable(context))
        }
        //Контейнер кнопки confirm
        if (data.isMayConfirm && !data.isOnPause) {
            binding.vContainerConfirm.isVisible = true
            binding.btnConfirm.text = context.getString(
                R.string.profile_operations_action_confirm,
                getCashOutSum(data.valueWithSigh)
            )
        } else {
            binding.vContainerConfirm.isVisible = false

            // The amount appears whenever the confirm button is hidden, because the button label
            // otherwise carries it; an error row without a button runs bindSum twice with the same
            // result.
            bindSum(item.data, viewHolder)
        }
        //Контейнер кнопки cancel
        if (data.isMayCancel && !data.isOnPause) {
            binding.vContainerCancel.isVisible = true
        } else {
            binding.vContainerCancel.isVisible = false
        }

        // The choice of tax label and margin depends on isMayConfirm alone, not on pause, so a
        // paused confirmable row still uses the with-button variants.
        if (data.hasTax) {
            // toInt truncates toward zero, so a tax of 13.9 is shown as 13.
            val tax = context.getString(
                R.string.profile_operation_tax,
                data.tax.toInt()
            )
            if (data.isMayConfirm) {
                binding.tvTaxWithButtonWithdrawalOfFunds.text = tax
                binding.tvTaxWithButtonWithdrawalOfFunds.isVisible = true
                binding.tvTaxWithoutButtonWithdrawalOfFunds.isGone = true
            } else {
                binding.tvTaxWithButtonWithdrawalOfFunds.isGone = true
                binding.tvTaxWithoutButtonWithdrawalOfFunds.text = tax
                binding.tvTaxWithoutButtonWithdrawalOfFunds.isVisible = true
            }
            // Four dimensions cover the combinations of tax present and confirm allowed; the cast
            // requires vContainerDate to sit in a RelativeLayout and throws ClassCastException
            // otherwise.
            if (data.isMayConfirm) {
                val marginTop = context.resources
                    .getDimension(R.dimen.operations_margin_top_date_with_tax_with_btn_confirm)
                    .toInt()
                (binding.vContainerDate.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    marginTop
            } else {
                val marginTop = context.resources
                    .getDimension(R.dimen.operations_margin_top_date_with_tax_without_btn_confirm)
                    .toInt()
                (binding.vContainerDate.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    marginTop
            }
        } else {
            if (data.isMayConfirm) {
                val marginTop = context.resources
                    .getDimension(R.dimen.operations_margin_top_date__without_tax_with_btn_confirm)
                    .toInt()
                (binding.vContainerDate.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    marginTop
            } else {
                val marginTop = context.resources
                    .getDimension(R.dimen.operations_margin_top_date_without_tax_without_btn_confirm)
                    .toInt()
                (binding.vContainerDate.layoutParams as RelativeLayout.LayoutParams).topMargin =
                    marginTop
            }
            // Without tax both labels are hidden, which clears any label left over from a previous
            // bind.
            binding.tvTaxWithoutButtonWithdrawalOfFunds.isGone = true
            binding.tvTaxWithButtonWithdrawalOfFunds.isGone = true
        }
    }

    private fun bindSum(data: OperationHistory, holder: Holder) {
        val binding = holder.binding

        binding.vContainerOperationSum.isVisible = true
        val context = holder.itemView.context
        if (data.isCashIn) {
            binding.tvOperationSum.setTextColor(cashInColor)
            binding.tvOperationSum.text = context.getString(
                R.string.profile_operation_cash,
                SumValueFormatter.format(data.valueWithSigh)
            )
        } else {
            binding.tvOperationSum.setTextColor(cashOutColor)
            binding.tvOperationSum.text = context.getString(
                R.string.profile_operation_cash,
                getCashOutSum(data.valueWithSigh)
            )
        }
    }

    /**
     * Adds a leading minus unless the formatted text already contains one: if the formatter yields
     * 500 the result is -500, while a negative value that formats with its own minus is returned
     * unchanged.
     */
    private fun getCashOutSum(valueWithSigh: Double): String {
        val sum: String = SumValueFormatter.format(valueWithSigh)
        return if (!sum.contains("-")) {
            "-$sum"
        } else sum
    }

    /**
     * Wrapper type that lets isForViewType pick out this delegate's rows from the mixed list.
     */
    class Item(val data: OperationHistory)

    /**
     * Receives only the adapter position, so the implementer must map it back to its own list.
     */
    interface Callback {
        fun onConfirmClick(position: Int)
        fun onCancelClick(position: Int)
    }

    /**
     * Keeps the generated binding so the click handlers and onBindViewHolder reach views without
     * lookups.
     */
    class Holder(
        val binding: ItemOperationsWithdrawFundsBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
