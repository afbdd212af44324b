/*
 * Shows banner image items loaded from a URL at a fixed height, with a progress bar while loading.
 * onCreateViewHolder sets the image view's height once per holder. The Holder's init ties loader
 * start and finish events to the progress bar. onBindViewHolder starts the load and turns off zoom
 * gestures on the underlying ssiv view.
 */
package biz.cylevik.winline.presentation.main.banner.delegates

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.databinding.ItemContentImageBinding
import com.github.piasy.biv.loader.ImageLoader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.io.File

class ImageDelegate(
    private val context: Context
) : AbsListItemAdapterDelegate<BannerDataResponse.ContentItemImage, Any, ImageDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is BannerDataResponse.ContentItemImage
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemContentImageBinding.inflate(inflater, parent, false))

        // The height comes from DisplayUtils.getScreenHeight for the delegate's context. The
        // params are reassigned so the view picks up the change. This happens only at creation,
        // not on each bind.
        holder.binding.ivImage.run {
            layoutParams.apply {
                height = DisplayUtils.getScreenHeight(this@ImageDelegate.context)
            }.let {
                layoutParams = it
            }
        }

        return holder
    }

    override fun onBindViewHolder(
        item: BannerDataResponse.ContentItemImage,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        viewHolder.binding.apply {
            ivImage.showImage(Uri.parse(item.url))
            // Zoom and quick scale are turned off on every bind, so a recycled holder never keeps
            // gesture settings from an earlier item.
            ivImage.ssiv.apply {
                setZoomEnabled(false)
                setQuickScaleEnabled(false)

            }
        }
    }

    class Holder(val binding: ItemContentImageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Only onStart and onFinish act: the progress bar is shown when a load starts and
            // hidden when it finishes. All other loader events are ignored.
            binding.ivImage.setImageLoaderCallback(object : ImageLoader.Callback{
                override fun onCacheHit(imageType: Int, image: File?) {}

                override fun onCacheMiss(imageType: Int, image: File?) {}

                override fun onSuccess(image: File?) {}

                override fun onFail(error: Exception?) {}

                override fun onStart() {
                    binding.progressBar.isVisible = true
                }

                override fun onProgress(progress: Int) {}

                override fun onFinish() {
                    binding.progressBar.isVisible = false
                }
            })
        }
    }
}
