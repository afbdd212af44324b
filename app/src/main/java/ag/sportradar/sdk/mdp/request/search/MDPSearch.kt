package ag.sportradar.sdk.mdp.request.search

/**
 * Body of a search service answer: the hits, each with its text and details.
 */
data class MDPSearch internal constructor(
    internal val suggestions: List<MDPSearchSuggestion>?
) {
    /**
     * Hits in service order. The service already answers in the request language (lang), so the
     * names are taken as given; a hit with a blank name falls back to its text, and a hit that
     * Gson left without details is skipped.
     */
    @Suppress("UNUSED_PARAMETER", "SENSELESS_COMPARISON")
    fun parseResults(lang: String): List<MDPSearchResult> =
        suggestions.orEmpty().mapNotNull { suggestion ->
            val details = suggestion.details ?: return@mapNotNull null
            MDPSearchResult(details.id, details.type, details.name.ifBlank { suggestion.text })
        }
}
