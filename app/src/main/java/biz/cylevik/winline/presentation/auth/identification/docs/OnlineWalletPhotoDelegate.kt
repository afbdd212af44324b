/*
 * Draws list entries of type Item.OnlineWallet in an adapter built from adapter delegates, where
 * the list holds Any and isForViewType sends only this type here. onCreateViewHolder inflates the
 * row, hides its description and attaches one debounced click listener per holder, which reports
 * the tapped position through Callback. onBindViewHolder then repaints the icon, title, photo and
 * status badge from the item's state and selection every time a holder is reused.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemIdentificationDocsPaymentPhotoBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class OnlineWalletPhotoDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<Item.OnlineWallet, Any, OnlineWalletPhotoDelegate.Holder>() {

    /**
     * Drawable and color resource ids are kept as plain ints and resolved against the row's
     * context on every bind, so no drawable or color value is cached here.
     */
    private val iconPlus = R.drawable.ic_add_circle_outline_slim
    private val iconGreenChecked = R.drawable.ic_checked_identification_green

    private val blackColor = R.color.black_1B1B1B
    private val greyColor = R.color.grey_A3A4A4
    private val orangeColor = R.color.orange_FF9500
    private val greenColor = R.color.green_42C914

    /**
     * Returns true only for Item.OnlineWallet, so onBindViewHolder always receives that narrowed
     * type.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item.OnlineWallet
    }

    override fun onCreateViewHolder(parent: ViewGroup) : Holder {
        val holder =  Holder(
            ItemIdentificationDocsPaymentPhotoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // Ignores repeated clicks until the debounce delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // The flag belongs to this holder's listener, so the debounce works per row and a tap
            // on another row is not blocked.
            private var notClicked = true;
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false;
                    // bindingAdapterPosition is read at tap time, so a recycled holder reports the
                    // item it shows now, not the one it was created for.
                    callback.onOnlineWalletItemClick(holder.bindingAdapterPosition)
                    // A runnable posted on the tapped view resets the flag after
                    // ViewCompatUtils.DEFAULT_DELAY_MS.
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        // tvDescription is hidden once, when the holder is created, and onBindViewHolder never
        // changes it, so it stays gone for every item this holder shows.
        holder.binding.tvDescription.visibility = View.GONE
        return holder
    }

    /**
     * payloads is ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(
        item: Item.OnlineWallet,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.apply {
            // The icon drawable is set whatever the state, although ivIcon is visible only in
            // Default.
            ivIcon.setImageDrawable(
                DrawableUtils.getDrawable(
                    item.iconRes,
                    root.context
                )
            )
            tvText.text = item.title

            // Each branch sets the visibility of both ivPhoto and ivIcon and both the drawable and
            // the tint of ivStatus, because a recycled holder may still show the other state.
            when (item.state) {
                is State.Default -> {
                    ivPhoto.visibility = View.GONE
                    ivIcon.visibility = View.VISIBLE
                    ivStatus.setImageDrawable(DrawableUtils.getDrawable(iconPlus, root.context))
                    // A selected row tints the icon, title and plus badge orange. Otherwise the
                    // icon and badge are grey and the title is black.
                    if (item.isSelected) {
                        ivIcon.setColorFilter(DrawableUtils.getColor(orangeColor, root.context))
                        tvText.setTextColor(DrawableUtils.getColor(orangeColor, root.context))
                        ivStatus.setColorFilter(DrawableUtils.getColor(orangeColor, root.context))
                    } else {
                        ivIcon.setColorFilter(DrawableUtils.getColor(greyColor, root.context))
                        tvText.setTextColor(DrawableUtils.getColor(blackColor, root.context))
                        ivStatus.setColorFilter(DrawableUtils.getColor(greyColor, root.context))
                    }
                }
                is State.Filled -> {
                    ivPhoto.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE

                    // CenterCrop runs before the rounding, so the corners are cut on the cropped
                    // bitmap. The radius comes from a dimen resource, the margin is 0, and only
                    // the left corners are rounded.
                    Glide.with(ivPhoto)
                        .load(item.photoUri)
                        .transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                root.context.resources.getDimensionPixelSize(
                                    R.dimen.identification_photo_item_radius
                                ), 0,
                                RoundedCornersTransformation.CornerType.LEFT
                            )
                        )
                        .into(ivPhoto)
                    // In Filled the title color still follows selection (orange or black), while
                    // the status tint is always green whatever the selection.
                    tvText.setTextColor(
                        if (item.isSelected) DrawableUtils.getColor(
                            orangeColor,
                            root.context
                        )
                        else DrawableUtils.getColor(blackColor, root.context)
                    )
                    ivStatus.setImageDrawable(
                        DrawableUtils.getDrawable(
                            iconGreenChecked,
                            root.context
                        )
                    )
                    ivStatus.setColorFilter(DrawableUtils.getColor(greenColor, root.context))
                }
            }
        }
    }

    /**
     * Keeps the binding so that onBindViewHolder can reach the row's views directly.
     */
    class Holder(val binding: ItemIdentificationDocsPaymentPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the owner of the list. It receives the adapter position from the debounced
     * click listener.
     */
    interface Callback {
        fun onOnlineWalletItemClick(position: Int)
    }
}
