package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.basketball.BasketballStage

class FishnetBasketballTournamentStage : FishnetTournamentStage(), BasketballStage
