/*
 * Maps integer prize codes to prize kinds; parse returns FREE_BETS for null or unknown codes.
 */
package biz.cylevik.winline.data.custom_tournaments

enum class PrizeType(val type: Int) {

    MONEY(1),
    FREE_BETS(2),
    MONEY_AND_FREE_BETS(3);

    companion object {

        fun parse(type: Int?): PrizeType {
            return values().find { it.type == type } ?: FREE_BETS
        }
    }
}
