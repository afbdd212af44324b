/*
 * Turns OperationHistory records into RecyclerView rows through an AdapterDelegates delegate.
 * isForViewType claims only list entries wrapped in Item, onCreateViewHolder inflates the row
 * binding, and onBindViewHolder fills in the operation type text, the coloured signed sum, the
 * date, a status icon and an optional tax line. The inflater, the date formatter and both sum
 * colours are resolved once from the given Context and reused on every bind.
 */
package biz.cylevik.winline.presentation.profile.operations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemOperationsHistoryBinding
import biz.cylevik.winline.domain.profile.OperationHistory
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.format.DateTimeFormatter

class OperationHistoryDelegate(private val context: Context):
    AbsListItemAdapterDelegate<OperationHistoryDelegate.Item, Any, OperationHistoryDelegate.Holder>(){

    private val inflater = LayoutInflater.from(context)
    /**
     * Renders day.month.year followed by 24-hour hours and minutes, and is used for each row's
     * createdAt.
     */
    private val fullDataFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    private val cashInColor = ContextCompat.getColor(context, R.color.green_500)
    private val cashOutColor = ContextCompat.getColor(context, R.color.red_500)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemOperationsHistoryBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Entries of any other type are left for other delegates in the same adapter.
        return item is Item
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        val data = item.data
        val binding = viewHolder.binding

        // A cash-in row shows the formatted value unchanged in green. Every other row shows its
        // sum in red and forces it negative.
        if (data.isCashIn) {
            binding.tvOperationType.text = context.getString(R.string.profile_operation_text_cash_in)
            binding.tvOperationSum.setTextColor(cashInColor)
            binding.tvOperationSum.text = context.resources.getString(
                R.string.profile_operation_cash,
                SumValueFormatter.format(data.valueWithSigh)
            )
        } else {
            // The label has a fixed priority: fine, then pause, then cash out. A record flagged as
            // both a fine and on pause is labelled as a fine.
            val operationType = if (data.isFine) R.string.profile_operation_text_fine
                                else{
                                    if (data.isOnPause) R.string.profile_operation_text_pause
                                    else R.string.profile_operation_text_cash_out
                                }

            binding.tvOperationType.text = context.getString(operationType)
            binding.tvOperationSum.setTextColor(cashOutColor)
            binding.tvOperationSum.text = context.resources.getString(
                R.string.profile_operation_cash,
                getCashOutSum(data.valueWithSigh)
            )
        }
        binding.tvOperationDate.text = data.createdAt.format(fullDataFormat)

        // The icon is checked in order: complete, then error, then pause. If none of these flags
        // is set, no drawable is assigned and the image view is left unchanged.
        if(data.isComplete)
            binding.ivOperationResult.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_complete, context))
        else if(data.isError)
            binding.ivOperationResult.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_error, context))
        else if(data.isOnPause)
            binding.ivOperationResult.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_wait, context))

        if (data.hasTax) {
            binding.tvTax.visibility = View.VISIBLE
            binding.tvTax.text = context.getString(
                R.string.profile_operation_tax,
                data.tax.toInt(),
                )
            val marginTop = context.resources.getDimension(R.dimen.operations_margin_top_sum_with_tax).toInt()
            // The cast only works when the sum view's parent is a ConstraintLayout. The margin is
            // written into the params object the view already holds. Both branches set it, so a
            // row reused from a taxed item gets the spacing for its current item.
            val params = binding.tvOperationSum.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = marginTop
        } else {
            binding.tvTax.visibility = View.GONE
            val marginTop = context.resources.getDimension(R.dimen.operations_margin_top_sum_without_tax).toInt()
            val params = binding.tvOperationSum.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = marginTop
        }
    }

    // Prefixes a minus sign unless the formatted sum already contains one.
    private fun getCashOutSum(valueWithSigh: Double): String {
        val sum = SumValueFormatter.format(valueWithSigh)
        // For example, a formatted "1 500" becomes "-1 500", while "-1 500" is returned unchanged.
        return if (!sum.contains("-")) "-$sum"
        else sum
    }

    class Holder(val binding: ItemOperationsHistoryBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Wraps a record so that isForViewType can pick this delegate's rows out of a list of any
     * type.
     */
    class Item(val data: OperationHistory)
}
