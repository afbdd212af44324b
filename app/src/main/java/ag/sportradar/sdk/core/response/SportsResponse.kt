package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.Sport

/**
 * The response from a sport request
 * @property sports The list of the sports
 */
data class SportsResponse(val sports: List<Sport<*, *, *, *, *>>) : Response() {

    /**
     * The sports list is non-null. The expiry is set separately and is not copied by copy().
     */
    constructor(sports: List<Sport<*, *, *, *, *>>, expiryTimestamp: Long?) : this(sports) {
        this.expiryTimestamp = expiryTimestamp
    }
}
