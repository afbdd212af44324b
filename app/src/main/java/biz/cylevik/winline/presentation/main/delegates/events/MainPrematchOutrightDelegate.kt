/*
 * Binds outright (special-line) prematch events into RecyclerView rows as an adapter delegate.
 * isForViewType claims Item objects, onCreateViewHolder inflates the row and attaches its
 * listeners once, and onBindViewHolder repaints the row on each bind through bindEventData and
 * then bindLines. Colouring depends on the event's visibilityData (image URL and text colour) and
 * on the isCyberStyle flag fixed at construction. Odds and row clicks go through separate listener
 * classes that receive this delegate and the holder, and getLineMarket rebuilds a LineWithMarket
 * from the item's special line. Because holders are recycled, each bind resets visibility and
 * colours before applying the item's own values.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.databinding.ItemOutrightPrematchEventBinding
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * adapter and callback are internal, so other code in the same module can reach them; isCyberStyle
 * picks the dark styling branch in bindEventData and setupTeamIcons.
 */
class MainPrematchOutrightDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback,
    private val isCyberStyle: Boolean,
) : AbsListItemAdapterDelegate<MainPrematchOutrightDelegate.Item, Any, MainPrematchOutrightDelegate.Holder>() {

    companion object {
        const val TAG = "MainPrematchEventDelegateTAG"

        /**
         * Uses a 24-hour clock, so 18:05 prints as "18:05" and 6:05 in the morning as "06:05".
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    }

    /**
     * now and tomorrow are fixed when the delegate is constructed, and showStartDateTime compares
     * event dates against these values rather than reading the clock on each bind.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)
    private val inflater = LayoutInflater.from(context)
    /**
     * One helper is shared by all holders, and onViewDetachedFromWindow passes each detached
     * holder to it.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    private val bgLineKoef: Int = R.drawable.line_koef_bg

    /**
     * Built from the favourite action width in pixels, taken from the dimension resource.
     */
    internal val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(
            R.dimen.event_action_favorite_width
        )
    )


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemOutrightPrematchEventBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        // The safe cast yields null under any other layout manager, so the span flag is only set
        // inside a StaggeredGridLayoutManager, where the row then spans every column.
        val layoutParams: StaggeredGridLayoutManager.LayoutParams? =
            holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        layoutParams?.isFullSpan = true

        with(holder.binding.incBottomInfo) {
            ivSport.visibility = View.GONE
        }

        with(holder.binding.vgRoot) {
            // The root click listener is built from the default delay, the holder and this
            // delegate, and it is attached once per holder rather than on each bind.
            setOnClickListener(
                MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    holder,
                    this@MainPrematchOutrightDelegate
                )
            )

            // The long click reports the holder's current adapter position, and returning true
            // consumes the event so that no ordinary click follows it.
            setOnLongClickListener {
                callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
                true
            }
        }


        // Each odds button gets its own listener class, built from the same delay, this delegate
        // and the holder.
        holder.binding.btnKoef1.setOnClickListener(
            MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@MainPrematchOutrightDelegate,
                holder
            )
        )

        holder.binding.btnKoef2.setOnClickListener(
            MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x3(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@MainPrematchOutrightDelegate,
                holder
            )
        )

        holder.binding.btnKoef3.setOnClickListener(
            MainPrematchOutrightDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure11x4(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this@MainPrematchOutrightDelegate,
                holder
            )
        )

        return holder
    }


    /**
     * Builds a LineWithMarket from the item's special line. Ids, event id, market id, koefs and
     * dopKoef are copied, and the remaining Line fields are filled with false, 0 or null. The
     * sport id comes from the item's event.
     */
    internal fun getLineMarket(item: Item): LineWithMarket {
        val line = Line(
            item.specialLine.id,
            false,
            false,
            0,
            item.specialLine.eventId,
            item.specialLine.marketId,
            false,
            item.specialLine.koefs,
            null,
            null,
            item.specialLine.dopKoef,
            0,
            null,
            false,
            false
        )

        // The Market carries only the market id, with empty lists, zeros and empty strings in the
        // other fields.
        val market = Market(
            item.specialLine.marketId,
            emptyList(),
            0,
            0,
            "",
            emptyList(),
            ""
        )

        return LineWithMarket(
            line.id,
            line,
            line.eventId,
            item.event.sport.id,
            false,
            false,
            line.type,
            line.koefs,
            null,
            line.param,
            line.favorite,
            market
        )
    }

    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>,
    ) {
        // Event data is bound first because its cyber-style branch resets all three odds buttons
        // to the inactive colour. bindLines then applies the selected state on top of that reset.
        bindEventData(viewHolder, item)
        bindLines(viewHolder, item)
    }


    ////////////////////////////////////////////////////////////////////////////
    // Инициализация
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Отрисовка кнопок исходов для линий
     */
    private fun bindLines(viewHolder: Holder, item: Item) {
        val binding = viewHolder.binding
        val koefs = item.specialLine.koefs
        // All three buttons and the value text are reset on each bind, so a recycled row does not
        // keep the layout of the item it showed before.
        binding.btnKoef1.isVisible = true
        binding.btnKoef2.isVisible = true
        binding.btnKoef3.isVisible = true
        binding.tvValue.isVisible = false

        // With two koefs the third button is hidden and the extra value text can appear in its
        // place. With three koefs each button shows one koef, in order.
        when (koefs.size) {
            2 -> {
                binding.btnKoef3.isVisible = false
                // Visibility depends on the special line's dopKoef, but the text shown comes from
                // the item's own dopKoef field.
                binding.tvValue.isVisible = item.specialLine.dopKoef.isNotEmpty()
                binding.tvValue.text = item.dopKoef
                binding.btnKoef1.updateValue(koefs[0], null, false)
                binding.btnKoef2.updateValue(koefs[1], null, false)
            }
            3 -> {
                binding.btnKoef1.updateValue(koefs[0], null, false)
                binding.btnKoef2.updateValue(koefs[1], null, false)
                binding.btnKoef3.updateValue(koefs[2], null, false)
            }
        }

        // Only positions 0, 1 and 2 light a button. For example, a value of 1 activates only
        // btnKoef2, and any other value leaves all three buttons inactive.
        val selectedOddPosition = item.specialLine.selectedOddPosition
        binding.btnKoef1.setActive(selectedOddPosition == 0)
        binding.btnKoef2.setActive(selectedOddPosition == 1)
        binding.btnKoef3.setActive(selectedOddPosition == 2)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Отрисовка майн-инфы события
     */
    private fun bindEventData(viewHolder: Holder, item: Item) {
        val binding = viewHolder.binding
        // Both values are nullable through visibilityData, and a blank string counts the same as a
        // missing one.
        val imgUrl = item.event.visibilityData?.imgUrl
        val textColor = item.event.visibilityData?.textColor

        // Default theming applies unless both the image URL and the text colour are present, so a
        // text colour given without an image is ignored.
        if (imgUrl.isNullOrBlank() || textColor.isNullOrBlank()) {
            ColorHelper.setImageColorFilterForVideo(
                binding.incBottomInfo.ivVideo,
                item.event.visibilityData?.btnTxtTheme,
                isCyberStyle
            )

            for (ivSport in viewHolder.setOfImageView) {
                ColorHelper.setImageColorFilter(
                    ivSport,
                    item.event.visibilityData?.btnTxtTheme,
                    isCyberStyle
                )
            }

            // These restore the colours captured from the layout when the holder was created,
            // undoing any custom colour a previous item applied.
            for ((textView, colors) in viewHolder.defaultTextColors) {
                textView.setTextColor(colors)
            }
            binding.ivTeam1.clearColorFilter()
            binding.ivTeam2.clearColorFilter()
        } else {
            // Custom mode tints every custom text view and every custom image view, team icons
            // included, with the single parsed colour.
            val color = parseLocalColor(textColor)
            for (textView in viewHolder.setOfCustomTextView) {
                textView.setTextColor(color)
            }

            for (ivSport in viewHolder.setOfCustomImageView) {
                ivSport.setColorFilter(color)
            }
        }

        // Team icons are set up after the colour pass, so in cyber style the images are loaded
        // into views that may already carry a colour filter.
        setupTeamIcons(item.event.id, binding.ivTeam1, binding.ivTeam2)

        // Background choice: an image URL wins over cyber style; otherwise, cyber style gets dark
        // surfaces and the gradient view, and the plain case gets a white card with no background
        // image.
        when {
            !imgUrl.isNullOrBlank() -> {
                binding.cardView.setCardBackgroundColor(DrawableUtils.getColor(R.color.white, context))
                binding.ivBgDotaGradient.isVisible = false
                ImageLoader.loadBackgroundEvent(item.event, binding.ivBackground)
            }
            isCyberStyle -> {
                with(binding.incBottomInfo) {
                    // In cyber style, these colours override the ones set in the colour pass
                    // above, for the bottom texts and team titles.
                    setOf(tvTime, tvCountLines, tvNoExpress).forEach {
                        it.setTextColor(DrawableUtils.getColor(R.color.white_50, context))
                    }
                }

                binding.tvTeam1Title.setTextColor(DrawableUtils.getColor(R.color.white, context))
                binding.tvTeam2Title.setTextColor(DrawableUtils.getColor(R.color.white, context))

                binding.vgContent.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_event_body, context))
                binding.cardView.setCardBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_event_body, context))

                // The background is cleared to transparent so that a recycled holder does not keep
                // the previous event's loaded image.
                binding.ivBackground.setImageResource(android.R.color.transparent)
                drawableHelper.setBackground(
                    bgLineKoef,
                    binding.vgLines,
                    R.color.cyber_style_not_selected_koef_bg
                )

                binding.btnKoef1.setInactiveCyberSportStyleColor()
                binding.btnKoef2.setInactiveCyberSportStyleColor()
                binding.btnKoef3.setInactiveCyberSportStyleColor()

                binding.ivBgDotaGradient.isVisible = true
            }
            else -> {
                binding.cardView.setCardBackgroundColor(DrawableUtils.getColor(R.color.white, context))
                binding.ivBgDotaGradient.isVisible = false
                binding.ivBackground.setImageResource(android.R.color.transparent)
            }
        }


        // The country flag coordinates are converted to Int before the icon loader is called.
        ImageLoader.loadCountryOrSportIcon(
            binding.incBottomInfo.ivSport,
            item.event.sport.id,
            item.event.country.flagX.toInt(),
            item.event.country.flagY.toInt()
        )

        // Button text decides the titles. Blank text shows the two players. One line shows the
        // championship title above that text. Two lines, such as "A\nB", put "A" and "B" in the
        // two titles. Three or more lines fall back to the championship title plus the whole text.
        val lines = item.specialLine.buttonText.lines()
        when {
            item.specialLine.buttonText.isBlank() -> {
                binding.tvTeam1Title.text = item.event.firstPlayer
                binding.tvTeam2Title.text = item.event.secondPlayer
            }
            lines.size == 1 -> {
                binding.tvTeam1Title.text = item.event.champTitle
                binding.tvTeam2Title.text = item.specialLine.buttonText
            }
            lines.size == 2 -> {
                binding.tvTeam1Title.text = lines[0]
                binding.tvTeam2Title.text = lines[1]
            }
            else -> {
                binding.tvTeam1Title.text = item.event.champTitle
                binding.tvTeam2Title.text = item.specialLine.buttonText
            }
        }


        binding.incBottomInfo.ivInFav.isVisible = item.event.isInFavorite
        // Time and line-count views are hidden first and shown only when the item has a value,
        // which clears stale text on recycled rows.
        binding.incBottomInfo.tvTime.isVisible = false
        item.minDate?.let {
            binding.incBottomInfo.tvTime.isVisible = true
            binding.incBottomInfo.tvTime.text = showStartDateTime(DateTimeController.parseLocal(it))
        }

        binding.incBottomInfo.tvCountLines.isVisible = false
        // The count fills the format argument of the events_total_lines_count string resource.
        item.buttonsCount?.let { count ->
            binding.incBottomInfo.tvCountLines.isVisible = true
            binding.incBottomInfo.tvCountLines.text = context.getString(
                R.string.events_total_lines_count,
                count
            )
        }
    }

    /**
     * Отрисовка иконок команд в центре
     */
    private fun setupTeamIcons(eventId: Int, ivTeam1: ImageView, ivTeam2: ImageView) {
        // Team images are loaded only in cyber style, with a size argument of 14f; otherwise both
        // views are hidden.
        if (isCyberStyle) {
            ivTeam1.isVisible = true
            ivTeam2.isVisible = true
            ImageLoader.newLoadTeamImages(eventId, ivTeam1, ivTeam2, 14f, isCyberStyle)
        } else {
            ivTeam1.isVisible = false
            ivTeam2.isVisible = false
        }
    }

    /**
     * Начало матча
     */
    private fun showStartDateTime(dateTime: LocalDateTime): String {
        val localDate = dateTime.toLocalDate()
        // The date is matched against the captured today and tomorrow; any other date is formatted
        // as day, month name and time.
        return when (localDate) {
            now -> context.getString(R.string.events_date_today, showTime(dateTime))
            tomorrow -> {
                context.getString(R.string.events_date_tomorrow, showTime(dateTime))
            }
            else -> {
                // The month array is indexed from zero, so 5 March at 18:30 uses index 2 and
                // prints as "5 <month> 18:30".
                val months = context.resources.getStringArray(R.array.months_match_day)
                val monthStr = months[localDate.monthValue - 1]

                "${localDate.dayOfMonth} $monthStr ${showTime(dateTime)}"
            }
        }
    }

    private fun showTime(dateTime: LocalDateTime): String {
        return dateTime.format(TIME_FORMATTER)
    }


    /**
     * The holder exposes its view groups as sets so that bindEventData can recolour them in loops.
     * It also implements the koef-animation holder contract through lastTypeForKoefAnimate.
     */
    class Holder(val binding: ItemOutrightPrematchEventBinding) :
        RecyclerView.ViewHolder(binding.root),
        RecyclerKoefAnimateHelper.Holder {

        /**
         * The default-theme pass tints only the sport icon, while the custom-colour set also
         * covers both team icons.
         */
        val setOfImageView: Set<ImageView> = setOf(
            binding.incBottomInfo.ivSport
        )

        val setOfCustomImageView: Set<ImageView> = setOf(
            binding.incBottomInfo.ivSport,
            binding.ivTeam1,
            binding.ivTeam2
        )

        val setOfCustomTextView: Set<TextView> = setOf(
            binding.incBottomInfo.tvTime,
            binding.incBottomInfo.tvCountLines,
            binding.tvTeam1Title,
            binding.tvTeam2Title
        )

        /**
         * Text colours from the layout, restored when no custom colour applies.
         */
        val defaultTextColors = setOfCustomTextView.associateWith { it.textColors }

        /**
         * This starts as null and is the holder state that the koef-animation contract requires.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null
    }

    /**
     * @param minDate - минимальная дата начала матча из всех исходов внутри события
     * @param buttonsCount - количество исходов для всех линий
     */
    data class Item(
        val event: SportEvent,
        val minDate: Int?,
        val buttonsCount: Int?,
        val dopKoef: String,
        val specialLine: SpecialMainData.Line
    ) {
        /**
         * Returns the first of the event's lines whose id matches the special line, or null when
         * none of them matches.
         */
        fun getLine(): LineWithMarket? {
            return event.lines.find { it.id == specialLine.id }
        }
    }
}
