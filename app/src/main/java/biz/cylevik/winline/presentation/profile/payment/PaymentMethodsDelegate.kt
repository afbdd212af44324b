/*
 * Renders payment method rows in a delegation-based list, highlighting one selected row and
 * showing its deposit or withdrawal limit. A click updates the selected position, has the adapter
 * redraw the old and new rows, then passes the position to the callback. Binding compares each
 * row's adapter position with the selected position to pick a background, so selection state lives
 * only in this delegate.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPaymentMethodBinding
import biz.cylevik.winline.domain.profile.PaymentMethod
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PaymentMethodsDelegate constructor(
    private val type: Type,
    private val context: Context,
    private val adapter: DelegationAdapter,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<PaymentMethod, Any, PaymentMethodsDelegate.PaymentMethodsHolder>() {

    enum class Type {
        CASH_IN, CASH_OUT
    }

    companion object {
        const val DEFAULT_SELECTED_POSITION = 0
        const val SECOND_SELECTED_POSITION = 1
    }

    /**
     * Starts on the first row, and the setter is private, so any change goes through
     * updateSelectedPosition, which also redraws rows.
     */
    var selectedPosition = DEFAULT_SELECTED_POSITION
        private set

    private val inflater = LayoutInflater.from(context)
    /**
     * Backgrounds and the no-limit text are loaded once per delegate and shared by every row.
     */
    private val selectedBackground =
        ContextCompat.getDrawable(context, R.drawable.background_payment_method_radius_16_selected)
    private val defaultBackground =
        ContextCompat.getDrawable(context, R.drawable.background_payment_method_radius_16)
    private val noLimits = context.getString(R.string.no_limit)

    override fun onCreateViewHolder(parent: ViewGroup): PaymentMethodsHolder {
        val viewHolder = PaymentMethodsHolder(ItemPaymentMethodBinding.inflate(inflater, parent, false))

        // Selection is updated before the callback runs, so selectedPosition already holds the
        // clicked row when the callback reads it.
        viewHolder.binding.llPaymentMethod.onClickDebounce {
            updateSelectedPosition(viewHolder.bindingAdapterPosition)
            callback.invoke(viewHolder.bindingAdapterPosition)
        }
        return viewHolder
    }

    override fun onBindViewHolder(item: PaymentMethod, viewHolder: PaymentMethodsHolder, payloads: MutableList<Any>) {
        viewHolder.binding.apply {
            ivPaymentMethod.setImageDrawable(
                AppCompatResources.getDrawable(
                    context, item.iconMini
                )
            )

            // Selection is matched by adapter position, not by item, so inserting or removing
            // items before it changes which method looks selected.
            llPaymentMethod.background = if (viewHolder.bindingAdapterPosition == selectedPosition) {
                selectedBackground
            } else {
                defaultBackground
            }

            // The method with tech name VAULT shows the no-limit text. Any other shows maxInput
            // for CASH_IN or maxOutput for CASH_OUT, passed through SumValueFormatter.
            tvLimit.text = if (item.techName == "VAULT") {
                noLimits
            } else {
                context.getString(
                    R.string.profile_payment_method_limit_up,
                    SumValueFormatter.format(if (type == Type.CASH_IN) item.maxInput else item.maxOutput)
                )
            }
        }
    }

    fun updateSelectedPosition(position: Int) {
        val oldSelectedPosition = selectedPosition
        selectedPosition = position
        // -1 means no item was selected before, so there is nothing to redraw
        if (oldSelectedPosition != -1) {
            // A non-null payload lets RecyclerView rebind the existing holder instead of running a
            // full change animation.
            adapter.notifyItemChanged(oldSelectedPosition, Any())
        }
        adapter.notifyItemChanged(selectedPosition, Any())
    }

    /**
     * The index counts only PaymentMethod entries and is -1 when none matches. Passing -1 to
     * updateSelectedPosition makes the next call skip redrawing an old row.
     */
    fun getPositionByTechName(items: List<Any>, techName: String) =
        items.filterIsInstance<PaymentMethod>().indexOfFirst { it.techName == techName }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is PaymentMethod

    class PaymentMethodsHolder(val binding: ItemPaymentMethodBinding) :
        RecyclerView.ViewHolder(binding.root)

}
