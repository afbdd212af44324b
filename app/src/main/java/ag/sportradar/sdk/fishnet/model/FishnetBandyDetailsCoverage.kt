package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.bandy.BandyDetailsCoverage

class FishnetBandyDetailsCoverage : FishnetDetailsCoverage(), BandyDetailsCoverage {
    /**
     * Set from the feed's "ballspotting" coverage flag.
     */
    override var hasBallCoordinate: Boolean = false
}
