/*
 * Binds bank-card document rows in the identification docs list and reports taps on them. The
 * adapter picks this delegate for Item.BankCard entries. onCreateViewHolder inflates the row and
 * wires a debounced click to the callback. onBindViewHolder reads the item's mutable state,
 * photoUri and isSelected, and switches between a rounded photo preview and a tinted placeholder
 * icon. Colours and icons are resource ids held in fields and resolved against the row's context
 * on every bind.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemIdentificationDocsPaymentPhotoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BankCardPhotoDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<Item.BankCard, Any, BankCardPhotoDelegate.Holder>() {

    /**
     * These are resource ids only; DrawableUtils turns them into drawables and colours at bind
     * time.
     */
    private val iconGreenChecked = R.drawable.ic_checked_identification_green
    private val iconPlus = R.drawable.ic_add_circle_outline_slim
    private val blackColor = R.color.black_1B1B1B
    private val greyColor = R.color.grey_A3A4A4
    private val orangeColor = R.color.orange_FF9500
    private val greenColor = R.color.green_42C914

    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is Item.BankCard

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemIdentificationDocsPaymentPhotoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The listener is attached once per holder rather than once per bind, so it reads
        // bindingAdapterPosition at the moment of the tap; that value can be
        // RecyclerView.NO_POSITION while the row is being removed.
        return Holder(binding).apply {
            itemView.onClickDebounce {
                callback.onBankCardItemClick(bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(item: Item.BankCard, viewHolder: Holder, payloads: List<Any>) {
        with(viewHolder.binding) {
            // Icon, title and description are set in every state; a state other than Filled or
            // Default gets only these three.
            ivIcon.setImageDrawable(DrawableUtils.getDrawable(item.iconRes, root.context))
            tvText.text = item.title
            tvDescription.text = item.desc

            when (item.state) {
                State.Filled -> {
                    ivPhoto.visibility = View.VISIBLE
                    ivIcon.visibility = View.GONE

                    // Center-crops the picked photo, then rounds only its left corners by the
                    // identification_photo_item_radius dimension, with zero margin.
                    Glide.with(ivPhoto)
                        .load(item.photoUri)
                        .transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                root.context.resources.getDimensionPixelSize(R.dimen.identification_photo_item_radius),
                                0,
                                RoundedCornersTransformation.CornerType.LEFT
                            )
                        )
                        .into(ivPhoto)

                    // In Filled, only the title follows selection: it is orange when selected and
                    // black otherwise.
                    tvText.setTextColor(
                        if (item.isSelected) DrawableUtils.getColor(orangeColor, root.context)
                        else DrawableUtils.getColor(blackColor, root.context)
                    )
                    tvDescription.setTextColor(
                        DrawableUtils.getColor(blackColor, root.context)
                    )
                    ivStatus.setImageDrawable(
                        DrawableUtils.getDrawable(iconGreenChecked, root.context)
                    )
                    ivStatus.setColorFilter(DrawableUtils.getColor(greenColor, root.context))
                }

                State.Default -> {
                    ivPhoto.visibility = View.GONE
                    ivIcon.visibility = View.VISIBLE
                    ivStatus.setImageDrawable(
                        DrawableUtils.getDrawable(iconPlus, root.context)
                    )
                    // A selected row tints the status icon, the document icon and the title
                    // orange; an unselected row gets grey icons and a black title.
                    if (item.isSelected) {
                        ivStatus.setColorFilter(DrawableUtils.getColor(orangeColor, root.context))
                        ivIcon.setColorFilter(DrawableUtils.getColor(orangeColor, root.context))
                        tvText.setTextColor(DrawableUtils.getColor(orangeColor, root.context))
                    } else {
                        ivStatus.setColorFilter(DrawableUtils.getColor(greyColor, root.context))
                        ivIcon.setColorFilter(DrawableUtils.getColor(greyColor, root.context))
                        tvText.setTextColor(DrawableUtils.getColor(blackColor, root.context))
                    }
                }

                else -> Unit
            }
        }
    }

    class Holder(val binding: ItemIdentificationDocsPaymentPhotoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the adapter position of the tapped bank-card row.
     */
    interface Callback {
        fun onBankCardItemClick(position: Int)
    }
}
