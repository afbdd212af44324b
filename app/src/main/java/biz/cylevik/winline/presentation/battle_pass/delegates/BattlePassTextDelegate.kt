/*
 * Supplies a fixed heading row for a RecyclerView list built from adapter delegates. Any list
 * element that is the BattlePassText singleton gets a view built in code: a full-width FrameLayout
 * holding one TextView whose text, color and size are set once at creation. Binding changes
 * nothing, so every such row looks the same.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDpInt
import biz.cylevik.winline.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassTextDelegate : AbsListItemAdapterDelegate<BattlePassTextDelegate.BattlePassText, Any, BattlePassTextDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // BattlePassText is an object, so every matching element is the same instance and needs no
        // per-item data.
        return (item is BattlePassText)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
                FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    addView(
                            TextView(parent.context).apply {
                                id = R.id.tvText
                                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                    // Side margins are 16 and the top margin is 8, each passed
                                    // through getDpInt; the bottom margin is zero, so the next row
                                    // starts directly below the text.
                                    setMargins(16F.getDpInt(), 8F.getDpInt(), 16F.getDpInt(), 0)
                                }
                                // The text is set here rather than in onBindViewHolder because the
                                // item carries nothing to show.
                                text = parent.context.getString(R.string.battle_pass_main_level_title)
                                includeFontPadding = false
                                setTextColor(R.color.white.getColor(context))
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                                setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                                // This runs after the color and size calls, so any text color or
                                // size the style defines replaces the values set above.
                                setTextAppearance(R.style.Title_1_Bold_SFProDisplay)
                            }
                    )
                }
        )
    }


    /**
     * Left empty on purpose: the view already holds its final content from onCreateViewHolder.
     */
    override fun onBindViewHolder(item: BattlePassText, holder: Holder, payloads: MutableList<Any>) {
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)


    object BattlePassText
}
