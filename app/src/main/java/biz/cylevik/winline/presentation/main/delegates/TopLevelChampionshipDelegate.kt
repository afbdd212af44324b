/*
 * Shows each Championship as a tile with an icon and a title, and reports taps by list position.
 * Tile width and the title and icon heights come from TopLevelDelegateHelper. The helper computes
 * them once per delegate, and they are applied when a holder is created, because they never depend
 * on the item. Binding builds the icon URL from string resources, keyed by sport id or
 * championship id, and loads an alternative URL through Glide if the first load fails. Taps pass
 * the same per-holder guard as the other tiles before the callback runs.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTopLevelChampionshipBinding
import biz.cylevik.winline.domain.events.Championship
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TopLevelChampionshipDelegate(private val context: Context, val callback: (Int) -> Unit) :
    AbsListItemAdapterDelegate<Championship, Any, TopLevelChampionshipDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Holds the sizes derived from screen width, read only in onCreateViewHolder.
     */
    private val helper = TopLevelDelegateHelper(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Championship
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemTopLevelChampionshipBinding.inflate(inflater, parent, false))
            .also { holder ->
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    private var notClicked = true
                    override fun onClick(clickedView: View?) {
                        clickedView?.let { view ->
                            if (notClicked) {
                                notClicked = false
                                // As with the other tiles, a tap on an unbound holder passes
                                // NO_POSITION (-1).
                                callback.invoke(holder.bindingAdapterPosition)
                                view.postDelayed(
                                    { notClicked = true },
                                    DEFAULT_DELAY_MS
                                )
                            }
                        }
                    }
                })
                // Sizing happens here rather than in onBindViewHolder, so every holder this
                // delegate creates has the same dimensions, whatever item it later shows.
                holder.itemView.updateSize(width = helper.itemWidth)
                holder.binding.tvTitle.updateSize(height = helper.textHeight)
                holder.binding.vgIcon.updateSize(height = helper.imageHeight)
            }
    }

    override fun onBindViewHolder(
        item: Championship,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        viewHolder.binding.apply {
            // When ofChannel is true, the icon is keyed by sportId, so all such championships of
            // one sport share an icon. Otherwise it is keyed by the championship's own id.
            val imageUrl = if (item.ofChannel) {
                context.getString(R.string.sport_championship_icon_url, item.sportId)
            } else {
                context.getString(R.string.championship_icon_url, item.id)
            }
            val alternativeImageUrl = if (item.ofChannel) {
                context.getString(R.string.sport_championship_icon_url_alternative, item.sportId)
            } else {
                context.getString(R.string.championship_icon_url_alternative, item.id)
            }
            val alternativeRequest = Glide.with(ivIcon).load(alternativeImageUrl)
            // The alternative request is attached through error(), so Glide only starts it when
            // the primary load fails. Loading into ivIcon on a reused holder replaces any earlier
            // request for that view.
            val request = Glide.with(ivIcon).load(imageUrl).error(alternativeRequest)
            request.into(ivIcon)
            tvTitle.text = item.title
        }
    }

    class Holder(val binding: ItemTopLevelChampionshipBinding) :
        RecyclerView.ViewHolder(binding.root)
}
