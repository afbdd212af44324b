package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyDetailsCoverage

class FishnetFieldHockeyDetailsCoverage : FishnetDetailsCoverage(), FieldHockeyDetailsCoverage {
    /**
     * Set from the feed's "ballspotting" coverage flag.
     */
    override var hasBallCoordinate: Boolean = false
}
