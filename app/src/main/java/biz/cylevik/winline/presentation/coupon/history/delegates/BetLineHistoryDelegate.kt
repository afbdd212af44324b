/*
 * Shows one bet line of a coupon history entry as a RecyclerView row in a delegation adapter. Each
 * Item pairs a BetLineViewModel with its parent BetHistoryViewModel. onCreateViewHolder inflates
 * the row binding, and onBindViewHolder fills in the outcome, teams, coefficient, score or date,
 * sport icon and status icons. Before any text is set, the top corner images are toggled by
 * checking the previous entry in the shared adapter item list. Each status branch sets the
 * visibility of both status icons, so a recycled holder does not keep icons from an earlier line.
 */
package biz.cylevik.winline.presentation.coupon.history.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemBetHistoryLineBinding
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.format.DateTimeFormatter

/**
 * The adapter is only read, to look at neighbouring items; the context inflates rows and formats
 * the championship string.
 */
class BetLineHistoryDelegate(
    private val drawableHelper: DrawableHelper,
    private val adapter: DelegationAdapter,
    private val context: Context
) : AbsListItemAdapterDelegate<BetLineHistoryDelegate.Item, Any, BetLineHistoryDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)

    @DrawableRes
    private val betWinDrawable = R.drawable.ic_check_circle

    @DrawableRes
    private val betLooseDrawable = R.drawable.ic_error_16x16

    @DrawableRes
    private val betLiveDrawable = R.drawable.ic_menu_live_inact

    @DrawableRes
    private val orangeCupDrawable = R.drawable.ic_cup_orange
    /**
     * Has no year field, so an event on 5 March at 19:30 shows as "05.03 19:30".
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM HH:mm")

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBetHistoryLineBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(
        bindItem: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Runs first so it uses the holder's current adapter position.
        checkNeedShowCorners(viewHolder)
        with(viewHolder.binding) {
            val line = bindItem.line
            tvOutcome.text = line.outcome
            // With outcome description "Total over" and score "1:0" the text becomes "Total over
            // [1:0]".
            tvOutcomeDescription.text = if (line.score.isEmpty()) {
                line.outcomeDescription
            } else {
                "${line.outcomeDescription} [${line.score}]"
            }

            // A line without a market shows its championship title instead of the team pair.
            if (line.market == null) {
                tvTeamTitles.text = line.championshipTitle
            } else {
                tvTeamTitles.text = "${line.firstTeam} - ${line.secondTeam}"
            }

            tvKoef.visibility = View.VISIBLE
            // A null result from the formatter leaves the coefficient empty but still visible.
            tvKoef.text =
                LineValueFormatter.format(line.koef) ?: ""

            // Here a returned line counts only for ORDINAR bets.
            val isBetReturned = line.betType == BetType.ORDINAR && line.isBetReturned()
            val noClearScore =
                line.clearScore.isEmpty() || line.clearScore.contains("@")
            // This is true for a live event that has something to show. A live event with empty
            // clearScore and setScore "2:1" gives true, and the set score is shown. A live event
            // with clearScore "1:0" also gives true, and clearScore is shown. An event that is not
            // live with empty clearScore gives false, so the date is shown.
            val isLiveEventWithoutScore = (line.event?.isLive
                ?: false) && (if (noClearScore) (line.event?.setScore?.length
                ?: 0) > 0 else true)

            // Falls back to the event date when the bet was returned or no score can be shown
            if (isBetReturned || noClearScore && !isLiveEventWithoutScore) {
                tvClearScore.visibility = View.VISIBLE
                tvClearScore.text = dateTimeFormatter.format(line.dateEvent)
            } else {
                tvClearScore.visibility = View.VISIBLE
                // When clearScore is empty or holds "@", the event's set score is shown, which may
                // be null.
                if (noClearScore) {
                    tvClearScore.text = line.event?.setScore
                } else {
                    tvClearScore.text = line.clearScore
                }
            }

            // Special lines get the fixed cup drawable instead of a loaded sport or country icon.
            if (bindItem.line.isSpecial()) {
                drawableHelper.setImageDrawable(orangeCupDrawable, ivSportIcon)
            } else {
                ImageLoader.loadCountryOrSportIcon(
                    ivSportIcon, line.sport.id,
                    line.country.flagX.toInt(), line.country.flagY.toInt()
                )
            }

            tvChampionshipTitle.text =
                context.getString(
                    R.string.coupon_history_champ_title,
                    line.sport.title,
                    line.country.name,
                    line.championshipTitle
                )

            // This check ignores bet type, unlike isBetReturned above, so any returned line gets
            // the win icon.
            if (bindItem.line.isBetReturned()) {
                ivBetStatus.visibility = View.VISIBLE
                ivLiveEvent.visibility = View.GONE
                drawableHelper.setImageDrawable(betWinDrawable, ivBetStatus)
            } else if (bindItem.line.isStateCalculated()) {
                ivLiveEvent.visibility = View.GONE
                if (bindItem.line.isBetWin()) {
                    ivBetStatus.visibility = View.VISIBLE
                    drawableHelper.setImageDrawable(betWinDrawable, ivBetStatus)
                } else {
                    val betHistory = bindItem.history
                    // A settled line that did not win still shows the win icon if the parent bet
                    // is ORDINAR with a positive payout.
                    if (betHistory.payoutValue > 0 && betHistory.betType == BetType.ORDINAR) {
                        ivBetStatus.visibility = View.VISIBLE
                        drawableHelper.setImageDrawable(betWinDrawable, ivBetStatus)
                    } else {
                        ivBetStatus.visibility = View.VISIBLE
                        drawableHelper.setImageDrawable(betLooseDrawable, ivBetStatus)
                    }
                }
            } else {
                ivBetStatus.visibility = View.GONE
                // An unsettled line shows only the live icon, tinted with the accent colour, and
                // only when its event is live.
                if (bindItem.line.event?.isLive == true) {
                    ivLiveEvent.visibility = View.VISIBLE
                    drawableHelper.setImageDrawable(betLiveDrawable, ivLiveEvent, R.color.colorAccent)
                } else {
                    ivLiveEvent.visibility = View.GONE
                }
            }
        }


    }

    private fun checkNeedShowCorners(viewHolder: Holder) {
        // NO_POSITION is -1, so an unbound holder falls into the first branch and its corners are
        // hidden.
        val position = viewHolder.bindingAdapterPosition

        val needShowCorner = if (position - 1 < 0) {
            true
        } else {
            // getOrNull returns null past the list end, and null is not an Item, so the corners
            // are hidden there too.
            adapter.items.getOrNull(position - 1) !is Item
        }

        // needShowCorner true hides both corners, so they show only when the row directly follows
        // another bet line.
        viewHolder.binding.ivTopCornerLeft.visibility =
            if (needShowCorner) View.GONE else View.VISIBLE
        viewHolder.binding.ivTopCornerRight.visibility =
            if (needShowCorner) View.GONE else View.VISIBLE
    }


    class Holder(val binding: ItemBetHistoryLineBinding) : RecyclerView.ViewHolder(binding.root)
    class Item(
        val line: BetLineViewModel,
        val history: BetHistoryViewModel
    )
}
