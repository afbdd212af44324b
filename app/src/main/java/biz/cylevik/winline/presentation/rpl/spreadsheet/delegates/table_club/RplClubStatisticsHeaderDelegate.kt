package biz.cylevik.winline.presentation.rpl.spreadsheet.delegates.table_club

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.RplClubStatisticsHeaderItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Column heads of the RPL table; the layout holds their texts.
 */
class RplClubStatisticsHeaderDelegate(
    context: Context
) : AbsListItemAdapterDelegate<RplClubStatisticsHeaderDelegate.Item, Any, RplClubStatisticsHeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(RplClubStatisticsHeaderItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) = Unit

    object Item

    class Holder(val binding: RplClubStatisticsHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
