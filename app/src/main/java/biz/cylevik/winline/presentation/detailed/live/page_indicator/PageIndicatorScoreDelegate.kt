/*
 * Adapter delegate that shows each Item of a mixed list as a score chip in a segment-control
 * style, built in code rather than inflated. onCreateViewHolder makes a TextView with a fixed 28dp
 * height, padding, centered text, a 40dp minimum width and a font loaded once per delegate.
 * onBindViewHolder passes each Item to Holder.bind, which sets the text, color and background. A
 * click on any chip calls the one onClick lambda given to the delegate, through onClickDebounce,
 * with no item or position passed.
 */
package biz.cylevik.winline.presentation.detailed.live.page_indicator

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PageIndicatorScoreDelegate(
    context: Context,
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<PageIndicatorScoreDelegate.Item, Any, PageIndicatorScoreDelegate.Holder>() {

    /**
     * Loaded once when the delegate is built and shared by every holder it creates; it is
     * nullable, and a null font is passed on to the TextView as is.
     */
    private val typefaceSFProDisplay: Typeface? =
        ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)

    data class Item(
        val score: String,
        val isActive: Boolean,
        val isSingle: Boolean
    )

    /**
     * Takes only positions whose item is an Item; other item types in the same list are left to
     * other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    /**
     * @param itemView - view item-a
     */
    class Holder(itemView: View, val onClick: () -> Unit) : RecyclerView.ViewHolder(itemView) {

        private var item: Item? = null

        init {
            // Set once when the holder is made, so a recycled holder keeps this listener whatever
            // item it is later bound to.
            itemView.onClickDebounce { onClick() }
        }

        fun bind(item: Item) {
            this.item = item
            (itemView as TextView).apply {
                val textColor = if (item.isActive) {
                    ContextCompat.getColor(context, R.color.white)
                } else {
                    ContextCompat.getColor(context, R.color.white_alpha_57)
                }
                // isSingle wins over isActive. For example, isSingle=false and isActive=true gives
                // bg_segment_control_first; both false gives the transparent background.
                var backgroundResId = R.drawable.bg_segment_control_transparent
                if (item.isSingle) {
                    backgroundResId = R.drawable.bg_segment_control_single
                } else if (item.isActive) {
                    backgroundResId = R.drawable.bg_segment_control_first
                }
                background = DrawableUtils.getDrawable(backgroundResId, context)
                setTextColor(textColor)
                text = item.score
            }
        }
    }

    /**
     * @return - надуваем вью и возвращаем Holder
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val cardView = TextView(parent.context)
        cardView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DimensionUtils.getDp(28f)
        )
        // The background and text color set here are the look only until the first bind, which
        // replaces both for every item.
        cardView.background = AppCompatResources.getDrawable(cardView.context, R.drawable.bg_segment_control_first)
        cardView.setPadding(DimensionUtils.getDp(8f), 0, DimensionUtils.getDp(8f), DimensionUtils.getDp(2f))
        cardView.gravity = Gravity.CENTER
        cardView.setTextColor(ContextCompat.getColor(cardView.context, R.color.white))
        cardView.minWidth = DimensionUtils.getDp(40f)

        cardView.typeface = typefaceSFProDisplay

        return Holder(cardView, onClick)
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.bind(item)
    }
}
