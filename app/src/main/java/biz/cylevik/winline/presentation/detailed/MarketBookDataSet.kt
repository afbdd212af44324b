/*
 * Turns an event's market book templates and its incoming betting lines into display sections and
 * tab filters. After init supplies the market responses, sport, team names and books, callers feed
 * lines through processNewData or addPropsLines. Each call merges the lines into linesDataSet,
 * rebuilds every book's sections into dataSet (and into dataSetCyber for cyber events), and
 * derives a Data of tabs plus sections that is cached in lastData. Building goes from book to
 * grouped MarketBookLine lists to MarketBookSection, with processItems rendering each template row
 * into text and button items. Coupon bets kept alongside mark buttons as in the coupon and drive
 * curSelectedLine.
 */
package biz.cylevik.winline.presentation.detailed

import androidx.collection.ArrayMap
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.LineTextReplacer
import biz.cylevik.winline.domain.replaceTeamsParams
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.HandicapSignHelper
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market
import biz.cylevik.winline.domain.events.PropsLine
import biz.cylevik.winline.domain.marketbook.MarketBook
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.detailed.tabs.MarketTypeTabFilter
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds mutable per-event state. init must run before any processing call, because the builders
 * dereference marketResponses, firstTeam and secondTeam with !!.
 */
class MarketBookDataSet {

    /**
     * Book templates in the order init received them, minus repeat player-props books dropped by
     * sortedMarketBook. clear() does not empty this list, so a second init appends to it.
     */
    private val marketBooks = CopyOnWriteArrayList<MarketBook>()
    /**
     * Cache of built Market models keyed by MarketResponse id. marketModel fills it and only
     * clear() empties it.
     */
    private val markets = ConcurrentHashMap<Int, Market>()

    /**
     * Sections per market book id, fully replaced for each book on every processDataSet pass. It
     * holds both props and regular books, and in cyber mode it also supplies the regular sections.
     */
    private val dataSet = ConcurrentHashMap<String, List<MarketBookSection>>()
    /**
     * Cyber-layout sections per book id. They are written only when isCyberMarketBook is set and
     * read only by resultDataCyber.
     */
    private val dataSetCyber = ConcurrentHashMap<String, List<MarketBookSection>>()

    /**
     * Accumulates lines across updates. Both processing entry points merge into it, and the merged
     * map keyed by market id drives every rebuild.
     */
    private val linesDataSet = LinesDataSet()

    /**
     * Current coupon contents. isInCoupon looks buttons up here, so it must be updated before a
     * rebuild for the in-coupon flags to be right.
     */
    private var betsInCoupon = CopyOnWriteArrayList<BetInCoupon>()
    /**
     * The coupon bet highlighted for this event, or null. It is changed by updateSelectedLine,
     * addBets, addBet, removeBet and clear.
     */
    var curSelectedLine: SelectedBet? = null
        private set

    /**
     * -1 until init. It is used to pick this event's bet in addBets and is passed to the
     * elevated-coefficient lookup.
     */
    private var eventId: Int = -1
    private var eventSportId: Int = -1
    private var eventHasOutright = false
    private var eventHasPlayerTabs = false
    private var eventIsLive = false
    var profile: Profile? = null
    var firstPlayer = ""
    var secondPlayer = ""
    var isNationalTeam = false

    /**
     * Market responses keyed by market id. Most builders look up marketResponses!![id]!!, so a
     * market id that has lines but no response entry throws. The single-row cyber-map path and the
     * [a]-name path skip such lines instead.
     */
    private var marketResponses: Map<Int, MarketResponse>? = null
    private var sportResponse: SportResponse? = null
    private var firstTeam: String? = null
    private var secondTeam: String? = null
    private var isCyberMarketBook: Boolean = false


    /**
     * Result of the most recent processing call. The three-argument processNewData returns it
     * unchanged when nothing changed.
     */
    var lastData: Data? = null
        private set

    /**
     * True once init has set the four values the builders dereference with !!. The book list and
     * event flags are not checked.
     */
    fun isInit() = marketResponses != null && sportResponse != null
            && firstTeam != null
            && secondTeam != null

    /**
     * Stores the configuration and appends the given books after filtering them through
     * sortedMarketBook. Books from an earlier init stay in the list.
     */
    fun init(
        marketResponses: Map<Int, MarketResponse>, sportResponse: SportResponse,
        firstTeam: String, secondTeam: String, marketBooks: List<MarketBook>, eventId: Int,
        eventHasOutright: Boolean, eventHasPlayerTabs: Boolean, profile: Profile?,
        firstPlayer: String, secondPlayer: String, eventIsLive: Boolean, eventSportId: Int, isNationalTeam: Boolean,
        isCyberMarketBook: Boolean
    ) {
        this.marketResponses = marketResponses
        this.sportResponse = sportResponse
        this.firstTeam = firstTeam
        this.secondTeam = secondTeam
        this.marketBooks.addAll(marketBooks.sortedMarketBook())
        this.eventId = eventId
        this.eventHasOutright = eventHasOutright
        this.eventHasPlayerTabs = eventHasPlayerTabs
        this.profile = profile
        this.eventIsLive = eventIsLive
        this.firstPlayer = firstPlayer
        this.secondPlayer = secondPlayer
        this.eventSportId = eventSportId
        this.isNationalTeam = isNationalTeam
        this.isCyberMarketBook = isCyberMarketBook
    }

    private fun List<MarketBook>.sortedMarketBook(): List<MarketBook> {
        val set = mutableListOf<MarketBook>()
        this.forEach { marketBook ->
            if (MARKET_TYPES_FOR_PLAYER_PROPS_AT_LEAST.contains(marketBook.prTipMarket)) {
                var isMarketBookWithNameAlreadyInList =
                    set.firstOrNull { it.id == marketBook.id } != null
                if (isMarketBookWithNameAlreadyInList && !marketBook.name.isMarketBookCanBeAdded()) return@forEach
                set.add(marketBook)
            } else {
                set.add(marketBook)
            }
        }
        return set
    }

    private fun String.isMarketBookCanBeAdded(): Boolean {
        // Some first-team marker must occur; "@1@" contains "1@", so "1@" or "@1" is enough. The
        // method then returns true as soon as any second-team marker is found, and false
        // otherwise.
        if (firstTeamVariations.none { this.contains(it) }) return false

        secondTeamVariations.forEach {
            if (this.contains(it)) return true
        }
        return false
    }

    /**
     * Selects the button's line and outcome when it is in the coupon; otherwise it clears the
     * selection, whatever was selected before.
     */
    fun updateSelectedLine(item: MarketBookLineItem.Btn, isInCoupon: Boolean) {
        curSelectedLine = if (isInCoupon) SelectedBet.fromBtn(item) else null
    }

    /**
     * Replaces the whole coupon list, then selects the first bet whose eventId matches this event,
     * with numberOutcome converted to Int. If no bet matches, the selection is cleared.
     */
    fun addBets(bets: List<BetInCoupon>) {
        betsInCoupon.clear()
        betsInCoupon.addAll(bets)
        betsInCoupon.find { it.eventId == eventId }
            ?.let { curSelectedLine = SelectedBet(it.line, it.numberOutcome.toInt()) }
            ?: run { curSelectedLine = null }
    }

