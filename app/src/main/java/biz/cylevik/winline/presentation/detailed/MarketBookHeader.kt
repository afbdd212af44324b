/*
 * Holds the data shown for one market book section header.
 */
package biz.cylevik.winline.presentation.detailed

class MarketBookHeader(
    val marketBookId: String,
    val idTab: Int,
    val sort: Double,
    val title: String,
    val useIdTipMarket: List<Int>,
    val isPopular: Boolean,
    val isActive: Boolean,
) {
    /**
     * Equality and hashing use only marketBookId and title, so headers that differ just in sort,
     * tab, markets, popularity or activity count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MarketBookHeader) {
            return other.marketBookId == marketBookId && other.title == title
        }

        return false
    }

    override fun hashCode(): Int {
        return marketBookId.hashCode() + title.hashCode()
    }
}
