/*
 * Maps result kinds to document type strings and back. Contest pairs with "MATCH" and Player with
 * "PERSON".
 */
package ag.sportradar.sdk.mdp.request.search

enum class SearchResultType {
	Tournament,
	Stage,
	Season,
	Contest,
	Team,
	Player;

	internal fun toDocType(): String {
		return when (this) {
			Tournament -> "TOURNAMENT"
			Stage -> "STAGE"
			Season -> "SEASON"
			Contest -> "MATCH"
			Team -> "TEAM"
			Player -> "PERSON"
		}
	}

	internal companion object {

		/**
		 * Matching is exact and case-sensitive; null or any unknown string gives null.
		 */
		internal fun getFromDocType(doc: String?): SearchResultType? {
			when (doc) {
				"PERSON" -> return Player
				"SEASON" -> return Season
				"TOURNAMENT" -> return Tournament
				"TEAM" -> return Team
				"MATCH" -> return Contest
				"STAGE" -> return Stage
			}
			return null
		}
	}
}
