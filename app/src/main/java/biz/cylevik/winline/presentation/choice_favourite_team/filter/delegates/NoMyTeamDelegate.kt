/*
 * Adapter delegate for the single list row offered when the user has no team to pick; the row
 * shows a fixed layout and reports taps through the callback, which gets no position because the
 * row carries no data.
 */
package biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ItemNoMyTeamForChoiceBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NoMyTeamDelegate(
    context: Context,
    val callback: () -> Unit,
) : AbsListItemAdapterDelegate<NoMyTeamDelegate.Item, Any, NoMyTeamDelegate.NoMyTeamHolder>() {

    /**
     * Singleton marker with no data; placing it in the adapter's list makes isForViewType pick
     * this delegate.
     */
    object Item

    class NoMyTeamHolder (binding: ItemNoMyTeamForChoiceBinding): RecyclerView.ViewHolder(binding.root)

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): NoMyTeamHolder {
        val view = ItemNoMyTeamForChoiceBinding.inflate(inflater, parent, false)
        val holder = NoMyTeamHolder(view)
        // Ignores repeated clicks until the debounce delay has passed
        view.root.setOnClickListener(object : View.OnClickListener {
            // Kept per holder, so each inflated row debounces its own taps.
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    callback()
                    v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    /**
     * Nothing to bind, since the layout has no data-dependent content.
     */
    override fun onBindViewHolder(item: Item, holder: NoMyTeamHolder, payloads: MutableList<Any>) = Unit
}
