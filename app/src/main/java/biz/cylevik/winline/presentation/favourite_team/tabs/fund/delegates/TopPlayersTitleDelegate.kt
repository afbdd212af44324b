/*
 * Binds the collapsible header row of the top-players list and reports clicks on it.
 * onCreateViewHolder inflates the row and attaches a click listener that calls onCollapseClick
 * with the adapter position and the current isExpand of the holder's item. onBindViewHolder stores
 * the item in the holder and styles the row. Expanded headers get the top-corner background, an
 * unrotated arrow and a visible divider, while collapsed headers get the all-corner background, an
 * arrow rotated 180 degrees and no divider.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTopPlayersTitleBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TopPlayersTitleDelegate(
    context: Context,
    private val onCollapseClick: (Int, Boolean) -> Unit
) : AbsListItemAdapterDelegate<TopPlayersTitleDelegate.Item, Any, TopPlayersTitleDelegate.Holder>() {

    private val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM HH:mm")

    /**
     * Both drawables are loaded once from the constructor context and shared by every bound
     * header.
     */
    private val expandBackground =
        AppCompatResources.getDrawable(context, R.drawable.bg_top_corners_white_12)
    private val collapseBackground =
        AppCompatResources.getDrawable(context, R.drawable.bg_corners_white_12)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemTopPlayersTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { holder ->
            holder.binding.vgRoot.setOnClickListener(
                (object : View.OnClickListener {

                    // Per-holder guard: later clicks are ignored until
                    // ViewCompatUtils.DEFAULT_DELAY_MS after the last accepted click, when the
                    // posted runnable resets this flag.
                    private var notClicked = true

                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            // Passes the state from before the toggle, so the caller decides the
                            // new state. holder.item is read at click time and so reflects the
                            // most recent bind.
                            onCollapseClick(holder.bindingAdapterPosition, holder.item.isExpand)
                            view.postDelayed(
                                { notClicked = true },
                                ViewCompatUtils.DEFAULT_DELAY_MS
                            )
                        }
                    }
                })
            )
        }
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // This must happen before any click, because the listener reads holder.item.
        holder.item = item

        holder.binding.apply {

            if (holder.item.isExpand) {
                vgRoot.background = expandBackground
                ivArrow.rotation = 0f
            } else {
                vgRoot.background = collapseBackground
                ivArrow.rotation = 180f
            }

            vDivider.visibility = if (item.isExpand) View.VISIBLE else View.GONE
        }
    }

    class Holder(
        private val _binding: ItemTopPlayersTitleBinding
    ) : RecyclerView.ViewHolder(_binding.root) {

        val binding get() = _binding
        /**
         * Set in onBindViewHolder; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var item: Item
    }

    /**
     * Header state whose isExpand decides the background, arrow rotation and divider visibility.
     */
    class Item(
        var isExpand: Boolean,
        var date: LocalDateTime
    )
}
