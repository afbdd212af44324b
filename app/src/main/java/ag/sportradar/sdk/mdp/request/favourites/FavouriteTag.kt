/*
 * Maps favourite kinds to server tag strings and back. Stage maps to TOURNAMENT, and Tournament
 * maps to UNIQUE_TOURNAMENT.
 */
package ag.sportradar.sdk.mdp.request.favourites

/**
 * Favorite tags
 */
enum class FavouriteTag {
    Match, Team, Stage, Tournament;

    fun toStringTag(): String = when (this) {
        Match -> "MATCH"
        Team -> "TEAM"
        Stage -> "TOURNAMENT"
        Tournament -> "UNIQUE_TOURNAMENT"
    }

    override fun toString() = this.toStringTag()

    companion object {
        // Matching is case-insensitive, so "Unique_Tournament" yields Tournament; unknown strings
        // yield null.
        fun fromString(stringTag: String): FavouriteTag? = when (stringTag.lowercase()) {
            "match" -> Match
            "team" -> Team
            "tournament" -> Stage
            "unique_tournament" -> Tournament
            else -> null
        }
    }
}
