/*
 * Binds an Olympic medal banner row for a delegate-based RecyclerView adapter. Any
 * OlympicBannerItem is claimed, inflated once per holder and filled on each bind with title,
 * button text, medal counts and country position. The button is tinted when its colour parses. A
 * Glide bitmap preload, whose listener sets ivBackground by hand, supplies the image or a colour
 * fallback. Root clicks report the holder's adapter position through onBannerClicked.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.databinding.ItemMainOlympicExtendedBannerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MainOlympicExtendedBannerDelegate(
    val context: Context,
    val onBannerClicked: (adapterPosition: Int) -> Unit
) : AbsListItemAdapterDelegate<MainOlympicExtendedBannerDelegate.OlympicBannerItem, Any, MainOlympicExtendedBannerDelegate.Holder>() {

    /**
     * Created once from the constructor context and reused for every holder this delegate
     * inflates.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Matches by runtime type alone, so position and the other items play no part.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
        item is OlympicBannerItem

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMainOlympicExtendedBannerBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // The listener is attached once per holder, and the position is read when the click
        // happens, so a moved row reports its current index, not the one it had at creation.
        binding.vgRoot.onClickDebounce {
            onBannerClicked.invoke(holder.bindingAdapterPosition)
        }
        return holder
    }

    /**
     * Payloads are ignored, so every bind rewrites all fields and starts a new background load.
     */
    override fun onBindViewHolder(item: OlympicBannerItem, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.apply {
            loadBackground(item, holder)
            tvTitle.text = item.title
            tvBtnText.text = item.btnText
            tvCountBronzeMedal.text = item.countBronzeMedal.toString()
            tvCountSilverMedal.text = item.countSilverMedal.toString()
            tvCountGoldMedal.text = item.countGoldMedal.toString()
            tvPosition.text = item.countryPosition.toString()
            val buttonColor = item.colorButton.parseLocalColor()
            // When the parsed colour equals Color.TRANSPARENT the button background is left as it
            // is; any other value becomes a rectangle with 8dp corners filled with that colour.
            if (buttonColor != Color.TRANSPARENT) {
                vgButton.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = getDp(8F).toFloat()
                    setColor(buttonColor)
                }
            }
        }
    }

    // Falls back to a solid background colour when the image is unavailable
    private fun loadBackground(item: OlympicBannerItem, holder: Holder) {
        // preload() has no view target, so ivBackground changes only from inside the listener
        // below.
        Glide.with(context)
            .asBitmap()
            .load(item.imageUrl)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    holder.itemView ?: return false
                    holder.binding.ivBackground.setImageDrawable(ColorDrawable(Integer.decode("#0094e1")))
                    // Returning false lets Glide go on with its own failure handling after the
                    // fallback drawable is set.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    if (resource != null) {
                        holder.itemView ?: return true
                        val background = BitmapDrawable(context.resources, resource)
                        holder.binding.ivBackground.setImageDrawable(background)
                    } else {
                        holder.itemView ?: return true
                        holder.binding.ivBackground.setImageDrawable(ColorDrawable(Integer.decode("#0094e1")))
                    }
                    // Returning true marks the result as handled, so the target's own
                    // onResourceReady is not called.
                    return true
                }
            }).preload()
    }

    class Holder(val binding: ItemMainOlympicExtendedBannerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Immutable row data; colorButton may be null, and the counts and countryPosition are shown as
     * plain numbers.
     */
    data class OlympicBannerItem(
        val id: Int,
        val position: Int,
        val title: String,
        val btnText: String,
        val countryPosition: Int,
        val countGoldMedal: Int,
        val countSilverMedal: Int,
        val countBronzeMedal: Int,
        val imageUrl: String,
        val colorButton: String?
    )
}
