/*
 * Shows a pre-match match-day event of the small subtype as one full-width row in a RecyclerView
 * list built with AdapterDelegates. The delegate claims these items, inflates the binding and
 * attaches click, long-click and swipe-favourite listeners that report the holder's adapter
 * position to MainEventsCallback. A bind either refreshes only the favourite marks, when the
 * FAV_STATUS payload is present, or fills the event header and then the lines chosen by the line
 * type currently selected in the shared ChangableLineTypeAdapter. Each Holder gets line clicks and
 * line-found results back from its own LineViewerFactory and switches between the lines block and
 * the empty-line view.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayPrematchEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LineFilter
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MainMatchDayPrematchEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback
) :
        AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayPrematchEventDelegate.Holder>() {
    companion object {
        const val TAG = "MainMatchDayPrematchEventDelegateTAG"
        /**
         * Gives the time alone, used inside the today and tomorrow strings, for example 18:30.
         */
        private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        /**
         * Gives the day, full month name and time for other dates; the month name depends on the
         * default locale.
         */
        private val DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM HH:mm")
    }

    /**
     * Read once when the delegate is created, so the today and tomorrow labels compare start dates
     * against the date at that moment and not at bind time.
     */
    private val now: LocalDate = LocalDate.now()
    private val tomorrow: LocalDate = now.plusDays(1)
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * One instance serves every holder of this delegate; its width comes from the favourite-action
     * dimension and sets how far a row opens.
     */
    internal val swipeLayoutManager =
        SwipeLayoutManager(context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width))


    private val favoritesActiveIcon: Int = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon: Int = R.drawable.ic_favorites_event_gray

    private val icTurboVideoWhite = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_white)
    private val icTurboVideoBlack = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_black)


    /**
     * Reads the adapter on each access, so every bind uses the line type selected at that moment
     * and not a cached copy.
     */
    private val curSelectedLineTypeForShowing: LineTypeAdapter.Item
        get() = adapter.curSelectedLineTypeForShowing

    /**
     * Accepts only SportEvent items that are not live, are match-day items and have the SMALL
     * subtype. The !! assumes matchDay is non-null whenever isMatchDay is true and throws
     * otherwise.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return  if( item is SportEvent ){
            !item.isLive && item.isMatchDay && item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.SMALL
        }else{
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMatchDayPrematchEventBinding.inflate(inflater, parent, false)
        return Holder(binding, callback, swipeLayoutManager).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
                // Makes the row span all columns when the list uses a staggered grid; with any
                // other layout manager the cast gives null and nothing changes.
                isFullSpan = true
            }
            binding.vgRoot.setOnClickListener(
                MainMatchDayPrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this,
                    this@MainMatchDayPrematchEventDelegate
                )
            )
            // Returning true consumes the long press, so no ordinary click fires after it.
            binding.vgRoot.setOnLongClickListener {
                callback.onLongClickForAddFavourite(this.bindingAdapterPosition)
                return@setOnLongClickListener true
            }
            binding.swipeBtnFav.setOnClickListener(
                MainMatchDayPrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@MainMatchDayPrematchEventDelegate,
                    this
                )
            )

        }
    }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        // A FAV_STATUS payload skips the full rebind and changes only the two favourite
        // indicators, which avoids reloading images and lines.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
        } else {
            bindEventData(viewHolder, item)
            bindLines(viewHolder, item)
        }
    }

    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        // The lines are first narrowed to the selected line type and then ordered by the
        // comparator, and the factory shows them in that order.
        val filteredLines = LineFilter.filter(item.lines, curSelectedLineTypeForShowing)

        val sortedLines = filteredLines.sortedWith(MainMatchDayPrematchEventDelegateBindLinesLambdaInlinedSortedByClosure5x1())

        // The animate flag comes from koefAnimateHelper, which compares the selected type with the
        // holder's lastTypeForKoefAnimate to decide whether odds changes animate.
        viewHolder.lineViewerFactory.bindData(
            item,
            sortedLines,
            item.isBlocked,
            curSelectedLineTypeForShowing.type,
            koefAnimateHelper.withAnimation(viewHolder, curSelectedLineTypeForShowing.type),
            TAG
        )
        // Read after bindData so the market title matches the lines that were just bound.
        viewHolder.binding.tvTitleMarket.text = viewHolder.lineViewerFactory.currentOutcomeTitle

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Lets the helper drop this holder's animation state before the default detach handling
        // runs.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding


        with(binding) {
            // Both the empty-line view and every text view take their colours from the matchDay
            // text and background values, so the row stays readable on the match-day background.
            vEmptyLine.setMatchDayBackground(item.matchDay?.koefText, item.matchDay?.koefBack)
            viewHolder.setOfTextView.forEach {
                ColorHelper.setMatchDayColorText(it, item.matchDay?.koefText)
            }
            ImageLoader.loadBackgroundMatchDayEventWithSmallBackground(item, ivBackground)
            ColorHelper.setImageSportColorFilterForMatchDay(
                incMatchDayInfo.ivSport,
                item.visibilityData?.btnTxtTheme
            )
            ImageLoader.loadCountryOrSportIcon(
                incMatchDayInfo.ivSport,
                item.sport.id, item.country.flagX.toInt(), item.country.flagY.toInt()
            )
            // On open the callback gets the current position and a closure tied to this item, so
            // the caller can react to one row opening.
            swipeLayoutManager.bindSwipeLayout(
                swipeLayout,
                item,
                true,
                onSwipeLayoutOpen = {
                    callback.onSwipeLayoutOpen(
                        viewHolder.bindingAdapterPosition,
                        MainMatchDayPrematchEventDelegateBindEventDataClosure1x2x1(this@MainMatchDayPrematchEventDelegate, item)
                    )
                }

            )

            // Sets the same two indicators as updateFavStatus, so a full bind and a payload bind
            // leave the same favourite state.
            if (item.isInFavorite) {
                incMatchDayInfo.ivInFav.visibility = VISIBLE
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                incMatchDayInfo.ivInFav.visibility = GONE
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }

            setupVideo(viewHolder, item)

            tvTeam1Title.text = item.firstPlayer
            tvTeam2Title.text = item.secondPlayer
            // For example, an event parsed to tomorrow at 18:30 gets the tomorrow string with
            // 18:30, and one three days away gets the default string with the day, month and time.
            incMatchDayInfo.tvTime.text = showStartDateTime(DateTimeController.parseLocal(item.startDate))
            incMatchDayInfo.tvCountLines.apply {
                text = this@MainMatchDayPrematchEventDelegate.context.getString(R.string.events_total_lines_count, item.totalCountLines)
            }

            // A multiplier of zero means no bonus, so its block is hidden; any other value is
            // shown as a plain number.
            if (item.multiplier == 0) {
                incMatchDayInfo.vgBonus.visibility = GONE
            } else {
                incMatchDayInfo.vgBonus.visibility = VISIBLE
                incMatchDayInfo.tvMultiplier.text = item.multiplier.toString()
            }
            // The no-express label shows for every NoExpress value except NO_FILTER.
            incMatchDayInfo.tvNoExpress.visibility = if (item.noExpress != Event.NoExpress.NO_FILTER) VISIBLE else GONE
        }
    }

    /**
     * Compares only the date part, so the time of day never affects which of the three strings is
     * chosen.
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()
        return when (date) {
            now -> context.getString(R.string.events_date_today, showTime(dateTime))
            tomorrow -> context.getString(R.string.events_date_tomorrow, showTime(dateTime))
            else -> context.getString(R.string.events_date_default, dateTime.format(DATE_TIME_FORMATTER))
        }
    }

    private fun showTime(dateTime: LocalDateTime): String {
        return dateTime.format(TIME_FORMATTER)
    }

    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.apply {
            if (item.isInFavorite) {
                incMatchDayInfo.ivInFav.visibility = VISIBLE
            } else {
                incMatchDayInfo.ivInFav.visibility = GONE
            }

            if (item.isInFavorite) {
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }
        }
    }

    private fun setupVideo(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.apply {
            // Bayes or Grid video takes priority: it shows the turbo icon and hides the plain
            // video icon. A koefBack of 1 selects the black icon, and any other value, null
            // included, selects the white one.
            if (item.hasBayesVideo || item.hasGridVideo) {
                incMatchDayInfo.ivTurboVideo.setImageDrawable(if (item.matchDay?.koefBack == 1) icTurboVideoBlack else icTurboVideoWhite)
                incMatchDayInfo.ivVideo.visibility = GONE
                incMatchDayInfo.ivTurboVideo.visibility = VISIBLE
            } else {
                incMatchDayInfo.ivTurboVideo.visibility = GONE
            }
            // The plain video icon shows only when no turbo video exists, and it is tinted with
            // the same black or white rule; the channel label is cleared and hidden on both paths.
            if (item.hasVideo && !(item.hasBayesVideo || item.hasGridVideo)) {
                incMatchDayInfo.ivVideo.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        if (item.matchDay?.koefBack == 1) R.color.black else R.color.white
                    )
                )
                incMatchDayInfo.ivVideo.visibility = VISIBLE
                incMatchDayInfo.ivTurboVideo.visibility = GONE
                incMatchDayInfo.tvVideoChannel.apply {
                    text = ""
                    visibility = GONE
                }

            } else {
                incMatchDayInfo.tvVideoChannel.visibility = GONE
                incMatchDayInfo.ivVideo.visibility = GONE
            }
        }
    }


    class Holder(
        val binding: ItemMatchDayPrematchEventBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager

    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback, RecyclerKoefAnimateHelper.Holder {

        /**
         * Holds every text view that bindEventData recolours with the match-day text colour.
         */
        val setOfTextView = setOf(
            binding.tvTeam1Title,
            binding.tvTeam2Title,
            binding.incMatchDayInfo.tvTime,
            binding.tvTitleMarket,
            binding.incMatchDayInfo.tvCountLines,
            binding.incMatchDayInfo.tvMultiplier,
            binding.incMatchDayInfo.tvNoExpress

        )

        /**
         * The holder passes itself as the factory's callback, so line clicks and line-found
         * results come back to the methods below.
         */
        val lineViewerFactory = LineViewerFactory(binding.vgLines, false, this)

        /**
         * Kept per holder by RecyclerKoefAnimateHelper to remember the line type last shown in
         * this row.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            // The lambda removes the given entry from the shared swipeLayoutManager when the
            // callback calls it after handling the bet click.
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }
        }

        /**
         * Reports "normal" when lines are shown. When the empty view shows instead, it reports "0"
         * if it holds no variants and "same" if it holds some.
         */
        override val parameterMoreForMyTracker: String
            get() {
                return if (binding.vEmptyLine.visibility == VISIBLE) {
                    if (binding.vEmptyLine.variantsCount == 0)
                        "0"
                    else
                        "same"
                } else {
                    "normal"
                }
            }

        /**
         * Lines and the count text show only when a line was found. Otherwise the empty view shows
         * and gets the total line count, which parameterMoreForMyTracker then reads.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.vgLines.visibility = if (isLineFound) VISIBLE else GONE
            binding.vEmptyLine.visibility = if (isLineFound) GONE else VISIBLE
            binding.incMatchDayInfo.tvCountLines.visibility = if (isLineFound) VISIBLE else GONE
            if (!isLineFound) {
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }

    }
}
