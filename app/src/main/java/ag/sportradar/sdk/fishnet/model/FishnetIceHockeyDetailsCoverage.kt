package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.icehockey.IceHockeyDetailsCoverage

class FishnetIceHockeyDetailsCoverage : FishnetDetailsCoverage(), IceHockeyDetailsCoverage {
    /**
     * Set from the feed's "ballspotting" coverage flag.
     */
    override var hasBallCoordinate: Boolean = false
}
