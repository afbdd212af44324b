/*
 * Draws a row of sport filter tabs inside a DelegationAdapter: an all-sports tab, a video tab and
 * one tab per sport, tinting only the tab at the stored selected position. The delegate owns the
 * selection. Both a tap and updateSelectedPositionBySportId move the selection, then ask the
 * adapter to redraw the old and the new positions so each tab rebinds with the right colors.
 * selectedItem mirrors the tab at that position for outside readers. A tap passes the new position
 * to callback after the selection is stored.
 */
package biz.cylevik.winline.presentation.filter.list

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemSportTabNewBinding
import biz.cylevik.winline.domain.events.Sport
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.content.Context

class SportTabDelegateNew(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    private val adapter: DelegationAdapter,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<SportTabDelegateNew.Data, Any, SportTabDelegateNew.Holder>() {

  companion object {
    /**
     * Assumes the all-sports tab always sits at index 0 of the adapter's items.
     */
    private const val ALL_SPORT_POSITION = 0
  }

  private val inflater = LayoutInflater.from(context)

  /**
   * Compared with bindingAdapterPosition at bind time. It may hold NO_POSITION after an id lookup
   * fails, and then no tab is drawn as selected.
   */
  private var selectedItemPosition = 0

  private val selectedTint = ContextCompat.getColor(context, R.color.white)
  private val defaultImageTint = ContextCompat.getColor(context, R.color.gray_555969)
  private val defaultTextColor = ContextCompat.getColor(context, R.color.gray_555969_op_70)

  private val allCircleDefault = R.drawable.circle_all_tab_gray2
  private val allCircleSelected = R.drawable.circle_all_tab_white
  private val allCheckDefault = R.drawable.ic_all_check_gray2
  private val allCheckSelected = R.drawable.ic_all_check_white

  private val selectedBg = R.color.gray_555969
  private val notSelectedBg = R.color.gray_D2D6DE

  private val icPlayTab = R.drawable.ic_play_tab

  var selectedItem: Data = Data.AllSports()
    private set

  private fun setSelectedItemPosition(selectedItemPosition: Int) {
    this.selectedItemPosition = selectedItemPosition
    // With NO_POSITION the field is still stored, but nothing is redrawn and selectedItem keeps
    // its previous value.
    if (selectedItemPosition != RecyclerView.NO_POSITION) {
      adapter.notifyItemChanged(this.selectedItemPosition, -1)
      // If the item at that index is not a Data, selectedItem falls back to a new AllSports.
      this.selectedItem = (adapter.getItem(selectedItemPosition) as? Data) ?: Data.AllSports()
    }
  }

  /**
   * Null selects the tab at index 0. Otherwise the matching ItemSport is looked up by id: with
   * items [AllSports, Video, sport id 7], sportId 7 selects index 2, and an unknown id selects
   * nothing.
   */
  fun updateSelectedPositionBySportId(sportId: Int?) {
    val previousItemPosition = selectedItemPosition
    if (sportId == null) {
      setSelectedItemPosition(ALL_SPORT_POSITION)
      // Redraws the old tab so it loses its highlight. This is skipped when nothing was selected
      // before.
      if (previousItemPosition != RecyclerView.NO_POSITION) adapter.notifyItemChanged(previousItemPosition, Bundle())
      selectedItem = Data.AllSports()
      return
    }

    var indexOfSport = RecyclerView.NO_POSITION
    adapter.items.forEachIndexed { i, item ->
      if (item is Data.ItemSport) {
        if (item.sport.id == sportId) {
          selectedItem = item
          indexOfSport = i
          // This only ends the current lambda call, so the scan goes on. If two tabs share an id,
          // the last one becomes selected.
          return@forEachIndexed
        }
      }
    }

    setSelectedItemPosition(indexOfSport)
    if (previousItemPosition != RecyclerView.NO_POSITION) adapter.notifyItemChanged(previousItemPosition, Bundle())
  }

  override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
    return item is Data;
  }

  override fun onCreateViewHolder(parent: ViewGroup): Holder {
    val holder = Holder(
        ItemSportTabNewBinding.inflate(
            inflater,
            parent,
            false
        )
    )
    val DEFAULT_DELAY_MS = ViewCompatUtils.DEFAULT_DELAY_MS
    // Repeated clicks are ignored until the delay has passed
    holder.itemView.setOnClickListener(object : View.OnClickListener {
      // One flag per holder, so each tab ignores repeat taps on its own.
      private var notClicked = true
      override fun onClick(v: View) {
        if (notClicked) {
          notClicked = false
          val previousItemPosition = selectedItemPosition
          // If the holder is no longer bound, NO_POSITION is stored and also passed to callback.
          setSelectedItemPosition(holder.bindingAdapterPosition)
          adapter.notifyItemChanged(previousItemPosition, Bundle())
          callback(holder.bindingAdapterPosition)
          // Taps are allowed again once the delay has passed, as long as the view is still
          // attached to run the posted task.
          v.postDelayed(Runnable { notClicked = true }, DEFAULT_DELAY_MS)
        }
      }
    })
    return holder
  }

  /**
   * Payloads are ignored, so every notifyItemChanged leads to a full rebind of the tab.
   */
  override fun onBindViewHolder(item: Data, viewHolder: Holder, payloads: MutableList<Any>) {
    with(viewHolder.binding) {

      ivIcon.isVisible = item is Data.ItemSport || item is Data.Video
      vgAll.isVisible = item is Data.AllSports

      val isSelected = viewHolder.bindingAdapterPosition == selectedItemPosition

      if (item is Data.AllSports) {
        tvTitle.text = context.getString(R.string.events_tab_all)
        ivIcon.isVisible = false
      } else if (item is Data.Video) {
        tvTitle.text = context.getString(R.string.events_tab_video)
        drawableHelper.setImageDrawable(icPlayTab, ivIcon)
        ivIcon.isVisible = true
      } else if (item is Data.ItemSport) {
        ImageLoader.loadSportIconOld(ivIcon, item.sport.id)
        tvTitle.text = item.sport.title
        ivIcon.isVisible = true
      }

      // The check and circle images are set on every tab, but they only show inside vgAll, which
      // is visible on the all-sports tab alone.
      if (isSelected) {
        tvTitle.setTextColor(selectedTint)
        ivIcon.setColorFilter(selectedTint, PorterDuff.Mode.SRC_IN)

        drawableHelper.setImageDrawable(allCheckSelected, ivAllCheck)
        drawableHelper.setImageDrawable(allCircleSelected, ivAllCircle)
        vgContent.background = DrawableUtils.getDrawable(selectedBg, context)
      } else {
        tvTitle.setTextColor(defaultTextColor)
        ivIcon.setColorFilter(defaultImageTint, PorterDuff.Mode.SRC_IN)

        drawableHelper.setImageDrawable(allCheckDefault, ivAllCheck)
        drawableHelper.setImageDrawable(allCircleDefault, ivAllCircle)
        vgContent.background = DrawableUtils.getDrawable(notSelectedBg, context)
      }
    }
  }

  class Holder(val binding: ItemSportTabNewBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * Video and AllSports are equal to any instance of their own class. An ItemSport is equal to
   * another one only when their sports are equal.
   */
  sealed class Data {
    class Video : Data() {

      override fun equals(other: Any?): Boolean {
        return other is Video
      }

    }

    class AllSports : Data() {

      override fun equals(other: Any?): Boolean {
        return other is AllSports
      }

    }

    class ItemSport(val sport: Sport) : Data() {

      override fun equals(other: Any?): Boolean {
        return other is ItemSport && other.sport == this.sport
      }

      /**
       * The hash follows the wrapped sport, which keeps it in line with equals.
       */
      override fun hashCode(): Int {
        return this.sport.hashCode()
      }
    }

  }
}
