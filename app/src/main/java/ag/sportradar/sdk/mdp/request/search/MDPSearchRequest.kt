package ag.sportradar.sdk.mdp.request.search

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient

/**
 * Full-text search over the search service, one page at a time: startPage counts pages of
 * pageSize hits. Boosters, filters and sorts are sent only when given.
 */
class MDPSearchRequest(
    query: String,
    sportId: Long,
    startPage: Int,
    pageSize: Int,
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
    override val urlPath = "search/advanced"

    init {
        val requestBody = JsonObject()
        requestBody.addProperty("text", query)
        requestBody.addProperty("from", startPage * pageSize)
        requestBody.addProperty("size", pageSize)
        requestBody.addProperty("sportId", sportId)
        boosters?.let { requestBody.add("boosters", Gson().toJsonTree(it.map { booster -> booster.toJsonObject() })) }
        filters?.let { requestBody.add("filters", Gson().toJsonTree(it.map { filter -> filter.toJsonObject() })) }
        sorts?.let { requestBody.add("sorts", Gson().toJsonTree(it.map { sort -> sort.toJsonObject() })) }
        jsonBody = requestBody
    }

    override fun handleParsedModel(parsedModel: MDPSearch?): MDPSearchResponse =
        MDPSearchResponse(parsedModel?.parseResults(lang) ?: emptyList())
}
