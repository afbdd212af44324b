/*
 * Renders outright (special-market) entries in the main events list as full-width cards with a
 * single coefficient button. The adapter routes every Item to this delegate. onCreateViewHolder
 * wires clicks once per holder, and each bind first styles the card, then sets titles, start time
 * and line count, and finally the coefficient button. Clicks look up the current item through the
 * shared adapter by bindingAdapterPosition instead of capturing the bound item, so they follow
 * rebinding and list changes. Start dates are labelled relative to the day the delegate was
 * created.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.databinding.ItemOutrightMainEventBinding
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.filter.list.filter.data.MainOutrightItem
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MainOutrightDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    private val adapter: ChangableLineTypeAdapter,
    private val onEventClick: (Int) -> Unit,
    private val onBetClick: (Int, Int, SpecialMainData.Line?) -> Unit,
    private val isCyberStyle: Boolean,
) : AbsListItemAdapterDelegate<MainOutrightDelegate.Item, Any, MainOutrightDelegate.Holder>() {

    /**
     * Captured once at construction, so the Today and Tomorrow labels in showStartDateTime are
     * relative to that day, not to the moment of binding.
     */
    private val now = LocalDate.now()
    private val tomorrow = now.plusDays(1)

    private val inflater = LayoutInflater.from(context)
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()

    private val icCupOrange = R.drawable.ic_cup_orange

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemOutrightMainEventBinding.inflate(inflater, parent, false)

        // The as? cast makes the card span every column in a staggered grid and leaves layout
        // params untouched under other layout managers.
        return Holder(binding).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

            // The sport icon is hidden once per holder, and no bind in this delegate shows it
            // again.
            binding.incBottomInfo.ivSport.isVisible = false
            binding.btnKoef1.setOnClickListener {
                // The item is resolved when the click happens; if the entry at that position is
                // not an Item, the click does nothing.
                val item = (adapter.getItem(this.bindingAdapterPosition) as? Item)?.specialLine
                if (item != null) {
                    // Passes 0, the same koefs index that bindLines shows on this button.
                    onBetClick(this.bindingAdapterPosition, 0, item)
                }
            }
            binding.vgRoot.setOnClickListener {
                // Only the position is forwarded, so the callback has to resolve the item itself.
                onEventClick(this.bindingAdapterPosition)
            }
        }
    }

    /**
     * Payloads are ignored and every bind is a full rebind. bindLines runs last, so setActive is
     * applied after any cyber-style inactive color set in bindEventData.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        bindEventData(viewHolder, item)
        bindLines(viewHolder, item)
    }

    private fun bindLines(holder: Holder, item: Item) {
        val binding = holder.binding

        // When the line has no first coefficient, the button is hidden.
        binding.btnKoef1.isVisible = item.specialLine.koefs.getOrNull(0) != null
        // For example, koefs [1.85] shows 1.85. An empty list hides the button on the line above,
        // and its old value is not updated.
        item.specialLine.koefs.getOrNull(0)?.let {
            binding.btnKoef1.updateValue(it.toDouble(), null, false)
        }

        // Both states are set explicitly because holders are recycled; otherwise a previous item's
        // active state would carry over.
        if (item.isInCoupon) {
            binding.btnKoef1.setActive(true)
        } else {
            binding.btnKoef1.setActive(false)
        }
    }

    /**
     * Lets the koef animation helper handle the holder before the default detach handling.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        koefAnimateHelper.onViewDetachedFromWindow(holder)

        super.onViewDetachedFromWindow(holder)
    }

    private fun bindEventData(holder: Holder, item: Item) {
        val binding = holder.binding
        val sportId = item.sport.id
        val textColor = item.visibilityData?.textColor ?: ""

        // This runs before the style branches so that the cyber branch below can override the
        // title and bottom-info colors with white and white_50.
        setupTextColor(textColor, holder)

        // The three background styles are exclusive. A background image URL wins over cyber style,
        // and cyber style wins over the sport color.
        if (item.visibilityData?.imgUrl?.isNotEmpty() == true) {
            binding.cardView.setCardBackgroundColor(DrawableUtils.getColor(R.color.white, context))
            binding.ivBgDotaGradient.isVisible = false

            // The !! operators cannot fail here because the check above passes only for a
            // non-null, non-empty imgUrl.
            ImageLoader.loadBackgroundEvent(item.visibilityData!!.imgUrl!!, binding.ivBackground)
        } else if (isCyberStyle) {
            binding.incBottomInfo.run {
                setOf(
                    tvTime,
                    tvCountLines,
                    tvNoExpress
                ).forEach {
                    it.setTextColor(DrawableUtils.getColor(R.color.white_50, context))
                }
            }
            binding.tvChampionshipTitle.setTextColor(DrawableUtils.getColor(R.color.white, context))
            binding.tvTitle.setTextColor(DrawableUtils.getColor(R.color.white, context))

            binding.vgContent.setBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_event_body, context))
            binding.cardView.setCardBackgroundColor(DrawableUtils.getColor(R.color.cyber_style_event_body, context))
            binding.btnKoef1.setInactiveCyberSportStyleColor()

            // Clears any image a recycled holder may still show from an earlier bind.
            binding.ivBackground.setImageResource(android.R.color.transparent)
            binding.ivBgDotaGradient.isVisible = true
        } else {
            binding.cardView.setCardBackgroundColor(DrawableUtils.getColor(R.color.white, context))
            binding.ivBgDotaGradient.isVisible = false

            // The fill color comes from the sport id through EventViewModel's color type and
            // ColorHelper.
            val colorType = ColorHelper.getColorByColorType(EventViewModel.getColorType(sportId))
            binding.ivBackground.setImageResource(android.R.color.transparent)
            binding.ivBackground.setBackgroundColor(colorType)
        }

        // With an iconUrl, a remote icon is loaded with iconColor. Otherwise the local cup
        // drawable is tinted with the item's text color.
        if (item.visibilityData?.iconUrl?.isNotEmpty() == true) {
            ImageLoader.loadOutrightSportIcon(
                binding.ivLogo,
                item.visibilityData!!.iconUrl!!,
                item.visibilityData!!.iconColor
            )
        } else {
            val color = item.visibilityData?.textColor.parseLocalColor()
            // Resets the background that a remote icon load may have left on a recycled view.
            binding.ivLogo.background = null
            binding.ivLogo.setColorFilter(color)

            drawableHelper.setImageDrawable(icCupOrange, binding.ivLogo)
            binding.ivLogo.isVisible = true
        }

        val line = item.specialLine

        // lines() splits on line terminators. "Premier League\nWinner" gives the championship
        // "Premier League" and the title "Winner", and any third line is dropped. Single-line text
        // uses champTitle from the item.
        val split = line.buttonText.lines()

        // Multi-line button text carries the championship on the first line and the title on the second
        if (split.size == 1) {
            binding.tvTitle.text = line.buttonText
            binding.tvChampionshipTitle.text = item.champTitle
        } else {
            binding.tvChampionshipTitle.text = split[0]
            binding.tvTitle.text = split[1]
        }


        if (item.minDate != null) {
            // minDate is an Int that DateTimeController.parseLocal turns into a local date-time
            // before formatting.
            val date = DateTimeController.parseLocal(item.minDate!!)
            binding.incBottomInfo.tvTime.text = showStartDateTime(date)
            binding.incBottomInfo.tvTime.isVisible = true
        } else {
            binding.incBottomInfo.tvTime.isVisible = false
        }

        if (item.buttonsCount != null) {
            // Shows the number of available lines via a formatted string resource and hides the
            // view when the count is null.
            binding.incBottomInfo.tvCountLines.text = context.getString(
                R.string.events_total_lines_count,
                item.buttonsCount
            )
            binding.incBottomInfo.tvCountLines.isVisible = true
        } else {
            binding.incBottomInfo.tvCountLines.isVisible = false
        }
    }

    private fun setupTextColor(textColor: String, holder: Holder) {
        val binding = holder.binding

        val resolvedTextColor = textColor.parseLocalColor()

        binding.tvChampionshipTitle.setTextColor(resolvedTextColor)
        binding.tvTitle.setTextColor(resolvedTextColor)
        binding.incBottomInfo.tvCountLines.setTextColor(resolvedTextColor)
        binding.incBottomInfo.tvTime.setTextColor(resolvedTextColor)
    }

    /**
     * The comparison is on the date part only. A start at 18:30 on the delegate's tomorrow gives
     * events_date_tomorrow filled with 18:30, while later days use the full day-month-time
     * pattern.
     */
    private fun showStartDateTime(dateTime: LocalDateTime) = when (dateTime.toLocalDate()) {
        now -> context.getString(R.string.events_date_today, showTime(dateTime))
        tomorrow -> context.getString(R.string.events_date_tomorrow, showTime(dateTime))
        else -> context.getString(R.string.events_date_default,
            dateTime.format(DATE_TIME_FORMATTER))
    }

    private fun showTime(dateTime: LocalDateTime): String = dateTime.format(TIME_FORMATTER)

    /**
     * champId is not a separate property; it is passed to MainOutrightItem from
     * specialLine.champId.
     */
    data class Item(
        val specialLine: SpecialMainData.Line,
        val isInCoupon: Boolean,
        override val sportId: Int?,
        override val champTitle: String,
        override val minDate: Int?,
        override val buttonsCount: Int?,
        override val visibilityData: SportEventVisibilityData?,
        override val sport: SportResponse,
        override val marketResponse: MarketResponse,
        override val eventId: Int,
        override val country: CountryResponse
    ) : MainOutrightItem(
        sportId = sportId,
        champTitle = champTitle,
        minDate = minDate,
        buttonsCount = buttonsCount,
        visibilityData = visibilityData,
        sport = sport,
        marketResponse = marketResponse,
        eventId = eventId,
        champId = specialLine.champId,
        country = country
    )

    /**
     * Keeps the view binding so that the bind methods can reach every child view without lookups.
     */
    class Holder(val binding: ItemOutrightMainEventBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TAG = "MainPrematchEventDelegateTAG"

        // Both formatters use the default locale, so month names in DATE_TIME_FORMATTER follow the
        // device language.
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd MMMM HH:mm")
    }
}
