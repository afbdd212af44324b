/*
 * Adapter delegate that shows each BetLineViewModel of an in-game coupon as a row.
 * onCreateViewHolder inflates the row and attaches a debounced click listener to the line info
 * area. onBindViewHolder fills every text, icon and status view from the item. Whether the row's
 * top corners show depends on whether the previous item in the shared adapter list is also a bet
 * line.
 */
package biz.cylevik.winline.presentation.coupon.ingame.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemBetInGameLineBinding
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.collections.getOrNull

class LineInGameDelegate(
    private val drawableHelper: DrawableHelper,
    private val adapter: DelegationAdapter,
    private val context: Context,
    internal val callback: Callback
) : AbsListItemAdapterDelegate<BetLineViewModel, Any, LineInGameDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Used for lines that are neither calculated nor live, and prints day, month, hours and
     * minutes.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM HH:mm")

    @DrawableRes
    private val betWinSuccessDrawable: Int = R.drawable.ic_check_circle

    @DrawableRes
    private val betWinFailDrawable: Int = R.drawable.ic_error_16x16

    @DrawableRes
    private val liveDrawable: Int = R.drawable.ic_menu_live_inact

    @DrawableRes
    private val icOrangeCupDrawable: Int = R.drawable.ic_cup_orange

    /**
     * Claims only BetLineViewModel items, so items of other types in the same list go to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is BetLineViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemBetInGameLineBinding.inflate(inflater, parent, false)
        ).apply {
            // The listener is made once per holder and reads the holder's position on each click,
            // so it stays correct after recycling.
            binding.vgLineInfo.setOnClickListener(
                LineInGameClickListener(
                    DEFAULT_DELAY_MS,
                    this,
                    this@LineInGameDelegate
                )
            )
        }
    }

    override fun onBindViewHolder(item: BetLineViewModel, viewHolder: Holder, payloads: List<Any>) {
        checkNeedShowCorners(viewHolder)
        with(viewHolder.binding) {
            // A non-empty score is added in brackets. For example, description Win with score 1:0
            // becomes Win [1:0].
            this.tvOutcomeDescription.text =
                if (item.score.isEmpty()) item.outcomeDescription else "${item.outcomeDescription} [${item.score}]"
            this.tvOutcome.text = item.outcome

            // The championship title replaces the team pair when there is no market or when the
            // line is a live outright.
            if (item.market == null) {
                this.tvTeamTitles.text = item.championshipTitle
            } else {
                if (item.line?.isLiveOutright == true) {
                    this.tvTeamTitles.text = item.championshipTitle
                } else {
                    this.tvTeamTitles.text = "${item.firstTeam} - ${item.secondTeam}"
                }
            }

            this.tvKoef.visibility = View.VISIBLE
            this.tvKoef.text = LineValueFormatter.format(item.koef, false)
            // Calculated lines show the event time, if there is an event, before the clear score,
            // so 90 and 2:1 give 90 2:1. Live events show live time and live score, and all other
            // lines show the event date.
            val score = when {
                item.isStateCalculated() -> {
                    val time = if (item.event != null) "${item.event?.time} " else ""

                    "$time${item.clearScore}"
                }
                item.event != null && item.event?.isLive == true -> "${item.liveTime} ${item.liveScore}"
                else -> dateTimeFormatter.format(item.dateEvent)
            }

            // A blank result, such as a calculated line with no event and an empty clear score,
            // hides the view.
            if (score.isBlank()) {
                this.tvClearScore.visibility = View.GONE
            } else {
                this.tvClearScore.visibility = View.VISIBLE
                this.tvClearScore.text = score
            }

            // Special lines get a fixed cup icon. Other lines load an icon from the sport id and
            // the country flag coordinates.
            if (item.isSpecial()) {
                drawableHelper.setImageDrawable(icOrangeCupDrawable, ivSportIcon)
            } else {
                ImageLoader.loadCountryOrSportIcon(
                    ivSportIcon,
                    item.sport.id,
                    item.country.flagX.toInt(),
                    item.country.flagY.toInt()
                )
            }

            this.tvChampionshipTitle.text = context.getString(
                R.string.coupon_history_champ_title,
                item.sport.title,
                item.country.name,
                item.championshipTitle
            )

            // status
            if (item.originalClearScore.contains("@K1@")) {
                // Lines whose originalClearScore contains the marker hide both status icons.
                ivLiveEvent.isGone = true
                ivLiveEvent.clearColorFilter()
                ivBetStatus.isGone = true
            } else if (item.isStateCalculated()) {
                // Calculated lines hide the live icon and show a result icon: koefWin of 1 or more
                // gives the success icon, so a koefWin of 0 gives the fail icon.
                ivLiveEvent.isGone = true
                ivBetStatus.isVisible = true

                if (item.koefWin >= 1) {
                    drawableHelper.setImageDrawable(betWinSuccessDrawable, ivBetStatus)
                } else {
                    drawableHelper.setImageDrawable(betWinFailDrawable, ivBetStatus)
                }
            } else {
                // Holders are recycled, so every branch sets the visibility and color filter of
                // both icons, and no state is left over from a previous row.
                ivBetStatus.isGone = true

                // show live status
                val isLiveOutright = item.event?.outrightData?.isLiveOutright ?: false
                // A live event shows the accented live icon, except a live outright whose start
                // time is not yet before now, which hides the icon.
                if (item.event?.isLive == true) {
                    if (isLiveOutright) {
                        item.event?.let { selEvent ->
                            if (DateTimeController.parseLocal(selEvent.startDate).isBefore(LocalDateTime.now())) {
                                ivLiveEvent.isVisible = true
                                drawableHelper.setImageDrawable(liveDrawable, ivLiveEvent)
                                ivLiveEvent.setColorFilter(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorAccent
                                    )
                                )
                            } else {
                                ivLiveEvent.isGone = true
                                ivLiveEvent.clearColorFilter()
                            }
                        }
                    } else {
                        ivLiveEvent.isVisible = true
                        drawableHelper.setImageDrawable(liveDrawable, ivLiveEvent)
                        ivLiveEvent.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        )
                    }
                } else {
                    ivLiveEvent.isGone = true
                    ivLiveEvent.clearColorFilter()
                }
            }
        }
    }

    private fun checkNeedShowCorners(viewHolder: Holder) {
        // Index -1 (first row) or -2 (NO_POSITION) gives null, which also counts as first. A bet
        // line after a non-bet item hides both top corners, and a bet line after another bet line
        // shows both.
        val isFirst = adapter.items.getOrNull(viewHolder.bindingAdapterPosition - 1) !is BetLineViewModel
        viewHolder.binding.ivTopCornerLeft.isVisible = !isFirst
        viewHolder.binding.ivTopCornerRight.isGone = isFirst
    }

    /**
     * Receives taps on a row's line info area, with the holder's adapter position.
     */
    interface Callback {
        fun onEventClick(position: Int)
    }

    class Holder(
        val binding: ItemBetInGameLineBinding
    ) : RecyclerView.ViewHolder(binding.root) {

    }
}
