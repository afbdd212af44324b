/*
 * Builds and binds one list row for an outright championship entry in a delegate-based
 * RecyclerView adapter. The adapter asks isForViewType, then onCreateViewHolder inflates the row,
 * and onBindViewHolder fills it on each bind. Binding sets the title, the start label and the line
 * count, then text colours, card background and logo, in that order. The isCustom, isCyberStyle
 * and isMain flags are fixed per delegate and choose which styling branch runs. OutrightItem also
 * defines the sort order: earliest start first, then by title.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates.outright

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemFilteredOutrightEventBinding
import biz.cylevik.winline.domain.custom.SportEventVisibilityData
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.utils.DateTimeController
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class OutrightFilteredEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    var adapter: ChangableLineTypeAdapter,
    private val isCustom: Boolean,
    private val isMain: Boolean,
    private val isCyberStyle: Boolean,
    internal val onItemClicked: (Int) -> Unit,
) :
    AbsListItemAdapterDelegate<OutrightFilteredEventDelegate.OutrightItem, Any, OutrightFilteredEventDelegate.Holder>() {

    /**
     * Captured once, when the delegate is constructed, and never refreshed. Every live check and
     * every today or tomorrow label compares against this moment, so a long-lived delegate keeps
     * judging dates by its creation time.
     */
    private val now = LocalDateTime.now()
    private val tomorrow = now.plusDays(1)

    /**
     * Drawable resource ids that are later passed to drawableHelper together with the target view.
     */
    private val bgLineKoef = R.drawable.line_koef_bg
    private val icOrangeCup = R.drawable.ic_cup_orange
    private val bgLineMatchDayKoef = R.drawable.line_match_day_koef_bg
    private val bgLineMatchDayLight = R.drawable.line_match_day_bg_light
    private val bgSpecialLineInactive = R.drawable.special_line_inactive_bg

    /**
     * Claims every OutrightItem in the list, whatever its position.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is OutrightItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // Inflates with the context given to the constructor, not the parent's context.
        return Holder(ItemFilteredOutrightEventBinding.inflate(LayoutInflater.from(context), parent, false)).apply {
            // The sport icon in the bottom info block is hidden once at creation, and no bind path
            // shows it again.
            binding.incBottomInfo.ivSport.isGone = true
            // Debounced click on the whole item
            binding.vgRoot.setOnClickListener(
                OutrightFilteredEventDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure2x1x1(
                    DEFAULT_DELAY_MS,
                    this@OutrightFilteredEventDelegate,
                    this
                )
            )
            // Main-screen rows get 16 dp of horizontal and 4 dp of vertical padding, converted
            // from dp to pixels by the dp extension.
            if (isMain) {
                val h = 4f
                val w = 16f
                binding.vgRoot.setPadding(
                    w.dp,
                    h.dp,
                    w.dp,
                    h.dp
                )
            }
        }
    }

    /**
     * Payloads are ignored, so each bind is a full rebind. Because holders are recycled, every
     * optional view is reset before it is conditionally shown.
     */
    override fun onBindViewHolder(item: OutrightItem, holder: Holder, payloads: MutableList<Any>) {
        with(holder) {
            binding.tvChampionshipTitle.text = item.title
            binding.incBottomInfo.ivVideo.isGone = true
            binding.incBottomInfo.ivInFav.isGone = true

            // With a null minDate neither the live label nor the time is shown.
            binding.incBottomInfo.ivLiveLabel.isVisible = false
            binding.incBottomInfo.tvTime.isVisible = false
            item.minDate?.let { minDate ->
                val date = DateTimeController.parseLocal(minDate)
                // Example: if the delegate was created at 10:05 and the event starts at 10:00, the
                // start is before now, so the live label shows and the time is hidden.
                when (checkIfEventIsLive(date)) {
                    true -> {
                        binding.incBottomInfo.ivLiveLabel.isVisible = true
                        binding.incBottomInfo.tvTime.isVisible = false
                    }
                    else -> {
                        binding.incBottomInfo.ivLiveLabel.isVisible = false
                        binding.incBottomInfo.tvTime.isVisible = true
                        // The label reads as today or tomorrow when the date matches, and
                        // otherwise shows the full date.
                        binding.incBottomInfo.tvTime.text = context.showStartDateTime(date)
                    }
                }
            }


            binding.incBottomInfo.tvCountLines.isVisible = false
            // Only a non-null buttonsCount shows the count, formatted into the lines-count string
            // resource.
            item.buttonsCount?.let {
                binding.incBottomInfo.tvCountLines.isVisible = true
                binding.incBottomInfo.tvCountLines.text =
                    context.getString(R.string.events_total_lines_count, item.buttonsCount)
            }

            binding.ivBgDotaGradient.isVisible = isCyberStyle
            // Text colour runs first. Background and logo are set afterwards, and each decides its
            // own look from the same flags.
            setupTextColor(item, holder)
            setupCardBackground(item, holder)
            setupLogo(item, holder)
        }
    }

    /**
     * The cup icon is used unless the delegate is custom and the item has an iconUrl. In that case
     * the loader draws the remote icon, tinted with iconColor.
     */
    private fun setupLogo(item: OutrightItem, holder: Holder) = with(holder) {
        val isNotAvailableCustomIcon =
            item.visibilityData == null || item.visibilityData.iconUrl.isNullOrEmpty()

        if (!isCustom || isNotAvailableCustomIcon) {
            // When not custom, a btnTxtTheme of 1 gives a black tint and anything else gives
            // white. A custom item without an icon uses its iconColor if present, otherwise white.
            val tintColor = when {
                !isCustom -> {
                    if (item.visibilityData?.btnTxtTheme == 1) {
                        ContextCompat.getColor(context, R.color.black)
                    } else {
                        ContextCompat.getColor(context, R.color.white)
                    }
                }
                item.visibilityData?.iconColor.isNullOrEmpty() -> {
                    ContextCompat.getColor(context, R.color.white)
                }
                else -> {
                    item.visibilityData?.iconColor.parseLocalColor()
                }
            }
            // Clears any background left on the recycled logo view by an earlier bind before the
            // tinted cup is drawn.
            binding.ivLogo.background = null
            binding.ivLogo.setColorFilter(tintColor)
            drawableHelper.setImageDrawable(
                icOrangeCup, holder.binding.ivLogo
            )
            binding.ivLogo.isVisible = true
        } else {
            ImageLoader.loadOutrightSportIcon(
                binding.ivLogo,
                item.visibilityData?.iconUrl,
                item.visibilityData?.iconColor
            )
        }
    }

    /**
     * Three looks are possible. A custom item with imgUrl gets a remote image and a theme-based
     * root drawable. Cyber style gets flat dark colours. Otherwise the card is white with a colour
     * chosen by sport.
     */
    private fun setupCardBackground(item: OutrightItem, holder: Holder) = with(holder) {
        if (isCustom && !item.visibilityData?.imgUrl.isNullOrEmpty()) {
            ImageLoader.loadBackgroundEvent(
                item.visibilityData?.imgUrl,
                binding.ivBackground
            )
            binding.cardView.setCardBackgroundColor(getColor(R.color.white, context))
            binding.ivArrowLine.setColorFilter(ContextCompat.getColor(context, R.color.black))
            binding.vgRoot.background =
                if (item.visibilityData?.btnBgTheme == 1) {
                    ContextCompat.getDrawable(context, R.drawable.line_match_day_koef_bg)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.line_match_day_bg_light)
                }
        } else {
            if (isCyberStyle) {
                val color = getColor(R.color.cyber_style_event_body, context)
                binding.vgContent.setBackgroundColor(color)
                binding.cardView.setCardBackgroundColor(color)
                // A transparent image replaces any remote background left from an earlier custom
                // bind.
                binding.ivBackground.setImageResource(android.R.color.transparent)
                binding.vgLines.background =
                    getDrawable(R.drawable.line_koef_bg, context, R.color.cyber_style_not_selected_koef_bg)
                // SRC_IN keeps the arrow's shape and paints it fully white.
                val colorFilter = PorterDuffColorFilter(getColor(R.color.white, context), PorterDuff.Mode.SRC_IN)
                binding.ivArrowLine.setColorFilter(colorFilter)
                drawableHelper.setBackground(
                    bgSpecialLineInactive, holder.binding.vgRoot,
                    R.color.cyber_style_not_selected_koef_bg
                )
            } else {
                // The backdrop colour comes from the sport's colour type, so every item with the
                // same sportId shares one colour.
                val bgColor = ColorHelper.getColorByColorType(
                    EventViewModel.getColorType(item.sportId)
                )
                binding.cardView.setCardBackgroundColor(getColor(R.color.white, binding.root.context))
                binding.ivBackground.setImageResource(android.R.color.transparent)
                binding.ivBackground.setBackgroundColor(bgColor)
                drawableHelper.setBackground(
                    bgLineKoef, holder.binding.vgRoot,
                    R.color.gray_E2E6EE
                )
                binding.ivArrowLine.setColorFilter(ContextCompat.getColor(context, R.color.black))
            }
        }
    }

    /**
     * The branches take precedence in order: custom first, then cyber style, then the default
     * theme-based colours.
     */
    private fun setupTextColor(item: OutrightItem, holder: Holder) = with(holder) {
        when {
            isCustom -> {
                // A null or blank textColor falls back to white.
                val textColor = item.visibilityData?.textColor.takeUnless { it.isNullOrBlank() } ?: "#FFFFFF"
                setupTextColor(textColor, holder)
            }
            isCyberStyle -> {
                val textColorWhite = getColor(R.color.white, context)
                val textColorWhite50 = getColor(R.color.white_50, context)
                setOf(
                    binding.incBottomInfo.tvTime, binding.incBottomInfo.tvCountLines, binding.incBottomInfo.tvNoExpress
                ).forEach {
                    it.setTextColor(textColorWhite50)
                }
                binding.tvChampionshipTitle.setTextColor(textColorWhite)
                binding.tvTitle.setTextColor(textColorWhite)
                binding.tvLine.setTextColor(textColorWhite)
            }
            else -> {
                // A btnTxtTheme of 1 means dark text: titles in black and secondary info at
                // half-opacity black. Any other value gives white and half-opacity white.
                if (item.visibilityData?.btnTxtTheme == 1) {
                    setOfCustomTextView.forEach { it.setTextColor(ContextCompat.getColor(context, R.color.black)) }
                    setOfTextView.forEach { it.setTextColor(ContextCompat.getColor(context, R.color.black_50)) }
                } else {
                    setOfCustomTextView.forEach { it.setTextColor(ContextCompat.getColor(context, R.color.white)) }
                    setOfTextView.forEach { it.setTextColor(ContextCompat.getColor(context, R.color.white_50)) }
                }
            }
        }
    }

    /**
     * Any start strictly before the delegate's creation time counts as live. The end time is not
     * considered.
     */
    private fun checkIfEventIsLive(date: LocalDateTime): Boolean {
        return date.isBefore(now)
    }

    private fun setCustomBackgroundButton(holder: Holder, btnType: Int?, bg: Int?) {
        if (btnType == null) {
            holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.binding.ivArrowLine.setColorFilter(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.binding.ivArrowLine.setColorFilter(ContextCompat.getColor(context, R.color.black))
        }

        when (bg) {
            1 -> {
                drawableHelper.setBackground(
                    bgLineMatchDayKoef, holder.binding.vgRoot
                )
            }
            else -> {
                drawableHelper.setBackground(
                    bgLineMatchDayLight, holder.binding.vgRoot,
                    R.color.gray_E2E6EE
                )
            }
        }

    }

    /**
     * Applies one colour string, parsed by parseLocalColor, to the two titles and the two bottom
     * info texts.
     */
    private fun setupTextColor(textColor: String, holder: Holder) = with(holder) {
        binding.tvChampionshipTitle.setTextColor(textColor.parseLocalColor())
        binding.tvTitle.setTextColor(textColor.parseLocalColor())
        binding.incBottomInfo.tvCountLines.setTextColor(textColor.parseLocalColor())
        binding.incBottomInfo.tvTime.setTextColor(textColor.parseLocalColor())
    }

    /**
     * Example: with now at 20:00 on some day, a start at 21:30 that day gives the today string
     * with "21:30". A start two days later uses the default string with the day, the month name
     * and the time.
     */
    private fun Context.showStartDateTime(dateTime: LocalDateTime): String {
        val date: LocalDate = dateTime.toLocalDate()
        return when {
            date == now.toLocalDate() -> getString(R.string.events_date_today, showTime(dateTime))
            date == tomorrow.toLocalDate() -> getString(R.string.events_date_tomorrow, showTime(dateTime))
            else -> getString(R.string.events_date_default, dateTime.format(DATE_TIME_FORMATTER))
        }
    }

    private fun showTime(dateTime: LocalDateTime): String {
        return dateTime.format(TIME_FORMATTER)
    }

    companion object {
        /**
         * Built once and shared by all rows. The month name in the date pattern follows the
         * default locale.
         */
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd MMMM HH:mm")
    }

    /**
     * Caches the views for the default colour branch: setOfCustomTextView holds the main titles,
     * and setOfTextView holds the secondary time and count texts.
     */
    class Holder(val binding: ItemFilteredOutrightEventBinding) : RecyclerView.ViewHolder(binding.root) {
        val setOfCustomTextView: Set<TextView> = setOf(binding.tvChampionshipTitle, binding.tvTitle)

        val setOfTextView: Set<TextView> = setOf(binding.incBottomInfo.tvTime, binding.incBottomInfo.tvCountLines)
    }

    /**
     * Row model. minDate is passed to DateTimeController.parseLocal to get the start, and a null
     * minDate means no start is shown.
     */
    class OutrightItem(
        val sportId: Int,
        val champId: Int,
        val countryId: Int,
        val title: String,
        val minDate: Int?,
        val buttonsCount: Int?,
        val visibilityData: SportEventVisibilityData?,
    ) : Comparable<OutrightItem> {
        /**
         * A null minDate is treated as Int.MAX_VALUE, so undated items sort after dated ones.
         * Example: 100 against 250 gives -150, so the first sorts earlier. Two null dates give 0
         * and fall through to comparing titles.
         */
        override fun compareTo(other: OutrightItem): Int {
            val diff = (minDate ?: Int.MAX_VALUE) - (other.minDate ?: Int.MAX_VALUE)
            return if (diff == 0) {
                title.compareTo(other.title)
            } else {
                diff
            }
        }
    }
}
