package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.OddsOutcome

/**
 * Base of the Fishnet odds outcomes.
 */
abstract class FishnetOddsOutcome : OddsOutcome {
    /**
     * -1 marks an outcome set without an id of its own.
     */
    var id: Long = -1
}
