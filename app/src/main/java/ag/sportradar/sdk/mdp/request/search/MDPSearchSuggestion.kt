/*
 * One suggestion: display text plus the suggested entity's details.
 */
package ag.sportradar.sdk.mdp.request.search

internal data class MDPSearchSuggestion(
    val text: String,
    val details: MDPSearchSuggestionDetails
)
