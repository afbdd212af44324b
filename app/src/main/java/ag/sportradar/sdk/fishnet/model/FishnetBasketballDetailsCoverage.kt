package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.basketball.BasketballDetailsCoverage

class FishnetBasketballDetailsCoverage : FishnetDetailsCoverage(), BasketballDetailsCoverage {
    /**
     * Set from the feed's "ballspotting" coverage flag.
     */
    override var hasBallCoordinate: Boolean = false
}
