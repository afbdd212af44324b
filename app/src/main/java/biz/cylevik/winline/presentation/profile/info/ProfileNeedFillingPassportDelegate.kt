/*
 * Shows a row prompting the user to complete identification, with one button whose label depends
 * on what is missing. The button is wired to onIdentificationClick once when the holder is
 * created, and each bind only swaps the label. The callback fires the same way whichever label is
 * shown.
 */
package biz.cylevik.winline.presentation.profile.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemProfileNeedFillingPassportBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ProfileNeedFillingPassportDelegate(
    context: Context,
    private val onIdentificationClick: () -> Unit
): AbsListItemAdapterDelegate<ProfileNeedFillingPassportDelegate.Item, Any, ProfileNeedFillingPassportDelegate.Holder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * True shows the full-name prompt label, and false shows the passport-activation label.
     */
    class Item(val needRequestFio: Boolean)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binder = ItemProfileNeedFillingPassportBinding.inflate(inflater, parent, false)
        return Holder(binder).apply {
            binding.btnIdentification.onClickDebounce { onIdentificationClick() }
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.binding.apply {
            // Taken from the row's own view, so strings resolve in the context the row was
            // inflated with.
            val context = root.context
            btnIdentification.setText(
                if (item.needRequestFio) context.getString(R.string.profile_need_fill_fio)
                else context.getString(R.string.profile_need_activate_passport)
            )
        }
    }

    class Holder(val binding: ItemProfileNeedFillingPassportBinding): RecyclerView.ViewHolder(binding.root)
}
