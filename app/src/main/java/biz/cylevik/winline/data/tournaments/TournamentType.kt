/*
 * Maps the integer codes 1, 2 and 3 to tournament types; parse returns DAY for any other code.
 */
package biz.cylevik.winline.data.tournaments

enum class TournamentType(val type: Int) {
    DAY(1),
    WEEK(2),
    MONTH(3);

    companion object {
        fun parse(type: Int): TournamentType {
            return values().firstOrNull { it.type == type } ?: DAY
        }
    }
}
