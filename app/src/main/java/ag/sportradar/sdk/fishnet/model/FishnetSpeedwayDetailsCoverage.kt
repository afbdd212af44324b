package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.speedway.SpeedwayDetailsCoverage

class FishnetSpeedwayDetailsCoverage : FishnetDetailsCoverage(), SpeedwayDetailsCoverage
