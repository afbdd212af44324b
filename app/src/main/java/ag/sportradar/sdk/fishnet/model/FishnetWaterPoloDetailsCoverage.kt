package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloDetailsCoverage

class FishnetWaterPoloDetailsCoverage : FishnetDetailsCoverage(), WaterPoloDetailsCoverage
