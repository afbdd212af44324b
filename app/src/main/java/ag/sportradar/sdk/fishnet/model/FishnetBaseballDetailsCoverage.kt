package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.baseball.BaseballDetailsCoverage

class FishnetBaseballDetailsCoverage : FishnetDetailsCoverage(), BaseballDetailsCoverage
