package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.ModelDetails

/**
 * The response from a details request
 * @property details The details data model
 * @param D The type of details data model
 */
data class DetailsResponse<D : ModelDetails>(val details: D?) : Response() {

    /**
     * Details may be null. The expiry is kept outside the data-class fields, so equality ignores
     * it and copy() resets it.
     */
    constructor(details: D?, expiryTimestamp: Long?) : this(details) {
        this.expiryTimestamp = expiryTimestamp
    }
}
