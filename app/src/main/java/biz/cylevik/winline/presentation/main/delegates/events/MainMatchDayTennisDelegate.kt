/*
 * Binds live tennis events of the small match-day subtype into a RecyclerView card with player
 * names, scores, set scores, info badges and betting lines. isForViewType picks the items,
 * onCreateViewHolder inflates the card and wires clicks to MainEventsCallback, and
 * onBindViewHolder either refreshes only the favourite state or rebinds everything. Each Holder
 * owns a LineViewerFactory that draws the lines and calls back onLineFound to switch between the
 * lines group and the empty-line view. A single SwipeLayoutManager and RecyclerKoefAnimateHelper
 * are shared by all holders, and the selected line type is read from the adapter on every bind.
 * Badge visibility is settled after layout by posting to vgBottom and testing overlap with the
 * set-score grid through needShowView.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayTennisScoreBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.LineFilter
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MainMatchDayTennisDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback
) : AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayTennisDelegate.Holder>() {

    companion object {
        // True when the view ends left of the set-score grid or starts below it
        private fun needShowView(
            gridBottom: Int,
            gridLeft: Int,
            viewTop: Int,
            viewRight: Int
        ): Boolean {
            // Example: grid left 300 and view right 280 gives true; grid bottom 100 and view top
            // 120 also gives true; a view that ends at 320 and starts at 90 overlaps, so it gives
            // false.
            return (gridLeft > viewRight || gridBottom < viewTop)
        }

        const val TAG = "MainMatchDayTennisDelegateTAG"
        const val TENNIS_SPORT_ID = 5
    }

    class Holder(
        val binding: ItemMatchDayTennisScoreBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback,
        RecyclerKoefAnimateHelper.Holder {
        /**
         * Renders the filtered lines into vgLines and reports back to this holder through
         * onLineFound.
         */
        val lineViewerFactory: LineViewerFactory
        /**
         * Text views that bindLines recolours with the match-day text colour on every full bind.
         */
        val setOfTextView: Set<TextView>
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null
        /**
         * Forwards the bet click with the holder's current adapter position; the lambda passed on
         * removes the given item from the shared swipe manager.
         */
        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) =
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }

        override val parameterMoreForMyTracker: String get() = with(binding.vEmptyLine) {
            // Yields "0" when the empty-line view shows with no variants, "same" when it shows
            // with some variants, and "normal" when lines are shown.
            if (visibility == View.VISIBLE) {
                if (binding.vEmptyLine.variantsCount == 0) "0" else "same"
            } else {
                "normal"
            }
        }

        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) = with(binding) {
            // Exactly one of the lines group and the empty-line view is visible at a time.
            vgLines.visibility = if (isLineFound) View.VISIBLE else View.GONE
            vEmptyLine.visibility = if (isLineFound) View.GONE else View.VISIBLE

            // Posted so the grid and label positions are read after layout; read at once, they may
            // still be unset.
            vgBottom.post {
                val showTotalCountLines = needShowView(
                    vgSetScores.bottom,
                    vgSetScores.left,
                    vgBottom.top,
                    binding.incMatchDayInfo.tvCountLines.right
                )
                // The line count shows only when lines exist and the label does not run into the
                // set-score grid.
                binding.incMatchDayInfo.tvCountLines.isVisible = isLineFound && showTotalCountLines
            }

            if (!isLineFound) {
                // The empty view is given the total count only when nothing matched the filter.
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }

        init {
            lineViewerFactory =
                LineViewerFactory(binding.vgLines, false, this)
            setOfTextView = setOf(
                binding.tvScoreTeam1,
                binding.tvScoreTeam2,
                binding.tvSetScoresTeam11,
                binding.tvSetScoresTeam12,
                binding.tvSetScoresTeam21,
                binding.tvSetScoresTeam22,
                binding.incMatchDayInfo.tvTime,
                binding.tvTeam1Title,
                binding.tvTeam2Title,
                binding.incMatchDayInfo.tvNoExpress
            )
        }
    }

    private val curSelectedLineTypeForShowing: LineTypeAdapter.Item
        get() = adapter.curSelectedLineTypeForShowing
    private val inflater = LayoutInflater.from(context)
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * One instance serves every holder, so its swipe state spans the whole list; the width comes
     * from the favourite action dimension.
     */
    internal val swipeLayoutManager =
        SwipeLayoutManager(context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width))

    /**
     * The conditions are joined with short-circuit &&, so matchDay is read only after the sport,
     * live and match-day checks pass.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is SportEvent && item.sport.id == TENNIS_SPORT_ID && item.isLive && item.isMatchDay &&
                item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.SMALL

    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(
            ItemMatchDayTennisScoreBinding.inflate(
                inflater,
                parent,
                false
            ), callback, swipeLayoutManager
        ).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
                // Makes the card span every column when the list uses a staggered grid; other
                // layout params are left untouched.
                it.isFullSpan = true
            }
            // Built with DEFAULT_DELAY_MS, the holder and this delegate.
            binding.vgRoot.setOnClickListener(
                MainMatchDayTennisDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    DEFAULT_DELAY_MS,
                    this,
                    this@MainMatchDayTennisDelegate
                )
            )
            binding.vgRoot.setOnLongClickListener {
                callback.onLongClickForAddFavourite(bindingAdapterPosition)
                // Returning true consumes the long press, so the plain click listener does not
                // fire for it.
                return@setOnLongClickListener true
            }
            binding.swipeBtnFav.setOnClickListener(
                MainMatchDayTennisDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    DEFAULT_DELAY_MS,
                    this@MainMatchDayTennisDelegate,
                    this
                )
            )

            // Always on, since isForViewType accepts live events only.
            binding.incMatchDayInfo.ivLiveLabel.isVisible = true
        }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: List<Any>) =
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            // A favourite-only change skips the full rebind; any other payload set, including an
            // empty one, rebinds all three parts in order.
            updateFavStatus(viewHolder, item)
        } else {
            bindEventData(viewHolder, item)
            bindExtendedScores(viewHolder, item)
            bindLines(viewHolder, item)
        }

    private fun bindLines(viewHolder: Holder, item: SportEvent) = with(viewHolder) {
        binding.vEmptyLine.setMatchDayBackground(
            item.matchDay?.koefText,
            item.matchDay?.koefBack
        )
        setOfTextView.forEach {
            ColorHelper.setMatchDayColorText(it, item.matchDay?.koefText)
        }

        // Lines are filtered by the type currently selected in the adapter, then ordered with a
        // comparator before display.
        val filteredLines = LineFilter.filter(item.lines, curSelectedLineTypeForShowing)
            .sortedWith(MainMatchDayTennisDelegateBindLinesLambdaInlinedSortedByClosure6x1())

        lineViewerFactory.bindData(
            item,
            filteredLines,
            item.isBlocked,
            curSelectedLineTypeForShowing.type,
            koefAnimateHelper.withAnimation(this, curSelectedLineTypeForShowing.type),
            TAG
        )

        // Read after bindData, because the factory updates its outcome title while binding.
        binding.tvTitleMarket.text = lineViewerFactory.currentOutcomeTitle
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Lets the animation helper release state tied to this holder before the default detach
        // handling.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) = with(viewHolder.binding) {
        ImageLoader.loadBackgroundMatchDayEventWithSmallBackground(item, ivBackground)

        swipeLayoutManager.bindSwipeLayout(
            swipeLayout,
            item,
            true,
            {
                callback.onSwipeLayoutOpen(
                    viewHolder.bindingAdapterPosition,
                    MainMatchDayTennisDelegateBindEventDataClosure1x1x1(this@MainMatchDayTennisDelegate, item)
                )
            }
        )

        // Sets the favourite icon immediately; the posted block below may hide it again if it
        // overlaps the grid.
        if (item.isInFavorite) {
            incMatchDayInfo.ivInFav.isVisible = true
            drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
        } else {
            incMatchDayInfo.ivInFav.isVisible = false
            drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
        }

        tvTeam1Title.text = item.firstPlayer
        tvTeam2Title.text = item.secondPlayer
        tvScoreTeam1.text = item.score.first
        tvScoreTeam2.text = item.score.second
        incMatchDayInfo.tvTime.text = item.time

        ColorHelper.setImageSportColorFilterForMatchDay(
            incMatchDayInfo.ivSport,
            item.visibilityData?.btnTxtTheme
        )
        ImageLoader.loadCountryOrSportIcon(
            incMatchDayInfo.ivSport,
            item.sport.id,
            item.country.flagX.toInt(),
            item.country.flagY.toInt()
        )

        // Example: 12 lines fills the string resource with 12, while 0 or fewer leaves the label
        // empty.
        val linesCount =
            if (item.totalCountLines > 0) context.getString(
                R.string.events_total_lines_count,
                item.totalCountLines
            ) else ""
        incMatchDayInfo.tvCountLines.text = linesCount

        // A multiplier of 0 hides the bonus group; any other value is shown as text.
        if (item.multiplier == 0) {
            incMatchDayInfo.vgBonus.isVisible = false
        } else {
            incMatchDayInfo.vgBonus.isVisible = true
            incMatchDayInfo.tvMultiplier.text = item.multiplier.toString()
        }

        // The no-express label shows for every value except NO_FILTER.
        incMatchDayInfo.tvNoExpress.isVisible = item.noExpress != Event.NoExpress.NO_FILTER

        vgBottom.post {
            val leftViewRight =
                if (incMatchDayInfo.ivInFav.right == 0)
                    vgBottom.right
                else
                    incMatchDayInfo.ivInFav.right

            // 3 dp is taken off the right edge as slack, so a badge that only touches the grid
            // still counts as clear.
            val showInFavorite = needShowView(
                vgSetScores.bottom,
                vgSetScores.left,
                vgBottom.top,
                leftViewRight - 3f.dp
            )

            if (item.isInFavorite && showInFavorite)
                incMatchDayInfo.ivInFav.isVisible = true
            else
                incMatchDayInfo.ivInFav.isVisible = false

            // Uses the channel label's edge while it holds text; after the branch below clears it,
            // later binds measure the video icon instead.
            val rightViewRight =
                if (incMatchDayInfo.tvVideoChannel.text.isNotEmpty())
                    incMatchDayInfo.tvVideoChannel.right
                else
                    incMatchDayInfo.ivVideo.right

            val showVideo = needShowView(
                vgSetScores.bottom,
                vgSetScores.left,
                vgBottom.top,
                rightViewRight - 3f.dp
            )

            if (item.hasVideo && showVideo) {
                // The channel text is cleared and hidden, and only the icon is shown when the
                // event has video and fits.
                incMatchDayInfo.tvVideoChannel.text = ""
                incMatchDayInfo.tvVideoChannel.isVisible = false
                incMatchDayInfo.ivVideo.isVisible = true
            } else {
                incMatchDayInfo.tvVideoChannel.isVisible = false
                incMatchDayInfo.ivVideo.isVisible = false
            }
        }
    }

    private fun bindExtendedScores(viewHolder: Holder, item: SportEvent) = with(viewHolder.binding) {
        // A missing set entry shows "0"; for example, first = ["6"] gives "6" and "0" for the
        // first player's two cells.
        tvSetScoresTeam11.text = item.extendedScores.first.getOrNull(0) ?: "0"
        tvSetScoresTeam12.text = item.extendedScores.first.getOrNull(1) ?: "0"
        tvSetScoresTeam21.text = item.extendedScores.second.getOrNull(0) ?: "0"
        tvSetScoresTeam22.text = item.extendedScores.second.getOrNull(1) ?: "0"

        // Value 1 shows ivIcon1, value 2 shows ivIcon2, and anything else hides both; invisible
        // keeps their layout space so the row does not shift.
        when (item.podacha) {
            1 -> {
                ivIcon1.isInvisible = false
                ivIcon2.isInvisible = true
            }
            2 -> {
                ivIcon1.isInvisible = true
                ivIcon2.isInvisible = false
            }
            else -> {
                ivIcon1.isInvisible = true
                ivIcon2.isInvisible = true
            }
        }
    }

    /**
     * Runs on the payload-only path and measures at once with the current layout instead of
     * posting, since the card has usually been laid out by then.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) = with(viewHolder.binding) {
        val leftViewRight =
            if (incMatchDayInfo.ivInFav.right == 0)
                vgBottom.right
            else
                incMatchDayInfo.ivInFav.right

        val showInFavorite = needShowView(
            vgSetScores.bottom,
            vgSetScores.left,
            vgBottom.top,
            leftViewRight - 3f.dp
        )

        if (item.isInFavorite && showInFavorite)
            incMatchDayInfo.ivInFav.isVisible = true
        else
            incMatchDayInfo.ivInFav.isVisible = false

        // The swipe button icon follows the favourite flag whether or not the inline favourite
        // icon fits.
        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
        }
    }
}
