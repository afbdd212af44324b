/*
 * Renders PpsItem elements of a mixed list as rows with an image, title, address, phone and
 * working hours, and reports phone taps to its owner through Callback. Icons are loaded once per
 * delegate, while icons and the click listener are attached when a holder is created, so each bind
 * only sets the text and the image.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.pps

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.loadVector
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.setDrawableLeft
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPpsBinding
import biz.cylevik.winline.domain.app.PpsItem

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PpsDelegate(context: Context, private val callback: Callback) : AbsListItemAdapterDelegate<PpsItem, Any, PpsDelegate.Holder>() {

    class Holder(val binding: ItemPpsBinding) : RecyclerView.ViewHolder(binding.root)

    private val inflater = LayoutInflater.from(context)

    /**
     * Loaded once here and shared by every holder, not once per bind.
     */
    private val locationIcon = R.drawable.ic_location_on_orange.loadVector(context)
    private val phoneIcon = R.drawable.ic_local_phone_orange.loadVector(context)
    private val timeIcon = R.drawable.ic_access_time_orange.loadVector(context)

    interface Callback {
        fun callPhone(position: Int)
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is PpsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemPpsBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        binding.tvAddress.setDrawableLeft(locationIcon)
        binding.tvPhone.setDrawableLeft(phoneIcon)
        binding.tvWorkTime.setDrawableLeft(timeIcon)
        binding.tvPhone.onClickDebounce {
            // The position is read at click time, not captured at creation, because a recycled
            // holder shows different items; it can be RecyclerView.NO_POSITION (-1) while the row
            // is being removed, and the callback receives that value as is.
            callback.callPhone(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: PpsItem, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {
            Glide.with(ivIcon).load(item.imageUrl).into(ivIcon)
            tvTitle.text = item.title
            tvAddress.text = item.address
            tvPhone.text = item.phone
            tvWorkTime.text = item.workTime
        }
    }
}
