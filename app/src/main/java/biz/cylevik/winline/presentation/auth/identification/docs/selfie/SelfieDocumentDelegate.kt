/*
 * Binds each selfie document row: a Filled row shows its photo with rounded left corners and a
 * green check, while a Default row shows its icon with a plus. Orange marks the selected row;
 * otherwise the text is black and a Default icon grey. Taps are reported to the Callback as the
 * row's current adapter position.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.selfie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemIdentificationDocsPassportPhotoBinding
import biz.cylevik.winline.presentation.auth.identification.docs.State.Default
import biz.cylevik.winline.presentation.auth.identification.docs.State.Filled
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SelfieDocumentDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<SelfieItem.Document, Any, SelfieDocumentDelegate.Holder>() {

    /**
     * Resource ids only; each bind resolves them against the row's context.
     */
    private val iconGreenChecked = R.drawable.ic_checked_identification_green
    private val iconGreenPlus = R.drawable.ic_add_circle_outline_slim_green
    private val blackColor = R.color.black_1B1B1B
    private val greenColor = R.color.green_42C914
    private val orangeColor = R.color.orange_FF9500
    private val greyColor = R.color.grey_A3A4A4

    /**
     * Claims only Document items, so every other item type is left to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is SelfieItem.Document

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemIdentificationDocsPassportPhotoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return Holder(binding).apply {
            // Set once per holder; bindingAdapterPosition is read at click time, so the reported
            // position follows the row after items move.
            itemView.onClickDebounce {
                callback.onDocumentClick(bindingAdapterPosition)
            }
        }
    }

    /**
     * Payloads are ignored; every bind sets visibility, colors and images for the whole row, since
     * holders are reused across items.
     */
    override fun onBindViewHolder(
        item: SelfieItem.Document,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            // item.icon is resolved as a drawable for every state, though a Filled row hides it.
            ivIcon.setImageDrawable(DrawableUtils.getDrawable(item.icon, root.context))
            tvText.text = item.title

            when (item.state) {
                Filled -> {
                    ivPhoto.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE
                    // A null photoUri loads an empty string instead; the image is center-cropped
                    // first and then rounded on its left corners only, with zero margin.
                    Glide.with(ivPhoto)
                        .load(item.photoUri ?: "")
                        .transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                root.context.resources.getDimensionPixelSize(R.dimen.identification_photo_item_radius),
                                0,
                                RoundedCornersTransformation.CornerType.LEFT
                            )
                        )
                        .into(ivPhoto)
                    // In the Filled state only the text shows selection; the icon is hidden.
                    tvText.setTextColor(if (item.isSelected)
                        DrawableUtils.getColor(orangeColor, root.context) else
                        DrawableUtils.getColor(blackColor, root.context)
                    )

                    ivStatus.setImageDrawable(
                        DrawableUtils.getDrawable(
                            iconGreenChecked,
                            root.context
                        )
                    )
                    // The check icon is tinted green whatever the selection.
                    ivStatus.setColorFilter(DrawableUtils.getColor(greenColor, root.context))
                }
                Default -> {
                    // Photo hidden and icon shown, the reverse of Filled, so a reused holder never
                    // shows both.
                    ivPhoto.visibility = View.GONE
                    ivIcon.visibility = View.VISIBLE
                    ivStatus.setImageDrawable(
                        DrawableUtils.getDrawable(
                            iconGreenPlus,
                            root.context
                        )
                    )

                    if (item.isSelected) {
                        ivIcon.setColorFilter(
                            DrawableUtils.getColor(orangeColor, root.context)
                        )

                        tvText.setTextColor(
                            DrawableUtils.getColor(orangeColor, root.context)
                        )
                    } else {
                        ivIcon.setColorFilter(
                            DrawableUtils.getColor(greyColor, root.context)
                        )

                        tvText.setTextColor(
                            DrawableUtils.getColor(blackColor, root.context)
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the generated view binding so binds reach the views without lookups.
     */
    class Holder(
        val binding: ItemIdentificationDocsPassportPhotoBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives tap positions from the listener set in onCreateViewHolder.
     */
    interface Callback {
        fun onDocumentClick(position: Int)
    }
}
