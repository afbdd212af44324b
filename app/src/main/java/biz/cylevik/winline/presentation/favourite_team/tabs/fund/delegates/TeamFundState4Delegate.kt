/*
 * Shows one fund row with a title, a description, a sum placed in a ruble template and a rounded
 * image, as an adapter delegate for Item elements. The image click analytics is attached once in
 * onCreateViewHolder. The texts, the image load and the corner shape are all applied in
 * onBindViewHolder.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTeamFundState4Binding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TeamFundState4Delegate :
    AbsListItemAdapterDelegate<TeamFundState4Delegate.Item, Any, TeamFundState4Delegate.Holder>() {

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemTeamFundState4Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.binding.ivImage.onClickDebounce {
                // Fires the same event for every row, whichever item is bound.
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE3_IMG")
            }
        }
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        holder.binding.run {
            tvTitle.text = item.title
            tvDescription.text = item.description

            val sum = SumValueFormatter.format(item.sum)
            // The sum goes through SumValueFormatter before being placed into the
            // R.string.team_fund_sum_with_ruble template.
            tvSum.text = holder.itemView.context.getString(R.string.team_fund_sum_with_ruble, sum)

            ivImage.loadDrawable(item.imageUrl)

            // The shape is rebuilt from the view's current model on every bind, with all corners
            // set to getDp(8f), so repeating it on a recycled view gives the same result.
            ivImage.shapeAppearanceModel = ivImage
                .shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(getDp(8f).toFloat())
                .build()
        }
    }

    class Item(
        val title: String,
        val imageUrl: String,
        val description: String,
        val sum: Long
    )

    class Holder(
        val binding: ItemTeamFundState4Binding
    ) : RecyclerView.ViewHolder(binding.root)
}