    /**
     * Removing before adding keeps a single copy of an equal bet and moves it to the end of the
     * list.
     */
    fun addBet(bet: BetInCoupon) {
        betsInCoupon.remove(bet)
        betsInCoupon.add(bet)

        // Only an existing selection is moved to the new bet, so when nothing is selected, adding
        // a bet leaves curSelectedLine null. The early return skips the reassignment when the same
        // line and outcome are already selected.
        curSelectedLine?.also {
            if ((it.line == bet.line) && (it.numberOutcome == bet.numberOutcome.toInt())) return@addBet
            curSelectedLine = SelectedBet(bet.line, bet.numberOutcome.toInt())
        }
    }

    fun removeBet(bet: BetInCoupon) {
        betsInCoupon.remove(bet)
        // The selection is cleared whenever the lines match, whatever outcome was selected.
        if (curSelectedLine?.line == bet.line) curSelectedLine = null
    }

    fun isEmpty() = linesDataSet.isEmpty()

    /**
     * Resets derived sections, the market cache, coupon state and lines. Books, responses, teams
     * and event flags from init are kept, so processing can resume without a new init.
     */
    fun clear() {
        dataSet.clear()
        dataSetCyber.clear()
        markets.clear()
        betsInCoupon.clear()
        curSelectedLine = null
        linesDataSet.clear()
    }

    /**
     * Drops only the accumulated lines. Sections, lastData and the market cache remain until the
     * next rebuild.
     */
    fun clearLinesDataset() {
        linesDataSet.clear()
    }

    /**
     * Merges player-props lines, rebuilds every book from the merged map and caches the result in
     * lastData.
     */
    fun addPropsLines(props: List<PropsLine>): Data {
        val newDataSet = linesDataSet.addLines(props)
        return processDataSet(newDataSet).also { lastData = it }
    }

    fun processNewData(lines: List<Line>): Data {
        val newDataSet = linesDataSet.addLines(lines)
        return processDataSet(newDataSet).also { lastData = it }
    }

    /**
     * Rebuilds sections for every book from the given merged lines map. A book counts as player
     * props when its first template item's market id passes Line.isPlayerProps or its marketType
     * is 3; such books get one section built from createPropsLines. Other books are rebuilt
     * through createMarketBookLines into dataSet. For cyber events they are also rebuilt through
     * createMarketBookLinesCyber into dataSetCyber.
     */
    private fun processDataSet(linesDataSet: Map<Int, Set<Line>>): Data {
        marketBooks.forEach { book ->
            val idsInBook = book.data.data?.getOrNull(0)?.getOrNull(0)?.idTipMarket
            if (idsInBook?.let { Line.isPlayerProps(it) } == true
                || book.marketType == 3
            ) {
                val propsLines = createPropsLines(book, linesDataSet)
                dataSet[book.id] = listOf(createPropsSection(book, propsLines))
            } else {
                if (isCyberMarketBook) {
                    val linesCyber = createMarketBookLinesCyber(book, linesDataSet)
                    val sections = mutableListOf<MarketBookSection>()
                    // The previous entry is removed and then overwritten below, so each pass fully
                    // replaces the book's cyber sections.
                    dataSetCyber[book.id].orEmpty().takeIf { it.isNotEmpty() }
                        ?.let { dataSetCyber.remove(book.id) }
                    linesCyber.forEach { sections.addAll(createSection(book, it)) }
                    dataSetCyber[book.id] = sections
                }
                // This also runs for cyber events, so dataSet carries the regular layout that
                // resultDataCyber returns as allSection.
                val lines = createMarketBookLines(book, linesDataSet)
                val sections = mutableListOf<MarketBookSection>()
                dataSet[book.id].orEmpty().takeIf { it.isNotEmpty() }
                        ?.let { dataSet.remove(book.id) }
                lines.forEach { sections.addAll(createSection(book, it)) }
                dataSet[book.id] = sections
            }
        }
        return if (isCyberMarketBook) resultDataCyber() else resultData()
    }

    /**
     * Chooses between an incremental merge, reuse of lastData and a full rebuild. With only
     * additions, it merges and rebuilds through the one-argument overload. With no changes and
     * needReprocessNewData false, it returns lastData. Any removal, or a forced reprocess, removes
     * lines first, then adds, then rebuilds from linesByMarketId.
     */
    fun processNewData(
        newLines: List<Line>,
        removedLines: List<Line>,
        needReprocessNewData: Boolean
    ): Data {
        val data: Data
        if (newLines.isNotEmpty() && removedLines.isEmpty()) {
            data = processNewData(newLines)
        } else if (newLines.isEmpty()
            && removedLines.isEmpty() && !needReprocessNewData
        ) {
            // This throws if no earlier call has set lastData.
            data = lastData!!
        } else {
            linesDataSet.removeLines(removedLines)
            linesDataSet.addLines(newLines)
            data = processDataSet(linesDataSet.linesByMarketId)
        }
        lastData = data
        return data
    }

    /**
     * Builds the regular layout of one book as a list of groups, each of which later becomes
     * section lines. Books with "[a]" in the name take priority, then books with "[a]" in their
     * row text, and each returns its own grouping. A single-row template yields at most one group.
     * A multi-row template yields one group of ordinary lines, followed by one group per param for
     * grouped markets.
     */
    private fun createMarketBookLines(
        marketBook: MarketBook,
        linesDataSet: Map<Int, Set<Line>>
    ): List<List<MarketBookLine>> {
        val line = mutableListOf<List<MarketBookLine>>()
        val itemsSection = mutableListOf<MarketBookLine>()

        val marketBookWithAInName = processMarketBookWithAInName(marketBook, linesDataSet)
        if (marketBookWithAInName.isNotEmpty()) return marketBookWithAInName

        val marketBookWithAInText = processMarketBookWithAInText(marketBook, linesDataSet)
        if (marketBookWithAInText.isNotEmpty()) return marketBookWithAInText

        val data = marketBook.data.data
        if (data != null && data.size == 1) {
            val curData = data.first()
            // The row's market is its first item with a non-zero idTipMarket. A row without one
            // looks up market 0.
            val idMarket = curData.firstOrNull { it.idTipMarket != 0 }?.idTipMarket ?: 0
            // Lines are ordered by type, then by param. A market id with no lines yields no group.
            linesDataSet[idMarket]?.sortedWith(compareBy(Line::type, Line::param))?.forEach {
                val marketResponse = marketResponses!![idMarket]!!
                // For this market, a line is kept only when it renders exactly two items. The
                // param is then inserted as a middle text between them, so [first, second] becomes
                // [first, param, second]. Lines that render any other count are dropped.
                if (idMarket == MARKET_TYPE_FOR_SPECIAL_PROCESSING) {
                    val items = processItems(curData, it, null, marketBook.isPopular)
                        .toMutableList()
                    if (items.size == 2) {
                        items.add(
                            1,
                            MarketBookLineItem.Text(
                                line = it,
                                value = it.param,
                                isMiddleCase = true,
                                isFirstFullRow = false,
                                isCyberHandicap = false
                            )
                        )
                        marketModel(marketResponse, it)
                            ?.also { market -> itemsSection.add(MarketBookLine(market, it, items)) }
                    }
                } else {
                    // marketModel returns null when no model can be built, and then the line is
                    // skipped.
                    marketModel(marketResponse, it)
                        ?.also { market ->
                            itemsSection.add(
                                MarketBookLine(
                                    market,
                                    it,
                                    processItems(curData, it, null, marketBook.isPopular)
                                )
                            )
                        }
                }
            }

            if (itemsSection.isNotEmpty()) line.add(itemsSection)
        } else {
            val mapLines = hashMapOf<String, ArrayList<MarketBookLine>>()
            // Iterates a copy of the template rows and skips empty rows. A line reached through
            // several rows gets one MarketBookLine per row.
            data?.let { ArrayList(it) }.orEmpty()
                .forEach eachData@{ curData ->
                    if (curData.isEmpty()) return@eachData

                    val idMarket = curData.firstOrNull { it.idTipMarket != 0 }?.idTipMarket ?: 0
                    linesDataSet[idMarket]?.sortedWith(
                        compareBy(
                            Line::type, Line::param
                        )
                    )
                        ?.forEach lines@{
                            val marketResponse = marketResponses!![idMarket]!!
                            val items = processItems(curData, it, null, marketBook.isPopular)
                            // Unlike the single-row branch, a null model here throws a
                            // NullPointerException instead of skipping the line.
                            val marketLine = MarketBookLine(
                                marketModel(marketResponse, it)!!,
                                it,
                                items
                            )

                            // Lines of markets 427, 428, 722 and 1002 are grouped by param, so
                            // each distinct param becomes its own group. For example, params 0.5,
                            // 0.5 and 1.5 give two groups. All other lines share itemsSection.
                            if ((MARKET_TYPE_CERTAIN_SCORE_PROCESSING + MARKET_TYPE_AFTER_5_INN + MARKET_TYPE_EXACT_COUNT)
                                    .contains(idMarket)) {
                                mapLines.getOrPut(marketLine.line.param) { ArrayList() }.add(marketLine)
                            } else {
                                itemsSection.add(marketLine)
                            }
                        }
                }

            if (itemsSection.isNotEmpty()) line.add(itemsSection)

            // HashMap iteration order decides the order of the per-param groups, which follow the
            // ungrouped group.
            for (entry in mapLines.entries) {
                line.add(ArrayList(entry.value))
            }
        }

        return line
    }

