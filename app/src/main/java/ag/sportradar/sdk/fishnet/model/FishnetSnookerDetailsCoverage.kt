package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.snooker.SnookerDetailsCoverage

class FishnetSnookerDetailsCoverage : FishnetDetailsCoverage(), SnookerDetailsCoverage
