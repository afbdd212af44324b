/*
 * Maps integer bonus codes to bonus kinds; null or unknown codes parse to FREE_BET.
 */
package biz.cylevik.winline.data.custom_tournaments

enum class TournamentBonusType(val type: Int) {

    DEPOSIT(1),
    FREE_BET(2);

    companion object {

        fun parse(type: Int?): TournamentBonusType {
            return values().find { it.type == type } ?: FREE_BET
        }
    }
}
