/*
 * Renders a section title row in the store list. onCreateViewHolder builds the row in code as a
 * FrameLayout holding one bold, black, 17sp TextView, and onBindViewHolder only swaps that text by
 * StoreHeaderType. Each created row gets its own ViewIds instance. Its generated id is set on the
 * TextView and then looked up again by Holder, so that id is the only link between the built view
 * and its holder.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs.StoreHeaderType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StoreHeaderDelegate :
  AbsListItemAdapterDelegate<StoreHeaderDelegate.Item, Any, StoreHeaderDelegate.Holder>() {
  override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
    return item is Item
  }

  override fun onCreateViewHolder(parent: ViewGroup): Holder {
    // A new id is generated for each created row. The same instance must reach both the TextView
    // and Holder, or the lookup in Holder finds no view.
    val viewIds = ViewIds()

    val sf_pro_text_bold =
      ResourcesCompat.getFont(
        parent.context,
        R.font.sf_pro_display_bold
      )

    val rootLayout = FrameLayout(parent.context).apply {
      addView(
        TextView(parent.context).apply {
          id = viewIds.tvHeader
          layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
          ).apply {
            // Margins are left 8dp, top 2dp, right 0 and bottom 6dp, converted to pixels by
            // DimensionUtils.getDp.
            setMargins(
              DimensionUtils.getDp(8f),
              DimensionUtils.getDp(2f),
              0,
              DimensionUtils.getDp(6f)
            )
          }
          isClickable = false
          isFocusable = false

          setTextColor(
            ContextCompat.getColor(
              context,
              R.color.black
            )
          )
          textSize = 17f

          typeface = sf_pro_text_bold
        }
      )
    }

    return Holder(
      view = rootLayout,
      viewIds = viewIds
    )
  }

  override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
    val context = holder.itemView.context
    // The when has no else branch and is used as a value, so it covers every StoreHeaderType case
    // and each type maps to exactly one string resource. The text is fully replaced on every bind,
    // whatever the payloads hold.
    holder.tvHeader.text =
      when (item.type) {
        StoreHeaderType.RECOMMENDATION -> context.getString(R.string.team_store_header_recommendation_title)
        StoreHeaderType.MERCH -> context.getString(R.string.team_store_header_merch_title)
        StoreHeaderType.IMPRESSION -> context.getString(R.string.team_store_header_impression_title)
      }
  }

  class Item(
    val type: StoreHeaderType
  )

  class Holder(
    view: View,
    viewIds: ViewIds
  ) : RecyclerView.ViewHolder(view) {
    val tvHeader: TextView = view.findViewById(viewIds.tvHeader)
  }

  class ViewIds {
    val tvHeader: Int = ViewCompat.generateViewId()
  }
}
