/*
 * Renders a MainButton whose type maps to BIG as a tile with a rounded-corner image and an
 * auto-sized title, and reports taps by list position. As one delegate of a list adapter over
 * items of type Any, isForViewType selects it. onCreateViewHolder inflates the layout and installs
 * a tap guard once per holder. onBindViewHolder refills the image, color and text each time a
 * holder is reused. The callback only gets bindingAdapterPosition, so the caller looks the item up
 * in its own list.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.databinding.ItemTopLevelDoubleSizeChampionshipNewBinding
import biz.cylevik.winline.domain.custom.MainButton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NewTopLevelDoubleSizeChampionshipDelegate(context: Context, val callback: (Int) -> Unit) :
    AbsListItemAdapterDelegate<MainButton, Any, NewTopLevelDoubleSizeChampionshipDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        // Both checks are needed: a MainButton of any other type is left for another delegate to
        // claim.
        return item is MainButton && MainButton.MainButtonType.fromInt(item.type) == MainButton.MainButtonType.BIG
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemTopLevelDoubleSizeChampionshipNewBinding.inflate(inflater, parent, false))
            .also { holder ->
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    // Each holder has its own flag, so after a tap that holder ignores further
                    // taps until DEFAULT_DELAY_MS has passed.
                    private var notClicked = true
                    override fun onClick(clickedView: View?) {
                        clickedView?.let { view ->
                            if (notClicked) {
                                notClicked = false
                                // If the holder is not bound to the adapter at tap time,
                                // RecyclerView gives NO_POSITION (-1), and that value is passed on
                                // unchanged.
                                callback.invoke(holder.bindingAdapterPosition)
                                view.postDelayed(
                                    { notClicked = true },
                                    DEFAULT_DELAY_MS
                                )
                            }
                        }
                    }
                })
            }
    }

    override fun onBindViewHolder(
        item: MainButton,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.apply {
            Glide.with(ivIcon)
                .load(item.imageUrl)
                .apply(
                    RequestOptions().transform(RoundedCorners(getDp(16f)))
                )
                .into(ivIcon)
            val color = item.textColor.parseLocalColor()
            tvTitle.setTextColor(color)
            // Autosize is switched off and the size reset to 13sp before new text goes in.
            // Otherwise a size shrunk for an earlier item on this recycled holder would carry
            // over.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tvTitle.text = item.text
            // Uniform autosizing, from 8 to 13sp in 1sp steps, is turned back on in a posted
            // message, so it applies after the text and size set above.
            tvTitle.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvTitle, 8, 13, 1, TypedValue.COMPLEX_UNIT_SP)
            }
        }
    }

    class Holder(val binding: ItemTopLevelDoubleSizeChampionshipNewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
