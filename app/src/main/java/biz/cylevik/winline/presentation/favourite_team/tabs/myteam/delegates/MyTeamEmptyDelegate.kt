/*
 * Adapter delegate that renders the favourite-team empty state. It claims any list element that is
 * an Item and gives it a holder inflated from FavouriteTeamEmptyStateBinding, using an inflater
 * built once from the constructor context. Item carries no data, so binding does nothing.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.myteam.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.FavouriteTeamEmptyStateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MyTeamEmptyDelegate(
    val context: Context
) : AbsListItemAdapterDelegate<MyTeamEmptyDelegate.Item, Any, MyTeamEmptyDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is MyTeamEmptyDelegate.Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): MyTeamEmptyDelegate.Holder {
        val binding = FavouriteTeamEmptyStateBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: MyTeamEmptyDelegate.Item,
        holder: MyTeamEmptyDelegate.Holder,
        payloads: MutableList<Any>
    ) {
    }

    class Holder(
        val binding: FavouriteTeamEmptyStateBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Marker type with no fields, so every position it occupies shows the same layout.
     */
    class Item
}
