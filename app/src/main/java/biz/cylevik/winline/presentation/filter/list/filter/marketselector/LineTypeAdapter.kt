/*
 * Defines the fixed market-id lists behind four line-type filters: main, result, handicap and
 * total. Each Item maps a sport id to its market ids, keeps a second map for big match days and
 * keeps a fallback list for sports the map lacks. The object gathers every item's market ids into
 * one lookup set. Item also answers two per-sport questions: whether a coefficient string is
 * shown, and which market id is singled out for the chosen line type.
 */
package biz.cylevik.winline.presentation.filter.list.filter.marketselector

import androidx.annotation.StringRes
import biz.cylevik.winline.R

@Suppress("MemberVisibilityCanBePrivate", "unused")
object LineTypeAdapter {
    /**
     * Sport 195 is the only entry whose big-match-day list differs from the regular one: it drops
     * 1102.
     */
    val MAIN_ITEM = Item(
        Type.MAIN,
        hashMapOf(
            1 to listOf(490, 1049, 479, 473, 478, 375),
            5 to listOf(491, 952),
            4 to listOf(490, 1049, 16),
            195 to listOf(490, 1049, 1102),
            2 to listOf(491, 1049),
            193 to listOf(491, 1049)
        ),
        marketIdsForBigMatchDay = hashMapOf(
            1 to listOf(490, 1049, 479, 473, 478, 375),
            5 to listOf(491, 952),
            4 to listOf(490, 1049, 16),
            195 to listOf(490, 1049),
            2 to listOf(491, 1049),
            193 to listOf(491, 1049)
        ),
        defaultMarketIds = listOf(490, 491, 1366, 1, 1367, 16, 931, 1368),
        titleResId = R.string.market_type_main
    )

    val RESULT_ITEM = Item(
        Type.RESULT,
        hashMapOf(
            1 to listOf(490, 479, 473, 478, 375),
            5 to listOf(491),
            4 to listOf(490, 16),
            2 to listOf(491)
        ),
        marketIdsForBigMatchDay = hashMapOf(
            1 to listOf(490, 479, 473, 478, 375),
            5 to listOf(491),
            4 to listOf(490, 16),
            2 to listOf(491)
        ),
        defaultMarketIds = listOf(490, 491, 1366, 1, 1367, 16, 931, 1368),
        titleResId = R.string.line_type_result
    )

    val HANDICAP_ITEM = Item(
        Type.HANDICAP,
        hashMapOf(
            1 to listOf(1073),
            5 to listOf(1073),
            4 to listOf(1073),
            2 to listOf(1073),
            205 to listOf(1423)
        ),
        marketIdsForBigMatchDay = hashMapOf(
            1 to listOf(1073),
            5 to listOf(1073),
            4 to listOf(1073),
            2 to listOf(1073),
            205 to listOf(1423)
        ),
        defaultMarketIds = listOf(1073, 1423),
        titleResId = R.string.line_type_handicap
    )

    val TOTAL_ITEM = Item(
        Type.TOTAL,
        hashMapOf(
            1 to listOf(1049),
            5 to listOf(1049),
            4 to listOf(1049),
            2 to listOf(1049),
            205 to listOf(1422)
        ),
        marketIdsForBigMatchDay = hashMapOf(
            1 to listOf(1049),
            5 to listOf(1049),
            4 to listOf(1049),
            2 to listOf(1049),
            205 to listOf(1422)
        ),
        defaultMarketIds = listOf(1049, 1422),
        titleResId = R.string.line_type_total
    )

    /**
     * This is the id that MAIN_ITEM lists for sport 195 but leaves out of its big-match-day map.
     */
    const val MARKET_EXCLUDE_FOR_SEARCH_FOR_BIG_MATCH_DAY = 1102

    /**
     * This is the same instance as MAIN_ITEM, so the two compare equal by reference.
     */
    val DEFAULT_SELECTED_ITEM = MAIN_ITEM

    /**
     * These are exactly the ids used by HANDICAP_ITEM (1073, 1423) and TOTAL_ITEM (1049, 1422).
     */
    val setOfTotalPlusHandicap = setOf(1049, 1073, 1422, 1423)

    /**
     * DEFAULT_SELECTED_ITEM is listed first, so main's ids are added to lineTypesSet before the
     * others.
     */
    private val ITEMS = listOf(
        DEFAULT_SELECTED_ITEM,
        RESULT_ITEM,
        HANDICAP_ITEM,
        TOTAL_ITEM,
    )

    /**
     * Коллекция всех маркетов из всех пунктов
     */
    val lineTypesSet = LinkedHashSet<Int>().apply {
        // Duplicate ids across items are kept once. Ids that appear only in
        // marketIdsForBigMatchDay would not be collected here.
        for (item in ITEMS) {
            for (list in item.marketIds.values) {
                addAll(list)
            }
            addAll(item.defaultMarketIds)
        }
    } as Set<Int>

    class Item(
            val type: Type,
            val marketIds: HashMap<Int, List<Int>>,
            val marketIdsForBigMatchDay: HashMap<Int, List<Int>>,
            val defaultMarketIds: List<Int>,
            @StringRes val titleResId: Int
    ) {
        companion object {
            /**
             * Market 1102 always yields true. Otherwise sports 1, 2, 4, 195 and 193 yield false
             * and any other sport yields true. For example, sport 5 with market 491 gives true,
             * and sport 1 with market 490 gives false.
             */
            fun isNeedShowKoefStr(sportId: Int, marketId: Int): Boolean {
                if (marketId == 1102) return true
                return !listOf(1, 2, 4, 195, 193).contains(sportId)
            }
        }

        // Reads only the shared item constants chosen by selectedLineType, never this instance's
        // own fields. For main or result, a known sport yields a single id, and an unknown sport
        // such as 205 yields [490, 491, 1366, 1, 1367].
        fun getProhibitedForVisibleMarketIds(selectedLineType: Type, sportId: Int): List<Int> {
            val result = arrayListOf<Int>()

            when (selectedLineType) {
                Type.MAIN -> {
                    // The run fallback fires only when the sport is absent or its list is empty,
                    // because add returns true and keeps let non-null.
                    MAIN_ITEM.marketIds[sportId]?.firstOrNull()?.let {
                        result.add(it)
                    } ?: run {
                        result.addAll(listOf(490, 491, 1366, 1, 1367))
                    }
                }
                Type.RESULT -> {
                    RESULT_ITEM.marketIds[sportId]?.firstOrNull()?.let {
                        result.add(it)
                    } ?: run {
                        result.addAll(listOf(490, 491, 1366, 1, 1367))
                    }
                }
                Type.HANDICAP -> {
                    (HANDICAP_ITEM.marketIds[sportId] ?: HANDICAP_ITEM.defaultMarketIds).firstOrNull()?.let {
                        result.add(it)
                    } ?: run {
                        result.addAll(listOf(1423))
                    }
                }
                Type.TOTAL -> {
                    (TOTAL_ITEM.marketIds[sportId] ?: TOTAL_ITEM.defaultMarketIds).firstOrNull()?.let {
                        result.add(it)
                    } ?: run {
                        result.addAll(listOf(1422))
                    }
                }
            }

            return result
        }
    }

    enum class Type {
        MAIN,
        RESULT,
        HANDICAP,
        TOTAL,
    }
}