    /**
     * Works like createMarketBookLines for cyber events, with an extra layout for books on the
     * cyber map tab. In that layout, lines are split by the part of the param before "/".
     */
    private fun createMarketBookLinesCyber(
        marketBook: MarketBook,
        linesDataSet: Map<Int, Set<Line>>
    ): List<List<MarketBookLine>> {
        val line = mutableListOf<List<MarketBookLine>>()
        val itemsSection = arrayListOf<MarketBookLine>()

        val marketBookWithAInName = processMarketBookWithAInName(marketBook, linesDataSet)
        if (marketBookWithAInName.isNotEmpty()) return marketBookWithAInName

        val marketBookWithAInText = processMarketBookWithAInText(marketBook, linesDataSet)
        if (marketBookWithAInText.isNotEmpty()) return marketBookWithAInText

        val data = marketBook.data.data
        if (data != null && data.size == 1) {
            val curData = data.first()
            val idMarket = curData.firstOrNull { it.idTipMarket != 0 }?.idTipMarket ?: 0
            val linesCyber = linesDataSet[idMarket]

            // For the cyber map tab, each prefix becomes a separate group and the method returns
            // here, skipping the common add below. For example, params "1/2.5" and "1/3.5" share
            // group "1", while "2/2.5" forms group "2".
            if (marketBook.idTab == MarketTypeTabFilter.TAB_ID_CYBER_MAP) {
                // Lines are grouped by the part of the param before "/"
                val mapLines = ArrayMap<String, ArrayList<Line>>()
                linesCyber?.forEach {
                    mapLines.getOrPut(it.param.substringBefore("/")) { ArrayList() }.add(it)
                }
                mapLines.forEach {
                    // itemsSection is reused for each prefix group, so it is cleared first and
                    // copied into a new list when added.
                    itemsSection.clear()

                    it.value.sortedWith(
                        compareBy(
                            Line::type, Line::param
                        )
                    ).forEach { line ->
                        for (items in data) {
                            // A missing response ends the row loop for this line, skipping the
                            // line rather than throwing.
                            val marketResponse = marketResponses!![idMarket] ?: break
                            marketModel(marketResponse, line)
                                ?.also { market ->
                                    itemsSection.add(
                                        MarketBookLine(
                                            market,
                                            line,
                                            processItems(items, line, null, marketBook.isPopular)
                                        )
                                    )
                                }
                        }
                    }
                    if (itemsSection.isNotEmpty()) {
                        // Each group is sorted by line type, then param, after all of its lines
                        // are processed.
                        sortItemsSections(itemsSection)
                        line.add(arrayListOf(*itemsSection.toTypedArray()))
                    }
                }
                return line
            } else {
                linesCyber?.sortedWith(compareBy(Line::type, Line::param))?.forEach {
                    val marketResponse = marketResponses!![idMarket]!!
                    if (idMarket == MARKET_TYPE_FOR_SPECIAL_PROCESSING) {
                        val items = processItems(curData, it, null, marketBook.isPopular)
                            .toMutableList()
                        if (items.size == 2) {
                            items.add(
                                1,
                                MarketBookLineItem.Text(
                                    line = it,
                                    value = it.param,
                                    isMiddleCase = true,
                                    isFirstFullRow = false,
                                    isCyberHandicap = false
                                )
                            )
                            marketModel(
                                marketResponse,
                                it
                            )?.also { market ->
                                itemsSection.add(
                                    MarketBookLine(
                                        market,
                                        it,
                                        items
                                    )
                                )
                            }
                        }
                    } else {
                        marketModel(marketResponse, it)
                            ?.also { market ->
                                itemsSection.add(
                                    MarketBookLine(
                                        market,
                                        it,
                                        processItems(curData, it, null, marketBook.isPopular)
                                    )
                                )
                            }
                    }
                }
            }
            // Only the non-map single-row path reaches this point; all of its lines form one
            // group.
            if (itemsSection.isNotEmpty()) line.add(itemsSection)
        } else {
            val mapLines = HashMap<String, ArrayList<MarketBookLine>>()
            data?.let { ArrayList(it) }.orEmpty()
                .forEach eachData@{ curData ->
                    if (curData.isEmpty()) return@eachData
                    val idMarket = curData.firstOrNull { it.idTipMarket != 0 }?.idTipMarket ?: 0
                    val linesCyber = linesDataSet[idMarket]

                    // In the multi-row cyber map case, the prefix grouping only sets the visiting
                    // order. Lines still go into the shared itemsSection or into param groups,
                    // which are not split by prefix.
                    if (marketBook.idTab == MarketTypeTabFilter.TAB_ID_CYBER_MAP) {
                        val mapCyberLines = ArrayMap<String, ArrayList<Line>>()
                        linesCyber?.forEach {
                            mapCyberLines.getOrPut(it.param.substringBefore("/")) { ArrayList() }.add(it)
                        }
                        mapCyberLines.forEach {
                            it?.value?.sortedWith(
                                compareBy(
                                    Line::type, Line::param
                                )
                            )
                                ?.forEach lines@{ l ->
                                    val marketResponse = marketResponses!![idMarket]!!
                                    val items = processItems(curData, l, null, marketBook.isPopular)
                                    val marketLine = MarketBookLine(
                                        marketModel(marketResponse, l)!!,
                                        l,
                                        items
                                    )

                                    if ((MARKET_TYPE_CERTAIN_SCORE_PROCESSING + MARKET_TYPE_AFTER_5_INN + MARKET_TYPE_EXACT_COUNT)
                                            .contains(idMarket)) {
                                        mapLines.getOrPut(marketLine.line.param) { ArrayList() }.add(marketLine)
                                    } else {
                                        itemsSection.add(marketLine)
                                    }
                                }
                        }
                    } else {
                        linesCyber?.sortedWith(
                            compareBy(
                                Line::type, Line::param
                            )
                        )?.forEach {
                            val marketResponse = marketResponses!![idMarket]!!

                            val items = processItems(curData, it, null, marketBook.isPopular)
                            val marketLine = MarketBookLine(
                                marketModel(marketResponse, it)!!,
                                it,
                                items
                            )
                            if ((MARKET_TYPE_CERTAIN_SCORE_PROCESSING + MARKET_TYPE_AFTER_5_INN + MARKET_TYPE_EXACT_COUNT)
                                    .contains(idMarket)) {
                                mapLines.getOrPut(marketLine.line.param) { ArrayList() }.add(marketLine)
                            } else {
                                itemsSection.add(marketLine)
                            }
                        }
                    }
                }

            if (itemsSection.isNotEmpty()) line.add(itemsSection)

            for (entry in mapLines.entries) {
                line.add(ArrayList(entry.value))
            }
        }

        return line
    }

