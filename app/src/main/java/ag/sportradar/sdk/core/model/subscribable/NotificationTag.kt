/*
 * Lists the kinds of entity a notification subscription can target, and maps each kind to and from
 * its string tag.
 */
package ag.sportradar.sdk.core.model.subscribable

enum class NotificationTag {
  Match,
  Team,
  Stage,
  Tournament;

  fun toStringTag(): String {
    val tagString = when (this) {
      Match      -> "match"
      Team       -> "team"
      Stage      -> "tournament"
      Tournament -> "utournament"
    }
    // The tag is uppercased, so Stage gives "TOURNAMENT".
    return tagString.uppercase()
  }

  companion object {
    /**
     * Matching is exact, and any other string gives null.
     */
    fun fromString(stringTag: String): NotificationTag? {
      return when (stringTag) {
        "match" -> Match
        "team" -> Team
        "tournament" -> Stage
        "utournament" -> Tournament
        else -> null
      }
    }
  }
}
