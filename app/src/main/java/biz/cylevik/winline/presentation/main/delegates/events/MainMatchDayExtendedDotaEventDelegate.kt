/*
 * Renders a large, non-live match-of-the-day card as one delegate among others in a RecyclerView
 * list of mixed items. isForViewType picks the item, and onCreateViewHolder inflates the card and
 * attaches tap, long-press and swipe-favourite listeners once per holder. onBindViewHolder either
 * refreshes only the favourite state for the FAV_STATUS payload, or rebinds the header and then
 * the betting lines. The header shows video badges, favourite icons, team names, a
 * today/tomorrow/day-month label, matchDay colours and a background image. Lines are filtered by
 * the adapter's selected line type, sorted, and given to the holder's LineViewerFactory, which
 * reports back through onLineFound.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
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
 * Every card this delegate binds shares these constructor values, and isNeedCyberBorder is read
 * only when a holder is created.
 */
class MainMatchDayExtendedDotaEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isNeedCyberBorder: Boolean,
) : AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayExtendedDotaEventDelegate.Holder>() {

    companion object {
        /**
         * Passed as sourceScreen to the line viewer on every bind.
         */
        const val TAG = "MainMatchDayExtendedEventDelegateTAG"
        /**
         * Formats the start time as 24-hour hours and minutes, e.g. 21:05.
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * One helper for all holders; on each bind it is given the holder and the selected line type
     * and decides whether the line viewer animates.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * A single instance serves every card of this delegate, sized by the favourite action width.
     * Holders also call remove on it after a bet click.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )
    /**
     * These dates are computed once when the delegate is created. showStartDateTime compares event
     * dates with them, so the labels follow the creation day rather than the bind day.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)

    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray
    private val bgMatchDayDota = R.drawable.bg_matchday_dota

    /**
     * Read on each call, not cached, so a change of the adapter's selected line type shows on the
     * next bind.
     */
    private fun getCurSelectedLineTypeForShowing() = adapter.curSelectedLineTypeForShowing

    /**
     * Matches only non-live SportEvent items with this country id, the matchDay flag set and a BIG
     * subtype. isMatchDay is checked before matchDay!!, so a match-day item is expected to carry a
     * non-null matchDay.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is SportEvent &&
                !item.isLive &&
                item.country.id == 20086 && //id матч дня
                item.isMatchDay &&
                item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMatchDayDotaExtendedBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback, swipeLayoutManager)
        // Border visibility is set once here rather than on bind, because the flag is constant for
        // the delegate.
        holder.binding.ivBgCyberGradient.visibility = if (isNeedCyberBorder) View.VISIBLE else View.GONE

        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        holder.binding.vgRoot.setOnClickListener(
            MainMatchDayExtendedDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                holder,
                this
            )
        )
        // Reads bindingAdapterPosition at press time, so a recycled holder reports its current
        // item. Returning true consumes the long press, so the root tap listener does not also
        // fire.
        holder.binding.vgRoot.setOnLongClickListener {
            callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            true
        }
        holder.binding.swipeBtnFav.setOnClickListener(
            MainMatchDayExtendedDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )
        // The news block, shown only when the item has a fact, gets its own listener separate from
        // the root tap.
        holder.binding.incContentNewsInEventDetail.vgDetails.setOnClickListener(
            MainMatchDayExtendedDotaEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure4x3(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )
        return holder
    }

    /**
     * A FAV_STATUS payload anywhere in the list leads to a light update of the favourite views
     * only, skipping text, images and lines. An empty payload list means a full bind.
     */
    override fun onBindViewHolder(item: SportEvent, holder: Holder, payloads: MutableList<Any>) {
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(holder, item)
            return
        }
        bindEventData(holder, item)
        bindLines(holder, item)
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.run {
            // Video badges are set first, because setupTitleView and the darling-team margin logic
            // below read their visibility.
            setupVideo(viewHolder, item)

            // The lambda runs when the swipe layout opens and reads bindingAdapterPosition at that
            // moment.
            swipeLayoutManager.bindSwipeLayout(
                swipeLayout,
                item,
                true
            ) {
                callback.onSwipeLayoutOpen(
                    viewHolder.bindingAdapterPosition,
                    MainMatchDayExtendedDotaEventDelegateBindEventDataClosure1x1x1(
                        this@MainMatchDayExtendedDotaEventDelegate,
                        item
                    )
                )
            }

            // Gives the same result as updateFavStatus, so a payload update and a full bind show
            // identical icons.
            if (item.isInFavorite) {
                ivInFavorite.visibility = View.VISIBLE
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                ivInFavorite.visibility = View.GONE
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }

            tvTourTitlesText.text = item.tourTitle
            setupTitleView(viewHolder, item)

            tvMainTeamNames.text = "${item.firstPlayer} - ${item.secondPlayer}"
            // startDate is parsed once per label. For a start tomorrow at 19:30, the labels become
            // the tomorrow string and 19:30.
            tvDate.text = showStartDateTime(DateTimeController.parseLocal(item.startDate))
            tvTime.text = showStartTime(DateTimeController.parseLocal(item.startDate))

            vEmptyLine.setBackground(item.matchDay?.koefText, item.matchDay?.koefBack, true)
            ColorHelper.setCustomColorTextAndBg(
                tvMatchDay,
                item.matchDay?.koefText,
                item.matchDay?.koefBack
            )

            // With a background URL, the four texts in setOfTextView get the white-variant
            // colouring and the image is loaded remotely. Without one, the regular colouring and
            // the bundled Dota background are used. The !! is reached only when backgroundUrl is
            // non-empty, which implies matchDay is non-null.
            if (!item.matchDay?.backgroundUrl.isNullOrEmpty()) {
                for (x in viewHolder.setOfTextView) {
                    ColorHelper.setMatchDayColorTextWhite(x, item.matchDay!!.koefText)
                }
                ImageLoader.loadBackgroundMatchDayEvent(
                    item,
                    ivBackground
                )
            } else {
                for (x in viewHolder.setOfTextView) {
                    ColorHelper.setMatchDayColorText(x, item.matchDay?.koefText)
                }
                drawableHelper.setImageDrawable(bgMatchDayDota, ivBackground)
            }
            // Without a darling team, the label is shown and both badges go back to the margins
            // captured from the layout. This undoes any gap an earlier bind left on a recycled
            // holder.
            if (item.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM) {
                tvMatchDay.visibility = View.VISIBLE
                ivVideo.updateMargin(start = viewHolder.defaultVideoMarginStart)
                ivTurboVideo.updateMargin(start = viewHolder.defaultTurboVideoMarginStart)
                // Falls back to the built-in match-day string when the server text is null or
                // empty.
                if (item.matchDay?.text.isNullOrEmpty()) {
                    tvMatchDay.text = context.getText(R.string.main_events_match_day)
                } else {
                    tvMatchDay.text = item.matchDay?.text
                }
            } else { //message if team accociate
                // With a darling team and no label text, the label is hidden. The start margin of
                // the badge chosen by hasBayesVideo, the same choice as setupVideo, becomes 8dp if
                // it is visible, else 2dp.
                if (item.matchDay?.text.isNullOrEmpty()) {
                    tvMatchDay.visibility = View.GONE

                    val addGap = if (item.hasBayesVideo) ivTurboVideo else ivVideo
                    if (addGap.visibility == View.VISIBLE) {
                        (addGap.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                            DimensionUtils.getDp(8f)
                        // Assigning layoutParams back to the view makes it request a layout, so
                        // the changed margin takes effect.
                        addGap.layoutParams = addGap.layoutParams
                    } else {
                        (addGap.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                            DimensionUtils.getDp(2f)
                        addGap.layoutParams = addGap.layoutParams
                    }
                } else {
                    tvMatchDay.visibility = View.VISIBLE
                    tvMatchDay.text = item.matchDay?.text
                }
            }
            ImageLoader.newLoadTeamImages(item.id, ivIconTeam1, ivIconTeam2, 14f)

            // Posted so the widths are measured after layout. The narrower of vgIcons and
            // vgInFavorite gets the wider one's width as its minimum; widths 40 and 56 give
            // vgIcons a minimum of 56. Equal widths change nothing.
            viewHolder.itemView.post {
                if (vgIcons.width > vgInFavorite.width) {
                    vgInFavorite.minimumWidth = vgIcons.width
                } else if (vgIcons.width < vgInFavorite.width) {
                    vgIcons.minimumWidth = vgInFavorite.width
                }
            }

            when {
                // Branches are checked in order, so a partner darling team hides the news block
                // even when a fact exists. At most one of the two blocks is visible.
                item.isPartnerDarlingTeam -> {
                    incAdditionalFavTeam.root.visibility = View.VISIBLE
                    incContentNewsInEventDetail.root.visibility = View.GONE
                }
                item.fact != null -> {
                    incAdditionalFavTeam.root.visibility = View.GONE
                    incContentNewsInEventDetail.root.visibility = View.VISIBLE
                    incContentNewsInEventDetail.tvTitle.text = item.fact.title
                }
                else -> {
                    incAdditionalFavTeam.root.visibility = View.GONE
                    incContentNewsInEventDetail.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * After layout, if the visible video badge overlaps the tour title, the title is
     * re-constrained to start 4dp after the badge. If there is no overlap, nothing is changed.
     */
    private fun setupTitleView(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.run {
            val ivVideoView = if (item.hasBayesVideo) ivTurboVideo else ivVideo
            ivVideoView.post {
                if (ivVideoView.visibility == View.VISIBLE &&
                    ViewCompatUtils.isViewOverlapping(
                        ivVideoView,
                        tvTourTitlesText
                    )) {
                    // move the tour title to the right of the video icon
                    ConstraintSet().apply {
                        // Cloning from vgContent keeps every other constraint; only the title's
                        // start and end are cleared before reconnecting it.
                        clone(vgContent)
                        clear(tvTourTitlesText.id, ConstraintSet.START)
                        clear(tvTourTitlesText.id, ConstraintSet.END)
                        connect(
                            tvTourTitlesText.id,
                            ConstraintSet.START,
                            ivVideoView.id,
                            ConstraintSet.END,
                            DimensionUtils.getDp(4f)
                        )
                        applyTo(vgContent)
                    }
                    tvTourTitlesText.text = item.tourTitle
                }
            }
        }
    }

    /**
     * Keeps the event lines that LineFilter allows for the selected line type, sorts them, and
     * passes them to the holder's line viewer. The blocked flag and the animation decision go
     * along with them.
     */
    private fun bindLines(
        viewHolder: Holder,
        item: SportEvent,
    ) {
        viewHolder.binding.run {
            val allowedLines = LineFilter
                .filter(eventLines = item.lines, lineTypeAdapterItem = getCurSelectedLineTypeForShowing())
                .sortedWith(MainMatchDayExtendedDotaEventDelegateBindLinesLambdaInlinedSortedByClosure14x1())

            viewHolder.lineViewerFactory.bindData(
                item = item,
                lines = allowedLines,
                isEventBlocked = item.isBlocked,
                curSelectedLineType = getCurSelectedLineTypeForShowing().type,
                withAnimation = koefAnimateHelper.withAnimation(
                    viewHolder,
                    getCurSelectedLineTypeForShowing().type
                ),
                sourceScreen = TAG
            )
        }
    }

    private fun showStartTime(dateTime: LocalDateTime): String =
        dateTime.format(TIME_FORMATTER)

    /**
     * Returns the today or tomorrow string when the date equals the captured dates. Otherwise it
     * returns the day number and a month name from months_match_day at index monthValue - 1, so 5
     * March gives "5 " plus the third entry. December reads index 11, so the array needs twelve
     * entries.
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()
        return when (date) {
            now -> context.getString(R.string.main_events_match_day_today)
            tomorrow -> context.getString(R.string.main_events_match_day_tomorrow)
            else -> {
                val strings =
                    context.resources.getStringArray(R.array.months_match_day)
                val month = strings[date.monthValue - 1]
                return date.dayOfMonth.toString() + " " + month
            }
        }
    }

    /**
     * On the payload path, only the favourite marker and the swipe button icon change: the same
     * two views bindEventData sets for favourites.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent){
        viewHolder.binding.run {
            if (item.isInFavorite) {
                ivInFavorite.visibility = View.VISIBLE
            } else {
                ivInFavorite.visibility = View.GONE
            }
            if (item.isInFavorite) {
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }
        }
    }

    /**
     * At most one badge is visible. hasBayesVideo shows the turbo badge and hides the plain one.
     * The plain badge shows only when hasVideo is true and hasBayesVideo is false, and with
     * neither flag both are hidden.
     */
    private fun setupVideo(viewHolder: Holder, item: SportEvent) {
        viewHolder.binding.run {
            if (item.hasBayesVideo) {
                ColorHelper.setVideoColor(
                    itemView = ivTurboVideo,
                    colorText = item.matchDay?.koefText,
                    colorBg = item.matchDay?.koefBack,
                    hasBayesVideo = true
                )
                ivVideo.visibility = View.GONE
                ivTurboVideo.visibility = View.VISIBLE
            } else {
                ivTurboVideo.visibility = View.GONE
            }
            if (item.hasVideo && !item.hasBayesVideo) {
                ColorHelper.setVideoColor(
                    itemView = ivVideo,
                    colorText = item.matchDay?.koefText,
                    colorBg = item.matchDay?.koefBack,
                    hasBayesVideo = false
                )
                ivVideo.visibility = View.VISIBLE
                ivTurboVideo.visibility = View.GONE
            } else {
                ivVideo.visibility = View.GONE
            }
        }
    }

    /**
     * Holds one card's binding and also serves as the line viewer's callback and the animate
     * helper's holder, so bet taps and line-found results come back here.
     */
    class Holder(
        val binding: ItemMatchDayDotaExtendedBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback, RecyclerKoefAnimateHelper.Holder {

        /**
         * Required by RecyclerKoefAnimateHelper.Holder and null until assigned.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        /**
         * Captured from the freshly inflated layout before any bind changes it, so bindEventData
         * can restore the original margins on recycled holders.
         */
        val defaultVideoMarginStart =
            (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        val defaultTurboVideoMarginStart =
            (binding.ivTurboVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart

        /**
         * Forwards the bet with the position at tap time. The lambda passed along calls
         * swipeLayoutManager.remove with the value it receives.
         */
        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            callback.onBetClick(
                adapterPosition = bindingAdapterPosition,
                line = line,
                numberOutcome = numberOutcome
            ) {
                swipeLayoutManager.remove(it)
            }
        }

        /**
         * Built during construction with this holder as its callback, and draws lines into
         * vgLines.
         */
        val lineViewerFactory = LineViewerFactory(binding.vgLines, true, this, true)

        /**
         * Shows either the lines container or the empty-line view, never both. When nothing is
         * found, the empty view gets the total count, e.g. none shown out of 7 sets variantsCount
         * to 7.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            this@Holder.binding.vgLines.isVisible = isLineFound
            this@Holder.binding.vEmptyLine.isVisible = isLineFound.not()
            if (isLineFound.not()) {
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }

        override val parameterMoreForMyTracker: String get() = "normal"

        /**
         * These four texts are recoloured together in bindEventData, depending on whether a
         * background image is present.
         */
        val setOfTextView = setOf<TextView>(
            binding.tvMainTeamNames,
            binding.tvTourTitlesText,
            binding.tvTime,
            binding.tvDate
        )
    }
}
