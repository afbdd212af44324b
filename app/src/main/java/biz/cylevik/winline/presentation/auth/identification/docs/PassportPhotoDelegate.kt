/*
 * Draws list entries of type Item.Passport in the same delegate-based adapter, selected by
 * isForViewType. onCreateViewHolder inflates the passport photo row and attaches one debounced
 * click listener per holder, which reports the tapped position through Callback. onBindViewHolder
 * resets the row from the item's state each time: Default shows the document icon with a plus
 * badge, and Filled shows the loaded photo with a green check badge.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemIdentificationDocsPassportPhotoBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PassportPhotoDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<Item.Passport, Any, PassportPhotoDelegate.Holder>() {

    /**
     * Resource ids only. They are turned into drawables and colors through DrawableUtils with the
     * row's context at each bind.
     */
    private val iconGreenChecked = R.drawable.ic_checked_identification_green
    private val iconPlus = R.drawable.ic_add_circle_outline_slim

    private val greenColor = R.color.green_42C914
    private val blackColor = R.color.black_1B1B1B
    private val orangeColor = R.color.orange_FF9500
    private val greyColor = R.color.grey_A3A4A4

    /**
     * Returns true only for Item.Passport, which makes the cast to that type in onBindViewHolder
     * hold.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item.Passport
    }

    override fun onCreateViewHolder(parent: ViewGroup) : Holder {
        val holder =  Holder(
            ItemIdentificationDocsPassportPhotoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // Ignores repeated clicks until the debounce delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // The flag lives in the holder's listener, so tapping one row does not block taps on
            // other rows.
            private var notClicked = true;
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false;
                    // The position is read when the tap happens, so it tracks the item currently
                    // bound to this recycled holder.
                    callback.onPassportItemClick(holder.bindingAdapterPosition)
                    // Taps are ignored until the posted runnable sets the flag back after
                    // ViewCompatUtils.DEFAULT_DELAY_MS.
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    /**
     * Ignores payloads and always repaints the full row.
     */
    override fun onBindViewHolder(
        item: Item.Passport,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.apply {
            ivIcon.setImageDrawable(
                DrawableUtils.getDrawable(
                    item.iconRes,
                    root.context
                )
            )
            tvText.text = item.title

            // Both branches set the visibility of ivPhoto and ivIcon and replace the drawable and
            // tint of ivStatus, so nothing left over from an earlier item with the other state
            // remains visible.
            when (item.state) {
                is State.Default -> {
                    ivPhoto.visibility = View.GONE
                    ivIcon.visibility = View.VISIBLE
                    ivStatus.setImageDrawable(DrawableUtils.getDrawable(iconPlus, root.context))

                    // Selection changes only colors: orange for the icon, title and badge when
                    // selected, otherwise a grey icon and badge with a black title.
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

                    // The photo is center-cropped first and then rounded on its left corners only,
                    // with the radius taken from R.dimen.identification_photo_item_radius and a
                    // margin of 0.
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
                    // The title follows selection here as well, but the icon's tint is left
                    // untouched because ivIcon is hidden in this state.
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
                    // The check badge is always tinted green, whether or not the row is selected.
                    ivStatus.setColorFilter(DrawableUtils.getColor(greenColor, root.context))
                }
            }
        }
    }

    /**
     * Holds the binding for direct view access in onBindViewHolder.
     */
    class Holder(val binding: ItemIdentificationDocsPassportPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the owner of the list. It is told the adapter position of a tapped passport
     * row.
     */
    interface Callback {
        fun onPassportItemClick(position: Int)
    }
}
