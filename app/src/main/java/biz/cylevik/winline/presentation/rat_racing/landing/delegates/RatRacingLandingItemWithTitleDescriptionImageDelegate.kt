/*
 * Binds one achievement layout in two variants chosen by Item.type. Each variant sets its own
 * title and image top margins, image height, drawable, and title and description strings.
 * isForViewType claims any Item, onCreateViewHolder inflates the binding, and onBindViewHolder
 * applies the chosen variant.
 */
package biz.cylevik.winline.presentation.rat_racing.landing.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemRatRacingLandingAchievementBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * drawableHelper is nullable; when it is null the image view gets no drawable from this delegate,
 * while texts, margins and height are still applied.
 */
class RatRacingLandingItemWithTitleDescriptionImageDelegate(private val drawableHelper: DrawableHelper?) :
    AbsListItemAdapterDelegate<RatRacingLandingItemWithTitleDescriptionImageDelegate.Item,
            Any,
            RatRacingLandingItemWithTitleDescriptionImageDelegate.Holder>() {

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            binding = ItemRatRacingLandingAchievementBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        with(holder.binding) {
            // Both branches set the same three layout values (title top margin, image top margin,
            // image height), so a recycled holder never keeps the other variant's sizes.
            when (item.type) {
                Type.ACHIEVEMENT -> {
                    tvTitle.updateMargin(top = 30f.dp)
                    ivImage.updateMargin(top = 2f.dp)
                    ivImage.updateLayoutParams {
                        height = 228f.dp
                    }
                    drawableHelper?.setImageDrawable(R.drawable.rr_landing_achieves, ivImage)

                    tvTitle.setText(R.string.rat_racing_landing_title_2)
                    tvDescription.setText(R.string.rat_racing_landing_description_2)
                }
                Type.EXPRESS -> {
                    ivImage.updateLayoutParams {
                        height = 248f.dp
                    }
                    tvTitle.updateMargin(top = 38f.dp)
                    // The negative top margin pulls the image 6dp up toward the views above it,
                    // and is paired with the larger 38dp title margin and 248dp height.
                    ivImage.updateMargin(top = -6f.dp)
                    drawableHelper?.setImageDrawable(R.drawable.rr_landing_express, ivImage)

                    tvTitle.setText(R.string.rat_racing_landing_title_3)
                    tvDescription.setText(R.string.rat_racing_landing_description_3)
                }
            }
        }
    }

    class Holder(val binding: ItemRatRacingLandingAchievementBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Only the type is carried; all text and images come from resources picked in
     * onBindViewHolder.
     */
    class Item(val type: Type)

    enum class Type {
        ACHIEVEMENT, EXPRESS
    }
}
