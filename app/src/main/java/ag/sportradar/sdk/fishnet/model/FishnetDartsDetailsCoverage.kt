package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.darts.DartsDetailsCoverage

class FishnetDartsDetailsCoverage : FishnetDetailsCoverage(), DartsDetailsCoverage
