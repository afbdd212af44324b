package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.squash.SquashDetailsCoverage

class FishnetSquashDetailsCoverage : FishnetDetailsCoverage(), SquashDetailsCoverage
