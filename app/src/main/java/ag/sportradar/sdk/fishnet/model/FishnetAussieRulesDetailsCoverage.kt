package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.aussierules.AussieRulesDetailsCoverage

class FishnetAussieRulesDetailsCoverage : FishnetDetailsCoverage(), AussieRulesDetailsCoverage
