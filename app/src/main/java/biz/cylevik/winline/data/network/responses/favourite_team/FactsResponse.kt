/*
 * Gson fills both nullable fields from the named JSON keys, and either may come back null.
 */
package biz.cylevik.winline.data.network.responses.favourite_team

import com.google.gson.annotations.SerializedName

class FactsResponse constructor(
    @SerializedName("commentator")
    val commentator: String?,
    @SerializedName("facts")
    val facts: List<FactResponse>?
) {
    companion object {
        /**
         * Builds a new empty instance on every access, with a blank commentator and no facts.
         */
        val mock: FactsResponse
            get() = FactsResponse("", listOf())
    }
}
