/*
 * Binds the large "match day" event card on the main screen. Every created holder wires its clicks
 * to MainEventsCallback and shares one SwipeLayoutManager. A bind either refreshes only the
 * favourite marks, for a FAV_STATUS payload, or runs bindEventData and then bindLines. Line clicks
 * and the "lines found" result come back to the Holder through LineViewerFactory.Callback. The
 * selected market type is read from the ChangableLineTypeAdapter on each bind, so a rebind picks
 * up whatever the adapter currently holds.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.isViewOverlapping
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayExtendedBinding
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

/**
 * Delegate for SportEvent rows. isCustom changes only which extra block wins when an event has
 * both a fact and a partner darling team.
 */
class MainMatchDayExtendedEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isCustom: Boolean
) : AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayExtendedEventDelegate.Holder>() {

    /**
     * Created once from the constructor context and reused for every holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * One helper for all holders; the per-holder state it needs is the Holder's
     * lastTypeForKoefAnimate.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()

    /**
     * Shared by every holder of this delegate, sized to the favourite action width, so swipe state
     * for all cards goes through one object.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width))

    /**
     * Both dates are fixed when the delegate is built, and showStartDateTime compares against them
     * rather than the date at bind time.
     */
    private val now: LocalDate = LocalDate.now()
    private val tomorrow: LocalDate = now.plusDays(1)

    /** Иконка для избранного */
    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    /**
     * Takes only match-day, non-live events of subtype BIG whose country id is neither of the two
     * excluded ids. Once isMatchDay is true and the event is not live, matchDay must be non-null
     * or the !! throws.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return (item as? SportEvent)?.let { event ->
            event.isMatchDay && !event.isLive && event.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG && event.country.id != 20086 && event.country.id != 20087
        } ?: false
    }

    /**
     * Listeners are attached once per holder, not per bind, so they resolve the row through
     * bindingAdapterPosition when the event fires.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemMatchDayExtendedBinding.inflate(inflater, parent, false), callback, swipeLayoutManager).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            // Each debounced listener gets DEFAULT_DELAY_MS, and some also get the holder, this
            // delegate or the binding, so it can reach them at click time.
            binding.vgRoot.setOnClickListener(
                MainMatchDayExtendedEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x1(
                    DEFAULT_DELAY_MS, this, this@MainMatchDayExtendedEventDelegate
                )
            )
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            binding.vgRoot.setOnLongClickListener {
                callback.onLongClickForAddFavourite(bindingAdapterPosition)
                true
            }
            binding.swipeBtnFav.setOnClickListener(
                MainMatchDayExtendedEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x2(
                    DEFAULT_DELAY_MS, this@MainMatchDayExtendedEventDelegate, this, binding
                )
            )
            binding.incContentNewsInEventDetail.vgDetails.setOnClickListener(
                MainMatchDayExtendedEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x3(
                    DEFAULT_DELAY_MS, this@MainMatchDayExtendedEventDelegate, this
                )
            )
            binding.incContentNewsInEventDetail.ivInfo.setOnClickListener(
                MainMatchDayExtendedEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure6x5x4(
                    DEFAULT_DELAY_MS
                )
            )
        }
    }

    override fun onBindViewHolder(item: SportEvent, viewHolder: Holder, payloads: MutableList<Any>) {
        // A FAV_STATUS payload touches only the star and the swipe button, so images and lines are
        // not reloaded. Any other payload, or an empty list, binds the whole card.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
        } else {
            bindEventData(viewHolder, item)
            bindLines(viewHolder, item)
        }
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        ImageLoader.loadBackgroundMatchDayEvent(item, binding.ivBackground)


        // The open lambda reports the adapter position at the moment the swipe opens, not at bind
        // time, together with a closure built from this delegate and the bound item.
        swipeLayoutManager.bindSwipeLayout(
            binding.swipeLayout, item, true
        ) {
            callback.onSwipeLayoutOpen(
                viewHolder.bindingAdapterPosition, MainMatchDayExtendedEventDelegateBindEventDataClosure1x1x1(this, item)
            )
        }

        // Same favourite visuals as updateFavStatus, so a change to one must be repeated in the
        // other.
        if (item.isInFavorite) {
            binding.ivInFavorite.visibility = View.VISIBLE
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            binding.ivInFavorite.visibility = View.GONE
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }

        // The channel row replaces the plain icon row only when a channel title exists and
        // isWc2022 is set. Otherwise the video icon follows hasVideo.
        if (item.channelTitle.orEmpty().isNotEmpty() && item.isWc2022) {
            binding.vgIconsWithChannels.visibility = View.VISIBLE
            binding.ivVideoChannel.visibility = View.VISIBLE
            binding.tvChannels.text = item.channelTitle
            binding.vgIcons.visibility = View.GONE
            binding.ivVideo.visibility = View.GONE
        } else {
            binding.vgIcons.visibility = View.VISIBLE
            if (item.hasVideo) binding.ivVideo.visibility = View.VISIBLE else binding.ivVideo.visibility = View.GONE
            binding.vgIconsWithChannels.visibility = View.GONE
        }


        setupTitleView(viewHolder, item)

        binding.tvMainTeamNames.text = "${item.firstPlayer} - ${item.secondPlayer}"
        binding.tvMatchDay.visibility = View.VISIBLE
        // Without a darling team the badge always shows, falling back to the default match-day
        // text when matchDay.text is empty. With a darling team and empty text it shows the
        // default only for isWc2022 and is hidden otherwise.
        if (item.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM) {
            if (item.matchDay?.text.isNullOrEmpty()) {
                binding.tvMatchDay.setText(context.getText(R.string.main_events_match_day))
            } else {
                binding.tvMatchDay.text = item.matchDay?.text
            }
        } else {
            if (item.matchDay?.text.isNullOrEmpty()) {
                // Visibility is reset to VISIBLE above, so only this path hides the badge.
                if (item.isWc2022) binding.tvMatchDay.setText(context.getText(R.string.main_events_match_day)) else binding.tvMatchDay.visibility = View.GONE
            } else {
                binding.tvMatchDay.visibility = View.VISIBLE
                binding.tvMatchDay.text = item.matchDay?.text

            }
        }
        // For a start on neither of the fixed dates, 5 March 19:30 gives "5 " plus the third
        // months entry, and "19:30".
        binding.tvDate.text = DateTimeController.parseLocal(item.startDate).showStartDateTime()
        binding.tvTime.text = DateTimeController.parseLocal(item.startDate).showStartTime()

        ImageLoader.newLoadTeamImages(item.id, binding.ivIconTeam1, binding.ivIconTeam2, 14f)

        // Posted so both widths are measured after layout. The narrower group gets the wider one's
        // width as its minimum, for example 40 and 56 px give vgIcons a minimum of 56. Equal
        // widths change nothing.
        viewHolder.itemView.post {
            if (binding.vgIcons.width > binding.vgInFavorite.width) {
                binding.vgInFavorite.minimumWidth = binding.vgIcons.width
            } else if (binding.vgIcons.width < binding.vgInFavorite.width) {
                binding.vgIcons.minimumWidth = binding.vgInFavorite.width
            }
        }

        // Custom lists with isChampRPl prefer the fact block over the partner team block. All
        // other cases prefer the partner team block over the fact. If neither applies, both are
        // hidden.
        if (isCustom && item.isChampRPl) {
            if (item.fact != null) {
                binding.incAdditionalFavTeam.root.visibility = View.GONE
                binding.incContentNewsInEventDetail.root.visibility = View.VISIBLE
                binding.incContentNewsInEventDetail.tvTitle.text = item.fact?.title
            } else if (item.isPartnerDarlingTeam) {
                binding.incAdditionalFavTeam.root.visibility = View.VISIBLE
                binding.incContentNewsInEventDetail.root.visibility = View.GONE
            } else {
                binding.incAdditionalFavTeam.root.visibility = View.GONE
                binding.incContentNewsInEventDetail.root.visibility = View.GONE
            }
        } else if (item.isPartnerDarlingTeam) {
            binding.incAdditionalFavTeam.root.visibility = View.VISIBLE
            binding.incContentNewsInEventDetail.root.visibility = View.GONE
        } else if (item.fact != null) {
            binding.incAdditionalFavTeam.root.visibility = View.GONE
            binding.incContentNewsInEventDetail.root.visibility = View.VISIBLE
            binding.incContentNewsInEventDetail.tvTitle.text = item.fact?.title
        } else {
            binding.incAdditionalFavTeam.root.visibility = View.GONE
            binding.incContentNewsInEventDetail.root.visibility = View.GONE
        }
    }

    private fun setupTitleView(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        // Runs after layout so that visibility and overlap reflect the measured video icon.
        binding.ivVideo.post {
            // If the visible video icon overlaps the tour title, the title's start is re-anchored
            // to the icon's end with a 4 dp margin, and its end constraint is cleared.
            if (binding.ivVideo.visibility == View.VISIBLE && binding.ivVideo.isViewOverlapping(binding.tvTourTitlesText)) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.vgContent)
                constraintSet.clear(binding.tvTourTitlesText.id, ConstraintSet.START)
                constraintSet.clear(binding.tvTourTitlesText.id, ConstraintSet.END)
                constraintSet.connect(
                    binding.tvTourTitlesText.id, ConstraintSet.START,
                    binding.ivVideo.id, ConstraintSet.END, getDp(4f)
                )
                constraintSet.applyTo(binding.vgContent)
            }
            // The title text is set inside the posted block, after the overlap check.
            binding.tvTourTitlesText.setText(item.tourTitle)
        }

    }

    /**
     * Applies the match-day text and background colours, then filters and sorts the event's lines
     * for the selected market and hands them to the holder's LineViewerFactory.
     */
    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        // цветовое оформление заголовка
        ColorHelper.setCustomColorTextAndBg(binding.tvMatchDay,item.matchDay?.koefText,item.matchDay?.koefBack)

        // The sets are built once in Holder.init, so only the views listed there get match-day
        // colours.
        viewHolder.setOfTextView.forEach { textView ->
            ColorHelper.setMatchDayColorText(textView, item.matchDay?.koefText)
        }
        viewHolder.setOfBoldTextView.forEach { textView ->
            ColorHelper.setMatchDayColorTextBold(textView, item.matchDay?.koefText)
        }
        // цветовое оформление заголовка-блока ставок
        binding.vEmptyLine.setBackground(item.matchDay?.koefText, item.matchDay?.koefBack, false)
        // цветовое оформление иконки видео
        ColorHelper.setVideoColor(binding.ivVideo,item.matchDay?.koefText,item.matchDay?.koefBack,item.hasBayesVideo)
        ColorHelper.setVideoWithChannelColor(binding.ivVideoChannel,item.matchDay?.koefText)
        ColorHelper.setVideoBgColor(binding.vgIconsWithChannels,item.matchDay?.koefBack)

        // LineFilter keeps the lines for the market currently selected in the adapter. The
        // comparator closure then orders them before display.
        val list = LineFilter.filter(item.lines, getCurSelectedLineTypeForShowing())
            .sortedWith(MainMatchDayExtendedEventDelegateBindLinesLambdaInlinedSortedByClosure14x1())

        // The animation argument comes from koefAnimateHelper for this holder and the current
        // type. TAG is passed along with it.
        viewHolder.lineViewerFactory.bindData(
            item,
            list,
            item.isBlocked,
            getCurSelectedLineTypeForShowing().type,
            koefAnimateHelper.withAnimation(viewHolder, getCurSelectedLineTypeForShowing().type), TAG
        )

    }

    /** Получить время начала события */
    private fun LocalDateTime.showStartTime(): String {
        return this.format(TIME_FORMATTER)
    }

    /** Получить дату начала события */
    private fun LocalDateTime.showStartDateTime(): String {
        // Today and tomorrow get localized words. Any other date becomes the day number plus a
        // name from months_match_day, indexed by monthValue - 1, so January uses index 0.
        val date = this.toLocalDate()
        if (date == now) {
            return context.getString(R.string.main_events_match_day_today)
        }
        if (date == tomorrow) {
            return context.getString(R.string.main_events_match_day_tomorrow)
        }

        val months = context.resources.getStringArray(R.array.months_match_day)

        return "${date.dayOfMonth} ${months[date.monthValue - 1]}"
    }

    /** Обновить состояние звезды */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        // Only the favourite visuals change here, matching what bindEventData sets.
        val binding = viewHolder.binding
        if (item.isInFavorite) {
            binding.ivInFavorite.visibility = View.VISIBLE
        } else {
            binding.ivInFavorite.visibility = View.GONE
        }
        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }
    }

    /**
     * Holds the view binding and acts as the line viewer's callback, so bet clicks and line
     * availability are handled per card.
     */
    class Holder(
        val binding: ItemMatchDayExtendedBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root),
        LineViewerFactory.Callback,
        RecyclerKoefAnimateHelper.Holder {
        /**
         * Starts null and is kept per holder for RecyclerKoefAnimateHelper.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        val lineViewerFactory: LineViewerFactory

        val setOfTextView: Set<TextView>
        val setOfBoldTextView: Set<TextView>

        init {
            // The holder passes itself as callback, so onLineItemClick and onLineFound are invoked
            // from this factory.
            lineViewerFactory = LineViewerFactory(binding.vgLines, true, this)
            // Regular and bold text views are split because they get different ColorHelper calls
            // in bindLines.
            setOfTextView = setOf(
                binding.tvTourTitlesText,
                binding.tvDate,
                binding.tvChannels
            )
            setOfBoldTextView = setOf(
                binding.tvMainTeamNames,
                binding.tvTime
            )
        }

        /**
         * The position is read at click time. The lambda gives the callback a way to remove an
         * entry from the shared swipe manager.
         */
        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            callback.onBetClick(bindingAdapterPosition, line, numberOutcome) {
                swipeLayoutManager.remove(it)
            }
        }

        /**
         * Either the lines or the empty-line placeholder is shown, never both. The placeholder
         * gets the total line count only when nothing matched.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.vgLines.visibility = if (isLineFound) View.VISIBLE else View.GONE
            binding.vEmptyLine.visibility = if (isLineFound) View.GONE else View.VISIBLE
            if (!isLineFound) {
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }

        /**
         * Always the same constant for this card type.
         */
        override val parameterMoreForMyTracker: String get() {
            return "normal"
        }
    }

    /**
     * Read on every call, so a single bindLines run asks the adapter three times.
     */
    private fun getCurSelectedLineTypeForShowing(): LineTypeAdapter.Item {
        return adapter.curSelectedLineTypeForShowing
    }

    /**
     * TAG identifies this delegate in LineViewerFactory.bindData calls.
     */
    companion object {
        const val TAG = "MainMatchDayExtendedEventDelegateTAG"
        /** Форматтер времени для события */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    }
}
