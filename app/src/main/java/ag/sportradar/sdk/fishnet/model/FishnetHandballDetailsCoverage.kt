package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.handball.HandballDetailsCoverage

class FishnetHandballDetailsCoverage : FishnetDetailsCoverage(), HandballDetailsCoverage
