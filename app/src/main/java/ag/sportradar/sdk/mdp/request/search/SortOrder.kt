/*
 * Sort direction, sent as "desc" or "asc".
 */
package ag.sportradar.sdk.mdp.request.search

enum class SortOrder {
	Descending,
	Ascending;

	internal fun typeToPropertyName(): String {
		return when (this) {
			Descending -> "desc"
			Ascending -> "asc"
		}
	}
}
