package biz.cylevik.winline.presentation.rat_racing.score.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemRatRacingScoreEmptyStateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Empty state of a race table that has no players yet; the layout holds its text.
 */
class RatRacingScoreEmptyDelegate(
    context: Context
) : AbsListItemAdapterDelegate<RatRacingScoreEmptyDelegate.Item, Any, RatRacingScoreEmptyDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemRatRacingScoreEmptyStateBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    object Item

    class Holder(val binding: ItemRatRacingScoreEmptyStateBinding) : RecyclerView.ViewHolder(binding.root)
}
