/*
 * Groups tournaments by category as a response, and the secondary constructor can also carry an
 * expiry timestamp.
 */
package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Category
import ag.sportradar.sdk.core.model.Tournament

/**
 * Model for tournament categories response.
 */
data class TournamentCategoriesResponse<T : Tournament>(
    val mapping: Map<Category, List<T>>
) : Response() {

    constructor(
        mapping: Map<Category, List<T>>,
        expiryTimestamp: Long?
    ) : this(mapping) {
        // This inherited field is left out of equals, hashCode and copy.
        this.expiryTimestamp = expiryTimestamp
    }
}