    /**
     * Handles books whose rows start with a text item containing "[a]". Every non-empty row must
     * start that way: the first non-empty row that does not makes the method return an empty list,
     * even after earlier rows matched. Lines are sorted by param, then type, unlike the other
     * builders. All rows feed one group, and a null model skips the line.
     */
    private fun processMarketBookWithAInText(
        marketBook: MarketBook,
        linesDataSet: Map<Int, Set<Line>>
    ): List<List<MarketBookLine>> {
        val line = mutableListOf<List<MarketBookLine>>()
        val itemsSection = mutableListOf<MarketBookLine>()
        marketBook.data.data?.forEach { data ->
            if (data.isEmpty()) return@forEach
            data.first().let {
                // This return leaves processMarketBookWithAInText itself, because forEach is
                // inline.
                if (!(it is MarketBook.ItemText && it.value.contains("[a]"))) return emptyList()
            }

            val idMarket = data.firstOrNull { it.idTipMarket != 0 }?.idTipMarket ?: 0
            linesDataSet[idMarket]?.sortedWith(compareBy(Line::param, Line::type))
                ?.forEach {
                    val marketResponse = marketResponses!![idMarket]!!
                    marketModel(marketResponse, it)
                        ?.also { market ->
                            itemsSection.add(
                                MarketBookLine(
                                    market,
                                    it,
                                    processItems(data, it, null, marketBook.isPopular)
                                )
                            )
                        }
                }
        }

        if (itemsSection.isNotEmpty()) line.add(itemsSection)

        return line
    }

    /**
     * Handles books whose name contains "[a]". The market id comes from the first item of the
     * first row, and that market's lines are split by the part of the param before "/". Each part
     * becomes a group with one MarketBookLine per line per row, sorted by type, then param. An
     * empty template returns an empty list.
     */
    private fun processMarketBookWithAInName(
        marketBook: MarketBook,
        linesDataSet: Map<Int, Set<Line>>
    ): List<List<MarketBookLine>> {
        val line = mutableListOf<List<MarketBookLine>>()
        val itemsSection = arrayListOf<MarketBookLine>()

        if (!marketBook.name.contains("[a]")) return line

        val bookData = marketBook.data.data ?: return emptyList()
        val idTipMarket = bookData.firstOrNull()?.firstOrNull()?.idTipMarket
            ?: return emptyList()
        val data = linesDataSet[idTipMarket]

        ArrayMap<String, ArrayList<Line>>().apply{
            data?.forEach {
                this.getOrPut(it.param.substringBefore("/")) { ArrayList() }.add(it)
            }
            // itemsSection is shared across entries, so it is cleared for each entry and copied
            // when added.
            this.forEach { entry ->
                itemsSection.clear()

                entry.value.forEach { l ->
                    for (items in bookData) {
                        val marketResponse = marketResponses!![idTipMarket] ?: break
                        marketModel(marketResponse, l)
                            ?.also { market ->
                                itemsSection.add(
                                    MarketBookLine(
                                        market,
                                        l,
                                        processItems(items, l, null, marketBook.isPopular)
                                    )
                                )
                            }
                    }
                }
                if (itemsSection.isNotEmpty()) {
                    sortItemsSections(itemsSection)
                    line.add(arrayListOf(*itemsSection.toTypedArray()))
                }
            }
        }

        return line
    }

