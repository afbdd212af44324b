/*
 * Adapter delegate for BannerResponse items whose subtype is BIG; other subtypes fall through to
 * other delegates. It loads each banner's imageUrl into the card with Glide. A throttled click
 * listener, attached to vgCardView once per holder, reports the holder's current adapter position
 * and then ignores taps until DEFAULT_DELAY_MS has passed.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.data.ui_settings.BannerResponse
import biz.cylevik.winline.databinding.ItemMainBannerBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MainBigBannerDelegate(
    private val context: Context,
    private val onBannerClicked: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<BannerResponse, Any, MainBigBannerDelegate.Holder>() {

    companion object {
        const val TAG = "MainBannerDelegateTAG"
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // A BannerResponse of any other subtype is not claimed here.
        return item is BannerResponse
                && item.getSubtype() == MainButtonResponse.MainButtonSubtype.BIG
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemMainBannerBinding.inflate(inflater, parent, false))
            .apply {
                // Ignores repeated clicks until delayMs has passed
                binding.vgCardView.setOnClickListener(object : View.OnClickListener {
                    private val delayMs = DEFAULT_DELAY_MS
                    // One flag per listener, so the delay applies to each holder separately.
                    private var notClicked = true
                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // Position is read at click time and may be RecyclerView.NO_POSITION
                            // for an unbound holder.
                            onBannerClicked(bindingAdapterPosition)
                            view.postDelayed({ notClicked = true }, delayMs)
                        }
                    }
                })
            }
    }

    override fun onBindViewHolder(
        item: BannerResponse,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.binding.apply {
            // Glide replaces any earlier request aimed at ivBanner, so a recycled holder does not
            // end up showing the previous banner's image.
            Glide.with(context)
                .load(item.imageUrl)
                .into(ivBanner)
        }
    }

    class Holder(val binding: ItemMainBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
