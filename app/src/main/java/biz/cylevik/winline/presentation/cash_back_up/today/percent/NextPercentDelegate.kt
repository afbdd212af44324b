/*
 * Turns a NextPercentDelegate.Item into a RecyclerView row for a delegate-based adapter whose list
 * holds Any. isForViewType accepts only Item instances. onCreateViewHolder inflates the row
 * binding and gives each Holder the single ImageProvider built with the delegate. onBindViewHolder
 * passes the item to Holder.bind, which shows or hides the arrow, styles the percent text through
 * bindPercent and picks the blocked or unblocked status drawable.
 */
package biz.cylevik.winline.presentation.cash_back_up.today.percent

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemCashBackUpNextPercentBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NextPercentDelegate(context: Context) : AbsListItemAdapterDelegate<NextPercentDelegate.Item, Any, NextPercentDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Created once per delegate, so both drawables are loaded once and every Holder receives the
     * same instances.
     */
    private val imageProvider = ImageProvider(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is NextPercentDelegate.Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemCashBackUpNextPercentBinding.inflate(inflater, parent, false),
            imageProvider
        )
    }

    override fun onBindViewHolder(
        item: NextPercentDelegate.Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, full or partial, rewrites all views of the row.
        viewHolder.bind(item)
    }

    class Holder(
        val binding: ItemCashBackUpNextPercentBinding,
        private val imageProvider: ImageProvider
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context get() = itemView.context

        fun bind(item: Item) {
            // Every view property is set on each bind because a recycled holder keeps the state
            // left by its previous item.
            binding.ivArrow.visibility = if (item.hasArrow) View.VISIBLE else View.GONE
            bindPercent(item)
            val icon = if (item.isUnblocked) imageProvider.unblocked else imageProvider.blocked
            binding.ivStatus.setImageDrawable(icon)
        }

        private fun bindPercent(item: Item) {
            binding.tvPercentValue.text = item.percent.toString()
            if (item.isUnblocked) {
                val colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.orange_ffb213),
                    ContextCompat.getColor(context, R.color.orange_fa6400)
                )
                // Vertical gradient over the percent value text
                val textShader: Shader = LinearGradient(
                    0f, 0f,
                    0f, 20f.dp.toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
                // The gradient runs from the top of the text's coordinate space down to 20f.dp.
                // With CLAMP, any glyphs below that point take the last colour.
                binding.tvPercentValue.paint.shader = textShader
                binding.tvPercent.setTextColor(ContextCompat.getColor(context, R.color.orange_fa6400))
            } else {
                val color = ContextCompat.getColor(context, R.color.black)
                // The shader must be cleared here. Otherwise a holder recycled from an unblocked
                // row would still paint the gradient instead of the black colour.
                binding.tvPercentValue.paint.shader = null
                binding.tvPercentValue.setTextColor(color)
                binding.tvPercent.setTextColor(color)
            }
        }
    }

    class ImageProvider(
        context: Context,
        val blocked: Drawable = getDrawable(R.drawable.bg_cash_back_up_today_percent_blocked, context),
        val unblocked: Drawable = getDrawable(R.drawable.bg_cash_back_up_today_percent_unblocked, context)
    )

    class Item(val percent: Int, val isUnblocked: Boolean, val hasArrow: Boolean)
}
