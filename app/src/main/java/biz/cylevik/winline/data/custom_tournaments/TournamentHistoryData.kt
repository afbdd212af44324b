/*
 * Pairs a tournament id with the user's place and reward state, and parse maps any unknown byte to
 * NO.
 */
package biz.cylevik.winline.data.custom_tournaments

class TournamentHistoryData(
    val tournamentId: Int,
    val place: Int,
    val rewardType: Type
) {
    enum class Type(val type: Byte) {
        NO(0),
        CAN_TAKE(1),
        CANT_TAKE(2);

        companion object {
            fun parse(type: Byte) = values().firstOrNull { it.type == type } ?: NO
        }
    }
}
