/*
 * Shows a success or error toast row inside a RecyclerView whose list holds mixed objects,
 * claiming only Item entries. Holders are built once with a debounced click on the go button that
 * forwards to the mutable callback. Binding then restyles the whole row from the item's Type, so a
 * recycled holder never keeps the previous state.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemToastSmartEngineBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ToastDelegateSmartEngine(
        private val context: Context
) : AbsListItemAdapterDelegate<ToastDelegateSmartEngine.Item, Any, ToastDelegateSmartEngine.Holder>() {

    class Item(val type: Type)

    class Holder(val binding: ItemToastSmartEngineBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Built once from the constructor context and reused for every holder this delegate inflates.
     */
    private val inflater = LayoutInflater.from(context)

    var callback: Callback? = null

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Any Item matches whatever its type; entries of other classes return false and are left
        // to other delegates.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemToastSmartEngineBinding.inflate(inflater, parent, false).apply {
            // Wired once per created holder, not per bind; callback is read at click time, so it
            // can be set after holders exist, and while null a click does nothing.
            btnGo.onClickDebounce {
                this@ToastDelegateSmartEngine.callback?.onGoOverClick()
            }
        }
        return Holder(binding)
    }

    /**
     * Payloads are ignored; every bind fully restyles the row.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        when (item.type) {
            Type.SUCCESS -> setupSuccessView(holder)
            Type.ERROR -> setupErrorView(holder)
            else -> {
            }
        }
    }

    private fun setupSuccessView(holder: Holder) {
        holder.binding.apply {
            this.root.setBackgroundResource(R.drawable.bg_stroke_green_44ca17_radius_12)
            this.ivImage.setImageResource(R.drawable.ic_check)
            this.tvTitle.text = context.getString(R.string.smart_engine_toast_success_title)
            this.tvDescription.text = context.getString(R.string.smart_engine_toast_success_desc)
            // Visibility is set in both setups because holders are recycled: a row first bound as
            // ERROR (button visible) and rebound as SUCCESS must hide it again.
            this.btnGo.visibility = View.GONE
        }
    }

    private fun setupErrorView(holder: Holder) {
        holder.binding.apply {
            this.root.setBackgroundResource(R.drawable.bg_stroke_orange_ff6a13_radius_12)
            this.ivImage.setImageResource(R.drawable.ic_info_orange_14)
            this.tvTitle.text = context.getString(R.string.smart_engine_toast_error_title)
            this.tvDescription.text = context.getString(R.string.smart_engine_toast_error_desc)
            this.btnGo.visibility = View.VISIBLE
        }
    }

    enum class Type {
        SUCCESS,
        ERROR,
    }

    interface Callback {
        fun onGoOverClick()
    }
}
