package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyDetailsCoverage

class FishnetBeachVolleyDetailsCoverage : FishnetDetailsCoverage(), BeachVolleyDetailsCoverage
