/*
 * Holds one market as a plain value: identity and display fields plus a grid of items, where each
 * cell is a button item with an odd number and text or a text item with a value. Two books are
 * equal when both id and prTipMarket match, while hashing uses id alone.
 */
package biz.cylevik.winline.domain.marketbook

class MarketBook(
    val id: String,
    val name: String,
    val marketType: Int,
    val prTipMarket: Int,
    val idTab: Int,
    val sort: Double,
    val isPopular: Boolean,
    val useIdTipMarket: List<Int>,
    val data: MarketBookData,
    val isActive: Boolean,
) {
    open class Item(
        val type: String,
        val idTipMarket: Int
    ) {
        override fun toString(): String {
            return "type = $type, " +
                    "idTipMarket = $idTipMarket"
        }
    }

    class ItemBtn(
        type: String,
        idTipMarket: Int,
        val oddNumber: Int,
        val text: String
    ) : Item(type, idTipMarket) {
    }

    class ItemText(
        type: String,
        idTipMarket: Int,
        val value: String
    ) : Item(type, idTipMarket)

    /**
     * Rows of items; printing it goes through Item.toString, so only type and idTipMarket appear,
     * never oddNumber, text or value.
     */
    class MarketBookData(
        val data: List<List<Item>>
    ) {
        override fun toString(): String {
            return "data = $data"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is MarketBook) {
            // Books sharing an id but not prTipMarket are unequal yet hash alike, which keeps
            // equals and hashCode consistent.
            return other.id == this.id && other.prTipMarket == this.prTipMarket
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "id = $id, " +
                "name = $name, " +
                "marketType = $marketType, " +
                "prTipMarket = $prTipMarket, " +
                "idTab = $idTab, " +
                "sort = $sort, " +
                "isPopular = $isPopular, " +
                "useIdTipMarket = $useIdTipMarket, " +
                "data = $data, " +
                "active = $isActive"
    }
}
