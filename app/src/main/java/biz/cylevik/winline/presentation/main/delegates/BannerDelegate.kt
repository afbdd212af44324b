/*
 * Renders one promo banner as a list row for an adapter-delegate setup: onCreateViewHolder
 * inflates the row and wires two throttled click listeners once per holder, and onBindViewHolder
 * only loads the image. Both clicks go to Callback with the holder's position, so the owner maps
 * positions back to its own item list.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.promo.Banner

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class BannerDelegate(context: Context, val callback: Callback) :
    AbsListItemAdapterDelegate<Banner, Any, BannerDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Measured once when the delegate is built and passed to every image load as the target width,
     * so it is not updated if the screen width changes later.
     */
    val screenWidth: Int = DisplayUtils.getScreenWidth(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Banner

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_banner, parent, false)
        val holder = Holder(view)
        // Repeated clicks are ignored until the delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {

            private val delay = ViewCompatUtils.DEFAULT_DELAY_MS

            private var notClicked: Boolean = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at click time, not captured at creation, because the
                    // holder is reused for different items as the list scrolls.
                    callback.onItemClick(holder.adapterPosition)
                    v.postDelayed({ notClicked = true }, delay)
                }
            }

        })
        // The close area keeps its own flag, so a recent tap on the banner does not block a close
        // tap, and the reverse.
        holder.vgClose.setOnClickListener(object : View.OnClickListener {

            private val delay = ViewCompatUtils.DEFAULT_DELAY_MS

            private var notClicked: Boolean = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    callback.onCloseClick(holder.adapterPosition)
                    v.postDelayed({ notClicked = true }, delay)
                }
            }

        })
        return holder
    }

    override fun onBindViewHolder(item: Banner, viewHolder: Holder, payloads: MutableList<Any>) {
        // Binding touches only the image; the listeners stay valid across rebinds because they
        // look up the position when tapped.
        ImageLoader.loadWithScalying(viewHolder.ivBanner, item.imageUrl, screenWidth)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivBanner: ImageView = view.findViewById(R.id.ivBanner)
        val ivClose: ImageView = view.findViewById(R.id.ivClose)
        val vgClose: ViewGroup = view.findViewById(R.id.vgClose)
    }

    interface Callback {
        fun onItemClick(position: Int)
        fun onCloseClick(position: Int)
    }
}
