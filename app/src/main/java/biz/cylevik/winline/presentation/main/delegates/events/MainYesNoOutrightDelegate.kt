/*
 * Renders outright events as full-width cards in a RecyclerView: each card shows a championship
 * title, an event title, its start time and line count, and two odds buttons for the "Да" and
 * "Нет" answers. onBindViewHolder first picks the two answer lines out of Item.specialLines into
 * fields shared by the whole delegate. bindEventData then sets colours, background, logo and
 * texts, and bindLines fills and highlights the buttons. Click handling is attached once per
 * holder in onCreateViewHolder. Which odds button is highlighted is driven by
 * Item.selectedOddPosition.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.special.SpecialMainData
import biz.cylevik.winline.databinding.ItemYesNoTypeOutrightMainEventBinding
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

/**
 * The adapter, the click callbacks and isCyberStyle are fixed for the delegate's lifetime.
 * isCyberStyle decides the card styling whenever an item carries no background image URL.
 */
class MainYesNoOutrightDelegate(
    private val drawableHelper: DrawableHelper,
    val adapter: ChangableLineTypeAdapter,
    val onEventClick: (eventId: Int) -> Unit,
    val onBetClick: (sportId: Int, eventId: Int, line: SpecialMainData.Line) -> Unit,
    private val isCyberStyle: Boolean
) : AbsListItemAdapterDelegate<MainYesNoOutrightDelegate.Item, Any, MainYesNoOutrightDelegate.Holder>() {

    companion object {
        const val TAG = "MainYesNoOutrightDelegateTAG"
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
        private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd MMMM HH:mm")
    }


    /**
     * Holds the line of the item bound last. onBindViewHolder overwrites it on every bind before
     * bindLines reads it, so that order must be kept.
     */
    private var firstYesLine: SpecialMainData.Line? = null

    private var secondNoLine: SpecialMainData.Line? = null

    /**
     * Both dates are taken once, when the delegate is created. showStartDateTime compares against
     * these stored values, not against the clock at bind time.
     */
    private val now: LocalDate = LocalDate.now()
    private val tomorrow: LocalDate = now.plusDays(1)

    private val koefAnimateHelper = RecyclerKoefAnimateHelper()

    /**
     * Drawable resource used for the logo when the item has no icon URL; it is tinted with the
     * item's text colour.
     */
    private val icCupOrange = R.drawable.ic_cup_orange

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }


    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemYesNoTypeOutrightMainEventBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The cast yields null under any layout manager other than StaggeredGridLayoutManager, and
        // then the full-span flag is simply not set.
        val holder = Holder(binding)

        //устанавливаем, чтобы один элемент растягивался на всё окно
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true

        //скрываем иконку спорта, так как устанавливаем другую
        binding.incBottomInfo.ivSport.visibility = View.GONE

        // Listener objects for both odds buttons and the card root are built from the default
        // delay, this delegate and the holder. They are created once per holder, not on each bind.
        binding.btnKoef1.setOnClickListener(
            MainYesNoOutrightDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure8x7x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )

        binding.btnKoef2.setOnClickListener(
            MainYesNoOutrightDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure8x7x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )

        binding.vgRoot.setOnClickListener(
            MainYesNoOutrightDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceDefaultClosure8x7x3(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this,
                holder
            )
        )

        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // The lookups match on the text after the carriage return in buttonText. For "Title\rДа",
        // substringAfter gives "Да", and the match ignores case.
        firstYesLine = item.specialLines.getFirstLine()
        secondNoLine = item.specialLines.getSecondLine()

        // bind event data
        bindEventData(viewHolder, item)

        // bind lines
        bindLines(viewHolder, item)
    }

    /**
     * Buttons are shown only when both answers were found. Otherwise both are set to GONE, and
     * selection and values are left untouched.
     */
    private fun bindLines(viewHolder: Holder, item: Item) {
        val binding = viewHolder.binding

        // Both a "Да" and a "Нет" line must be present; if either is missing both buttons are
        // hidden.
        if (firstYesLine != null && secondNoLine != null) {
            binding.btnKoef1.visibility = View.VISIBLE
            binding.btnKoef2.visibility = View.VISIBLE
            // A missing or empty koefs list shows 1.0 instead of failing. Only the first
            // coefficient of each line is used.
            val firstKoef = firstYesLine?.koefs?.getOrNull(0) ?: 1.0
            val secondKoef = secondNoLine?.koefs?.getOrNull(0) ?: 1.0

            binding.btnKoef1.updateValue(firstKoef, null, false)
            binding.btnKoef1.koefOutrightDescription = "Да"

            binding.btnKoef2.koefOutrightDescription = "Нет"
            binding.btnKoef2.updateValue(secondKoef, null, false)


            // Position 0 means "Да" and 1 means "Нет", and the other button is always deactivated.
            // Any other non-null value falls through the when and leaves both buttons as the
            // previous bind left them.
            when (item.selectedOddPosition) {
                // unselect 1 - unselect 2
                null -> {
                    binding.btnKoef1.setActive(false)
                    binding.btnKoef2.setActive(false)
                }
                //select position 1
                0 -> {
                    binding.btnKoef1.setActive(true)
                    binding.btnKoef2.setActive(false)
                }
                //select position 2
                1 -> {
                    binding.btnKoef2.setActive(true)
                    binding.btnKoef1.setActive(false)
                }
            }

        } else {
            binding.btnKoef1.visibility = View.GONE
            binding.btnKoef2.visibility = View.GONE
        }
    }


    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The animation helper is given the holder before the base class handles the detach.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * If buttonText contains no carriage return, substringAfter returns the whole text, so only a
     * bare "Да" would match. find returns the first match, so a duplicate line is ignored.
     */
    fun List<SpecialMainData.Line>.getFirstLine(): SpecialMainData.Line? {
        return find { outrightTitle ->
            outrightTitle.buttonText.substringAfter("\r")
                .equals("Да", ignoreCase = true)
        }
    }

    fun List<SpecialMainData.Line>.getSecondLine(): SpecialMainData.Line? {
        return find { outrightTitle ->
            outrightTitle.buttonText.substringAfter("\r")
                .equals("Нет", ignoreCase = true)
        }
    }

    /**
     * Text colours are applied first so that the cyber-style branch can override them for the
     * titles and bottom info. In the image branch, the parsed text colour stays.
     */
    private fun bindEventData(viewHolder: Holder, item: Item) {
        val binding = viewHolder.binding
        val context = binding.root.context

        // A null text colour is passed on as an empty string; parseLocalColor decides the
        // resulting colour.
        setupTextColor(item.visibilityData?.textColor ?: "", viewHolder)


        // The image URL takes precedence over isCyberStyle. With an image, the card is white and
        // the gradient overlay is hidden.
        if (!item.visibilityData?.imgUrl.isNullOrEmpty()) {
            ImageLoader.loadBackgroundEvent(item.visibilityData?.imgUrl, binding.ivBackground)
            binding.cardView.setCardBackgroundColor(
                DrawableUtils.getColor(
                    R.color.white,
                    context
                )
            )//сбрасываем на всякий, чтобы не было артефактов
            binding.ivBgDotaGradient.visibility = View.GONE
        } else {
            if (isCyberStyle) {
                //установка кибер-спорт цвета
                binding.incBottomInfo.also { incBottomInfo ->
                    setOf(incBottomInfo.tvTime, incBottomInfo.tvCountLines, incBottomInfo.tvNoExpress)
                        .forEach {
                            it.setTextColor(
                                DrawableUtils.getColor(
                                    R.color.white_50,
                                    context
                                )
                            )
                        }
                }

                binding.tvChampionshipTitle.setTextColor(
                    DrawableUtils.getColor(
                        R.color.white,
                        context
                    )
                )
                binding.tvTitle.setTextColor(DrawableUtils.getColor(R.color.white, context))
                binding.vgContent.setBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.cyber_style_event_body,
                        context
                    )
                )
                binding.cardView.setCardBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.cyber_style_event_body,
                        context
                    )
                )
                // Only the first odds button gets the inactive cyber colour here.
                binding.btnKoef1.setInactiveCyberSportStyleColor()

                // The image is cleared so that a background image loaded by an earlier bind of
                // this recycled view does not stay visible.
                binding.ivBackground.setImageResource(android.R.color.transparent)
                binding.ivBgDotaGradient.visibility = View.VISIBLE

            } else {
                binding.ivBgDotaGradient.visibility = View.GONE
                binding.cardView.setCardBackgroundColor(
                    DrawableUtils.getColor(
                        R.color.white,
                        context
                    )
                )

                //фон карточки под основным spot цветом
                val colorType = EventViewModel.getColorType(item.sport.id)
                binding.ivBackground.setBackgroundColor(ColorHelper.getColorByColorType(colorType))
                binding.ivBackground.setImageResource(android.R.color.transparent)
            }
        }

        //иконка outright события
        if (item.visibilityData?.iconUrl != null && item.visibilityData.iconUrl.isNotEmpty()) {
            ImageLoader.loadOutrightSportIcon(
                binding.ivLogo,
                item.visibilityData.iconUrl,
                item.visibilityData.iconColor
            )


        } else {
            val color = item.visibilityData?.textColor.parseLocalColor()

            with(binding.ivLogo) {
                background = null
                setColorFilter(color)
                drawableHelper.setImageDrawable(icCupOrange, this)
                visibility = View.VISIBLE
            }
        }

        // The title is the part before the carriage return in the first line's buttonText. For
        // "Title\rДа" this gives "Title"; without "\r" it is the whole text, and with no lines it
        // is empty.
        val title = item.specialLines.firstOrNull()
            ?.buttonText?.substringBefore("\r").orEmpty()

        binding.tvChampionshipTitle.text = item.champTitle
        binding.tvTitle.text = title


        binding.incBottomInfo.also { incBottomInfo ->
            item.minDate?.let {
                val date = DateTimeController.parseLocal(it)
                incBottomInfo.tvTime.text = showStartDateTime(context, date)
                incBottomInfo.tvTime.visibility = View.VISIBLE

            } ?: run { incBottomInfo.tvTime.visibility = View.GONE }
            item.buttonsCount?.let {
                // The count passed to the string resource is the item's buttonsCount, not the
                // number of lines in specialLines.
                incBottomInfo.tvCountLines.text = context.getString(
                    R.string.events_total_lines_count, item.buttonsCount
                )
                incBottomInfo.tvCountLines.visibility = View.VISIBLE
            } ?: run { incBottomInfo.tvCountLines.visibility = View.GONE }
        }
    }

    private fun setupTextColor(textColor: String, holder: Holder) {
        val binding = holder.binding
        val color = textColor.parseLocalColor()

        binding.tvChampionshipTitle.setTextColor(color)
        binding.tvTitle.setTextColor(color)

        with(binding.incBottomInfo) {
            tvCountLines.setTextColor(color)
            tvTime.setTextColor(color)
        }
    }


    /**
     * A date equal to the stored "now" is shown as today with HH:mm, the next day as tomorrow, and
     * any other date, past or future, with the day, month name and time.
     */
    private fun showStartDateTime(context: Context, dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()
        return when (date) {
            now -> context.getString(R.string.events_date_today, showTime(dateTime))
            tomorrow -> context.getString(R.string.events_date_tomorrow, showTime(dateTime))
            else -> context.getString(
                R.string.events_date_default,
                dateTime.format(DATE_TIME_FORMATTER)
            )
        }
    }

    private fun showTime(dateTime: LocalDateTime): String {
        return dateTime.format(TIME_FORMATTER)
    }


    /**
     * The item is built from the special lines plus the shared outright fields. champId comes from
     * the first line and falls back to 0 when the list is empty.
     */
    data class Item(
        val specialLines: List<SpecialMainData.Line>,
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
        champId = specialLines.firstOrNull()?.champId ?: 0,
        country = country
    ) {
        /**
         * A mutable field outside the constructor, so it does not take part in equals, hashCode or
         * copy. Setting it changes the highlight at the next bind without changing item equality.
         */
        var selectedOddPosition: Int? = null
    }


    class Holder(val binding: ItemYesNoTypeOutrightMainEventBinding) :
        RecyclerView.ViewHolder(binding.root)

}
