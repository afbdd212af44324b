/*
 * Immutable holder for the thirteen balance fields, whose constructor parameter order must match
 * the read order in BalanceParser.
 */
package biz.cylevik.winline.data.network.responses.auth

class BalanceResponse(
    val inGameValue: Double,
    val totalValue: Double,
    val inputsCount: Double,
    val tax: Double,
    val bonuses: Int,
    val login: String,
    val state24: Byte,
    val bonus24Sum: Double,
    val bonus24RollOnSum: Double,
    val isCUPIS: Byte,
    val idCallCenter: Byte,
    val betDaily: Int,
    val depositDaily: Int
) {
}
