/*
 * Binds the tab strip of the store screen. Each tab shows a title chosen by an integer type, and
 * the tab at curSelectedPosition gets the selected text colour and background. Tab width comes
 * from the screen width and the adapter's item count and is computed on the first bind. The dash1
 * separator is hidden on the selected tab and on the first tab. Changing the selection notifies
 * only the affected tabs, some of them with show or hide payloads.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemStoreTabBinding
import biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs.StoreTabsAdapter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StoreTabsDelegate(
  private val context: Context,
  private val adapter: StoreTabsAdapter,
  private val selectedTextColor: Int,
  private val defaultTextColor: Int,
  private val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<StoreTabsDelegate.Item, Any, StoreTabsDelegate.Holder>() {
  override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
    return item is Item
  }

  companion object {
    private const val PAYLOAD_SHOW_LEFT_DASH = "PAYLOAD_SHOW_LEFT_DASH"
    private const val PAYLOAD_HIDE_LEFT_DASH = "PAYLOAD_HIDE_LEFT_DASH"

    /**
     * With six or more tabs each one gets screenWidth / 5.5, so five and a half tabs fill the
     * width.
     */
    private const val ITEMS_ON_SCREEN = 5.5
  }

  /**
   * The setter notifies before assigning field, but the rebinds run on a later layout pass and
   * read the new value. Example, moving from 2 to 1: tab 1 is fully rebound, tab 2 gets the hide
   * payload and tab 3 gets the show payload. The full rebind of tab 2 is skipped because it was
   * already notified.
   */
  var curSelectedPosition = 0
    set(value) {
      if (field != value) {
        adapter.notifyItemChanged(value)
        if (!adapter.isLastItem(value))
          adapter.notifyItemChanged(value + 1, PAYLOAD_HIDE_LEFT_DASH)
        adapter.notifyItemChanged(field + 1, PAYLOAD_SHOW_LEFT_DASH)
        if (field != value + 1) adapter.notifyItemChanged(field)
        field = value
      }
    }

  // Unselected tabs have no background
  private var defaultBG = null
  private var itemWidth: Int = 0
  private val screenWidth: Int = DisplayUtils.getScreenWidth(context) - DimensionUtils.getDp(67f)
  private val selectedBG =
    ContextCompat.getDrawable(
      context,
      R.drawable.bg_auth_tab_grey
    )
  private var isFirstBind = true
  private fun calculateItemWidth() {
    // Example with screenWidth 1000px: three tabs get 333px each, while eight tabs get (1000 /
    // 5.5).toInt() = 181px.
    itemWidth =
      if (adapter.itemCount < ITEMS_ON_SCREEN) {
        screenWidth / adapter.itemCount
      } else {
        (screenWidth / ITEMS_ON_SCREEN).toInt()
      }
    isNeedCalculateItemWidth = false
  }

  override fun onCreateViewHolder(parent: ViewGroup): Holder {
    return Holder(
      ItemStoreTabBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    ).apply {
      // The callback sees the tapped position before curSelectedPosition changes. Tapping the
      // selected tab again still invokes the callback, but the setter then does nothing.
      itemView.setOnClickListener {
        callback.invoke(bindingAdapterPosition)
        curSelectedPosition = bindingAdapterPosition
      }
      itemView.updateSize(itemWidth)
    }
  }

  /**
   * Setting this back to true makes the next bind recompute the width from the current itemCount.
   */
  var isNeedCalculateItemWidth = true

  override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
    val binding = holder.binding
    if (isNeedCalculateItemWidth) {
      calculateItemWidth()
    }

    mapTypeToText(item.type)
      .also { binding.tvText.text = it }

    binding.tvText.setTextColor(
      ContextCompat.getColor(
        context,
        if (curSelectedPosition == holder.bindingAdapterPosition)
          selectedTextColor
        else
          defaultTextColor
      )
    )
    binding.tvText.background =
      backgroundForPosition(holder.bindingAdapterPosition)
    // The width is applied again here because holders created before the first bind were sized
    // with 0.
    holder.itemView.updateSize(itemWidth)
    setupDash(holder.bindingAdapterPosition, payloads, holder)
  }

  /**
   * -1 and any unlisted value show the "all" title, while 0 and 1 map to merch and impression.
   */
  private fun mapTypeToText(type: Int): String =
    when (type) {
      -1 -> context.getString(R.string.team_store_tab_all)
      0 -> context.getString(R.string.team_store_tab_merch)
      1 -> context.getString(R.string.team_store_tab_impression)
      else -> context.getString(R.string.team_store_tab_all)
    }

  private fun setupDash(position: Int, payloads: MutableList<Any>, viewHolder: Holder) {
    val binding = viewHolder.binding
    if (curSelectedPosition == position) {
      binding.dash1.visibility = View.INVISIBLE
    } else {
      binding.dash1.visibility = View.VISIBLE
    }
    // A payload overrides the selection rule above, and a hide payload wins if both are present.
    if (payloads.contains(PAYLOAD_HIDE_LEFT_DASH)) {
      binding.dash1.visibility = View.INVISIBLE
    } else if (payloads.contains(PAYLOAD_SHOW_LEFT_DASH)) {
      binding.dash1.visibility = View.VISIBLE
    }
    if (adapter.isFirstItem(position)) {
      binding.dash1.visibility = View.INVISIBLE
    }
    // Only on the first bind of position 1, the tab right after the initially selected tab 0, is
    // its dash hidden. Later binds of that tab follow the rules above.
    if (isFirstBind && viewHolder.bindingAdapterPosition == 1) {
      binding.dash1.visibility = View.INVISIBLE
      isFirstBind = false
    }
  }

  private fun backgroundForPosition(position: Int): Drawable? {
    return if (curSelectedPosition == position) {
      selectedBG
    } else
      defaultBG
  }

  class Item(
    val type: Int
  )

  class Holder(
    val binding: ItemStoreTabBinding
  ) : RecyclerView.ViewHolder(binding.root)
}
