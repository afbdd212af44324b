package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.badminton.BadmintonDetailsCoverage

class FishnetBadmintonDetailsCoverage : FishnetDetailsCoverage(), BadmintonDetailsCoverage
