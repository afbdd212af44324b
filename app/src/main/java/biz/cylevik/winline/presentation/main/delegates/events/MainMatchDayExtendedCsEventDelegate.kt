/*
 * Renders non-live matchday events as full-width cards in a RecyclerView through an
 * AdapterDelegates delegate. onCreateViewHolder inflates the binding, builds a Holder and attaches
 * click, long-click, swipe-favorite and details listeners once per holder. onBindViewHolder then
 * either refreshes only the favorite state, when the FAV_STATUS payload is present, or does a full
 * bind with bindEventData and bindLines. Line markets are filtered by the current selection of the
 * shared ChangableLineTypeAdapter, sorted and passed to the holder's LineViewerFactory, which
 * reports back through the Holder's callback methods. Several layout adjustments are deferred with
 * post so that they read measured widths and final visibility.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayDotaExtendedBinding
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
 * Holds the shared helpers, the swipe manager and the date anchors used by every holder this
 * delegate creates; isNeedCyberBorder is fixed per delegate instance.
 */
class MainMatchDayExtendedCsEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    val adapter: ChangableLineTypeAdapter,
    val callback: MainEventsCallback,
    private val isNeedCyberBorder: Boolean,
) :
    AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayExtendedCsEventDelegate.Holder>() {

    companion object {
        /**
         * Passed as the last argument to LineViewerFactory.bindData on every line bind.
         */
        const val TAG = "MainMatchDayExtendedEventDelegateTAG"
        /**
         * The HH:mm pattern gives a zero-padded 24-hour time, so 7:05 PM is shown as "19:05".
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * One helper is shared by all holders; withAnimation decides per holder, using its
     * lastTypeForKoefAnimate and the current line type.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * A single instance is shared by the delegate and every Holder; the reveal width comes from
     * the event_action_favorite_width dimension.
     */
    val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )

    /**
     * now and tomorrow are computed once, when the delegate is constructed, so showStartDateTime
     * labels dates against that day rather than the day of binding.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)

    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    private val bgCsPrematch = R.drawable.bg_cs_prematch

    /**
     * Read through the adapter on every access, so each bind uses whatever line type is selected
     * at that moment.
     */
    private val curSelectedLineTypeForShowing
        get() = adapter.curSelectedLineTypeForShowing

    /**
     * Matches only a SportEvent that is not live, has country id 20087, is a matchday and has the
     * BIG subtype; the !! on matchDay is reached only after isMatchDay is true, because &&
     * short-circuits.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is SportEvent
                && !item.isLive
                && item.country.id == 20087
                && item.isMatchDay
                && item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG

    /**
     * Also marks the item as full span when the layout params belong to a
     * StaggeredGridLayoutManager, so the card covers every column; the as? cast leaves other
     * layout params untouched.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMatchDayDotaExtendedBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback, swipeLayoutManager)
        // Set once at creation, so a holder keeps this gradient state for its whole life.
        binding.ivBgCyberGradient.isVisible = isNeedCyberBorder

        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true

        with(holder.binding) {
            // The row click listener is built with the default debounce delay and receives both
            // the holder and this delegate.
            vgRoot.setOnClickListener(
                MainMatchDayExtendedCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    holder,
                    this@MainMatchDayExtendedCsEventDelegate,
                )
            )

            // bindingAdapterPosition is read at click time, not at creation; returning true
            // consumes the event, so no regular click follows the long press.
            vgRoot.setOnLongClickListener {
                callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
                true
            }
            // The swipe favorite button uses the same debounced listener form, also with access to
            // the holder and this delegate.
            swipeBtnFav.setOnClickListener(
                MainMatchDayExtendedCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@MainMatchDayExtendedCsEventDelegate,
                    holder,
                )
            )
            // The details area of the included news block gets its own debounced listener.
            incContentNewsInEventDetail.vgDetails.setOnClickListener(
                MainMatchDayExtendedCsEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@MainMatchDayExtendedCsEventDelegate,
                    holder,
                )
            )
        }
        return holder
    }

    /**
     * When the payload list contains FAV_STATUS, only the favorite icons are refreshed and any
     * other payloads are ignored; otherwise the whole card is rebound.
     */
    override fun onBindViewHolder(
        item: SportEvent,
        holder: MainMatchDayExtendedCsEventDelegate.Holder,
        payloads: MutableList<Any>
    ) {
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(holder, item)
        } else {
            bindEventData(holder, item)
            bindLines(holder, item)
        }
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        // Video icons are set first, because setupTitleView and the darling-team branch below read
        // which icon is visible.
        setupVideo(viewHolder, item)

        // When the swipe layout opens, the callback receives the position at that moment together
        // with a closure bound to this delegate and the item.
        swipeLayoutManager.bindSwipeLayout(
            swipeLayout = binding.swipeLayout,
            item = item,
            isNeedSendAnalytics = true,
        ) {
            callback.onSwipeLayoutOpen(
                viewHolder.bindingAdapterPosition,
                MainMatchDayExtendedCsEventDelegateBindEventDataClosure1x1x1(
                    this@MainMatchDayExtendedCsEventDelegate,
                    item
                )
            )
        }

        // Same favorite logic as updateFavStatus, repeated here so that a full bind also sets both
        // icons.
        if (item.isInFavorite) {
            binding.ivInFavorite.isVisible = true
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            binding.ivInFavorite.isVisible = false
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }

        binding.tvTourTitlesText.text = item.tourTitle

        setupTitleView(viewHolder, item)

        // Produces, for example, "Team A - Team B" from the two player fields.
        binding.tvMainTeamNames.text = "${item.firstPlayer} - ${item.secondPlayer}"

        // The text and background colors may both be null when matchDay is absent; ColorHelper
        // receives them as they are.
        ColorHelper.setCustomColorTextAndBg(
            binding.tvMatchDay,
            item.matchDay?.koefText,
            item.matchDay?.koefBack,
        )
        binding.vEmptyLine.setBackground(
            item.matchDay?.koefText,
            item.matchDay?.koefBack,
            true
        )
        // A non-empty backgroundUrl implies matchDay is non-null, which is what the !! relies on.
        // A remote image then gets the white text variant; without a URL, the local prematch
        // drawable and the regular text colors are used.
        if (!item.matchDay?.backgroundUrl.isNullOrEmpty()) {
            viewHolder.setOfTextView.forEach {
                ColorHelper.setMatchDayColorTextWhite(
                    it,
                    item.matchDay!!.koefText
                )
            }
            ImageLoader.loadBackgroundMatchDayEvent(item, binding.ivBackground)
        } else {
            drawableHelper.setImageDrawable(bgCsPrematch, binding.ivBackground)
            viewHolder.setOfTextView.forEach {
                ColorHelper.setMatchDayColorText(
                    it,
                    item.matchDay?.koefText
                )
            }
        }

        // With no darling team the badge is shown and both video icons get back the start margins
        // captured when the Holder was created, undoing any shift from an earlier bind of this
        // recycled holder. An empty matchday text falls back to the string resource.
        if (item.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM) {
            binding.tvMatchDay.isVisible = true
            binding.ivVideo.updateMargin(start = viewHolder.defaultVideoMarginStart)
            binding.ivTurboVideo.updateMargin(start = viewHolder.defaultTurboVideoMarginStart)
            if (item.matchDay?.text.isNullOrEmpty()) {
                binding.tvMatchDay.text =
                    context.getText(R.string.main_events_match_day)
            } else {
                binding.tvMatchDay.text = item.matchDay?.text
            }
        } else {
            // A darling team with empty text hides the badge. The same icon setupVideo chose is
            // then given an 8dp start margin if it is visible, or 2dp if it is hidden.
            if (item.matchDay?.text.isNullOrEmpty()) {
                binding.tvMatchDay.isVisible = false
                val view = if (item.hasBayesVideo) binding.ivTurboVideo else binding.ivVideo
                // нужно скорректировать ремарку видео
                if (view.isVisible) {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = DimensionUtils.getDp(8f)
                    view.layoutParams = params
                } else {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = DimensionUtils.getDp(2f)
                    view.layoutParams = params
                }
            } else {
                binding.tvMatchDay.isVisible = true
                binding.tvMatchDay.text = item.matchDay?.text
            }
        }

        // startDate is parsed twice, once for the date label and once for the HH:mm time.
        binding.tvDate.text = showStartDateTime(DateTimeController.parseLocal(item.startDate))
        binding.tvTime.text = showStartTime(DateTimeController.parseLocal(item.startDate))


        // Team icons are loaded by event id into the two image views, with 14f passed to the
        // loader.
        ImageLoader.newLoadTeamImages(
            item.id,
            binding.ivIconTeam1,
            binding.ivIconTeam2,
            14f
        )

        // Posted so that both groups have been measured. The narrower group gets the wider one's
        // width as its minimum, so the two line up; equal widths leave both unchanged.
        viewHolder.itemView.post {
            when {
                binding.vgIcons.width > binding.vgInFavorite.width ->
                    binding.vgInFavorite.minimumWidth = binding.vgIcons.width
                binding.vgIcons.width < binding.vgInFavorite.width ->
                    binding.vgIcons.minimumWidth = binding.vgInFavorite.width
            }
        }

        // The partner darling-team block takes priority over the fact block, and with neither
        // present both are hidden.
        if (item.isPartnerDarlingTeam) {
            binding.incAdditionalFavTeam.root.isVisible = true
            binding.incContentNewsInEventDetail.root.isVisible = false
        } else if (item.fact != null) {
            binding.incAdditionalFavTeam.root.isVisible = false
            binding.incContentNewsInEventDetail.root.isVisible = true
            binding.incContentNewsInEventDetail.tvTitle.text = item.fact?.title
        } else {
            binding.incAdditionalFavTeam.root.isVisible = false
            binding.incContentNewsInEventDetail.root.isVisible = false
        }
    }

    /**
     * After layout, if the chosen video icon is visible and overlaps the tour title, the title's
     * start and end constraints in vgContent are cleared and its start is attached to the icon's
     * end with a 4dp gap. The text is then set again.
     */
    private fun setupTitleView(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        //Обработка видео. Нужное сделать скорректировать максимальной длины название
        val view = if (item.hasBayesVideo) binding.ivTurboVideo else binding.ivVideo
        view.post {
            if (view.isVisible && ViewCompatUtils.isViewOverlapping(
                    view,
                    binding.tvTourTitlesText
                )
            ) {
                val set = ConstraintSet()
                set.clone(binding.vgContent)

                // Очистите существующие ограничения для начала tv_tour_titles_text.
                set.clear(binding.tvTourTitlesText.id, ConstraintSet.START)
                set.clear(binding.tvTourTitlesText.id, ConstraintSet.END)

                //Привяжите начало tv_tour_titles_text к концу иконки видео.
                set.connect(
                    binding.tvTourTitlesText.id, ConstraintSet.START,
                    view.id, ConstraintSet.END,
                    DimensionUtils.getDp(4f)
                )

                set.applyTo(binding.vgContent)
                binding.tvTourTitlesText.text = item.tourTitle
            }
        }
    }

    /**
     * Lines are filtered by the currently selected type and then sorted. The blocked flag, the
     * type and the animation decision from koefAnimateHelper for this holder are forwarded to the
     * factory.
     */
    private fun bindLines(viewHolder: Holder, item: biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent) {
        val binding = viewHolder.binding
        val filteredLines = LineFilter.filter(
            item.lines,
            curSelectedLineTypeForShowing
        ).sortedWith(MainMatchDayExtendedCsEventDelegateBindLinesLambdaInlinedSortedByClosure14x1())

        viewHolder.lineViewerFactory.bindData(
            item,
            filteredLines,
            item.isBlocked,
            curSelectedLineTypeForShowing.type,
            koefAnimateHelper.withAnimation(
                viewHolder,
                curSelectedLineTypeForShowing.type
            ),
            TAG
        )
    }

    private fun showStartTime(dateTime: LocalDateTime): String {
        return dateTime.format(TIME_FORMATTER)
    }

    /**
     * Today and tomorrow map to string resources; any other date becomes the day plus a month name
     * from an array indexed by monthValue - 1. For 5 March that is index 2, giving "5 " plus
     * months[2], so the array needs twelve entries.
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()
        return when (date) {
            now -> context.getString(R.string.main_events_match_day_today)
            tomorrow -> context.getString(R.string.main_events_match_day_tomorrow)
            else -> {
                val months = context.resources.getStringArray(R.array.months_match_day)
                val monthName = months[date.monthValue - 1]
                "${date.dayOfMonth} $monthName"
            }
        }
    }

    /**
     * The light path for the FAV_STATUS payload: it touches only the favorite marker and the swipe
     * button icon.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        if (item.isInFavorite) {
            binding.ivInFavorite.isVisible = true
        } else {
            binding.ivInFavorite.isVisible = false
        }
        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }
    }

    /**
     * Leaves at most one video icon visible. With hasBayesVideo only the turbo icon shows; with
     * hasVideo alone only the regular icon shows; with neither, both are hidden. The last
     * ColorHelper argument is true for the turbo icon and false for the regular one.
     */
    private fun setupVideo(
        viewHolder: Holder,
        item: SportEvent
    ) {
        val binding = viewHolder.binding
        if (item.hasBayesVideo) { // CyberTurbo has priority then HasVideo
            ColorHelper.setVideoColor(
                binding.ivTurboVideo,
                item.matchDay?.koefText,
                item.matchDay?.koefBack,
                true
            )
            binding.ivVideo.isVisible = false
            binding.ivTurboVideo.isVisible = true
        } else {
            binding.ivTurboVideo.isVisible = false
        }

        if (item.hasVideo && !item.hasBayesVideo) {
            ColorHelper.setVideoColor(
                binding.ivVideo,
                item.matchDay?.koefText,
                item.matchDay?.koefBack ?: null,
                false
            )
            binding.ivVideo.isVisible = true
            binding.ivTurboVideo.isVisible = false
        } else {
            binding.ivVideo.isVisible = false
        }
    }

    /**
     * Wraps the binding and serves both as the LineViewerFactory callback target and as the holder
     * type used by the animate helper.
     */
    class Holder(
        binding: ItemMatchDayDotaExtendedBinding,
        val callback: MainEventsCallback,
        val swipeLayoutManager: SwipeLayoutManager,
    ) : RecyclerView.ViewHolder(binding.root),
        LineViewerFactory.Callback, RecyclerKoefAnimateHelper.Holder {

        /**
         * Holds the line type last used for a koef animation; it is read and written through
         * RecyclerKoefAnimateHelper.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        override val parameterMoreForMyTracker: String
            get() = "normal"

        val binding: ItemMatchDayDotaExtendedBinding = binding

        /**
         * Captured from the freshly inflated layout, before any bind changes the margins, so
         * bindEventData can restore them.
         */
        val defaultVideoMarginStart =
            (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val defaultTurboVideoMarginStart =
            (binding.ivTurboVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        /**
         * Draws lines into vgLines, with this holder receiving item clicks and the found or
         * not-found result.
         */
        val lineViewerFactory =
            LineViewerFactory(
                binding.vgLines,
                true,
                this,
                true,
            )

        /**
         * These four labels are always recolored together in bindEventData.
         */
        val setOfTextView =
            setOf<TextView>(
                binding.tvMainTeamNames,
                binding.tvTourTitlesText,
                binding.tvTime,
                binding.tvDate
            )

        /**
         * Forwards the clicked line and outcome with the current position; the lambda removes its
         * argument from the shared swipe manager.
         */
        override fun onLineItemClick(
            line: LineWithMarket,
            numberOutcome: Int
        ) {
            callback.onBetClick(
                bindingAdapterPosition,
                line,
                numberOutcome
            ) { swipeLayoutManager.remove(it) }
        }

        /**
         * Shows the lines or the empty placeholder, never both; the placeholder's variant count is
         * updated only when no line was found.
         */
        override fun onLineFound(
            isLineFound: Boolean,
            totalLinesCount: Int
        ) {
            binding.vgLines.isVisible = isLineFound
            binding.vEmptyLine.isVisible = !isLineFound
            if (!isLineFound) {
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }

    }
}
