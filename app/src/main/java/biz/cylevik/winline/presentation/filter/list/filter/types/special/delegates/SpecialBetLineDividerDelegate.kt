/*
 * Builds in code the fixed closing piece shown beneath a special-bet event's lines, with no layout
 * inflation and no per-item data. The outer frame is 8 dp high, filled with the pale grey or cyber
 * purple colour, and has 8 dp bottom, left and right margins. It holds one 8 dp child drawn with
 * the bottom-rounded shape in the body colour, so the rounded edge closes the block above.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SpecialBetLineDividerDelegate(
    private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<SpecialBetLineDividerDelegate.Item, Any, SpecialBetLineDividerDelegate.Holder>() {

    /**
     * Matching is by type alone, so every Item instance is drawn with the same view.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return FrameLayout(parent.context).apply {
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8f.dp).also { lp ->
                lp.bottomMargin = 8f.dp
                lp.leftMargin = 8f.dp
                lp.rightMargin = 8f.dp
            }
            val color = if (isCyberStyle) R.color.cyber_style_purple else R.color.pale_grey
            setBackgroundColor(DrawableUtils.getColor(color, context))
            addView(
                View(
                    parent.context
                ).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8f.dp)
                        .apply {
                            gravity = Gravity.TOP
                        }
                    // This uses the same body colour resources as SpecialBetLineDelegate, so the
                    // rounded cap matches the line rows above it.
                    val color = if (isCyberStyle) R.color.cyber_style_event_body else R.color.white
                    background = DrawableUtils.getDrawable(R.drawable.bg_bottom_corners_white_12, context, color)
                }
            )
        }.let { recyclerView -> Holder(recyclerView) }
    }

    /**
     * Nothing is bound here, because the view is complete once created and Item carries no fields.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: List<Any>) {
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    class Item
}
