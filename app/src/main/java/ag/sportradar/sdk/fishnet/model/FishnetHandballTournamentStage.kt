package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.handball.HandballStage

class FishnetHandballTournamentStage : FishnetTournamentStage(), HandballStage
