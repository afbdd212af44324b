/*
 * Renders one rounded photo in the nested horizontal list: Glide loads the item's image string on
 * bind, and a click reports the holder's position. The click listener is built once per holder at
 * creation. It reads bindingAdapterPosition at click time, so the reported position follows
 * whatever item is bound then.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.fund.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.ItemTeamFundState5PhotosInnerBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TeamFundState5PhotosInnerDelegate(private val onClick: (Int) -> Unit) :
    AbsListItemAdapterDelegate<TeamFundState5PhotosInnerDelegate.Item, Any, TeamFundState5PhotosInnerDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemTeamFundState5PhotosInnerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        with(holder.binding) {
            ivIcon.setShapeAppearanceModel(
                ivIcon.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(DimensionUtils.getDp(CORNER_RADIUS).toFloat())
                    .build()
            )
            // Ignores repeated clicks until the debounce delay has passed
            root.setOnClickListener(object : View.OnClickListener {
                // Each holder gets its own listener object, so this flag and the debounce are kept
                // per photo view.
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) when the
                        // holder is not bound to the adapter; the value goes to onClick unchanged.
                        this@TeamFundState5PhotosInnerDelegate.onClick.invoke(holder.bindingAdapterPosition)
                        // The reset is posted on the clicked view, so it runs on that view's
                        // main-thread queue after the delay.
                        view.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
        }
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: List<Any>) {
        with(holder.binding) {
            // Glide.with(ivIcon) ties the request to the view's lifecycle, and into(ivIcon)
            // cancels any earlier request on the same recycled view.
            Glide.with(ivIcon).load(item.image).into(ivIcon)
        }
    }

    class Item(val image: String)

    class Holder(val binding: ItemTeamFundState5PhotosInnerBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val CORNER_RADIUS = 12f
    }
}
