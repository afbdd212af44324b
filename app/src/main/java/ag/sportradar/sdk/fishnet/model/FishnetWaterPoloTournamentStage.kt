package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloStage

class FishnetWaterPoloTournamentStage : FishnetTournamentStage(), WaterPoloStage
