/*
 * Binds one PaymentMethod per row of the cash-out info list, showing its logo and its minimum and
 * maximum withdrawal sums. Both sums are formatted by SumValueFormatter and inserted into the
 * profile_sum_with_ruble string. A maximum of exactly 0.0 is shown as a dash instead of a sum.
 */
package biz.cylevik.winline.presentation.profile.payment.cashout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCashOutPaymentMethodBinding
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

@Deprecated(message = "migrate to compose", level = DeprecationLevel.WARNING)
class CashOutPaymentMethodDelegate(
    private val context: Context, private val inputCount: Int
) : AbsListItemAdapterDelegate<PaymentMethod, Any, CashOutPaymentMethodDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Claims every PaymentMethod in the list, so the list needs no other delegate for these rows.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is PaymentMethod
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemCashOutPaymentMethodBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: PaymentMethod,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.binding.run {
            // iconBig is passed straight to setImageResource, so it must be a drawable resource
            // ID.
            ivPaymentLogo.setImageResource(item.iconBig)
            tvMinSum.text =
                context.getString(R.string.profile_sum_with_ruble,
                                  SumValueFormatter.format(item.minOutput))
            // The comparison is an exact match on 0.0. For example, a maxOutput of 0.0 shows "-",
            // while any other value, even a tiny one, is formatted like the minimum.
            tvMaxSum.text =
                if (item.maxOutput == 0.0) "-"
                else context.getString(R.string.profile_sum_with_ruble,
                                       SumValueFormatter.format(item.maxOutput))
        }
    }

    class Holder(val binding: ItemCashOutPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)
}
