package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * The response from a stage request
 * @property stage The stage
 */
data class StageResponse<T : TournamentStage>(val stage: T?) : Response() {

    /**
     * Stage may be null. The expiry is set after construction and excluded from equals.
     */
    constructor(stage: T?, expiryTimestamp: Long?) : this(stage) {
        this.expiryTimestamp = expiryTimestamp
    }
}
