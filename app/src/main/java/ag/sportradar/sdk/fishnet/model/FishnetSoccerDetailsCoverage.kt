package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.soccer.SoccerDetailsCoverage

class FishnetSoccerDetailsCoverage : FishnetDetailsCoverage(), SoccerDetailsCoverage {
    /**
     * Set from the feed's "ballspotting" coverage flag.
     */
    override var hasBallCoordinate: Boolean = false
}
