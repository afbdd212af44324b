/*
 * Draws one voting option of the team-fund list as a RecyclerView row through the
 * adapter-delegates library, showing an icon and a title. Middle rows get a plain white
 * background, while the last row gets the bg_bottom_corners_white_12 drawable, larger bottom
 * padding and a bottom margin. Clicks pass on the bound Item, and repeat taps are ignored for a
 * short delay. Holder keeps the bound Item, so the listener made once per holder always reports
 * the row's current data.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemTeamFundState1VoteBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TeamFundState1VoteDelegate(
    context: Context,
    private val onClick: (item: Item) -> Unit
) : AbsListItemAdapterDelegate<TeamFundState1VoteDelegate.Item, Any, TeamFundState1VoteDelegate.Holder>() {

    /**
     * The color is resolved once from the constructor context and reused on every bind rather than
     * looked up per row.
     */
    private val whiteColor = ContextCompat.getColor(context, R.color.white)
    private val bgLastItem = AppCompatResources.getDrawable(context, R.drawable.bg_bottom_corners_white_12)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemTeamFundState1VoteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = Holder(binding)
        // The listener is set once per holder, so it reads holder.item at click time instead of
        // capturing an item. notClicked belongs to each listener, so each row debounces on its
        // own: after an accepted tap, further taps within DEFAULT_DELAY_MS are dropped.
        binding.vgRoot.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    onClick(holder.item)
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.item = item
        holder.binding.apply {
            // Both branches set background, bottom padding and margin because holders are
            // recycled. A row that was last and is rebound as a middle row must go back to 8 dp
            // padding and zero margin instead of keeping 12 dp and 4 dp.
            if(item.isLastItem) {
                vgRoot.background = bgLastItem
                vgRoot.setPadding(
                    vgRoot.paddingLeft,
                    vgRoot.paddingTop,
                    vgRoot.paddingRight,
                    LAST_ITEM_PADDING
                )
                vgRoot.updateMargin(bottom = LAST_ITEM_BOTTOM_MARGIN)
            } else {
                vgRoot.setBackgroundColor(whiteColor)
                vgRoot.setPadding(
                    vgRoot.paddingLeft,
                    vgRoot.paddingTop,
                    vgRoot.paddingRight,
                    DEFAULT_PADDING
                )
                vgRoot.updateMargin(bottom = 0)
            }
            ivIcon.loadDrawable(item.iconUrl)
            tvTitle.text = item.title
        }
    }

    /**
     * This delegate never reads id; it only travels with the Item handed to onClick.
     */
    class Item (
        val id: Int,
        val iconUrl: String,
        val title: String,
        val isLastItem: Boolean
    )

    class Holder(
        val binding: ItemTeamFundState1VoteBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * It is set at the start of every bind, and reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: Item
    }

    companion object {
        private val DEFAULT_PADDING = 8f.dp
        private val LAST_ITEM_PADDING = 12f.dp
        private val LAST_ITEM_BOTTOM_MARGIN = 4f.dp
    }
}
