package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.OddsComparison

/**
 * Data class containing a odds comparison
 * @property comparison Data class containing an odds comparison
 */
data class OddsComparisonResponse(val comparison: OddsComparison?) : Response() {

    /**
     * Comparison may be null. The expiry lives outside the data-class fields, so equals and copy()
     * never carry it.
     */
    constructor(comparison: OddsComparison?, expiryTimestamp: Long?) : this(comparison) {
        this.expiryTimestamp = expiryTimestamp
    }
}
