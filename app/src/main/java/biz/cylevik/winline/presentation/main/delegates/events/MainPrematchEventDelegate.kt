/*
 * Binds the card for a prematch sport event (one that is neither live nor match-day) in a
 * RecyclerView list built with AdapterDelegates. A full bind runs bindEventData and then
 * bindLines. bindEventData sets video icons, colour theme, background, titles, start time,
 * favourite state and the bottom info row. bindLines filters and sorts the event's lines and hands
 * them to the holder's LineViewerFactory, which reports back through the Holder's
 * LineViewerFactory.Callback methods. The line type chosen on the shared ChangableLineTypeAdapter
 * and the delegate-wide SwipeLayoutManager and animation helper are state shared by every card
 * this delegate binds.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemMainPrematchEventBinding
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

class MainPrematchEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isCyberStyle: Boolean
) :
    AbsListItemAdapterDelegate<SportEvent, Any, MainPrematchEventDelegate.Holder>() {

    companion object {
        const val TAG = "MainPrematchEventDelegateTAG"
        /**
         * Formats only hours and minutes on a 24-hour clock, for example 14:30.
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    }

    /**
     * Fixed when the delegate is created; showStartDateTime compares event dates against this and
     * tomorrow to choose the today and tomorrow labels.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)
    private val inflater = LayoutInflater.from(context)
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()

    /**
     * Read again from the adapter on every access, so each bind uses the line type that is
     * selected at that moment.
     */
    private val curSelectedLineTypeForShowing: LineTypeAdapter.Item
        get() = adapter.curSelectedLineTypeForShowing

    /**
     * One manager is shared by every holder; it takes the pixel width of the favourite action that
     * a swipe reveals.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )

    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    /**
     * Loaded once per delegate and reused across binds; setTurboVideoDrawable picks one of these
     * three.
     */
    private val icTurboVideoWhite = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_white)
    private val icTurboVideoGray = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_gray)
    private val icTurboVideoBlack = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_black)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int):
            Boolean {
        // Claims only SportEvent items that are neither live nor match-day, so other delegates can
        // take the live and match-day events.
        return item is SportEvent &&
                !item.isLive &&
                !item.isMatchDay
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemMainPrematchEventBinding.inflate(inflater, parent, false),
            callback,
            swipeLayoutManager,
            isCyberStyle
        )
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
        }
        // The root click listener is built from ViewCompatUtils.DEFAULT_DELAY_MS, the holder and
        // this delegate.
        holder.binding.vgRoot.setOnClickListener(
            MainPrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                holder,
                this
            )
        )
        // Returning true consumes the long press, so it does not also fire as a normal click.
        holder.binding.vgRoot.setOnLongClickListener {
            callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            true
        }
        // The favourite button revealed by the swipe gets a listener built with the same delay
        // constant.
        holder.binding.swipeBtnFav.setOnClickListener(
            MainPrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )
        return holder
    }

    override fun onBindViewHolder(
        item: SportEvent,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // A FAV_STATUS payload refreshes only the favourite star and button. Any other bind,
        // including one with no payloads, redraws the whole card and its lines.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
        } else {
            bindEventData(viewHolder, item)
            bindLines(viewHolder, item)
        }
    }

    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        // Keeps only the lines that match the selected line type, then orders them with the given
        // comparator before display.
        val filteredLines = LineFilter.filter(item.lines, curSelectedLineTypeForShowing)
            .sortedWith(MainPrematchEventDelegateBindLinesLambdaInlinedSortedByClosure5x1())

        // withAnimation is computed per holder and per selected type. RecyclerKoefAnimateHelper
        // stores its per-card state in the holder's lastTypeForKoefAnimate field.
        viewHolder.lineViewerFactory.bindData(
            item = item,
            lines = filteredLines,
            isEventBlocked = item.isBlocked,
            curSelectedLineType = curSelectedLineTypeForShowing.type,
            withAnimation = koefAnimateHelper.withAnimation(
                viewHolder,
                curSelectedLineTypeForShowing.type
            ),
            sourceScreen = TAG
        )
        // Must run after bindData, because the factory sets currentOutcomeTitle while binding.
        viewHolder.binding.tvTitleMarket.text =
            viewHolder.lineViewerFactory.currentOutcomeTitle
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Passes the detach to the animation helper before the default handling runs.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        // Video icons are set before the colour pass. setupCustomColorIfNeed may then tint ivVideo
        // and ivTurboVideo, and its tint is the one that stays.
        setupVideo(viewHolder, item)

        setupCustomColorIfNeed(viewHolder, item)

        with(viewHolder.binding) {
            setupTeamIcons(item.id, ivTeam1, ivTeam2)

            // There are three looks: a background image with its own theme, the cyber style with
            // no image, and the default white card with no image. Because the two no-image
            // branches set text colours after setupCustomColorIfNeed, their colours win over it.
            if (!item.visibilityData?.imgUrl.isNullOrBlank()
            ) {
                vgContent.background = null
                cardView.setCardBackgroundColor(
                    DrawableUtils.getColor(R.color.white, context)
                )
                ivBgDotaGradient.isGone = true
                vEmptyLine.setCustomBackground(
                    item.visibilityData?.btnTxtTheme,
                    item.visibilityData?.btnBgTheme
                )

                // Loading the event background is left to ImageLoader; the other branches clear
                // the image to transparent so a recycled view never keeps an old background.
                ImageLoader.loadBackgroundEvent(item, ivBackground)
            } else {
                // Cyber style shows team titles in white and the secondary texts in white_50. The
                // card and content use the cyber body colour, and the gradient view is shown.
                if (isCyberStyle) {
                    (setOf(
                        incBottomInfo.tvTime,
                        incBottomInfo.tvCountLines,
                        incBottomInfo.tvNoExpress
                    )).forEach {
                        it.setTextColor(DrawableUtils.getColor(R.color.white_50, context))
                    }

                    tvTeam1Title.setTextColor(DrawableUtils.getColor(R.color.white, context))
                    tvTeam2Title.setTextColor(DrawableUtils.getColor(R.color.white, context))
                    tvTitleMarket.setTextColor(DrawableUtils.getColor(R.color.white_50, context))
                    vgContent.setBackgroundColor(
                        DrawableUtils.getColor(R.color.cyber_style_event_body, context)
                    )
                    cardView.setCardBackgroundColor(
                        DrawableUtils.getColor(R.color.cyber_style_event_body, context)
                    )
                    vEmptyLine.setCyberStyle(isCyberStyle)
                    ivBackground.setImageResource(android.R.color.transparent)
                    ivBgDotaGradient.isVisible = true
                } else {
                    vgContent.background = null
                    cardView.setCardBackgroundColor(
                        DrawableUtils.getColor(R.color.white, context)
                    )
                    ivBgDotaGradient.isGone = true
                    // The default look first makes every text black, then makes the secondary
                    // texts colo. The team titles stay black because setOfTextView leaves them
                    // out.
                    viewHolder.setOfCustomTextView.forEach {
                        it.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.black
                            )
                        )
                    }

                    viewHolder.setOfTextView.forEach {
                        it.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colo
                            )
                        )
                    }

                    vEmptyLine.setDefaultBg()
                    ivBackground.setImageResource(android.R.color.transparent)
                }
            }

            // Sends the country flag coordinates to the icon loader as Ints.
            ImageLoader.loadCountryOrSportIcon(
                incBottomInfo.ivSport,
                item.sport.id,
                item.country.flagX.toInt(),
                item.country.flagY.toInt()
            )

            tvTeam1Title.text = item.firstPlayer
            tvTeam2Title.text = item.secondPlayer
            // Parses the stored start date and formats it as a today or tomorrow label, or as day,
            // month and time.
            incBottomInfo.tvTime.text = showStartDateTime(
                DateTimeController.parseLocal(item.startDate)
            )

            if (item.isInFavorite) {
                drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
            } else {
                drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
            }
            // When the swipe layout opens, the callback receives the card's current adapter
            // position and an object built from this delegate and the item.
            swipeLayoutManager.bindSwipeLayout(
                swipeLayout, item, true
            ) {
                callback.onSwipeLayoutOpen(
                    viewHolder.bindingAdapterPosition,
                    MainPrematchEventDelegateBindEventDataClosure1x4x1(this@MainPrematchEventDelegate, item)
                )
            }

            // This favourite logic is the same as in updateFavStatus, so payload-only updates
            // match a full bind.
            if (item.isInFavorite) incBottomInfo.ivInFav.visibility =
                View.VISIBLE else incBottomInfo.ivInFav.visibility = View.GONE
            val countLinesTxt = context.getString(
                R.string.events_total_lines_count,
                item.totalCountLines
            )
            incBottomInfo.tvCountLines.text = countLinesTxt
            // A multiplier of 0 hides the bonus group. Any other value is shown as its number, for
            // example 3 shows "3".
            if (item.multiplier == 0) incBottomInfo.vgBonus.visibility =
                View.GONE else {
                incBottomInfo.vgBonus.visibility = View.VISIBLE
                incBottomInfo.tvMultiplier.text = item.multiplier.toString()
            }

            // The no-express label is shown for any value other than NO_FILTER.
            incBottomInfo.tvNoExpress.isVisible = item.noExpress != Event.NoExpress.NO_FILTER
        }
    }

    private fun setupTeamIcons(eventId: Int, icon1: ImageView, icon2: ImageView) {
        // Team icons appear only in cyber style, loaded with a corner radius of 14. Otherwise both
        // views are hidden, so recycled cards do not keep old images.
        if (isCyberStyle) {
            icon1.isVisible = true
            icon2.isVisible = true
            ImageLoader.newLoadTeamImages(
                eventId = eventId,
                imageView1 = icon1,
                imageView2 = icon2,
                roundCorners = 14f
            )
        } else {
            icon1.isGone = true
            icon2.isGone = true
        }
    }

    private fun showStartDateTime(dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()
        // Example: with now set to 10 March, an event on 10 March at 18:05 uses the today string
        // with "18:05". An event on 11 March uses the tomorrow string. An event on 15 March at
        // 09:00 gives "15", then the third entry of months_match_day, then "09:00".
        return when (date) {
            now -> context.getString(R.string.events_date_today, showTime(dateTime))

            tomorrow -> context.getString(R.string.events_date_tomorrow, showTime(dateTime))

            else -> {
                val months = context.resources.getStringArray(R.array.months_match_day)
                // monthValue runs from 1 to 12, so the array is indexed from 0 to 11 and needs at
                // least twelve entries.
                val nameMonth = months[date.monthValue - 1]
                val day = date.dayOfMonth
                val time = showTime(dateTime)
                "$day $nameMonth $time"
            }

        }
    }

    private fun showTime(dateTime: LocalDateTime): String = dateTime.format(TIME_FORMATTER)

    private fun updateFavStatus(
        viewHolder: Holder,
        item: SportEvent
    ) = with(viewHolder.binding) {
        if (item.isInFavorite) incBottomInfo.ivInFav.visibility =
            View.VISIBLE else incBottomInfo.ivInFav.visibility = View.GONE

        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, swipeBtnFav)
        }
    }

    /**
     * Applies one parsed colour to every customisable text and icon, including the video icons,
     * the favourite star and the live label.
     */
    private fun setCustomColor(viewHolder: Holder, textColor: String?) {
        val color = parseLocalColor(textColor)

        viewHolder.setOfCustomTextView
            .forEach {
                it.setTextColor(color)
            }

        viewHolder.setOfImageView
            .forEach {
                it.setColorFilter(color)
            }

        viewHolder.setOfCustomImageView.forEach { it.setColorFilter(color) }
    }

    private fun setupVideo(
        viewHolder: Holder,
        item: SportEvent
    ) = with(viewHolder.binding.incBottomInfo) {
        // Turbo video (Bayes or Grid) wins over plain video. If an event has both kinds, the turbo
        // icon is shown and ivVideo stays hidden. With only hasVideo, the second block shows
        // ivVideo. With neither, every video view is hidden.
        if (item.hasBayesVideo || item.hasGridVideo) {
            setTurboVideoDrawable(viewHolder, item)
            ivVideo.isGone = true
            ivTurboVideo.isVisible = true
        } else {
            ivTurboVideo.isGone = true
        }
        if (item.hasVideo && !item.hasBayesVideo && !item.hasGridVideo) {
            setVideoDrawable(viewHolder, item)
            ivVideo.isVisible = true
            ivTurboVideo.isGone = true
            // The channel label is always cleared and hidden in both branches of this block.
            tvVideoChannel.text = ""
            tvVideoChannel.isGone = true
        } else {
            tvVideoChannel.isGone = true
            ivVideo.isGone = true
        }
    }


    private fun setVideoDrawable(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        // The theme value is passed only when the event has a background image. Without one,
        // ColorHelper gets null and uses its default for the current style.
        val color = if (!item.visibilityData?.imgUrl.isNullOrBlank())
            item.visibilityData?.btnTxtTheme
        else null
        ColorHelper.setImageColorFilterForVideo(
            binding.incBottomInfo.ivVideo,
            color,
            isCyberStyle = isCyberStyle
        )
    }

    private fun setTurboVideoDrawable(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        // With a background image, btnTxtTheme 1 selects the black icon and 2 the white one. Any
        // other value, a null, or no image gives the gray icon.
        val finalDrawable = if (!item.visibilityData?.imgUrl.isNullOrBlank()) {
            when (item.visibilityData?.btnTxtTheme) {
                1 -> icTurboVideoBlack
                2 -> icTurboVideoWhite
                else -> icTurboVideoGray
            }
        } else {
            icTurboVideoGray
        }
        binding.incBottomInfo.ivTurboVideo.setImageDrawable(finalDrawable)
    }

    private fun setupCustomColorIfNeed(viewHolder: Holder, item: SportEvent) {
        // A custom colour applies only when both a non-blank image URL and a non-empty textColor
        // are present. A textColor without an image is ignored.
        val customColor = if (!item.visibilityData?.imgUrl.isNullOrBlank()
            && !item.visibilityData?.textColor.isNullOrEmpty()
        ) {
            item.visibilityData?.textColor
        } else null

        val binding = viewHolder.binding
        if (customColor == null) {
            val imgUrl = item.visibilityData?.imgUrl
            // Without an image, icon filters are reset to the style default, and text colours are
            // left to the later branch in bindEventData.
            if (imgUrl.isNullOrBlank()) {
                viewHolder.setOfImageView.forEach {
                    ColorHelper.setImageColorFilter(it, null, isCyberStyle = isCyberStyle)
                }
                ColorHelper.setImageColorFilterForStar(
                    binding.incBottomInfo.ivInFav, null,
                    isCyberStyle
                )
            } else {
                // With an image but no custom colour, the texts are black and colo, as on the
                // default card, while icons and the star are tinted by btnTxtTheme.
                viewHolder.setOfCustomTextView.forEach {
                    it.setTextColor(ContextCompat.getColor(context, R.color.black))
                }

                viewHolder.setOfTextView.forEach {
                    it.setTextColor(ContextCompat.getColor(context, R.color.colo))
                }

                viewHolder.setOfImageView.forEach {
                    ColorHelper.setImageColorFilter(
                        it,
                        item.visibilityData?.btnTxtTheme,
                        isCyberStyle
                    )
                }

                ColorHelper.setImageColorFilterForStar(
                    binding.incBottomInfo.ivInFav, item.visibilityData?.btnTxtTheme,
                    isCyberStyle
                )
            }
        } else {
            setCustomColor(viewHolder, item.visibilityData?.textColor)
        }
    }

    /**
     * Creates its LineViewerFactory over vgLines and acts as that factory's callback. It turns
     * line clicks into bet callbacks and switches between the lines area and the empty-line view.
     */
    class Holder(
        val binding: ItemMainPrematchEventBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager,
        isCyberStyle: Boolean
    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback,
        RecyclerKoefAnimateHelper.Holder {
        /**
         * Includes both team titles. setOfTextView is the same list without them, so the two sets
         * can colour the titles and the secondary texts differently.
         */
        val setOfCustomTextView: Set<TextView> = setOf(
            binding.tvTeam1Title,
            binding.tvTeam2Title,
            binding.incBottomInfo.tvTime,
            binding.tvTitleMarket,
            binding.incBottomInfo.tvCountLines,
            binding.incBottomInfo.tvNoExpress
        )

        val setOfTextView: Set<TextView> = setOf(
            binding.incBottomInfo.tvTime,
            binding.tvTitleMarket,
            binding.incBottomInfo.tvCountLines,
            binding.incBottomInfo.tvNoExpress
        )

        /**
         * Holds only the sport icon. It is the set of icons that ColorHelper re-tints when no
         * custom colour is given.
         */
        val setOfImageView: Set<ImageView> = setOf(
            binding.incBottomInfo.ivSport,
        )

        val setOfCustomImageView: Set<ImageView> = setOf(
            binding.incBottomInfo.ivSport,
            binding.incBottomInfo.ivVideo,
            binding.incBottomInfo.ivTurboVideo,
            binding.incBottomInfo.ivInFav,
            binding.incBottomInfo.ivLiveLabel
        )

        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        val lineViewerFactory = LineViewerFactory(
            binding.vgLines,
            false,
            this,
            isCyberStyle
        )

        /**
         * Uses the holder's current adapter position. The callback's trailing lambda gives back a
         * value that is then removed from the shared swipe manager.
         */
        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            callback.onBetClick(
                bindingAdapterPosition,
                line,
                numberOutcome
            ) {
                swipeLayoutManager.remove(it)
            }
        }

        /**
         * Returns "normal" while lines are shown. When the empty-line view is shown, it returns
         * "0" if that view's variantsCount is 0 and "same" otherwise.
         */
        override val parameterMoreForMyTracker: String get() {
            return if (binding.vEmptyLine.isVisible) {
                if (binding.vEmptyLine.variantsCount == 0) "0" else "same"
            } else {
                "normal"
            }
        }

        /**
         * Exactly one of vgLines and vEmptyLine is visible. The line count is hidden when nothing
         * is found, and only then is totalLinesCount stored in variantsCount.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.run {
                vgLines.visibility = if (isLineFound) View.VISIBLE else View.GONE
                vEmptyLine.visibility = if (!isLineFound) View.VISIBLE else View.GONE
                incBottomInfo.tvCountLines.visibility =
                    if (!isLineFound) View.GONE else View.VISIBLE
                if (!isLineFound) vEmptyLine.variantsCount =
                    totalLinesCount
            }
        }

    }
}
