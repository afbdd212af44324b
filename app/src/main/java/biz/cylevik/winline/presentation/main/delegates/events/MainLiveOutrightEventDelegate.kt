/*
 * Builds the card for a live outright event in a RecyclerView list that uses AdapterDelegates, and
 * claims only live, non-match-day outright events whose sport id is not 5. Binding runs in two
 * steps. bindEventData sets colours, background, logo, start time, video icons and counters from
 * the SportEvent. bindLines then picks at most one outcome using the shared SpecialDataStore and
 * draws it through the holder's LineViewerFactory. All holders share the delegate's animate
 * helper, swipe manager and line-type adapter. Each holder is also the factory's callback and
 * passes bet clicks and line-found results on to MainEventsCallback.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.special.SpecialDataStore
import biz.cylevik.winline.databinding.ItemMainLiveOutrightItemBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * isCyberStyle is fixed for the delegate's lifetime, so every holder it creates takes the same
 * styling branch in bindEventData and setupTeamIcons.
 */
class MainLiveOutrightEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    private val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isCyberStyle: Boolean
) :
    AbsListItemAdapterDelegate<SportEvent, Any, MainLiveOutrightEventDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private val koefAnimateHelper: RecyclerKoefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * Read once when the delegate is created. showStartDateTime compares event dates against this
     * value and tomorrow, not against the current clock.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)
    /**
     * One instance is shared by all holders. Its width comes from the favourite-action dimension,
     * and bet-click completions remove entries from it.
     */
    private val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )
    /**
     * A single Drawable object that every holder's turbo-video icon is set to. icVideo and
     * icCupOrange below are only resource ids.
     */
    private val icTurboVideoGray = ContextCompat.getDrawable(
        context, R.drawable.ic_turbo_video_gray
    )
    private val icVideo = R.drawable.ic_video
    private val icCupOrange = R.drawable.ic_cup_orange

    companion object {
        /**
         * Passed as the last argument to LineViewerFactory.bindData for every outcome this
         * delegate binds.
         */
        const val TAG = "MainLiveOutrightEventDelegate"

        /**
         * 24-hour hours and minutes, used for the today and tomorrow labels.
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
        /**
         * Day number, full month name in the default locale, and 24-hour time, used when the start
         * is neither today nor tomorrow.
         */
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd MMMM HH:mm")
    }

    /**
     * All four conditions must hold. A live outright that is marked match-day, or has sport id 5,
     * is left for another delegate.
     */
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ) = item is SportEvent && item.sport.id != 5
            && item.isLive
            && !item.isMatchDay
            && item.outrightData.isLiveOutright

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMainLiveOutrightItemBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback, swipeLayoutManager, isCyberStyle)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true
        // The debounced click listener gets the holder itself rather than a position, so the
        // position is looked up when the click happens.
        holder.binding.vgRoot.setOnClickListener(
            MainLiveOutrightEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure2x1(
                DEFAULT_DELAY_MS,
                holder,
                this
            )
        )
        // Returning true consumes the long press, so no ordinary click follows it. The position is
        // read at press time, so it stays correct after the item moves.
        holder.binding.vgRoot.setOnLongClickListener {
            callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            true
        }
        // Hidden once at creation. No bind path touches ivSport, so it stays hidden through every
        // recycle.
        holder.binding.incBottomInfo.ivSport.isVisible = false
        return holder
    }

    override fun onBindViewHolder(
        item: SportEvent,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        // Event data is bound before lines. Both steps reset the views they may have changed, so a
        // recycled holder ends up fully rebound.
        bindEventData(viewHolder, item)
        bindLines(viewHolder, item)
    }

    /**
     * Read from the shared adapter on every access, so each bind uses whatever line type is
     * selected at that moment.
     */
    private val curSelectedLineTypeForShowing: LineTypeAdapter.Item get() = adapter.curSelectedLineTypeForShowing

    /**
     * Shows at most one outcome. It is the first outright line whose id matches a special market
     * of type 7 for this event. When the special data is missing, its lines are null, or nothing
     * matches, the method returns early. The holder then hides its lines and clears the market
     * title, so a recycled view shows nothing from an earlier bind.
     */
    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        val specialMainData = SpecialDataStore.specialMainData ?: return clearLines(viewHolder)
        val specialMarkets = specialMainData.lines?.filter {
            it.eventId == item.id && it.type == 7 }
            ?: return clearLines(viewHolder)
        val outcome = item.outrightData.lines.firstOrNull { line ->
            specialMarkets.any {
                it.id == line.id
            }
        } ?: return clearLines(viewHolder)
        // Always draws a single-element list as Type.RESULT, passing the event's blocked flag and
        // the holder with the current selected type for odds animation.
        viewHolder.lineViewerFactory.bindData(
            item,
            listOf(outcome),
            item.isBlocked,
            LineTypeAdapter.Type.RESULT,
            koefAnimateHelper.withAnimation(viewHolder, curSelectedLineTypeForShowing.type),
            TAG
        )
        // Read after bindData, so the title shown is whatever the factory holds once this outcome
        // is bound.
        viewHolder.binding.tvTitleMarket.text = viewHolder.lineViewerFactory.currentOutcomeTitle
    }

    private fun clearLines(viewHolder: Holder) {
        // Passes a count of 0, so vEmptyLine gets zero variants and parameterMoreForMyTracker
        // reports "0".
        viewHolder.onLineFound(false, 0)
        viewHolder.binding.tvTitleMarket.text = ""
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The helper is notified before the superclass, so it can drop per-holder animation state
        // while the holder is still passed in.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) = with(viewHolder.binding) {
        // The server's text colour is applied when it provides one. Otherwise the holder's
        // default colours are restored, so a recycled holder drops an earlier bind's colour.
        val textColor = item.visibilityData?.textColor
        if (textColor != null) {
            setupTextColor(textColor, viewHolder)
        } else {
            for ((textView, colors) in viewHolder.defaultTextColors) {
                textView.setTextColor(colors)
            }
        }

        setupTeamIcons(item.id, ivTeam1, ivTeam2)

        // The server image takes priority over cyber style. The plain branch is used only when
        // there is no image and cyber style is off.
        if (!item.visibilityData?.imgUrl.isNullOrBlank()) {
            vgContent.background = null
            ImageLoader.loadBackgroundEvent(item.visibilityData?.imgUrl, ivBackground)
            ivBgDotaGradient.isVisible = false
            cardView.setCardBackgroundColor(getColor(R.color.white, context))
        } else if (isCyberStyle) {
            listOf(incBottomInfo.tvTime, incBottomInfo.tvCountLines, incBottomInfo.tvNoExpress)
                .forEach { it.setTextColor(getColor(R.color.white_50, context)) }
            tvTeam1Title.setTextColor(getColor(R.color.white, context))
            tvTeam2Title.setTextColor(getColor(R.color.white, context))
            tvTitleMarket.setTextColor(getColor(R.color.white, context))
            vgContent.setBackgroundColor(getColor(R.color.cyber_style_event_body, context))
            cardView.setCardBackgroundColor(getColor(R.color.cyber_style_event_body, context))
            vEmptyLine.setCyberStyle(true)
            ivBackground.setImageResource(android.R.color.transparent)
            drawableHelper.setImageDrawable(
                icVideo,
                incBottomInfo.ivVideo,
                R.color.colo
            )
            ivBgDotaGradient.isVisible = true
        } else {
            vgContent.background = null
            ivBgDotaGradient.isVisible = false
            cardView.setCardBackgroundColor(getColor(R.color.white, context))
            val backgroundIconColor = EventViewModel.getColorType(item.sport.id)
            ivBackground.setBackgroundColor(
                ColorHelper.getColorByColorType(backgroundIconColor)
            )
        }

        val outrightIcon = item.visibilityData?.iconUrl
        // With no icon URL, the orange cup is tinted with the parsed server text colour. That call
        // also receives null when the event has no visibility data.
        if (!outrightIcon.isNullOrEmpty()) {
            ImageLoader.loadOutrightSportIcon(
                ivLogo,
                outrightIcon,
                item.visibilityData?.iconColor
            )
        } else {
            val iconColor = item.visibilityData?.textColor.parseLocalColor()
            ivLogo.background = null
            ivLogo.setColorFilter(iconColor)
            drawableHelper.setImageDrawable(icCupOrange, ivLogo)
            ivLogo.isVisible = true
        }

        // This local LocalDateTime shadows the LocalDate field inside this method only.
        // showStartDateTime still uses the field.
        val now = LocalDateTime.now()
        val startDate = DateTimeController.parseLocal(item.startDate)
        // A start exactly equal to now counts as not started. For example, with a start at 18:30
        // today and the clock at 17:00, tvTime shows the today label with "18:30". At 18:31 the
        // live label appears and tvTime is hidden.
        val isStart = startDate.isBefore(now)

        incBottomInfo.ivLiveLabel.isVisible = isStart
        if (isStart) {
            val time = item.time
            incBottomInfo.tvTime.text = time
        } else {
            val dateTimeStr = showStartDateTime(startDate)
            incBottomInfo.tvTime.text = dateTimeStr
        }
        incBottomInfo.tvTime.isVisible = !isStart

        tvTeam1Title.text = item.firstPlayer
        tvTeam2Title.text = item.secondPlayer

        // Traced together, these checks give the following. With Bayes or Grid video, only the
        // turbo icon shows. With hasVideo alone, only ivVideo shows. With neither, both icons are
        // hidden. The channel text is hidden in every case.
        if (item.hasBayesVideo || item.hasGridVideo) {
            incBottomInfo.ivVideo.isVisible = false
            incBottomInfo.ivTurboVideo.setImageDrawable(icTurboVideoGray)
            incBottomInfo.ivTurboVideo.isVisible = true
        } else {
            incBottomInfo.ivTurboVideo.isVisible = false
        }
        if (item.hasVideo && !item.hasBayesVideo && !item.hasGridVideo) {
            incBottomInfo.ivVideo.isVisible = true
            incBottomInfo.ivTurboVideo.isVisible = false
            incBottomInfo.tvVideoChannel.text = ""
            incBottomInfo.tvVideoChannel.isVisible = false
        } else {
            incBottomInfo.tvVideoChannel.isVisible = false
            incBottomInfo.ivVideo.isVisible = false
        }

        // The count is per championship, not per event. For example, 3 gives the formatted string,
        // while 0 or less gives an empty label.
        val linesCount = SpecialDataStore.getButtonsCountByChampId(item.championshipId)
        val linesCountText = if (linesCount > 0) {
            context.getString(R.string.events_total_lines_count, linesCount)
        } else {
            ""
        }
        incBottomInfo.tvCountLines.text = linesCountText

        // 0 hides the bonus group. Any other value, for example 2, shows it with "2".
        if (item.multiplier == 0) {
            incBottomInfo.vgBonus.isVisible = false
        } else {
            incBottomInfo.vgBonus.isVisible = true
            incBottomInfo.tvMultiplier.text = item.multiplier.toString()
        }

        // The no-express label is hidden only for NO_FILTER and shown for every other value.
        incBottomInfo.tvNoExpress.isGone = item.noExpress == Event.NoExpress.NO_FILTER
    }

    /**
     * Team images are loaded only in cyber style. Otherwise both views are hidden, so a recycled
     * holder never keeps old images visible.
     */
    private fun setupTeamIcons(eventId: Int, icon1: ImageView, icon2: ImageView) {
        if (isCyberStyle) {
            icon1.isVisible = true
            icon2.isVisible = true
            ImageLoader.newLoadTeamImages(eventId, icon1, icon2, 14f, isCyberStyle)
        } else {
            icon1.isVisible = false
            icon2.isVisible = false
        }
    }

    /**
     * Colours the same five views that Holder.defaultTextColors restores, so either branch in
     * bindEventData covers each of them.
     */
    private fun setupTextColor(color: String, holder: Holder) = with(holder.binding) {
        val textColor = color.parseLocalColor()

        tvTeam1Title.setTextColor(textColor)
        tvTeam2Title.setTextColor(textColor)
        incBottomInfo.tvCountLines.setTextColor(textColor)
        incBottomInfo.tvTime.setTextColor(textColor)
        tvTitleMarket.setTextColor(textColor)
    }

    /**
     * Only the calendar date decides the label. Today and tomorrow get just the time inside a
     * localized string, and any other date gets the full date and time.
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()

        return when (date) {
            now -> {
                val timeString = showTime(dateTime)
                context.getString(R.string.events_date_today, timeString)
            }
            tomorrow -> {
                val timeString = showTime(dateTime)
                context.getString(R.string.events_date_tomorrow, timeString)
            }
            else -> {
                context.getString(
                    R.string.events_date_default,
                    dateTime.format(DATE_TIME_FORMATTER)
                )
            }
        }
    }

    private fun showTime(dateTime: LocalDateTime): String = dateTime.format(TIME_FORMATTER)

    /**
     * Serves as the line viewer's callback and the odds animation target. It holds the line
     * factory, and the default colours it captured, for its whole life.
     */
    class Holder(
        val binding: ItemMainLiveOutrightItemBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager,
        isCyberStyle: Boolean
    ) :
        RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback,
        RecyclerKoefAnimateHelper.Holder {

        // Starts as null for a new holder and is kept on the holder for the animate helper.
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        // Captured at construction, before any bind changes a colour, so these are the layout's
        // own colour lists.
        val defaultTextColors = listOf(
            binding.tvTeam1Title,
            binding.tvTeam2Title,
            binding.incBottomInfo.tvCountLines,
            binding.incBottomInfo.tvTime,
            binding.tvTitleMarket
        ).associateWith { it.textColors }

        // Draws outcome lines into vgLines and receives this holder as its callback.
        val lineViewerFactory = LineViewerFactory(
            binding.vgLines,
            false,
            this,
            isCyberStyle
        )

        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            // The position is read at click time. The completion lambda hands its argument to the
            // shared swipe manager's remove.
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }
        }

        // Reports "normal" when lines are shown. With the empty view shown, it reports "0" for
        // zero variants and "same" otherwise.
        override val parameterMoreForMyTracker: String get() {
            return if (binding.vEmptyLine.isVisible) {
                if (binding.vEmptyLine.variantsCount == 0)
                    "0"
                else
                    "same"
            } else
                "normal"
        }

        // Lines and the empty view are mutually exclusive, and the lines counter hides with the
        // lines. variantsCount changes only when nothing was found, so it keeps its last value
        // while lines show.
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.vgLines.isVisible = isLineFound
            binding.vEmptyLine.isVisible = !isLineFound
            binding.incBottomInfo.tvCountLines.isVisible = isLineFound
            if (!isLineFound) {
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }
    }

}
