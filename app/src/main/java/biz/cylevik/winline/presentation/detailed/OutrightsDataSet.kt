/*
 * Builds the item list for an event's special-bet screen. Events are grouped by championship, and
 * each group becomes a championship header item followed by rows from SpecialBetsExpandHelper. The
 * events in each group are sorted by their sort value and then by whether they name the event's
 * two players. processData stores the inputs and builds the data. restoreData rebuilds the same
 * data from the stored lists, so it returns an empty item list until processData has run.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.tabs.special.EventDetailedSpecialBetFragment
import biz.cylevik.winline.presentation.detailed.tabs.special.delegates.SpecialBetChampionshipDelegate
import biz.cylevik.winline.presentation.utils.helper.SpecialBetsExpandHelper

class OutrightsDataSet {

    /**
     * Both lists are written only by processData and read by restoreData. isEmpty looks at events
     * alone.
     */
    private var events: List<SpecialBetEvent> = emptyList()
    private var champs: List<Championship> = emptyList()

    fun isEmpty() = events.isEmpty()

    private fun groupEvents(
        events: List<SpecialBetEvent>,
        team1: String,
        team2: String,
        champs: List<Championship>,
        betsInCouponPresenter: BetsInCouponPresenter
    ): List<Any> {

        val list = mutableListOf<Any>()
        // groupBy keeps championships in the order their first event appears in the input, and
        // that order becomes the display order.
        val groupedEvents = events.groupBy(SpecialBetEvent::champId)

        var firstChamp = true
        groupedEvents.forEach { entry ->
            val championship = champs.find { it.id == entry.key }
            championship?.let {
                list.add(SpecialBetChampionshipDelegate.Item(it))
                list.addAll(
                    SpecialBetsExpandHelper.expandForEventDetailed(
                        sortEvents(entry.value, team1, team2),
                        it,
                        betsInCouponPresenter,
                        firstChamp
                    )
                )
                // Only the first championship actually emitted gets true. Unmatched groups before
                // it do not use up the flag.
                firstChamp = false
            }
        }

        return list
    }

    // Events with equal sort are ordered by whether their lines name team1 (weight 10) and team2 (weight 5)
    private fun sortEvents(
        events: List<SpecialBetEvent>,
        team1: String,
        team2: String,
    ) = events.sortedWith(object : Comparator<SpecialBetEvent> {
        // Sorting is ascending by sort. On a tie, each event scores 10 if any line names team1
        // plus 5 if any line names team2, which gives 0, 5, 10 or 15. The result is the first
        // score minus the second, so an event naming both players comes after one naming only
        // team2. For example, 15 against 5 returns 10.
        override fun compare(event1: SpecialBetEvent, event2: SpecialBetEvent): Int {
            if (event1.sort == event2.sort) {
                var searchOfTeam1 = 0
                var searchOfTeam2 = 0
                var selected1Team1 = 0
                var selected1Team2 = 0

                // The guards count each team at most once per event, however many lines name it.
                event1.lines.forEach { line ->
                    if (searchOfTeam1 == 0 && line.playerName == team1) {
                        searchOfTeam1 = 10
                        selected1Team1 = searchOfTeam1
                    }
                    if (searchOfTeam2 == 0 && line.playerName == team2) {
                        searchOfTeam2 = 5
                        selected1Team2 = searchOfTeam2
                    }
                }
                // The flags must be cleared before scanning event2. Otherwise a team found in
                // event1 would never be counted for event2.
                searchOfTeam1 = 0
                searchOfTeam2 = 0
                var selected2Team1 = 0
                var selected2Team2 = 0
                event2.lines.forEach { line ->
                    if (searchOfTeam1 == 0 && line.playerName == team1) {
                        searchOfTeam1 = 10
                        selected2Team1 = searchOfTeam1
                    }
                    if (searchOfTeam2 == 0 && line.playerName == team2) {
                        searchOfTeam2 = 5
                        selected2Team2 = searchOfTeam2
                    }
                }
                val sum1 = selected1Team1 + selected1Team2
                val sum2 = selected2Team1 + selected2Team2

                return sum1 - sum2
            } else {
                return event1.sort - event2.sort
            }
        }
    })

    fun processData(
        event: Event,
        events: List<SpecialBetEvent>,
        champs: List<Championship>,
        sport: SportResponse,
        betsInCouponPresenter: BetsInCouponPresenter
    ): EventDetailedSpecialBetFragment.Data {
        // These lists are kept so that restoreData can rebuild the list without being given them
        // again.
        this.events = events
        this.champs = champs
        return EventDetailedSpecialBetFragment.Data(
            setOf(
                event.firstPlayer,
                event.secondPlayer
            ),
            groupEvents(
                events,
                event.firstPlayer,
                event.secondPlayer,
                champs,
                betsInCouponPresenter
            ),
            sport
        )
    }

    fun restoreData(
        event: Event,
        sport: SportResponse,
        betsInCouponPresenter: BetsInCouponPresenter
    ): EventDetailedSpecialBetFragment.Data {

        // This uses the lists saved by the last processData call, and fresh objects from the
        // supplied event, sport and presenter.
        return EventDetailedSpecialBetFragment.Data(
            setOf(
                event.firstPlayer,
                event.secondPlayer
            ),
            groupEvents(
                events,
                event.firstPlayer,
                event.secondPlayer,
                champs,
                betsInCouponPresenter
            ),
            sport
        )
    }
}
