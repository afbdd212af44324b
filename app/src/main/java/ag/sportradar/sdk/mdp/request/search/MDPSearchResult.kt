/*
 * Search hit holding an entity id, its type and name.
 */
package ag.sportradar.sdk.mdp.request.search

data class MDPSearchResult(
    val id: Long,
    val type: String,
    val name: String
)
