package biz.cylevik.winline.presentation.coupon.ingame

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.coupon.models.BetType
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.presentation.coupon.ingame.delegates.BetSumDelegate
import biz.cylevik.winline.presentation.coupon.models.BetHistoryViewModel
import biz.cylevik.winline.presentation.coupon.models.BetLineViewModel
import biz.cylevik.winline.presentation.utils.DateTimeController

/**
 * List of the bets in game: for each bet its header, its lines and its sum row (buyout, share,
 * subscription, repeat). Live updates of the lines' events are applied in place.
 */
class BetAdapter(private val callback: Callback) : DelegationAdapter() {

    interface Callback {
        /** The bet being bought out came again from the server, with its new buyout state. */
        fun itemSoldOutUpdated(betHistory: BetHistoryViewModel)
    }

    var isPartner = false
    private var favoriteTeamSportId = 0
    private var favoriteTeamName = ""
    private var nationalTeamSportId = 0
    private var nationalTeamName = ""
    private var euroTourName = ""
    private var dateSelectionFavTeam = 0
    private var soldOutId = 0

    fun setFavoriteTeamSportId(value: Int) { favoriteTeamSportId = value }
    fun setFavoriteTeamName(value: String) { favoriteTeamName = value }
    fun setNationalTeamSportId(value: Int) { nationalTeamSportId = value }
    fun setNationalTeamName(value: String) { nationalTeamName = value }
    fun setEuroTourName(value: String) { euroTourName = value }
    fun setDateSelectionFavTeam(value: Int) { dateSelectionFavTeam = value }

    /** The id of the bet whose buyout is being changed; 0 when none. */
    fun setSoldOutId(id: Int) { soldOutId = id }

    fun getBets(): List<BetHistoryViewModel> = items.filterIsInstance<BetHistoryViewModel>()

    fun addBets(bets: List<BetHistoryViewModel>) {
        setItems(toItems(bets))
        notifyDataSetChanged()
    }

    fun updateBets(bets: List<BetHistoryViewModel>) {
        setItems(toItems(bets))
        notifyDataSetChanged()
        if (soldOutId != 0) {
            bets.firstOrNull { it.id.toInt() == soldOutId }?.let { callback.itemSoldOutUpdated(it) }
        }
    }

    private fun toItems(bets: List<BetHistoryViewModel>): List<Any> {
        val result = ArrayList<Any>()
        bets.forEach { bet ->
            result += bet
            result.addAll(bet.lines)
            result += sumItem(bet)
        }
        return result
    }

    private fun sumItem(bet: BetHistoryViewModel) = BetSumDelegate.Item(
        data = bet,
        // A fast game can't be put into the coupon again.
        isRepeatCouponEnabled = bet.betType != BetType.FAST_GAMES,
        isSubscribed = bet.isSubscribed,
        favoriteTeamSportId = favoriteTeamSportId,
        favoriteTeamName = favoriteTeamName,
        nationalTeamSportId = nationalTeamSportId,
        nationalTeamName = nationalTeamName,
        euroTourName = euroTourName,
        dateSelectionFavTeam = DateTimeController.parseLocal(dateSelectionFavTeam),
        isPartner = isPartner
    )

    /** The bet's sum row shows its buyout state again; a blocked buyout is not offered. */
    fun changeSoldOutStateOrBlocked(bet: BetHistoryViewModel, isBlocked: Boolean) {
        if (isBlocked) bet.soldOutData = SoldBetOption.NotAvailable() to bet.soldOutData.second
        val position = items.indexOfFirst { it is BetSumDelegate.Item && it.data.id == bet.id }
        if (position == -1) return
        replace(sumItem(bet), position)
    }

    /** New lines, removed lines and events, and live scores of the bets' events. */
    fun updateKoefs(data: BetInGamePresenter.UpdatedData) {
        val newLines = data.newLines.associateBy { it.id }
        val removedLineIds = data.removedLines.map { it.line.id }.toSet()
        val removedEventIds = data.removedEvents.map { it.id }.toSet()
        val updatedEvents = data.updatedEvents.associateBy { it.id }
        val newEvents = data.newEvents.associateBy { it.id }
        items.forEachIndexed { position, item ->
            if (item !is BetLineViewModel) return@forEachIndexed
            var changed = false
            newEvents[item.eventId]?.let { item.event = it; changed = true }
            item.line?.id?.let { lineId ->
                newLines[lineId]?.let { item.line = it; item.isBlocked = false; changed = true }
                if (lineId in removedLineIds) { item.isBlocked = true; changed = true }
            }
            if (item.eventId in removedEventIds) { item.isBlocked = true; changed = true }
            (updatedEvents[item.eventId] as? LiveEventUpdated)?.let {
                item.liveTime = it.time
                item.liveScore = it.score
                if (it.isBlocked) item.isBlocked = true
                changed = true
            }
            if (changed) notifyItemChanged(position)
        }
    }
}
