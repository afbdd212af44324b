/*
 * Shows a row asking the user to activate the profile, with a button that asks for a call. Any
 * Item selects this delegate. The button is wired once per holder at creation to the Callback
 * passed in, and binding does nothing because Item holds no data.
 */
package biz.cylevik.winline.presentation.profile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemProfileNeedActivateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ProfileNeedActivateDelegate(
    context: Context,
    private val callback: Callback
) : AbsListItemAdapterDelegate<ProfileNeedActivateDelegate.Item, Any, ProfileNeedActivateDelegate.Holder>() {

    /**
     * Receives request-call taps, and the delegate passes no item or position with them.
     */
    interface Callback {
        fun onRequestCallClick()
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemProfileNeedActivateBinding.inflate(inflater, parent, false)
        val result = Holder(binding)
        binding.btnRequestCall.onClickDebounce { callback.onRequestCallClick() }
        return result
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
    }

    class Item
    class Holder(val binding: ItemProfileNeedActivateBinding) : RecyclerView.ViewHolder(binding.root)
}