    /**
     * Builds the line list for one player-props book. The team number comes from the book name: 1
     * when it holds a first-team marker, otherwise 2 when it holds a second-team marker, otherwise
     * there are no lines. Lines of that team are then laid out in one of three ways depending on
     * the book's market id. Lines for these markets must be PropsLine instances, because the casts
     * throw otherwise.
     */
    private fun createPropsLines(
        marketBook: MarketBook,
        linesDataSet: Map<Int, Set<Line>>
    ): List<MarketBookLine> {
        val line = mutableListOf<MarketBookLine>()
        // First-team markers win when both kinds appear, so a name with "@1@" and "@2@" gives team
        // 1.
        val teamNumber = if (firstTeamVariations.any { marketBook.name.contains(it) }) {
            1
        } else if (secondTeamVariations.any { marketBook.name.contains(it) }) {
            2
        } else {
            -1
        }
        if (teamNumber < 0) return emptyList()

        // The template must have at least one row with one item, and the market must have a
        // response; otherwise data!!, first() or the lookup throws.
        val data = marketBook.data.data!!
        val idTypeMarket = data.first().first().idTipMarket
        val lines = linesDataSet[idTypeMarket]
        val marketResponse = marketResponses!![idTypeMarket]!!

        // At-least markets: each player gets one line with a header text and one button per
        // threshold, with players ordered by getComparatorForPlayerPropsAtLeast. The text and
        // button templates come from the first row. Without either template, or without lines, the
        // book is empty.
        if (MARKET_TYPES_FOR_PLAYER_PROPS_AT_LEAST.contains(idTypeMarket)) {
            val textItem = data.firstOrNull()?.firstOrNull { it is MarketBook.ItemText }
                as? MarketBook.ItemText
            val buttonItem = data.firstOrNull()?.firstOrNull { it is MarketBook.ItemBtn }
                as? MarketBook.ItemBtn
            if (textItem == null || buttonItem == null || lines == null) return emptyList()

            lines.filter { (it as PropsLine).teamNumber == teamNumber }
                .groupBy { (it as PropsLine).playerName }
                .entries
                .sortedWith(getComparatorForPlayerPropsAtLeast())
                .forEach { propsLines ->
                    val sortedLines = propsLines.value.sortedBy { it.param.toDoubleOrNull() }
                    val items = mutableListOf<MarketBookLineItem>()
                    // Thresholds are ordered numerically, and a non-numeric param sorts first as
                    // null. The lowest threshold's line supplies the header text and the market.
                    val propsLine = sortedLines.first() as PropsLine
                    // Market book type 3 uses the combined "player/param" replacement
                    val playerText = if (marketBook.marketType == 3) {
                        LineTextReplacer.replace(
                            sourceText = textItem.value,
                            sport = sportResponse,
                            koefStr = "${propsLine.playerName}/${propsLine.param}",
                            firstTeam = firstTeam!!,
                            secondTeam = secondTeam!!,
                            isPlayerProps = false,
                                needHideKoefStr = false
                        )
                    } else {
                        LineTextReplacer.replace(
                            sourceText = textItem.value,
                            sport = sportResponse,
                            koefStr = propsLine.playerName,
                            firstTeam = firstTeam!!,
                            secondTeam = secondTeam!!,
                            isPlayerProps = false,
                                needHideKoefStr = false
                        )
                    }
                    items.add(
                        MarketBookLineItem.Text(
                            line = sortedLines.first(),
                            value = playerText,
                            isMiddleCase = false,
                            isFirstFullRow = true,
                            isCyberHandicap = false,
                        )
                    )

                    // One button per threshold, each built from the same button template and
                    // outcome index.
                    sortedLines.forEachIndexed { index, props ->
                        val propsLine = props as PropsLine

                        val buttonText = if (marketBook.marketType == 3) {
                            LineTextReplacer.replacePropsFromMarketBook(
                                 buttonItem.text,
                                props.param
                            )
                        } else {
                            LineTextReplacer.replace(
                                sourceText = buttonItem.text,
                                sport = sportResponse,
                                koefStr = propsLine.playerName,
                                firstTeam = firstTeam!!,
                                secondTeam = secondTeam!!,
                                isPlayerProps = false,
                                needHideKoefStr = false
                            )
                        }
                        // Buttons are laid out in rows of GRID_COLUMNS_COUNT, and those in the
                        // last partial row carry that row's count. With 5 lines, 5 % 3 = 2, so
                        // indices 3 and 4 get 2 and indices 0 to 2 get 3. With 6 lines, the
                        // remainder is 0 and all get 3.
                        val columnsCountInLastRow = sortedLines.size % GRID_COLUMNS_COUNT
                        val spanSize =
                            if ((index >= sortedLines.size - columnsCountInLastRow)
                                && (columnsCountInLastRow != 0)
                            ) {
                                columnsCountInLastRow
                            } else {
                                GRID_COLUMNS_COUNT
                            }
                        // An elevated coefficient is looked up only when a profile is set and the
                        // line is a darling market type; otherwise it stays null.
                        var koef: Double? = null
                        if (profile != null) {
                            if (propsLine.isDarlingMarketType()) {
                                koef = DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(
                                    eventId, eventSportId, profile!!,
                                    firstPlayer, secondPlayer,
                                    eventIsLive, propsLine.koefs,
                                    buttonItem.oddNumber - 1,
                                    propsLine.isDarlingMarketType(), isNationalTeam
                                )
                            }
                        }
                        // The template's oddNumber minus one is the outcome index used for the
                        // button, the coupon check and the coefficient lookup.
                        items.add(
                            MarketBookLineItem.Btn(
                                line = propsLine,
                                oddNumber = buttonItem.oddNumber - 1,
                                text = buttonText,
                                isTextMiddleCase = false,
                                isPopular = marketBook.isPopular,
                                isInCoupon = isInCoupon(propsLine, buttonItem.oddNumber - 1),
                                countBtnsInRow = spanSize,
                                elevatedKoef = koef,
                            )
                        )
                    }
                    // The market is built from the first line, and the player's whole line is
                    // dropped when that fails.
                    val market = marketModel(
                        marketResponse,
                        sortedLines.first()
                    )
                    if (market != null) {
                        line.add(MarketBookLine(market, sortedLines.first(), items))
                    }
                }
        } else if (MARKET_TYPES_FOR_PLAYER_PROPS_UNDER_OVER.contains(idTypeMarket)) {
            lines?.filter { (it as PropsLine).teamNumber == teamNumber }
                ?.groupBy { (it as PropsLine).playerName }
                ?.entries
                ?.sortedWith(getComparatorForPlayerPropsUnderOver())
                ?.forEach { playersProps ->
                    playersProps.value.forEach { propsLine ->
                        data.forEach {
                            marketModel(
                                marketResponse,
                                propsLine
                            )?.also { market ->
                                val items = processItems(
                                    items = it,
                                    line = propsLine,
                                    marketBookMarketType = marketBook.marketType,
                                    isPopular = marketBook.isPopular,
                                    isPlayerProps = true,
                                )
                                line.add(MarketBookLine(market, propsLine, items))
                            }
                        }
                    }
                }
        } else {
            // Any other props market: the team's lines are ordered by numeric param, and each is
            // rendered once per template row.
            lines?.sortedBy { it.param.toDoubleOrNull() }?.forEach { props ->
                if ((props as PropsLine).teamNumber != teamNumber) return@forEach

                data.forEach {
                    marketModel(
                        marketResponse,
                        props
                    )?.also { market ->
                        val items = processItems(
                            items = it,
                            line = props,
                            marketBookMarketType = marketBook.marketType,
                            isPopular = marketBook.isPopular,
                            isPlayerProps = true,
                        )
                        line.add(MarketBookLine(market, props, items))
                    }
                }
            }
        }
        return line
    }

    /**
     * Wraps the props lines in one section and keeps only lines with at least one unblocked
     * button. The title is the book name with team placeholders replaced and an empty koefStr.
     */
    private fun createPropsSection(
        marketBook: MarketBook,
        lines: List<MarketBookLine>
    ): MarketBookSection {
        val sectionLines =
            lines.filter { it.items.any { item -> item is MarketBookLineItem.Btn && !item.isBlocked() } }
        val marketBookHeader = MarketBookHeader(
            marketBookId = marketBook.id,
            idTab = marketBook.idTab,
            sort = marketBook.sort,
            title = LineTextReplacer.replace(
                marketBook.name,
                sportResponse,
                "",
                firstTeam!!,
                secondTeam!!,
                isPlayerProps = false,
                needHideKoefStr = false
            ),
            useIdTipMarket = marketBook.useIdTipMarket,
            isPopular = marketBook.isPopular,
            isActive = marketBook.isActive
        )
        return MarketBookSection(marketBookHeader, sectionLines)
    }

