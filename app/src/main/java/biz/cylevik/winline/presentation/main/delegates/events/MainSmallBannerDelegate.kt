/*
 * Renders small banner cards in a RecyclerView that holds mixed item types. It claims only
 * BannerResponse items with the SMALL subtype, inflates one ItemSmallBannerBinding per holder, and
 * loads the banner image with Glide on every bind. A tap on the card reports the holder's adapter
 * position to onBannerClicked, and further taps are ignored for the default delay.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.databinding.ItemSmallBannerBinding

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MainSmallBannerDelegate(
    private val context: Context,
    private val onBannerClicked: (Int) -> Unit
) : AbsListItemAdapterDelegate<BannerResponse, Any, MainSmallBannerDelegate.Holder>() {
    companion object {
        const val TAG = "MainSmallBannerDelegateTAG"
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Other types and other banner subtypes return false, so another registered delegate must
     * render them.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is BannerResponse && item.getSubtype() == MainButtonResponse.MainButtonSubtype.SMALL
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemSmallBannerBinding.inflate(inflater, parent, false)).apply {
            val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            // The listener is attached once per created holder rather than per bind, so it reads
            // bindingAdapterPosition at tap time instead of capturing a fixed position.
            binding.vgCardView.setOnClickListener(object : View.OnClickListener {
                // Ignores further clicks until delayMs has passed
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        onBannerClicked(bindingAdapterPosition)
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }

    override fun onBindViewHolder(item: BannerResponse, holder: Holder, payloads: MutableList<Any>) {
        // Each bind starts a new load into the same ImageView, and Glide replaces any earlier
        // request on that view when a holder is recycled.
        Glide.with(context).load(item.imageUrl).into(holder.binding.ivBanner)
    }

    class Holder(val binding: ItemSmallBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
