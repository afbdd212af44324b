/*
 * Shows a daily free-bet error toast in an adapter-delegates list. Item values are matched,
 * inflated into ItemToastDailyFreeBetErrorBinding, and bound by writing their message into
 * tvErrorDescription. A blank message is replaced with a default string resource.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemToastDailyFreeBetErrorBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ToastDelegateDailyFreeBetError(val context: Context) :
    AbsListItemAdapterDelegate<ToastDelegateDailyFreeBetError.Item, Any, ToastDelegateDailyFreeBetError.Holder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class Item(
        val errorMessage:String
    )

    /**
     * Matches only this delegate's Item, leaving other toast types to their own delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemToastDailyFreeBetErrorBinding.inflate(inflater, parent, false)

        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>,
    ) {
        // takeIf yields null for empty or whitespace-only text such as " ", so the elvis operator
        // substitutes the default description.
        holder.binding.tvErrorDescription.text = item.errorMessage.takeIf {
            it.isNotBlank()
        } ?: context.getString(R.string.daily_free_bet_error_default_description)
    }

    class Holder(val binding: ItemToastDailyFreeBetErrorBinding) :
        RecyclerView.ViewHolder(binding.root)
}