    /**
     * Turns one group of lines into sections. Correct-score books (first useIdTipMarket 936) get
     * one section per distinct param, in first-seen order. Other books get one section driven by
     * the group's first line, or none for an empty group. Each section keeps lines that have an
     * unblocked button and, for correct score, the matching param.
     */
    private fun createSection(
        marketBook: MarketBook,
        lines: List<MarketBookLine>
    ): List<MarketBookSection> {
        val isCorrectScore = marketBook.useIdTipMarket.firstOrNull() == MARKET_CORRECT_SCORE
        val distinctLines = if (isCorrectScore) {
            lines.map { it.line }.distinctBy { it.param }
        } else {
            lines.take(1).map { it.line }
        }
        val sections = mutableListOf<MarketBookSection>()
        // For cyber events, the first line whose items are all text (or that has no items) goes to
        // the top of each section in the last title branch. Without this, the button filter below
        // would drop it.
        var line: MarketBookLine? = null
        if (isCyberMarketBook) {
            line = lines.find { it.items.all { it is MarketBookLineItem.Text } }
        }
        distinctLines.forEach { l ->
            val sectionLines = lines.filter {
                it.items.any { item -> item is MarketBookLineItem.Btn && !item.isBlocked() }
                        && (if (isCorrectScore) it.line.param == l.param else true)
            }
            // Title choice: a book that uses only market 335 shows its name with "[a]" replaced by
            // "X". A line of type 722 takes the first line's market text. Any other line uses the
            // book name with the line's param substituted, and only that branch gets the cyber
            // text line.
            val section = if (marketBook.useIdTipMarket.size == 1
                && marketBook.useIdTipMarket.contains(MARKET_TYPE_FOR_SPECIAL_PROCESSING)
            ) {
                MarketBookSection(
                    MarketBookHeader(
                        marketBookId = marketBook.id,
                        idTab = marketBook.idTab,
                        sort = marketBook.sort,
                        title = marketBook.name.replace("[a]", "X"),
                        useIdTipMarket = marketBook.useIdTipMarket,
                        isPopular = marketBook.isPopular,
                        isActive = marketBook.isActive
                    ), sectionLines
                )
            } else if (l.type == MARKET_TYPE_AFTER_5_INN) {
                MarketBookSection(
                    MarketBookHeader(
                        marketBookId = marketBook.id,
                        idTab = marketBook.idTab,
                        sort = marketBook.sort,
                        title = lines[0].market.text,
                        useIdTipMarket = marketBook.useIdTipMarket,
                        isPopular = marketBook.isPopular,
                        isActive = marketBook.isActive
                    ), sectionLines
                )
            } else {
                val tmpList = sectionLines.toMutableList()
                if (line != null) {
                    tmpList.add(0, line)
                }

                MarketBookSection(
                    MarketBookHeader(
                        marketBookId = marketBook.id,
                        idTab = marketBook.idTab,
                        sort = marketBook.sort,
                        title = LineTextReplacer.replace(
                            marketBook.name,
                            sportResponse,
                            l.param,
                            firstTeam!!,
                            secondTeam!!,
                            isPlayerProps = false,
                            needHideKoefStr = false
                        ),
                        useIdTipMarket = marketBook.useIdTipMarket,
                        isPopular = marketBook.isPopular,
                        isActive = marketBook.isActive
                    ), tmpList
                )
            }
            sections.add(section)
        }

        return sections
    }

    /**
     * Returns the cached model for the response's id. On first request, it builds the model from
     * marketResponses by that id using the current line's param. The cached model keeps the param
     * of the line that built it and is reused for later lines of the same market. A failed build
     * is not cached, so it is retried next time.
     */
    private fun marketModel(
        marketResponse: MarketResponse,
        line: Line
    ): Market? {
        val marketId = marketResponse.id
        // Markets are cached by id, only successfully built models are stored
        if (markets[marketId] == null) {
            marketResponses?.get(marketId)?.toModel(
                sportResponse,
                line.param,
                firstTeam!!,
                secondTeam!!
            )?.also { markets[marketId] = it }
        }

        return markets[marketId]
    }

    /**
     * True when the first coupon bet with an equal line has this outcome. A bet with numberOutcome
     * 2 marks only the button whose oddNumber minus one is 2. With no matching bet the result is
     * false, since null never equals an Int.
     */
    private fun isInCoupon(line: Line, oddNumber: Int) =
        betsInCoupon.find { it.line == line }?.numberOutcome?.toInt() == oddNumber

    /**
     * Renders one template row for a line into text and button items, in template order. Buttons
     * get resolved text, emphasis, a per-row count, an in-coupon flag and an optional elevated
     * coefficient. Texts get their placeholders replaced and are capitalised unless they sit
     * between two buttons. Any template item other than ItemBtn or ItemText throws
     * IllegalArgumentException.
     */
    private fun processItems(
        items: List<MarketBook.Item>,
        line: Line,
        marketBookMarketType: Int?,
        isPopular: Boolean,
        isPlayerProps: Boolean = false
    ): List<MarketBookLineItem> {
        val res = mutableListOf<MarketBookLineItem>()

        var cur = -1
        items.forEach { item ->
            cur++
            when (item) {
                is MarketBook.ItemBtn -> {
                    // Emphasis looks at the following text item unless the button is among the
                    // last RELATIONS_COUNT items; then it looks at the preceding one, and only
                    // past index 1. For [Btn, Text, Btn], the button at 0 checks the text at 1.
                    // The button at 2 is not below 3 − 2 = 1, so it checks index 1, and 2 > 1
                    // holds.
                    val needBold = if (cur < items.size - RELATIONS_COUNT) {
                        (items.getOrNull(cur + 1) as? MarketBook.ItemText)
                            ?.let { it.idTipMarket != 0 && it.value.isNotEmpty() }
                    } else {
                        (items.getOrNull(cur - 1) as? MarketBook.ItemText)
                            ?.let { cur > 1 && it.idTipMarket != 0 && it.value.isNotEmpty() }
                    } ?: false


                    // Button text: cyber handicap lines get the param signed for this outcome, and
                    // other regular lines replace with an empty koefStr. Props lines use the
                    // player name, or "player/param" for market book type 3.
                    val text = if (line !is PropsLine) {
                        if (isCyberMarketBook && line.isHandicap) {
                            val param = HandicapSignHelper.paramWithSignForOutcomeNew(
                                line.param,
                                line.favorite,
                                item.oddNumber.toByte(),
                                line.type
                            )
                            LineTextReplacer.replace(
                                sourceText = item.text,
                                sport = sportResponse,
                                koefStr = param,
                                firstTeam = firstTeam!!,
                                secondTeam = secondTeam!!,
                                isPlayerProps = isPlayerProps,
                                needHideKoefStr = false
                            )
                        } else {
                            LineTextReplacer.replace(
                                sourceText = item.text,
                                sport = sportResponse,
                                koefStr = "",
                                firstTeam = firstTeam!!,
                                secondTeam = secondTeam!!,
                                isPlayerProps = isPlayerProps,
                                needHideKoefStr = false
                            )
                        }
                    } else {
                        if (marketBookMarketType != 3) {
                            LineTextReplacer.replace(
                                sourceText = item.text,
                                sport = sportResponse,
                                koefStr = line.playerName,
                                firstTeam = firstTeam!!,
                                secondTeam = secondTeam!!,
                                isPlayerProps = isPlayerProps,
                                needHideKoefStr = false
                            )
                        } else {
                            LineTextReplacer.replace(
                                sourceText = item.text,
                                sport = sportResponse,
                                koefStr = "${line.playerName}/${line.param}",
                                firstTeam = firstTeam!!,
                                secondTeam = secondTeam!!,
                                isPlayerProps = isPlayerProps,
                                needHideKoefStr = false
                            )
                        }
                    }
                    // Buttons per row is 1 when every item but one has idTipMarket 0; otherwise it
                    // is the number of items typed "btn". A row of three with two zero ids gives
                    // 1, and [Btn, Text, Btn] with non-zero ids gives 2.
                    val isThereOtherMarkets = if (items.count { it.idTipMarket == 0 } ==
                        items.size - 1
                    ) {
                        1
                    } else {
                        items.count { it.type == "btn" }
                    }

                    var koef: Double? = null
                    if (profile != null) {
                        if (line.isDarlingMarketType()) {
                            koef = DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(
                                eventId, eventSportId, profile!!,
                                firstPlayer, secondPlayer,
                                eventIsLive, line.koefs, item.oddNumber - 1,
                                line.isDarlingMarketType(), isNationalTeam
                            )
                        }
                    }

                    val btn = MarketBookLineItem.Btn(
                        line = line,
                        oddNumber = item.oddNumber - 1,
                        text = text,
                        isTextMiddleCase = needBold,
                        isPopular = isPopular,
                        isInCoupon = isInCoupon(line, item.oddNumber - 1),
                        countBtnsInRow = isThereOtherMarkets,
                        elevatedKoef = koef
                    )
                    // A button is left out when the line gives it no coefficient or its text is
                    // empty.
                    if (btn.koef != null && text.isNotEmpty()) res.add(btn)
                }
                is MarketBook.ItemText -> {
                    // A text counts as middle only when both neighbours are buttons, so index 0
                    // never qualifies.
                    val nextBtn = ((cur > 0 && items.getOrNull(cur - 1) is MarketBook.ItemBtn)
                            && items.getOrNull(cur + 1) is MarketBook.ItemBtn)

                    var needUpperCaseFirst = true
                    var isHandicap = false
                    // Handicap text: cyber events use replaceTeamsParams and flag the item as a
                    // cyber handicap, while others substitute paramWithSigns. Non-handicap text
                    // substitutes paramWithSign for regular lines and the player name for props.
                    // For book type 3 it uses the player name when the value is exactly "[a]", and
                    // the param otherwise.
                    val text = if (line.isHandicap) {
                        if (isCyberMarketBook) {
                            isHandicap = true
                            replaceTeamsParams(item.value, firstTeam!!, secondTeam!!)
                        } else {
                            LineTextReplacer.replace(
                                sourceText = item.value,
                                sport = sportResponse,
                                koefStr = line.paramWithSigns(),
                                firstTeam = firstTeam!!,
                                secondTeam = secondTeam!!,
                                isPlayerProps = false,
                                needHideKoefStr = false
                            )
                        }
                    } else {
                        val res = if (line !is PropsLine) {
                            LineTextReplacer.replace(
                                sourceText = item.value,
                                sport = sportResponse,
                                koefStr = line.paramWithSign(),
                                firstTeam = firstTeam!!,
                                secondTeam = secondTeam!!,
                                isPlayerProps = false,
                                needHideKoefStr = false
                            )
                        } else {
                            if (marketBookMarketType != 3) {
                                LineTextReplacer.replace(
                                    sourceText = item.value,
                                    sport = sportResponse,
                                    koefStr = line.playerName,
                                    firstTeam = firstTeam!!,
                                    secondTeam = secondTeam!!,
                                    isPlayerProps = isPlayerProps,
                                needHideKoefStr = false
                                )
                            } else {
                                LineTextReplacer.replacePropsFromMarketBook(
                                    item.value,
                                    if (item.value == "[a]") line.playerName else line.param
                                )
                            }
                        }
                        res
                    }
                    var newText = text
                    // Non-middle texts longer than two characters get their first character
                    // upper-cased in the default locale. For example, "total" becomes "Total",
                    // while "x" is kept.
                    if (!nextBtn && text.length > 2) {
                        newText = text.substring(0, 1).uppercase(Locale.getDefault()) +
                                text.substring(1)
                    }

                    var needBold = true
                    // Player-props lines with a single coefficient are not marked as a full first
                    // row.
                    if (line.isPlayerProps && line.koefs.size == 1) needBold = false

                    val i = MarketBookLineItem.Text(
                        line = line,
                        value = newText,
                        isMiddleCase = nextBtn,
                        isFirstFullRow = needBold,
                        isCyberHandicap = isHandicap
                    )
                    res.add(i)
                }
                else -> throw IllegalArgumentException("")
            }
        }

        // A row rendered only as buttons must offer at least one coefficient of 1.01 or more, or
        // nothing is shown. For example, buttons at 1.0 and 1.0 give an empty list. Rows
        // containing any text item skip this check, and an empty result stays empty.
        val hasBtnsWithOutKoef = res.all {
            it is MarketBookLineItem.Btn
        }
        if (hasBtnsWithOutKoef) {
            val hasKoefs = res.any {
                (it as MarketBookLineItem.Btn).koef?.let { it >= 1.01 } == true
            }
            if (!hasKoefs) {
                return emptyList()
            }
        }

        return res
    }

