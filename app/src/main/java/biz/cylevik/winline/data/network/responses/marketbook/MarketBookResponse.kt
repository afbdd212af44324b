/*
 * Describes one market book entry whose data is a list nested three levels deep. Each item is
 * either plain text or a button whose value carries idTipMarket, odd_number and text. Both kinds
 * share the ItemResponse base, so code reading data can use type and idTipMarket without knowing
 * which kind it holds.
 */
package biz.cylevik.winline.data.network.responses.marketbook

class MarketBookResponse(
    val id: String,
    val name: String,
    val sort: Double,
    val idTab: Int,
    val marketType: Int,
    val prTipMarket: Int,
    val popular: Any?,
    val useIdTipMarket: List<Int>,
    val data: List<List<List<ItemResponse>>>,
    val active: Boolean?,
) {

    /**
     * Open so both item kinds can extend it, and idTipMarket is open so BtnResponse can take it
     * from value.
     */
    open class ItemResponse(
        val type: String,
        open val idTipMarket: String,
    )

    class TextResponse(
        type: String,
        idTipMarket: String,
        val value: String,
    ) : ItemResponse(type, idTipMarket)

    /**
     * idTipMarket is read from value, so both always match, also when Gson builds the item
     * without calling this constructor.
     */
    class BtnResponse(
        type: String,
        val value: Value
    ) : ItemResponse(type, value.idTipMarket) {
        override val idTipMarket: String get() = value.idTipMarket

        class Value(
            val idTipMarket: String,
            val odd_number: Int,
            val text: String
        )
    }
}
