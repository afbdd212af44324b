/*
 * Draws list rows for live events whose sport id is in a fixed set, adding two per-set score
 * columns, serve-side icons and a no-express label to the base event row. isForViewType picks the
 * rows, and onCreateViewHolder inflates the layout and wires the click, long-click and
 * swipe-favourite listeners once per holder. bindEventData runs the base binding first and then
 * fills the extra views. Set scores are compared column by column, so the higher side gets the
 * primary colour and a medium typeface. Holder looks up every view by id when it is built, so the
 * layout must contain each non-nullable id.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager

open class BaseExtendedScoreEventDelegate(
    drawableHelper: DrawableHelper,
    context: Context,
    adapter: ChangableLineTypeAdapter,
    callback: BaseEventDelegate.Callback,
    isNeedSendAnalytics: Boolean,
    onSwipeLayoutOpen: (closedId: Int, onClose: () -> Unit) -> Unit
) : BaseEventDelegate<BaseExtendedScoreEventDelegate.Holder>(
    drawableHelper,
    context,
    adapter,
    callback,
    isNeedSendAnalytics,
    onSwipeLayoutOpen
) {
    companion object {
        /**
         * isForViewType matches item.sport.id against this set, and it still rejects an event with
         * a listed id that is not live.
         */
        val EXTENDED_SCORES_SPORT_IDS: Set<Int> = setOf(
            2,
            4,
            23
        )
    }

    /**
     * Created once from the constructor context and protected, so subclasses can inflate their own
     * layouts with it.
     */
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Colours and typefaces are resolved once per delegate instead of on every bind; only
     * updateSetScoreTextColor reads them.
     */
    private val darkTextSecondary = ContextCompat.getColor(context, R.color.dark_text_secondary)
    private val darkTextPrimary = ContextCompat.getColor(context, R.color.dark_text_primary)
    private val sansSerif = Typeface.create("sans-serif", Typeface.NORMAL)
    private val sansSerifMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    /**
     * The decision depends only on the item itself; items and position are not consulted.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is SportEvent &&
                EXTENDED_SCORES_SPORT_IDS.contains(item.sport.id) &&
                item.isLive
    }

    /**
     * Listeners are attached here, once per holder and not in bind, so handlers must read
     * bindingAdapterPosition at event time rather than capture an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            inflater.inflate(R.layout.item_default_extended_score_event, parent, false),
            callback,
            swipeLayoutManager
        ).also {
            // The content click listener is built with DEFAULT_DELAY_MS and the holder it serves.
            it.vgContent.setOnClickListener(
                BaseExtendedScoreEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    DEFAULT_DELAY_MS,
                    it
                )
            )

            // Sends the holder's current adapter position to the callback. Returning true consumes
            // the long press, so no ordinary click follows it.
            it.vgContent.setOnLongClickListener { _ ->
                it.callback.onLongClickForAddFavourite(it.bindingAdapterPosition)
                return@setOnLongClickListener true
            }

            // The favourite button in the swipe panel gets a 250 ms delay, the holder and this
            // delegate.
            it.swipeBtnFav.setOnClickListener(
                BaseExtendedScoreEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceClosure3x1(
                    250L,
                    it,
                    this
                )
            )

            (it.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run {
                // Makes the row cover every column of a staggered grid. Under any other layout
                // manager the as? cast gives null and the params are left as they are.
                isFullSpan = true
            }
        }
    }

    /**
     * The base binding must run first; the code below only adds the views this layout has beyond
     * the base row.
     */
    override fun bindEventData(viewHolder: Holder, item: SportEvent) {
        super.bindEventData(viewHolder, item)

        // extendedScores.first holds team 1's set values and second holds team 2's, and only
        // indexes 0 and 1 are shown. A missing entry shows "0". For example, first = ["6"] and
        // second = ["4","3"] display 6, 0 over 4, 3.
        val t1_1: CharSequence = item.extendedScores.first.getOrNull(0) ?: "0"
        viewHolder.tvSetScoresTeam11.text = t1_1
        val t1_2: CharSequence = item.extendedScores.first.getOrNull(1) ?: "0"
        viewHolder.tvSetScoresTeam12.text = t1_2
        val t2_1: CharSequence = item.extendedScores.second.getOrNull(0) ?: "0"
        viewHolder.tvSetScoresTeam21.text = t2_1
        val t2_2: CharSequence = item.extendedScores.second.getOrNull(1) ?: "0"
        viewHolder.tvSetScoresTeam22.text = t2_2

        // Columns are compared vertically. In the example above, 6 vs 4 highlights team 1 in
        // column one, and 0 vs 3 highlights team 2 in column two.
        updateSetScoreTextColor(viewHolder.tvSetScoresTeam11, viewHolder.tvSetScoresTeam21, t1_1, t2_1)
        updateSetScoreTextColor(viewHolder.tvSetScoresTeam12, viewHolder.tvSetScoresTeam22, t1_2, t2_2)

        // A value of 1 marks team 1 and 2 marks team 2; any other value hides both icons.
        // INVISIBLE rather than GONE keeps the icon space, so the team rows don't shift.
        when (item.podacha) {
            1 -> {
                viewHolder.ivIcon1.visibility = View.VISIBLE
                viewHolder.ivIcon2.visibility = View.INVISIBLE
            }
            2 -> {
                viewHolder.ivIcon1.visibility = View.INVISIBLE
                viewHolder.ivIcon2.visibility = View.VISIBLE
            }
            else -> {
                viewHolder.ivIcon1.visibility = View.INVISIBLE
                viewHolder.ivIcon2.visibility = View.INVISIBLE
            }
        }
        // Only NO_FILTER removes the label from the layout; every other NoExpress value shows it.
        if (item.noExpress == Event.NoExpress.NO_FILTER) {
            viewHolder.tvNoExpress.visibility = View.GONE
        } else {
            viewHolder.tvNoExpress.visibility = View.VISIBLE
        }
    }

    /**
     * Text that does not parse as an integer counts as 0, so "A" against "0" is a tie and both are
     * greyed. Every branch resets the typeface and colour of both views, because recycled holders
     * keep the previous row's styling.
     */
    private fun updateSetScoreTextColor(tvFirstTeam: TextView, tvSecondTeam: TextView, firstScore: CharSequence, secondScore: CharSequence) {
        val firstScoreValue = firstScore.toString().toIntOrNull() ?: 0
        val secondScoreValue = secondScore.toString().toIntOrNull() ?: 0

        if (firstScoreValue == secondScoreValue) {
            // Ничья
            tvFirstTeam.typeface = sansSerif
            tvFirstTeam.setTextColor(darkTextSecondary)
            tvSecondTeam.typeface = sansSerif
            tvSecondTeam.setTextColor(darkTextSecondary)
        } else if (firstScoreValue > secondScoreValue) {
            // Первый победил
            tvFirstTeam.typeface = sansSerifMedium
            tvFirstTeam.setTextColor(darkTextPrimary)
            tvSecondTeam.typeface = sansSerif
            tvSecondTeam.setTextColor(darkTextSecondary)
        } else {
            // Второй победил
            tvFirstTeam.typeface = sansSerif
            tvFirstTeam.setTextColor(darkTextSecondary)
            tvSecondTeam.typeface = sansSerifMedium
            tvSecondTeam.setTextColor(darkTextPrimary)
        }
    }


    class Holder(
        view: View,
        callback: BaseEventDelegate.Callback,
        swipeLayoutManager: SwipeLayoutManager
    ) : BaseEventDelegate.Holder(
        view,
        callback,
        swipeLayoutManager
    ) {
        /**
         * Each initializer calls findViewById while the holder is being built. A non-nullable
         * property whose id is missing from the layout fails right there. vgAdditionalInfo and
         * vgSetScores are nullable, so the layout may leave them out.
         */
        override val vgContent: ViewGroup = view.findViewById(R.id.vgContent)
        override val tvTeam1Title: TextView = view.findViewById(R.id.tvTeam1Title)
        override val tvTeam2Title: TextView = view.findViewById(R.id.tvTeam2Title)
        val ivIcon1: ImageView = view.findViewById(R.id.ivIcon1)
        override val tvScoreTeam1: TextView = view.findViewById(R.id.tvScoreTeam1)
        val ivIcon2: ImageView = view.findViewById(R.id.ivIcon2)
        override val tvScoreTeam2: TextView = view.findViewById(R.id.tvScoreTeam2)
        override val vgLines: ViewGroup = view.findViewById(R.id.vgLines)
        override val vEmptyLineView: EmptyLineView = view.findViewById(R.id.vEmptyLine)
        override val divView: View = view.findViewById(R.id.divView)
        override val vgBottom: ViewGroup = view.findViewById(R.id.vgBottom)
        override val tvTitleMarket: TextView = view.findViewById(R.id.tvTitleMarket)
        override val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvSetScoresTeam11: TextView = view.findViewById(R.id.tvSetScoresTeam1_1)
        val tvSetScoresTeam12: TextView = view.findViewById(R.id.tvSetScoresTeam1_2)
        val tvSetScoresTeam21: TextView = view.findViewById(R.id.tvSetScoresTeam2_1)
        val tvSetScoresTeam22: TextView = view.findViewById(R.id.tvSetScoresTeam2_2)
        override val swipeLayout: SwipeLayout = view.findViewById(R.id.swipeLayout)
        override val swipeBtnFav: ImageButton = view.findViewById(R.id.swipeBtnFav)
        override val ivInFav: ImageView = view.findViewById(R.id.ivInFav)
        val ivLiveLabel: ImageView = view.findViewById(R.id.ivLiveLabel)
        override val ivVideo: ImageView = view.findViewById(R.id.ivVideo)
        override val ivTurboVideo: ImageView = view.findViewById(R.id.ivTurboVideo)
        override val tvVideoChannel: TextView = view.findViewById(R.id.tvVideoChannel)
        override val tvCountLines: TextView = view.findViewById(R.id.tvCountLines)
        override val vgBonus: ViewGroup = view.findViewById(R.id.vgBonus)
        override val tvMultiplier: TextView = view.findViewById(R.id.tvMultiplier)
        override val tvNoExpress: TextView = view.findViewById(R.id.tvNoExpress)
        /**
         * Property initializers run in declaration order, so this must stay below vgLines; moved
         * above it, the factory would receive an unassigned container.
         */
        override val lineViewerFactory = LineViewerFactory(vgLines, false, this)
        val ivSport: ImageView = view.findViewById(R.id.ivSport)
        override val vgAdditionalInfo: ViewGroup? = view.findViewById(R.id.vgAdditionalInfo)
        override val vgSetScores: ViewGroup? = view.findViewById(R.id.vgSetScores)
    }
}
