/*
 * Lists the searchable fields and maps each to its wire name. Some names differ, such as
 * TournamentIds to "lookup" and Type to "docType".
 */
package ag.sportradar.sdk.mdp.request.search

enum class ResultPropertyType {
	Id,
	Type,
	Name,
	SportId,
	TournamentIds,
	Country,
	IsYouth,
	IsWomen,
	CountryCode;

	internal fun toPropertyName(): String {
		return when (this) {
			Id -> "id"
			Type -> "docType"
			Name -> "name"
			SportId -> "sportId"
			TournamentIds -> "lookup"
			Country -> "country"
			CountryCode -> "countryCode"
			IsYouth -> "youth"
			IsWomen -> "women"
		}
	}
}
