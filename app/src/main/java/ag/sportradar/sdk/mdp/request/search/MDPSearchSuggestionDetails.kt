/*
 * Identifier, name and type of a suggested entity.
 */
package ag.sportradar.sdk.mdp.request.search

internal data class MDPSearchSuggestionDetails(
    val id: Long,
    val name: String,
    val type: String
)
