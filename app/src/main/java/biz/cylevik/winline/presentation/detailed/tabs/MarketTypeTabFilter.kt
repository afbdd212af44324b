/*
 * Models one tab of market filters: an integer id, a display title and the set of market ids the
 * tab covers. Factory functions map known ids to fixed titles and return null for any other id, so
 * callers can drop tabs they cannot show. Equality, hashing and ordering depend on idTab alone.
 * The object is written to and read from an Android Parcel field by field, in one fixed order.
 */
package biz.cylevik.winline.presentation.detailed.tabs

import android.os.Parcel
import android.os.Parcelable

class MarketTypeTabFilter(val idTab : Int,
                          val titleTab: String,
                          val markets: Set<Int>) : Parcelable, Comparable<MarketTypeTabFilter>{
    companion object {
        const val TAB_ID_ALL = 0
        const val TAB_ID_EXODUS = 1
        const val TAB_ID_FORA = 2
        const val TAB_ID_TOTAL = 3
        const val TAB_ID_SCORE = 4
        const val TAB_ID_CORNERS = 5
        const val TAB_ID_CARDS = 6
        const val TAB_ID_PLAYERS = 8
        const val TAB_ID_TOURNAMENTS = 99
        const val TAB_ID_STATISTICS = 9
        const val TAB_ID_COMBO = 10

        const val TAB_ID_CYBER_MATCH = 100
        const val TAB_ID_CYBER_MAP = 101

        /**
         * Only the ids listed below get a tab. The cyber ids and id 7 reach else and yield null.
         * lineTypes becomes the tab's markets as given.
         */
        fun createById(id : Int, lineTypes : Set<Int>) : MarketTypeTabFilter? {
            val title = when (id) {
                TAB_ID_ALL -> "\u0412\u0441\u0435"
                TAB_ID_EXODUS -> "\u0418\u0441\u0445\u043e\u0434"
                TAB_ID_FORA -> "\u0424\u043e\u0440\u0430"
                TAB_ID_TOTAL -> "\u0422\u043e\u0442\u0430\u043b"
                TAB_ID_SCORE -> "\u0421\u0447\u0435\u0442"
                TAB_ID_CORNERS -> "\u0423\u0433\u043b\u043e\u0432\u044b\u0435"
                TAB_ID_CARDS -> "\u041a\u0430\u0440\u0442\u043e\u0447\u043a\u0438"
                TAB_ID_PLAYERS -> "\u0418\u0433\u0440\u043e\u043a\u0438"
                TAB_ID_STATISTICS -> "\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430"
                TAB_ID_TOURNAMENTS -> "\u0422\u0443\u0440\u043d\u0438\u0440\u044b"
                TAB_ID_COMBO -> "\u041a\u043e\u043c\u0431\u043e"
                else -> return null
            }
            return MarketTypeTabFilter(id, title, lineTypes)
        }

        /**
         * Uses the tournaments id with no markets. Because equality checks idTab only, this equals
         * a tournaments tab built by createById, whatever markets that tab holds.
         */
        fun createOutrightTab() = MarketTypeTabFilter(
            idTab = TAB_ID_TOURNAMENTS,
            titleTab = "\u0422\u0443\u0440\u043d\u0438\u0440\u044b",
            markets = emptySet()
        )

        /**
         * Covers only the two cyber ids plus TAB_ID_ALL, so regular ids such as TAB_ID_TOTAL
         * return null. For TAB_ID_CYBER_MAP the title starts with cardNumber: passing 2 gives a
         * title beginning with "2 ".
         */
        fun createCyberTab(id : Int, cardNumber: Int, lineTypes: Set<Int>) : MarketTypeTabFilter? {
            val title = when (id) {
                TAB_ID_CYBER_MATCH -> "\u041c\u0430\u0442\u0447"
                TAB_ID_CYBER_MAP ->
                    "$cardNumber \u043a\u0430\u0440\u0442\u0430"
                TAB_ID_ALL -> "\u0412\u0441\u0435"
                else -> return null
            }
            return MarketTypeTabFilter(id, title, lineTypes)
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, title, market count, then that many
         * ints. Changing one side alone misreads the parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<MarketTypeTabFilter> = object : Parcelable.Creator<MarketTypeTabFilter> {
            override fun createFromParcel(source: Parcel): MarketTypeTabFilter {
                val idTab = source.readInt()
                val titleTab = source.readString()!!
                val size = source.readInt()
                val markets = mutableSetOf<Int>()
                for(i in 0 until size) {
                    markets.add(source.readInt())
                }
                return MarketTypeTabFilter(
                    idTab = idTab,
                    titleTab = titleTab,
                    markets = markets
                )
            }
            override fun newArray(size: Int): Array<MarketTypeTabFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Filters with the same id are equal even if their titles or markets differ, so a set keeps at
     * most one tab per id.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is MarketTypeTabFilter -> other.idTab == idTab
            else -> false
        }
    }

    override fun hashCode(): Int {
        return idTab
    }

    /**
     * Sorts by a fixed rank, not by id. TAB_ID_TOTAL (3) ranks 2, TAB_ID_COMBO (10) ranks 3 and
     * TAB_ID_FORA (2) ranks 4, so the order is total, combo, fora. Unlisted ids rank 1000 and sort
     * last.
     */
    override fun compareTo(other: MarketTypeTabFilter): Int {
        fun MarketTypeTabFilter.sort() = when (idTab) {
            TAB_ID_ALL -> 0
            TAB_ID_EXODUS -> 1
            TAB_ID_TOTAL -> 2
            TAB_ID_FORA -> 4
            TAB_ID_SCORE -> 5
            TAB_ID_CORNERS -> 6
            TAB_ID_CARDS -> 7
            7 -> 8
            TAB_ID_PLAYERS -> 9
            TAB_ID_STATISTICS ->10
            TAB_ID_COMBO -> 3
            TAB_ID_TOURNAMENTS -> 99
            TAB_ID_CYBER_MATCH -> 100
            TAB_ID_CYBER_MAP -> 101
            else -> 1000
        }
        return this.sort().compareTo(other.sort())
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The count goes first so createFromParcel knows how many ints follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(idTab)
            writeString(titleTab)
            writeInt(markets.size)
            markets.forEach {
                writeInt(it)
            }
        }
    }
}
