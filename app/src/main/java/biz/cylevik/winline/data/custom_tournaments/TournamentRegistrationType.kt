package biz.cylevik.winline.data.custom_tournaments

enum class TournamentRegistrationType(val type: Int) {
    SUCCESS(0), //registration success
    UNAVAILABLE(1), //tournament is unavailable for user
    UNKNOWN(2), //unknown error
    NOT_EXIST(3); //tournament ID doesn't correspond to an existing tournament

    companion object {
        /**
         * A null or unrecognised code maps to NOT_EXIST, not to UNKNOWN.
         */
        fun parse(type: Int?) = values().firstOrNull { it.type == type } ?: NOT_EXIST
    }
}
