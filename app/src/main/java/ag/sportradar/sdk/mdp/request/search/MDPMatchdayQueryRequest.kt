package ag.sportradar.sdk.mdp.request.search

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPTokenResolver
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.Date
import okhttp3.OkHttpClient

/**
 * Search for matches of one period: startDate and endDate bound the match days and are sent as
 * epoch milliseconds only when given. Filters and sorts are sent only when given.
 */
class MDPMatchdayQueryRequest(
    query: String,
    sportId: Long,
    startDate: Date?,
    endDate: Date?,
    private val lang: String,
    filters: List<ResultFilter<out Any?>>?,
    sorts: List<ResultSorting>?,
    tokenResolver: MDPTokenResolver?,
    executorService: ExecutorWrapper,
    httpClient: OkHttpClient
) : SJARequest<MDPSearch, MDPSearchResponse>(
    tokenResolver, executorService, AbstractHTTPRequest.RequestMethod.POST, MDPSearch::class.java, httpClient
) {
    override val urlPath = "matchday/advanced"

    init {
        val requestBody = JsonObject()
        requestBody.addProperty("text", query)
        requestBody.addProperty("sportId", sportId)
        startDate?.let { requestBody.addProperty("startDate", it.time) }
        endDate?.let { requestBody.addProperty("endDate", it.time) }
        filters?.let { requestBody.add("filters", Gson().toJsonTree(it.map { filter -> filter.toJsonObject() })) }
        sorts?.let { requestBody.add("sorts", Gson().toJsonTree(it.map { sort -> sort.toJsonObject() })) }
        jsonBody = requestBody
    }

    override fun handleParsedModel(parsedModel: MDPSearch?): MDPSearchResponse =
        MDPSearchResponse(parsedModel?.parseResults(lang) ?: emptyList())
}
