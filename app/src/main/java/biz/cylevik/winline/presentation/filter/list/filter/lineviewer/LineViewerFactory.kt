/*
 * Chooses one betting line (a LineWithMarket) for a sport event according to the line type
 * selected in the market selector, and shows it inside the parent ViewGroup through a tagged view
 * delegate. bindData picks a finder by type, resolves MAIN into RESULT, HANDICAP or TOTAL from the
 * found line's flags, and asks DelegatesManager for the delegate of that type. It rebuilds the
 * delegate's views only when the selected or resolved type changes, then binds the data and
 * reports to Callback. prevItemType, prevLineType, curSelectedLineType and curOutcomeTitle carry
 * state from one bindData call to the next, so isAllButtonsBlocked and currentOutcomeTitle only
 * hold real values after bindData has run.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.view.ViewGroup
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

class LineViewerFactory(
    val parent: ViewGroup,
    private val isExtendedMatchDay: Boolean,
    private val callback: Callback,
    private val isCyberStyle: Boolean = false
) {

    /**
     * The manager gets isExtendedMatchDay at construction; this class only registers delegates
     * under tags and looks them up by line type.
     */
    private val delegatesManager: DelegatesManager = DelegatesManager(isExtendedMatchDay)
    /**
     * Source-screen tags; bindData passes the delegate only whether the given sourceScreen is one
     * of these strings, never the string itself.
     */
    private val mainSourceScreen = mutableListOf(
        "MainMatchDayLiveEventDelegateTAG",
        "MainLiveEventDelegateTAG",
        "MainTennisEventDelegateTAG",
        "MainPrematchEventDelegateTAG",
        "MainMatchDayPrematchEventDelegateTAG",
        "MainMatchDayTennisDelegateTAG",
        "MainMatchDayExtendedEventDelegateTAG",
    )

    /**
     * Selected type and resolved type from the previous bind; they start as null, so the first
     * bindData always clears the parent and creates views.
     */
    private var prevItemType: LineTypeAdapter.Type? = null
    private var prevLineType: LineTypeAdapter.Type? = null
    /**
     * Set at the end of each bindData and exposed read-only through currentOutcomeTitle; it stays
     * empty until the first bind.
     */
    private var curOutcomeTitle = ""
    val currentOutcomeTitle get() = curOutcomeTitle

    /**
     * Stays null until bindData runs, which makes isAllButtonsBlocked return false before then.
     */
    private var curSelectedLineType: LineTypeAdapter.Type? = null

    /**
     * Registers all six delegates with the same context, parent, callback and style flag; add
     * returns the manager, which is what lets the calls chain.
     */
    init {
        delegatesManager
            .add(
                ResultLineViewDelegate(parent.context, parent, callback, isCyberStyle),
                "ResultLineViewDelegateTAG"
            )
            .add(
                HandicapLineViewDelegate(parent.context, parent, callback, isCyberStyle),
                "HandicapLineViewDelegateTAG"
            )
            .add(
                TotalLineViewDelegate(parent.context, parent, callback, isCyberStyle),
                "TotalLineViewDelegateTAG"
            )
            .add(
                MatchDayExtendedResultLineViewDelegate(parent.context, parent, callback, isCyberStyle),
                "MatchDayExtendedResultLineViewDelegateTAG"
            )
            .add(
                MatchDayExtendedHandicapLineViewDelegate(parent.context, parent, callback, isCyberStyle),
                "MatchDayExtendedHandicapLineViewDelegateTAG"
            )
            .add(
                MatchDayExtendedTotalLineViewDelegate(parent.context, parent, callback, isCyberStyle),
                "MatchDayExtendedTotalLineViewDelegateTAG"
            )
    }

    fun bindData(
        item: SportEvent,
        lines: List<LineWithMarket>,
        isEventBlocked: Boolean,
        curSelectedLineType: LineTypeAdapter.Type,
        withAnimation: Boolean,
        sourceScreen: String
    ) {
        this.curSelectedLineType = curSelectedLineType
        // Each finder returns null when lines is empty or nothing fits; a null market is still
        // passed on to the delegate and to the callback.
        val market = when (curSelectedLineType) {
            LineTypeAdapter.Type.MAIN -> findLineForMain(item, lines)
            LineTypeAdapter.Type.RESULT -> findLineForResult(item, lines)
            LineTypeAdapter.Type.HANDICAP -> findLineForHandicap(lines)
            LineTypeAdapter.Type.TOTAL -> findLineForTotal(lines)
        }
        // MAIN is turned into a concrete type by the found line's flags, checked in the order
        // exodus, handicap, total, with RESULT as the fallback. Example: a MAIN line with
        // isHandicap true and isExodus false gives HANDICAP, and a null market gives RESULT.
        val lineType = if (curSelectedLineType == LineTypeAdapter.Type.MAIN) {
            when {
                market?.line?.isExodus == true -> LineTypeAdapter.Type.RESULT
                market?.line?.isHandicap == true -> LineTypeAdapter.Type.HANDICAP
                market?.line?.isTotal == true -> LineTypeAdapter.Type.TOTAL
                else -> LineTypeAdapter.Type.RESULT
            }
        } else {
            curSelectedLineType
        }
        // For any type other than MAIN, lineType equals curSelectedLineType, so both branches look
        // up the same delegate.
        val delegate = if (curSelectedLineType == LineTypeAdapter.Type.MAIN) {
            delegatesManager.delegate(lineType)
        } else {
            delegatesManager.delegate(curSelectedLineType)
        }

        // Views are rebuilt only when the selected type or the resolved type changes. Rebinding
        // MAIN from a handicap line to a total line rebuilds them, but two MAIN binds that both
        // resolve to RESULT reuse the existing views.
        if (prevItemType != curSelectedLineType || prevLineType != lineType) {
            prevLineType = lineType
            // The parent is cleared before create(), so views from the previous delegate are not
            // left next to the new ones.
            parent.removeAllViews()
            prevItemType = curSelectedLineType
            delegate.create()
        }

        delegate.bindData(
            item,
            market,
            isEventBlocked,
            withAnimation,
            mainSourceScreen.contains(sourceScreen),
            curSelectedLineType
        )
        // Called once per bind, with whether a market was found and the event's totalCountLines.
        if (market == null) callback.onLineFound(false, item.totalCountLines)
        else callback.onLineFound(true, item.totalCountLines)
        // Uses the selected type, not the resolved lineType, and receives the market even when it
        // is null.
        curOutcomeTitle = CouponHelper.getOutcomeTitleForLine(market, item, curSelectedLineType)
    }

    /**
     * Order of checks: a user-selected line whose market id is in the candidate list, then each
     * market id in list order with its own rule, and the first non-null result wins.
     */
    private fun findLineForMain(sportEvent: SportEvent, lines: List<LineWithMarket>): LineWithMarket? {
        // The sport id comes from the first line only, so all lines are treated as belonging to
        // one sport.
        val sportId = lines.firstOrNull()?.sportId ?: return null
        // The three BIG subtypes use the big-match-day id table; a missing table entry falls back
        // to defaultMarketIds.
        val isBig = sportEvent.matchDay?.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG
                || sportEvent.matchDay?.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG_DARK_TEXT
                || sportEvent.matchDay?.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG_LIGHT_TEXT
        // Copied into a mutable list so the removal below does not touch the shared tables.
        val marketIds = mutableListOf<Int>()
        marketIds.addAll(
            if (isBig) {
                LineTypeAdapter.MAIN_ITEM
                .marketIdsForBigMatchDay[sportId]
                    ?: LineTypeAdapter.MAIN_ITEM.defaultMarketIds
            } else {
                LineTypeAdapter.MAIN_ITEM
                .marketIds[sportId]
                    ?: LineTypeAdapter.MAIN_ITEM.defaultMarketIds
            }
        )
        // For sport id 195 on big match days, market 1102 is dropped from the candidates.
        if (isBig && sportId == 195) {
            marketIds.remove(1102)
        }
        return hasSelectedLine(lines, marketIds) ?: marketIds.firstNotNullOfOrNull { marketId ->
            val linesWithMarket = lines.filter { it.type == marketId }
            // For market 952, lineParam has the form "a/b". Example: "2/5" matches only when
            // fullExtendedScores.first has 2 entries and getNumberCurGame() is 5. A match with any
            // coefficient ≤ 1.0 becomes null, and the search moves on to the next market id.
            if (marketId == 952) {
                return@firstNotNullOfOrNull linesWithMarket.firstOrNull {
                    it.lineParam.substringAfter('/') == sportEvent.getNumberCurGame().toString()
                            && it.lineParam.substringBefore('/') == sportEvent.fullExtendedScores.first.size.toString() // подсет ставки
                }?.takeIf { market ->
                    market.lineKoefs.all { it > 1.0 }
                }
            }
            // Lines are ordered by the comparator, and the first one whose coefficients are all
            // above 1.0 is returned. If none qualifies, control falls through to
            // findLineByDefaultMain on the same lines.
            if (marketId == 931 || marketId == 1368) {
                linesWithMarket.sortedWith(LineViewerFactoryFindLineForMainLambdaInlinedSortedByClosure7x1()).forEach { market ->
                    if (market.lineKoefs.any { it <= 1.0 }) {
                        return@forEach
                    }
                    return@firstNotNullOfOrNull market
                }
            }
            return@firstNotNullOfOrNull findLineByDefaultMain(linesWithMarket)
        }
    }

    /**
     * Same 952 and 931/1368 rules as findLineForMain, but without the check for a user-selected
     * line and with a different final rule.
     */
    private fun findLineForResult(sportEvent: SportEvent, lines: List<LineWithMarket>): LineWithMarket? {
        val sportId = lines.firstOrNull()?.sportId ?: return null
        val marketIds = LineTypeAdapter.RESULT_ITEM
            .marketIds[sportId]
            ?: LineTypeAdapter.RESULT_ITEM.defaultMarketIds

        return marketIds.firstNotNullOfOrNull { marketId ->
            val linesWithMarket = lines.filter { it.type == marketId }
            if (marketId == 952) {
                return@firstNotNullOfOrNull linesWithMarket.firstOrNull {
                    it.lineParam.substringAfter('/') == sportEvent.getNumberCurGame().toString()
                            && it.lineParam.substringBefore('/') == sportEvent.fullExtendedScores.first.size.toString() // подсет ставки
                }?.takeIf { market ->
                    market.lineKoefs.all { it > 1.0 }
                }
            }
            if (marketId == 931 || marketId == 1368) {
                linesWithMarket.sortedWith(LineViewerFactoryFindLineForResultLambdaInlinedSortedByClosure16x1()).forEach { market ->
                    if (market.lineKoefs.any { it <= 1.0 }) {
                        return@forEach
                    }
                    return@firstNotNullOfOrNull market
                }
            }
            // The final rule takes the first line with two or three coefficients, all above 1.0,
            // in list order.
            linesWithMarket.forEach { market ->
                if (market.lineKoefs.size == 2 || market.lineKoefs.size == 3) {
                    if (market.lineKoefs.any { it <= 1.0 }) {
                        return@forEach
                    }
                    return@firstNotNullOfOrNull market
                }
            }
            return@firstNotNullOfOrNull null
        }
    }

    /**
     * A user-selected line in one of the handicap market ids wins. Otherwise only the first market
     * id that has any lines is tried, and if findLineByDefault finds nothing there, null is
     * returned without trying later ids.
     */
    private fun findLineForHandicap(lines: List<LineWithMarket>): LineWithMarket? {
        val sportId = lines.firstOrNull()?.sportId ?: return null
        val marketIds = LineTypeAdapter.HANDICAP_ITEM
            .marketIds[sportId]
            ?: LineTypeAdapter.HANDICAP_ITEM.defaultMarketIds
        hasSelectedLine(lines, marketIds)?.let { return it }
        for (marketId in marketIds) {
            val linesWithMarket = lines.filter {
                it.type == marketId
            }
            if (linesWithMarket.isNotEmpty()) {
                return findLineByDefault(linesWithMarket)
            }
        }
        return null
    }

    /**
     * Same rules as findLineForHandicap, applied to the total market ids.
     */
    private fun findLineForTotal(lines: List<LineWithMarket>): LineWithMarket? {
        val sportId = lines.firstOrNull()?.sportId ?: return null
        val marketIds = LineTypeAdapter.TOTAL_ITEM
            .marketIds[sportId]
            ?: LineTypeAdapter.TOTAL_ITEM.defaultMarketIds
        hasSelectedLine(lines, marketIds)?.let { return it }
        for (marketId in marketIds) {
            val linesWithMarketType = lines.filter { it.type == marketId }
            if (linesWithMarketType.isNotEmpty()) {
                return findLineByDefault(linesWithMarketType)
            }
        }
        return null
    }

    /**
     * Looks only at the first line with a selectedOddPosition. If that line's type is not in
     * marketIds the result is null, even when a later selected line would match.
     */
    private fun hasSelectedLine(lines: List<LineWithMarket>, marketIds: List<Int>): LineWithMarket? {
        return lines.firstOrNull {
            it.selectedOddPosition != null
        }?.takeIf {
            return@takeIf marketIds.contains(it.type)
        }
    }

    /**
     * Дефолтно оставляем только ставки с 2-мя коэфициентами, все коэфициенты которых больше 1, ищем ставку с минимальной разностью между коэфициентами
     * В приоритете ставки с .5, затем целые, затем с .25 и .75
     **/
    private fun findLineByDefault(lines: List<LineWithMarket>): LineWithMarket? {
        // Keeps lines with exactly two coefficients, all above 1.0, then takes one group: ".5"
        // params, else params not ending in ".5", ".25" or ".75", else ".25"/".75" params.
        // Example: "2.5", "3" and "2.25" leave only "2.5".
        return lines.filter {
            it.lineKoefs.size == 2 && it.lineKoefs.all { it > 1.0 }
        }.let { fi ->
            fi.filter { it.lineParam.endsWith(".5") }.ifEmpty {
                fi.filter {
                    !it.lineParam.endsWith(".5")
                            && !it.lineParam.endsWith(".25")
                            && !it.lineParam.endsWith(".75")
                }.ifEmpty {
                    fi.filter {
                        it.lineParam.endsWith(".25")
                                || it.lineParam.endsWith(".75")
                    }
                }
            }
        }.let { fi ->
            fi.firstOrNull()?.let { first ->
                fi.fold(first) { acc, dodEventFilter ->
                    if (dodEventFilter.koefsDif() < acc.koefsDif()) {
                        // The fold keeps the line with the smallest koefsDif(); on a tie the
                        // strict comparison keeps the earlier line.
                        dodEventFilter
                    } else {
                        acc
                    }
                }
            }
        }
    }

    /**
     * Дефолтно оставляем только ставки, все коэфициенты которых больше 1, и берём первую после сортировки
     * В приоритете ставки с .5, затем целые, затем с .25 и .75
     **/
    private fun findLineByDefaultMain(lines: List<LineWithMarket>): LineWithMarket? {
        // Unlike findLineByDefault, this keeps lines with any number of coefficients and picks the
        // first after sorting with the comparator, not by koefsDif.
        return lines.filter {
            it.lineKoefs.all { it > 1.0 }
        }.let {
            // Each ifEmpty fallback only runs when the group before it came out empty.
            it.filter {
                it.lineParam.endsWith(".5")
            }.ifEmpty {
                it.filter {
                    !it.lineParam.endsWith(".5")
                            && !it.lineParam.endsWith(".25")
                            && !it.lineParam.endsWith(".75")
                }
            }.ifEmpty {
                it.filter {
                    it.lineParam.endsWith(".25")
                            || it.lineParam.endsWith(".75")
                }
            }
        }.sortedWith(LineViewerFactoryFindLineByDefaultMainInlinedSortedByClosure()).firstOrNull()
    }

    /**
     * Asks the manager about the last selected type, not the resolved lineType, so for MAIN it
     * passes MAIN.
     */
    fun isAllButtonsBlocked(): Boolean {
        val type = curSelectedLineType ?: return false
        return delegatesManager.isAllButtonsBlocked(type)
    }

    interface Callback {
        fun onLineItemClick(line: LineWithMarket, numberOutcome: Int)
        /**
         * The count passed is always item.totalCountLines, whether or not a line was found.
         */
        fun onLineFound(isLineFound: Boolean, totalLinesCount: Int)
        val parameterMoreForMyTracker: String
    }
}
