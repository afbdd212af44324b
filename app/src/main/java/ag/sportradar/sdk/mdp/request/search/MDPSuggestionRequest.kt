/*
 * Builds the JSON POST body for an advanced autocomplete query and maps the parsed search model to
 * a response. The inherited request flow adds the JSON content type, the token check and the URL.
 */
package ag.sportradar.sdk.mdp.request.search

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient

class MDPSuggestionRequest(
    query: String,
    sportId: Long,
    maxResults: Int,
    private val lang: String,
    boosters: List<ResultBooster>?,
    filters: List<ResultFilter<out Any?>>?,
    sorts: List<ResultSorting>?,
    tokenResolver: MDPTokenResolver?,
    executorService: ExecutorWrapper,
    httpClient: OkHttpClient
) : SJARequest<MDPSearch, MDPSearchResponse>(
	tokenResolver, executorService, AbstractHTTPRequest.RequestMethod.POST, MDPSearch::class.java, httpClient
) {

    /**
     * getUrl places this after the base URL and a slash.
     */
    override val urlPath = "autocomplete/advanced"

    /**
     * Fills jsonBody once, at construction. Fuzzy search stays on, while match decay and automatic
     * match boosting are off. For query "abc", maxResults 5 and sportId 1, the body begins
     * {"text":"abc","size":5,"sportId":1,...}.
     */
    init {
        val requestBody = JsonObject()
        requestBody.addProperty("text", query)
        requestBody.addProperty("size", maxResults)
        requestBody.addProperty("sportId", sportId)
        requestBody.addProperty("applyMatchDecay", false)
        requestBody.addProperty("autoApplyMatchBoost", false)
        requestBody.addProperty("disableFuzzySearch", false)

        // A null list leaves the key out entirely, but an empty list still sends an empty array.
        // Filters and sorts below follow the same rule.
        boosters?.let { notNullBoosters ->
            requestBody.add(
                "boosters",
                Gson().toJsonTree(notNullBoosters.map { it.toJsonObject() })
            )
        }

        filters?.let { notNullFilters ->
            requestBody.add(
                "filters",
                Gson().toJsonTree(notNullFilters.map { it.toJsonObject() })
            )
        }

        sorts?.let { notNullSorts ->
            requestBody.add(
                "sorts",
                Gson().toJsonTree(notNullSorts.map { it.toJsonObject() })
            )
        }

        jsonBody = requestBody
    }

    override fun handleParsedModel(parsedModel: MDPSearch?): MDPSearchResponse {
        // A null model gives an empty result list instead of failing; lang is passed through to
        // the parsing of each result.
        return MDPSearchResponse(parsedModel?.parseResults(lang) ?: emptyList())
    }
}
