package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.floorball.FloorballStage

class FishnetFloorballTournamentStage : FishnetTournamentStage(), FloorballStage
