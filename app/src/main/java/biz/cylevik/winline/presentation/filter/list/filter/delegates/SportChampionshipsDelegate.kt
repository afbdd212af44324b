/*
 * Adapter delegate that draws a ChampionshipsBySport item as a row with the sport's title and
 * icon. The row spans the full width in a staggered grid. onCreateViewHolder sets up span, tint
 * and click once per holder. onBindViewHolder sets only the padding, text and icon for each item.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemFilteredEventsSportChampionshipsBinding
import biz.cylevik.winline.presentation.filter.list.filter.data.ChampionshipsBySport
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SportChampionshipsDelegate(
    private val context: Context,
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<ChampionshipsBySport, Any, SportChampionshipsDelegate.Holder>() {
    // region Fields
    private val inflater = LayoutInflater.from(context)
    // endregion


    // region Override Methods
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is ChampionshipsBySport
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemFilteredEventsSportChampionshipsBinding.inflate(inflater, parent, false)
        return Holder(binding).apply {
            val layoutParams = itemView.layoutParams

            // In a staggered grid the row spans all columns; other layout managers keep their
            // params unchanged.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }

            binding.ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
            // The click is wired once per holder, and onClick takes no arguments, so every row
            // fires the same action whatever its item.
            binding.llRoot.onClickDebounce {
                onClick()
            }
        }
    }

    override fun onBindViewHolder(
        item: ChampionshipsBySport,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        with(viewHolder.binding) {
            // The first row gets no top padding and later rows get the dp value of 8, while the
            // other three sides keep their current padding; for example, position 3 changes only
            // its top padding.
            val padding = if (viewHolder.bindingAdapterPosition == 0) 0f.dp else 8f.dp
            this.llRoot.setPadding(this.llRoot.paddingLeft, padding, this.llRoot.paddingRight, this.llRoot.paddingBottom)

            this.tvTitle.text = item.sport.title

            ImageLoader.loadSportIconNew(ivIcon, item.sport.id)
        }
    }
    // endregion


    class Holder(val binding: ItemFilteredEventsSportChampionshipsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
