package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * The response from a stages request
 * @property stages The list of the stages
 */
data class StagesResponse<T : TournamentStage>(val stages: List<T>?) : Response() {

    /**
     * Stages may be null. The expiry is set after construction, so copy() returns null expiry.
     */
    constructor(stages: List<T>?, expiryTimestamp: Long?) : this(stages) {
        this.expiryTimestamp = expiryTimestamp
    }
}
