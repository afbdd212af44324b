/*
 * Maps server codes to tournament access modes, treating null or unknown codes as
 * AVAILABLE_TO_ALL.
 */
package biz.cylevik.winline.data.custom_tournaments

enum class TournamentType(val type: Int) {
    AVAILABLE_TO_ALL(0),
    AVAILABLE_TO_DATE(1),
    AVAILABLE_TO_INVITATION(2);

    companion object {
        fun parse(type: Int?) = values().firstOrNull { it.type == type } ?: AVAILABLE_TO_ALL
    }
}
