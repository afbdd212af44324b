/*
 * Holds one event's betting lines for the configured market groups and picks at most one line to
 * show for each of five groups. Call init and then setMarketsAndPresets before anything else,
 * because addLines reads the event, markets and allMarketIds, and getLinesForShowing reads the
 * lateinit group items. Incoming lines are filtered, wrapped with their market model and merged by
 * id into linesWithMarket. Removals, updates and coupon changes all edit that same list. Coupon
 * bets are kept in a separate list and are used to mark which odd of a chosen line is selected.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

class VideoLinesMapperStore {
    private lateinit var sports: Map<Int, SportResponse>
    private lateinit var markets: Map<Int, MarketResponse>
    private lateinit var event: Event

    /**
     * Iteration works on a snapshot, so lines can be removed and added while firstOrNull or
     * forEach scans the list without a ConcurrentModificationException.
     */
    private val linesWithMarket = CopyOnWriteArrayList<LineWithMarket>()

    /**
     * addBets replaces this list as a whole; findSelectedOddPosition reads it to restore a line's
     * chosen odd.
     */
    private var betsInCoupon = CopyOnWriteArrayList<BetInCoupon>()

    /**
     * Union of every group's market ids; addLines and removeLines ignore lines whose type is not
     * in it. Duplicates are kept.
     */
    val allMarketIds = mutableListOf<Int>()

    /**
     * getLinesForShowing throws UninitializedPropertyAccessException if these are read before
     * setMarketsAndPresets has run.
     */
    lateinit var GROUP1_ITEM: Item
    lateinit var GROUP2_ITEM: Item
    lateinit var GROUP3_ITEM: Item
    lateinit var GROUP4_ITEM: Item
    lateinit var GROUP5_ITEM: Item

    /**
     * Must be called before addLines, which dereferences event and looks up markets and sports.
     */
    fun init(
        markets: Map<Int, MarketResponse>,
        sports: Map<Int, SportResponse>,
        event: Event
    ) {
        this.markets = markets
        this.sports = sports
        this.event = event
    }

    fun setMarketsAndPresets(listGroupMarket: List<Item>) {
        // Cleared first so that ids from an earlier preset no longer let their lines through.
        allMarketIds.clear()

        listGroupMarket.forEach {
            allMarketIds.addAll(it.marketIds)
        }
        // Missing groups get an empty Item. For example, with three groups, GROUP4 and GROUP5 have
        // no ids and getLine returns null for them.
        GROUP1_ITEM = listGroupMarket.getOrNull(0) ?: Item(listOf())
        GROUP2_ITEM = listGroupMarket.getOrNull(1) ?: Item(listOf())
        GROUP3_ITEM = listGroupMarket.getOrNull(2) ?: Item(listOf())
        GROUP4_ITEM = listGroupMarket.getOrNull(3) ?: Item(listOf())
        GROUP5_ITEM = listGroupMarket.getOrNull(4) ?: Item(listOf())
    }

    /**
     * Every accepted market id needs an entry in markets, otherwise the !! throws
     * NullPointerException. The sport lookup may yield null and is passed on as it is.
     */
    fun addLines(listLines: List<Line>) {
        listLines
            .filter { allMarketIds.contains(it.type) }
            .filter { line -> line.eventId == event.id }
            .map { line ->
                LineWithMarket.create(
                    line,
                    markets[line.type]!!.toModel(
                        sports[event.sportId],
                        line.param,
                        event.firstPlayer,
                        event.secondPlayer
                    ),
                    event.sportId
                )
            }.let { listLinesWithMarket ->
                if (linesWithMarket.isEmpty())
                    // The first batch is appended without checking for duplicate ids inside it.
                    linesWithMarket.addAll(listLinesWithMarket)
                else {
                    // A line with a known id replaces the old entry and moves to the end of the
                    // list. It inherits the old selectedOddPosition, so the user's chosen odd
                    // survives a refresh.
                    listLinesWithMarket.forEach { newLineWithMarket ->
                        val finedLine =
                            linesWithMarket.firstOrNull { it.id == newLineWithMarket.id }
                        if (finedLine != null) {
                            newLineWithMarket.selectedOddPosition = finedLine.selectedOddPosition
                            linesWithMarket.remove(finedLine)
                        }
                        linesWithMarket.add(newLineWithMarket)
                    }
                }

            }
    }

    /**
     * Lines are matched by the wrapped line's id. A removed line that has no selection simply
     * disappears.
     */
    fun removeLines(removedLines: List<RemovedLine>) {
        removedLines.filter { allMarketIds.contains(it.line.type) }
            .forEach { removedLine ->
                linesWithMarket.firstOrNull { it.line.id == removedLine.line.id }?.let { line ->
                    linesWithMarket.remove(line)
                    if (line.selectedOddPosition != null) {
                        // A selected line is put back with every coefficient set to 1.0.
                        // hasSelectedLine still returns it before any filtering, so the pick stays
                        // visible instead of vanishing.
                        val lineWithInactiveKoefs = line.copy(
                            lineKoefs = line.lineKoefs.map {
                                1.0
                            }
                        ).apply {
                            selectedOddPosition = line.selectedOddPosition
                        }
                        linesWithMarket.add(lineWithInactiveKoefs)
                    }
                }
            }
    }

    /**
     * Only the lines are dropped; the bets, the group items and allMarketIds stay as they are.
     */
    fun clear() {
        linesWithMarket.clear()
    }

    /**
     * Lines with unknown ids are ignored. A known line is moved to the end, which can change which
     * line findLineByDefault meets first.
     */
    fun updateLine(line: LineWithMarket) {
        linesWithMarket.firstOrNull { it.id == line.id }?.let {
            linesWithMarket.remove(it)
            linesWithMarket.add(line)
        }
    }

    /**
     * Each group is resolved independently and gives null when none of its markets has a fitting
     * line.
     */
    fun getLinesForShowing(): VideoLinesController.LinesData {
        return VideoLinesController.LinesData(
            getLine(linesWithMarket, GROUP1_ITEM.marketIds),
            getLine(linesWithMarket, GROUP2_ITEM.marketIds),
            getLine(linesWithMarket, GROUP3_ITEM.marketIds),
            getLine(linesWithMarket, GROUP4_ITEM.marketIds),
            getLine(linesWithMarket, GROUP5_ITEM.marketIds),
        )
    }

    fun addBets(bets: List<BetInCoupon>) {
        betsInCoupon.clear()
        betsInCoupon.addAll(bets)
    }

    /**
     * Selecting a bet drops any other bet on the same event with a different line, and drops that
     * line too. The next getLinesForShowing then chooses a fresh line for its group.
     */
    fun setSelected(bet: BetInCoupon, isSelected: Boolean) {
        if (isSelected) {
            betsInCoupon.firstOrNull { it.eventId == bet.eventId && it.lineId != bet.lineId }
                ?.let {
                    betsInCoupon.remove(it)
                    linesWithMarket.firstOrNull { line -> line.id == it.lineId }?.let { removedBetLine ->
                        linesWithMarket.remove(removedBetLine)
                    }
                }
            // Removing the bet before adding it moves it to the end of the list.
            betsInCoupon.remove(bet)
            betsInCoupon.add(bet)
        } else {
            betsInCoupon.remove(bet)
        }
    }

    /**
     * Sets or clears the chosen odd on the line with the bet's lineId; nothing happens if no such
     * line is held. numberOutcome is truncated to an Int.
     */
    fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean) {
        if (isInCoupon) {
            linesWithMarket.firstOrNull { it.id == betInCoupon.lineId }
                ?.run {
                    this.selectedOddPosition = betInCoupon.numberOutcome.toInt()
                }
        } else {
            linesWithMarket.firstOrNull { it.id == betInCoupon.lineId }
                ?.run {
                    this.selectedOddPosition = null
                }
        }
    }

    /**
     * The bet is matched by equality of the whole Line, not by id, and null is returned when no
     * bet matches.
     */
    private fun findSelectedOddPosition(line: Line): Int? {
        return betsInCoupon.firstOrNull { it.line == line }?.numberOutcome?.toInt()
    }

    /**
     * Market ids are tried in group order, and the first one that yields a line wins. For example,
     * with [931, 933], if 931 has no usable line but 933 has a suitable total, the 933 line is
     * returned. An empty id list gives null.
     */
    private fun getLine(
        lines: List<LineWithMarket>,
        marketIds: List<Int>
    ): LineWithMarket? {
        var result: LineWithMarket? = null
        marketIds.forEach { marketId ->
            result = when {
                // Exodus markets and all unmatched kinds share findLineForResult.
                Line.isExodus(marketId) -> findLineForResult(
                    lines,
                    marketId
                )
                Line.isTotal(marketId) -> findLineForTotal(
                    lines,
                    marketId
                )
                Line.isHandicap(marketId, 0) || Line.isEuropeanHandicap(marketId) -> findLineForHandicap(
                    lines,
                    marketId
                )
                else -> findLineForResult(lines, marketId)
            }
            if (result != null) return result
        }
        return result
    }

    /**
     * A selected line of this market takes priority. For 931 and 939 only integer params are kept,
     * then sorted; 952 is sorted by two keys. Other markets keep list order.
     */
    private fun findLineForResult(lines: List<LineWithMarket>, marketId: Int): LineWithMarket? {
        hasSelectedLine(lines, marketId)?.let { return it }

        var filteredLines = lines
            .filter { it.type == marketId }

        when (marketId) {
            // если победа в сете или лучший игрок имеет коэфы к параметрам, выбираем с минимальным
            931, 939 -> filteredLines = filteredLines
                .filter { it.lineParam.toIntOrNull() != null } // исключаем те, в которых параметр не целое число (напр: "9/10", "9/11", "8/9", "yes", "no")
                .sortedWith(VideoLinesMapperStoreFindLineForResultInlinedSortedByClosure())
            952 -> filteredLines = filteredLines
                .sortedWith(
                    compareBy(
                        VideoLinesMapperStoreFindLineForResultSortedLinesClosure3,
                        VideoLinesMapperStoreFindLineForResultSortedLinesClosure4
                    )
                )
        }

        for (line in filteredLines) {
            val lineKoefsCount = line.lineKoefs.size
            // Only lines with two or three coefficients all above 1.0 qualify. For example, [1.0,
            // 2.5] is skipped, while [1.8, 2.1, 3.4] is returned.
            if (lineKoefsCount != 2 && lineKoefsCount != 3) continue
            val hasKoefsThatLessThanOne = line.lineKoefs.any { it <= 1.0 }
            if (hasKoefsThatLessThanOne) continue

            // This mutates the shared object held in linesWithMarket, not a copy.
            line.selectedOddPosition = findSelectedOddPosition(line.line)

            return line
        }

        return null
    }

    private fun findLineForTotal(lines: List<LineWithMarket>, marketId: Int): LineWithMarket? {
        hasSelectedLine(lines, marketId)?.let { return it }

        val filteredLinesByTotalType = lines
            .filter { it.type == marketId }
        // For 933, lines whose first space-separated param word is an integer are grouped by that
        // word; "1 2.5" and "2 3.5" form groups "1" and "2". Other markets become a single group
        // keyed "1".
        val filteredLinesByTotalTypeByTeams = if (marketId == 933) filteredLinesByTotalType
            .filter { it.lineParam.split(' ').firstOrNull()?.toIntOrNull() != null }
            .groupBy { it.lineParam.split(' ').first() }
        else
            mapOf("1" to filteredLinesByTotalType)
        filteredLinesByTotalTypeByTeams
            .entries.sortedWith(VideoLinesMapperStoreFindLineForTotalInlinedSortedByClosure())
            .forEach {
                // Only the single "1" group can be empty, because groupBy never creates empty
                // groups.
                if (it.value.isEmpty()) return@forEach
                findLineByDefault(it.value)?.let { line ->
                    line.selectedOddPosition = findSelectedOddPosition(line.line)
                    return line
                }
            }

        return null
    }

    private fun findLineForHandicap(lines: List<LineWithMarket>, marketId: Int): LineWithMarket? {
        hasSelectedLine(lines, marketId)?.let { return it }
        val filteredLines = lines.filter { it.type == marketId }
        // An empty list returns null early without calling findLineByDefault.
        if (filteredLines.isEmpty()) return null

        return findLineByDefault(filteredLines)?.also {
            it.selectedOddPosition = findSelectedOddPosition(it.line)
        }
    }

    private fun findLineByDefault(lines: List<LineWithMarket>): LineWithMarket? {
        // Keeps lines with exactly two coefficients above 1, then prefers params ending in ".5"
        // and falls back to ".25" or ".75". For example, "2.5", "2.25" and "3" leave only "2.5".
        // Params that match neither form leave the list empty, and null is returned.
        var filteredLines = lines.filter {
            it.lineKoefs.size == 2 && it.lineKoefs.all { koef -> koef > 1 }
        }
        filteredLines = filteredLines.filter { it.lineParam.endsWith(".5") }.ifEmpty {
            filteredLines.filter { it.lineParam.endsWith(".25") || it.lineParam.endsWith(".75") }
        }

        val compareBy = VideoLinesMapperStoreFindLineByDefaultInlinedCompareByClosure(
            nullsLast(naturalOrder<Double>())
        )
        var finalLine = filteredLines.firstOrNull() ?: return null
        // Only a strictly smaller koefsDif replaces the candidate. On ties the first unsorted line
        // wins if it already holds the best value; otherwise the earliest line in sorted order
        // wins.
        filteredLines.sortedWith(compareBy).forEach { line ->
            if (line.koefsDif() < finalLine.koefsDif()) {
                finalLine = line
            }
        }

        return finalLine
    }

    /**
     * Only the first selected line in the whole list is checked. If that line belongs to another
     * market, this returns null even when a later line of this market is selected.
     */
    private fun hasSelectedLine(lines: List<LineWithMarket>, marketId: Int) =
        lines.firstOrNull { it.selectedOddPosition != null }
            ?.takeIf { it.type == marketId }

    /**
     * Market ids that getLine tries in order for one group.
     */
    class Item(val marketIds: List<Int>)
}
