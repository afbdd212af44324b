/*
 * Renders SportEvent items that are not live as prematch event cards inside a list adapter.
 * onCreateViewHolder inflates each card once, applies the cyber or regular palette and wires the
 * tap, long-press and swipe favourite listeners. onBindViewHolder first runs the base bind, then
 * sets the cyber bottom decoration from vgBottom's visibility; bindEventData fills in video icons,
 * teams, start time, favourite state, swipe handling, line count, bonus and the no-express label.
 * The today and tomorrow dates are taken once, when the delegate is built, and the start-time
 * labels compare against them. Holder maps the binding's views onto the view properties the base
 * holder declares.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemPrematchEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * isCyberStyle is fixed for the life of the delegate, so the palette applied at creation is never
 * redone when a recycled holder is bound again.
 */
class PrematchEventDelegate(
    drawableHelper: DrawableHelper,
    context: Context,
    adapter: ChangableLineTypeAdapter,
    callback: BaseEventDelegate.Callback,
    isNeedSendAnalytics: Boolean,
    private val isCyberStyle: Boolean,
    private val onSwipeLayoutOpen: (Int, () -> Unit) -> Unit
) : BaseEventDelegate<PrematchEventDelegate.Holder>(
    drawableHelper, context, adapter, callback, isNeedSendAnalytics, onSwipeLayoutOpen
) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Taken once at construction: if a delegate created on day D is still in use on D+1, an event
     * on D+1 still gets the "tomorrow" label.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)
    /**
     * Both icons are loaded once and shared by every holder this delegate binds.
     */
    private val icTurboVideoGray: Drawable? = ContextCompat.getDrawable(
        context, R.drawable.ic_turbo_video_gray
    )
    private val icVideo: Drawable? = ContextCompat.getDrawable(
        context, R.drawable.ic_video
    )

    /**
     * Returns true only for a SportEvent whose isLive is false; any other item, or a live event,
     * is rejected by this delegate.
     */
    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        return item is SportEvent && !item.isLive
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemPrematchEventBinding.inflate(
            inflater, parent, false
        )
        // Styling happens here rather than on bind because it depends only on isCyberStyle, which
        // never changes.
        val viewHolder = Holder(binding, callback, swipeLayoutManager, isCyberStyle)
        setCyberSportStyleIfNeed(viewHolder)


        // The listener is given the holder rather than a position, so the position can be read at
        // tap time after items have moved.
        binding.vgContent.setOnClickListener(
            PrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                ViewCompatUtils.DEFAULT_DELAY_MS, viewHolder
            )
        )
        // Position is read when the press happens; returning true consumes the long press.
        binding.vgContent.setOnLongClickListener {
            viewHolder.callback.onLongClickForAddFavourite(viewHolder.bindingAdapterPosition)
            return@setOnLongClickListener true
        }
        // Built with a 250 ms value, the holder and this delegate, unlike the content tap, which
        // uses ViewCompatUtils.DEFAULT_DELAY_MS.
        viewHolder.swipeBtnFav.setOnClickListener(
            PrematchEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceClosure3x1(250L, viewHolder, this)
        )

        (viewHolder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
        }

        // The sport icon is hidden on every card this delegate creates.
        binding.incBottomInfo.ivSport.isVisible = false

        return viewHolder
    }


    private fun setCyberSportStyleIfNeed(viewHolder: Holder) {

        // Cyber cards use cyber_style_event_body for the body, white for titles and white_50 for
        // secondary text; regular cards use white, black_4 and charade_alpha_60.
        val bodyColor = if (isCyberStyle) R.color.cyber_style_event_body else R.color.white

        val titleColor = if (isCyberStyle) R.color.white else R.color.black_4

        val secondatTtextColor = if (isCyberStyle) R.color.white_50 else R.color.charade_alpha_60

        with(viewHolder.binding.incBottomInfo) {
            // tvTitleMarket sits outside incBottomInfo and is reached through the holder, but it
            // gets the same secondary colour.
            setOf(
                tvTime,
                tvCountLines,
                tvNoExpress,
                viewHolder.tvTitleMarket
            ).forEach { view ->
                view.setTextColor(
                    DrawableUtils.getColor(
                        secondatTtextColor,
                        context
                    )
                )
            }
        }

        // The divider is almost transparent on cyber cards and fully opaque on regular ones.
        val divAlpha = if (isCyberStyle) 0.07f else 1.0f
        // SRC_IN replaces the image's colours with the body colour and keeps its shape, so the
        // bottom piece matches the card background.
        viewHolder.binding.ivBottom.colorFilter = PorterDuffColorFilter(
            DrawableUtils.getColor(bodyColor, context),
            PorterDuff.Mode.SRC_IN
        )

        viewHolder.divView.alpha = divAlpha

        viewHolder.tvTeam1Title.setTextColor(DrawableUtils.getColor(titleColor, context))
        viewHolder.tvTeam2Title.setTextColor(DrawableUtils.getColor(titleColor, context))
        viewHolder.vgContent.setBackgroundColor(DrawableUtils.getColor(bodyColor, context))
        viewHolder.vEmptyLineView.setCyberStyle(isCyberStyle)
        viewHolder.binding.ivBgCyberGradient.isVisible = isCyberStyle
    }

    override fun onBindViewHolder(
        item: SportEvent,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // vgBottom's visibility is read only after the base bind has run, so any change it makes
        // there decides which branch below is taken.
        super.onBindViewHolder(item, viewHolder, payloads)
        val binding = viewHolder.binding

        if (isCyberStyle) {
            if (binding.vgBottom.visibility == View.VISIBLE) {

                binding.ivCyberBottom.isVisible = true
                // Padding is reset on every bind because holders are recycled: 14 dp while the
                // bottom group shows, 0 dp when it is hidden.
                binding.ivBgCyberGradient.setPadding(
                    binding.ivBgCyberGradient.paddingLeft,
                    binding.ivBgCyberGradient.paddingTop,
                    binding.ivBgCyberGradient.paddingRight,
                    DimensionUtils.getDp(14f)
                )

            } else {

                binding.ivCyberBottom.isVisible = false
                binding.ivBgCyberGradient.setPadding(
                    binding.ivBgCyberGradient.paddingLeft,
                    binding.ivBgCyberGradient.paddingTop,
                    binding.ivBgCyberGradient.paddingRight,
                    DimensionUtils.getDp(0f)
                )

            }
        } else {
            binding.ivCyberBottom.isVisible = false
        }
    }

    /**
     * When the event has Bayes or Grid video, the turbo icon wins, and the second block then hides
     * the plain video icon and channel label. The plain icon shows only for hasVideo with neither
     * of those flags; with no video flags at all, both icons stay hidden.
     */
    override fun bindEventData(viewHolder: Holder, item: SportEvent) {

        if (item.hasBayesVideo || item.hasGridVideo) {
            viewHolder.ivTurboVideo.setImageDrawable(icTurboVideoGray)
            viewHolder.ivVideo.isVisible = false
            viewHolder.ivTurboVideo.isVisible = true
        } else {
            viewHolder.ivTurboVideo.isVisible = false
        }

        if (item.hasVideo && !item.hasBayesVideo && !item.hasGridVideo) {
            // mutate() is called before tinting, so the colour filter does not spread to other
            // users of the same drawable resource.
            val coloredDrawable = icVideo!!.mutate()
            coloredDrawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.colo), PorterDuff.Mode.SRC_IN
            )
            viewHolder.ivVideo.setImageDrawable(coloredDrawable)
            viewHolder.ivVideo.isVisible = true
            viewHolder.ivTurboVideo.isVisible = false
            viewHolder.tvVideoChannel.text = ""
            viewHolder.tvVideoChannel.isVisible = false
        } else {
            viewHolder.tvVideoChannel.isVisible = false
            viewHolder.ivVideo.isVisible = false
        }
        viewHolder.tvTeam1Title.text = item.firstPlayer
        viewHolder.tvTeam2Title.text = item.secondPlayer
        // The score views are detached TextViews, so clearing them has no visible effect on a
        // prematch card.
        viewHolder.tvScoreTeam1.text = ""
        viewHolder.tvScoreTeam2.text = ""
        viewHolder.tvTime.text = showStartDateTime(DateTimeController.parseLocal(item.startDate))

        // favoritesActiveIcon and favoritesIcon come from the base delegate; the swipe button
        // shows the current favourite state.
        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, viewHolder.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, viewHolder.swipeBtnFav)
        }

        // The open callback reads bindingAdapterPosition when the swipe actually opens, not when
        // the card is bound.
        viewHolder.swipeLayoutManager.bindSwipeLayout(
            viewHolder.swipeLayout,
            item,
            isNeedSendAnalytics
        ) {
            onSwipeLayoutOpen(
                viewHolder.bindingAdapterPosition,
                PrematchEventDelegateBindEventDataClosure1x2x1(viewHolder, item)
            )
        }

        viewHolder.tvCountLines.text = context.getString(
            R.string.events_total_lines_count, item.totalCountLines
        )
        // A multiplier of 0 hides the bonus group; a value such as 3 shows it with the text "3".
        if (item.multiplier == 0) {
            viewHolder.vgBonus.isVisible = false
        } else {
            viewHolder.vgBonus.isVisible = true
            viewHolder.tvMultiplier.text = item.multiplier.toString()
        }

        // The label shows for every noExpress value except NO_FILTER.
        viewHolder.tvNoExpress.isVisible = item.noExpress != Event.NoExpress.NO_FILTER
        viewHolder.ivInFav.isVisible = item.isInFavorite
    }

    /**
     * Same-day and next-day events get the localized today and tomorrow formats. Any other date
     * falls back to day, month name and time: 5 March at 14:30 reads months[2], giving "5 <that
     * entry> 14:30". The month lookup assumes R.array.months_match_day has an entry for each month
     * index.
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        if (dateTime.toLocalDate() == now) {
            return context.getString(R.string.events_date_today, showTime(dateTime))
        }
        if (dateTime.toLocalDate() == tomorrow) {
            return context.getString(R.string.events_date_tomorrow, showTime(dateTime))
        }
        val months = context.resources.getStringArray(R.array.months_match_day)
        val month = months[dateTime.toLocalDate().monthValue - 1]
        return "${dateTime.toLocalDate().dayOfMonth} $month ${showTime(dateTime)}"
    }

    private fun showTime(dateTime: LocalDateTime): String {
        return dateTime.format(TIME_FORMATTER)
    }

    companion object {
        /**
         * 24-hour clock with zero padding, so 9:05 in the morning prints as "09:05".
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    }

    /**
     * Every view the base holder expects is bound to a view in this layout, except the two score
     * fields.
     */
    class Holder(
        binding: ItemPrematchEventBinding,
        callback: BaseEventDelegate.Callback,
        swipeLayoutManager: SwipeLayoutManager,
        isCyberStyle: Boolean
    ): BaseEventDelegate.Holder(binding.root, callback, swipeLayoutManager) {
        override val vgContent: ViewGroup = binding.vgContent
        val binding: ItemPrematchEventBinding = binding
        override val tvTeam1Title: TextView = binding.tvTeam1Title
        override val tvTeam2Title: TextView = binding.tvTeam2Title
        /**
         * These are created fresh and never added to the card, so the base class gets real objects
         * but nothing written to them is displayed.
         */
        override val tvScoreTeam1: TextView = TextView(binding.root.context)
        override val tvScoreTeam2: TextView = TextView(binding.root.context)
        override val tvTitleMarket: TextView = binding.tvTitleMarket
        override val vgLines: ViewGroup = binding.vgLines
        override val vEmptyLineView: EmptyLineView = binding.vEmptyLine
        override val divView: View = binding.divView
        override val vgBottom: ViewGroup = binding.vgBottom
        override val tvTime: TextView = binding.incBottomInfo.tvTime
        override val swipeLayout: SwipeLayout = binding.swipeLayout
        override val swipeBtnFav: ImageButton = binding.swipeBtnFav
        override val ivInFav: ImageView = binding.incBottomInfo.ivInFav
        override val ivVideo: ImageView = binding.incBottomInfo.ivVideo
        override val ivTurboVideo: ImageView = binding.incBottomInfo.ivTurboVideo
        override val tvVideoChannel: TextView = binding.incBottomInfo.tvVideoChannel
        override val tvCountLines: TextView = binding.incBottomInfo.tvCountLines
        override val vgBonus: ViewGroup = binding.incBottomInfo.vgBonus
        override val tvMultiplier: TextView = binding.incBottomInfo.tvMultiplier
        override val tvNoExpress: TextView = binding.incBottomInfo.tvNoExpress

        /**
         * The factory receives the lines container, this holder and the cyber flag, so the line
         * views it creates follow the same style as the card.
         */
        override val lineViewerFactory: LineViewerFactory = LineViewerFactory(
            binding.vgLines, false, this,
            isCyberStyle = isCyberStyle
        )
    }
}
