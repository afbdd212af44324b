/*
 * Binds SportEvent search results into RecyclerView rows through the AdapterDelegates library. The
 * delegate claims only SportEvent items, inflates a row binding per holder and attaches a click
 * listener that reports the row's adapter position to the constructor callback. Binding shows
 * either a live block with the raw score or a prematch block with date and time, fills the titles,
 * and loads the sport icon with Glide.
 */
package biz.cylevik.winline.presentation.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFoundedEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

class SearchedEventDelegate(
    private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<SportEvent, Any, SearchedEventDelegate.Holder>() {

    companion object {
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("")
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("")
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SportEvent
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemFoundedEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder =  Holder(binding)
        // Each holder gets its own listener and flag; after one click, further clicks are ignored
        // until delayMs elapses, so a double tap is reported once.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false

                    // The position is read at click time, so it follows later moves; it may be
                    // RecyclerView.NO_POSITION if the row is being removed.
                    callback.invoke(holder.bindingAdapterPosition)

                    view.postDelayed(Runnable { notClicked = true }, delayMs)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        val binding = viewHolder.binding
        // Both branches set both groups' visibility so a recycled holder never keeps the other
        // state's block visible.
        if (item.isLive) {
            binding.vgLiveData.visibility = View.VISIBLE
            binding.vgPrematchData.visibility = View.GONE
            binding.tvLiveScore.text = item.rawScore
        } else {
            binding.vgLiveData.visibility = View.GONE
            binding.vgPrematchData.visibility = View.VISIBLE
            binding.tvDate.text = item.parsedDate.format(DATE_FORMAT)
            binding.tvTime.text = item.parsedDate.format(TIME_FORMAT)
        }

        binding.tvTitle.text = item.title
        // Falls back to the sport title when champTitle is null and appends the ordinar-only text
        // for any noExpress other than NO_FILTER.
        binding.tvChampionshipTitle.text = (item.champTitle ?: item.sport.title) + "" + if (item.noExpress != Event.NoExpress.NO_FILTER) {
            ", ${binding.root.context.getString(R.string.ordinar_only_number) }"
        } else {
            ""
        }

        // The error request uses the alternative URL for the same sport id and runs only if the
        // first load fails.
        Glide.with(binding.ivSport)
            .load(
                binding.root.context.getString(R.string.sport_icon_url, item.sport.id)
            ).error(
                Glide.with(binding.ivSport)
                    .load(binding.root.context.getString(R.string.sport_icon_url_alternative, item.sport.id))
            )
            .into(binding.ivSport)
    }

    class Holder(
        val binding: ItemFoundedEventBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
