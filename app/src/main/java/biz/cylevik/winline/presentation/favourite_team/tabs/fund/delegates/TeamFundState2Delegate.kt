/*
 * Draws the team-fund second-state card: a title, a tinted choice button that reports the Item's
 * url, and a horizontal nested list of TeamFundState2InnerDelegate items. Each holder owns a
 * DelegationAdapter that setupAdapter wires once in onCreateViewHolder and that every bind
 * refills. The button tint comes from the team's configured color, or from the sport's color
 * scheme when none is set. Lifting a finger on the nested list sends an analytics event.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTeamFundStateTwoBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.decorators.OffsetDecorator

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TeamFundState2Delegate(
    val context: Context,
    private val onClick: (url: String) -> Unit
) : AbsListItemAdapterDelegate<TeamFundState2Delegate.Item, Any, TeamFundState2Delegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemTeamFundStateTwoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = Holder(binding)
        // Wiring happens at creation rather than at bind, so the delegate and decoration are added
        // once per holder; doing it on bind would stack another OffsetDecorator each time.
        holder.setupAdapter(context)
        // It uses the same debounce as the vote rows and reads the url from whatever Item is bound
        // when the tap lands.
        holder.binding.btnChoice.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    onClick(holder.item.url)
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        // The event fires on every ACTION_UP over the list, so a plain tap counts as well as a
        // scroll release.
        holder.binding.rvItems.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("FT_VOTE1_SCROLL")
            }

            // Returning false leaves the event unconsumed, so the RecyclerView still handles
            // scrolling normally.
            false
        }

        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.item = item
        holder.binding.apply {
            // A null general section or a null color both become an empty string and pick the
            // sport fallback. For example, a color of "" gives color1 from ColorHelper for
            // EventViewModel.getColorType(sportId). Any non-empty value goes to parseLocalColor
            // with white passed as its default argument.
            val colorAsStr = item.favoriteTeamParams.general?.color.orEmpty()
            val color =
                if (colorAsStr.isNotEmpty()) colorAsStr.parseLocalColor(ContextCompat.getColor(
                    context,
                    R.color.white
                ))
                else ColorHelper.getColorDataByColorType(EventViewModel.getColorType(item.sportId)).color1
            // SRC_IN keeps the background's shape and alpha but paints it entirely in the chosen
            // color.
            btnChoice.background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            tvTitle.text = item.title

            // Clearing first keeps inner items from a previously bound Item out of a recycled
            // holder.
            holder.adapter.clear()
            holder.adapter.addAll(item.listInnerItems)
        }
    }


    class Item(
        val title: String,
        val url: String,
        val listInnerItems: List<TeamFundState2InnerDelegate.Item>,
        val favoriteTeamParams: FavoriteTeamParams,
        val sportId: Int
    )

    class Holder(
        val binding: ItemTeamFundStateTwoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val adapter = DelegationAdapter()
        lateinit var item: Item

        /**
         * Called once per holder; the horizontal LinearLayoutManager lays inner items out side by
         * side.
         */
        fun setupAdapter(context: Context) {
            adapter.delegatesManager.addDelegate(TeamFundState2InnerDelegate(context))
            binding.rvItems.addItemDecoration(OffsetDecorator(false, 8f.dp))
            binding.rvItems.adapter = adapter
            binding.rvItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
