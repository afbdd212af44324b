/*
 * Binds a title and a remotely loaded image into a RecyclerView row for elements of type Item, as
 * one delegate in an adapter whose list holds Any. onCreateViewHolder inflates the row and
 * attaches the image click analytics once per holder. onBindViewHolder then fills the title and
 * starts a Glide load with rounded corners for each item bound.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ItemTeamFundStateTwoInnerBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TeamFundState2InnerDelegate(val context: Context) :
    AbsListItemAdapterDelegate<TeamFundState2InnerDelegate.Item, Any, TeamFundState2InnerDelegate.Holder>() {

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // The adapter routes a position here only when its element is an Item; other element types
        // are left to other delegates.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemTeamFundStateTwoInnerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.binding.ivImage.onClickDebounce {
                // The listener is set once when the holder is created, not on bind, so recycling
                // does not stack listeners; it sends the same event name whatever item the row
                // shows.
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE1_IMG")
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

            val multiTransform = RoundedCorners(getDp(8f))
            val requestOptions = RequestOptions().transform(multiTransform)

            // Glide is tied to the ImageView, so a new load into a recycled row replaces the
            // earlier request for that view.
            Glide.with(ivImage)
                .load(item.urlImage)
                .apply(requestOptions)
                .into(ivImage)
        }
    }

    class Item(
        val title: String,
        val urlImage: String
    )

    class Holder(
        val binding: ItemTeamFundStateTwoInnerBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