    /**
     * Builds the cyber result: tabs derived from the cyber sections, plus the regular sections
     * from dataSet. Each non-empty cyber section adds its market ids under a (tab id, card) key.
     * Cyber map sections use the param part before "/" parsed as Int as the card, and other tabs
     * use card 0. A base tab (0, 0) is always added, then one tab per key, then an outright tab
     * when the event has one.
     */
    private fun resultDataCyber(): Data {
        val filters = mutableListOf<MarketTypeTabFilter>()
        val filtersPair = mutableMapOf<Pair<Int, Int>, HashSet<Int>>()
        val section = mutableListOf<MarketBookSection>()
        dataSetCyber.forEach {
            it.value.forEach { cyberSection ->
                if (cyberSection.items.isNotEmpty()) {
                    section.add(cyberSection)

                    val idTab = cyberSection.header.idTab
                    if (idTab == MarketTypeTabFilter.TAB_ID_CYBER_MAP) {
                        val keyCards = arrayListOf<Int>()
                        cyberSection.items.forEach {
                            // toInt throws for a prefix that is not an integer.
                            val keyCard = it.line.param.substringBefore("/").toInt()
                            keyCards.add(keyCard)
                            filtersPair.getOrPut(idTab to keyCard) { HashSet() }
                        }
                        // A card can repeat in keyCards, and adding the same ids to the set again
                        // leaves it unchanged. Params "1/2.5", "1/3.5" and "2/2.5" give cards 1, 1
                        // and 2, and keys (idTab, 1) and (idTab, 2).
                        keyCards.forEach { keyCard ->
                            val tmpList = cyberSection.items.filter { it.line.param.substringBefore("/").toInt() == keyCard }
                            filtersPair[idTab to keyCard]!!.addAll(
                                tmpList.map { it.market.id }
                            )
                        }
                    } else {
                        filtersPair.getOrPut(idTab to 0) { HashSet() }
                            .addAll(cyberSection.items.map { it.market.id })
                    }
                }
            }
        }

        // The base tab is dereferenced with !!, while per-key tabs for which createCyberTab
        // returns null are skipped.
        filters.add(MarketTypeTabFilter.createCyberTab(0, 0, emptySet())!!)
        if (filtersPair.isNotEmpty() || eventHasOutright) {
            filtersPair.forEach {
                MarketTypeTabFilter.createCyberTab(
                    id = it.key.first,
                    cardNumber = it.key.second,
                    lineTypes = it.value
                )?.also {
                    filters.add(it)
                }
            }
        }

        if (eventHasOutright) filters.add(MarketTypeTabFilter.createOutrightTab())

        val otherSection = mutableListOf<MarketBookSection>()
        dataSet.forEach {
            it.value.forEach {
                if (it.items.isNotEmpty()) {
                    otherSection.add(it)
                }
            }
        }

        val sortedFilters = filters.sortedCyberTabs()
        // Both section lists are ordered by header sort; the size checks only skip trivial sorts.
        if (section.size > 1) {
            section.sortBy { it.header.sort }
        }
        if (otherSection.size > 1) {
            otherSection.sortBy { it.header.sort }
        }
        // Regular sections become allSection, and cyber sections become cyberSections.
        return Data(sortedFilters, Sections(otherSection, section))
    }


