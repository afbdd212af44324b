/*
 * Binds tournament cards whose texts and background arrive ready-made on each Item. The delegate
 * only sets these on the inflated binding, and it shows the section title only on the card flagged
 * as first.
 */
package biz.cylevik.winline.presentation.rat_racing.landing.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.winline.databinding.ItemRatRacingLandingTournamentsBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RatRacingLandingTournamentsDelegate(private val drawableHelper: DrawableHelper?) :
    AbsListItemAdapterDelegate<RatRacingLandingTournamentsDelegate.Item,
            Any,
            RatRacingLandingTournamentsDelegate.Holder>() {

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            binding = ItemRatRacingLandingTournamentsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {
            // isVisible set to false hides the title with GONE, so non-first cards take no space
            // for it; the value is set on every bind, so recycled holders are reset.
            tvTitle.isVisible = item.isFirst
            tvSum.text = item.sumText
            tvDescription.text = item.descriptionText
            // background is a drawable resource id, passed on only when drawableHelper is present.
            drawableHelper?.setImageDrawable(item.background, ivBackground)
        }
    }

    class Holder(val binding: ItemRatRacingLandingTournamentsBinding) :
        RecyclerView.ViewHolder(binding.root)

    class Item(
        val sumText: String,
        val descriptionText: String,
        @DrawableRes
        val background: Int,
        val isFirst: Boolean
    )
}
