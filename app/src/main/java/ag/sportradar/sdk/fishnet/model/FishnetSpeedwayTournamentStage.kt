package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.speedway.SpeedwayStage

class FishnetSpeedwayTournamentStage : FishnetTournamentStage(), SpeedwayStage