    /**
     * Orders by the tabs' natural ordering. Because sorted is stable, the earlier sortedBy on
     * idTab only settles ties. Only the first TAB_ID_TOURNAMENTS tab found is moved.
     */
    private fun List<MarketTypeTabFilter>.sortedCyberTabs(): List<MarketTypeTabFilter> {
        val set = this.sortedBy { it.idTab }.sorted()
        // The tab with id 99 is always placed last
        val betSaverTab = set.firstOrNull { it.idTab == MarketTypeTabFilter.TAB_ID_TOURNAMENTS }
        val list = set.toMutableList()
        if (betSaverTab != null) {
            list.remove(betSaverTab)
            list.add(betSaverTab)
        }

        return list
    }


    /**
     * Builds the regular result from the non-empty sections in dataSet, collecting market ids per
     * header idTab. Tab 0 is always added. Per-tab filters are added only when sections span more
     * than one tab or the event has an outright, so sections all in one tab without an outright
     * give just tab 0. The players tab is added when the event has player tabs and none exists
     * yet, then the outright tab. cyberSections is left empty.
     */
    private fun resultData(): Data {
        val not101SortedSections = mutableListOf<MarketBookSection>()

        val idTabs = mutableMapOf<Int, HashSet<Int>>()
        dataSet.forEach {
            it.value.forEach {
                if (it.items.isNotEmpty()) {
                    not101SortedSections.add(it)
                    idTabs.getOrPut(it.header.idTab) { HashSet() }
                        .addAll(it.items.map { it.market.id })
                }
            }
        }

        val filters = mutableListOf<MarketTypeTabFilter>()
        filters.add(MarketTypeTabFilter.createById(0, emptySet())!!)

        if (idTabs.size > 1 || eventHasOutright) {
            idTabs.forEach {
                MarketTypeTabFilter.createById(it.key, it.value)?.also {
                    filters.add(it)
                }
            }
        }

        if (eventHasPlayerTabs) {
            // Players tab has id 8
            val hasPropsTab = filters.none { it.idTab == MarketTypeTabFilter.TAB_ID_PLAYERS }
            if (hasPropsTab) {
                filters.add(MarketTypeTabFilter.createById(8, emptySet())!!)
            }
        }

        if (eventHasOutright) filters.add(MarketTypeTabFilter.createOutrightTab())

        // Tabs and sections are put in their natural ordering.
        return Data(filters.sorted(), Sections(not101SortedSections.sorted(), emptyList()))
    }

    /**
     * Sorts in place by line type, then param. Params compare as strings, so "10.5" sorts before
     * "9.5".
     */
    private fun sortItemsSections(itemsSection: ArrayList<MarketBookLine>) {
        itemsSection.sortWith(compareBy({ it.line.type }, { it.line.param }))
    }

    /**
     * Orders players by their highest numeric threshold, descending. On equal thresholds, it
     * orders by that line's first coefficient, ascending, then by player name. Non-numeric params
     * count as 0.0 and a missing coefficient as 1.0. A top of 2.5 comes before 1.5; with both at
     * 2.5 and coefficients 1.8 and 1.6, the 1.6 player comes first.
     */
    private fun getComparatorForPlayerPropsAtLeast(): Comparator<Map.Entry<String, List<Line>>> {
        return Comparator { o1, o2 ->
            val propsLine1 = o1.value.maxByOrNull { it.param.toDoubleOrNull() ?: 0.0 } as PropsLine
            val propsLine2 = o2.value.maxByOrNull { it.param.toDoubleOrNull() ?: 0.0 } as PropsLine
            val propsLineParam1 = propsLine1.param.toDoubleOrNull() ?: 0.0
            val propsLineParam2 = propsLine2.param.toDoubleOrNull() ?: 0.0
            val propsLineKoef1 = propsLine1.koefs.getOrNull(0) ?: 1.0
            val propsLineKoef2 = propsLine2.koefs.getOrNull(0) ?: 1.0
            when {
                propsLineParam1 == propsLineParam2 -> {
                    when {
                        propsLineKoef1 == propsLineKoef2 -> {
                            propsLine1.playerName.compareTo(propsLine2.playerName)
                        }
                        propsLineKoef1 > propsLineKoef2 -> {
                            1
                        }
                        propsLineKoef1 < propsLineKoef2 -> {
                            -1
                        }
                        else -> {
                            0
                        }
                    }
                }
                propsLineParam1 > propsLineParam2 -> {
                    -1
                }
                propsLineParam1 < propsLineParam2 -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
    }

    /**
     * Orders players by their highest numeric param, descending, then by player name (the group
     * key), ascending. Non-numeric params count as 0.0.
     */
    private fun getComparatorForPlayerPropsUnderOver(): Comparator<Map.Entry<String, List<Line>>> {
        return Comparator { o1, o2 ->
            val propsLine1 = o1.value.maxByOrNull { it.param.toDoubleOrNull() ?: 0.0 } as PropsLine
            val propsLine2 = o2.value.maxByOrNull { it.param.toDoubleOrNull() ?: 0.0 } as PropsLine
            val propsLineParam1 = propsLine1.param.toDoubleOrNull() ?: 0.0
            val propsLineParam2 = propsLine2.param.toDoubleOrNull() ?: 0.0
            when {
                propsLineParam1 == propsLineParam2 -> {
                    o1.key.compareTo(o2.key)
                }
                propsLineParam1 > propsLineParam2 -> {
                    -1
                }
                propsLineParam1 < propsLineParam2 -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
    }

    /**
     * Tabs and sections produced by one processing pass.
     */
    class Data(val tabs: List<MarketTypeTabFilter>, val sections: Sections)

    /**
     * allSection holds the regular sections; cyberSections is filled only for cyber events.
     */
    class Sections(
        val allSection: List<MarketBookSection>,
        val cyberSections: List<MarketBookSection>
    )

    /**
     * Identifies a highlighted coupon outcome by its line and outcome index.
     */
    class SelectedBet(val line: Line?, val numberOutcome: Int) {
        companion object {
            /**
             * Returns null for a null button.
             */
            fun fromBtn(item: MarketBookLineItem.Btn?) =
                item?.let { SelectedBet(it.line, it.oddNumber) } ?: null
        }

        /**
         * Equal when both line and outcome match. hashCode sums the line hash and the outcome, so
         * equal bets hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (other is SelectedBet) {
                if ((other.line == line) && (other.numberOutcome == numberOutcome)) return true
            }
            return false
        }

        override fun hashCode(): Int {
            return (line?.hashCode() ?: 0) + numberOutcome
        }
    }

    /**
     * Market ids and layout constants used by the builders. The player-props ranges are inclusive,
     * so 584..616 adds 33 ids.
     */
    companion object {
        private const val MARKET_TYPE_EXACT_COUNT = 1002
        private const val MARKET_TYPE_AFTER_5_INN = 722
        private val MARKET_TYPE_CERTAIN_SCORE_PROCESSING = setOf(427, 428)
        private const val MARKET_TYPE_FOR_SPECIAL_PROCESSING = 335
        private const val MARKET_CORRECT_SCORE = 936
        /**
         * Count of trailing items for which processItems looks backwards for button emphasis.
         */
        private const val RELATIONS_COUNT = 2
        private const val GRID_COLUMNS_COUNT = 3
        private val MARKET_TYPES_FOR_PLAYER_PROPS_AT_LEAST =
            setOf(649, 650, 651, 652) + (584..616)
        private val MARKET_TYPES_FOR_PLAYER_PROPS_UNDER_OVER = setOf<Int>() + (663..685)

        private val firstTeamVariations = listOf("1@", "@1", "@1@")
        private val secondTeamVariations = listOf("2@", "@2", "@2@")
    }
}
