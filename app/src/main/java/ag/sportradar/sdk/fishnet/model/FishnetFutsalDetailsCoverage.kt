package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.futsal.FutsalDetailsCoverage

class FishnetFutsalDetailsCoverage : FishnetDetailsCoverage(), FutsalDetailsCoverage {
    /**
     * Set from the feed's "ballspotting" coverage flag.
     */
    override var hasBallCoordinate: Boolean = false
}
