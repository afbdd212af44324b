package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.baseball.BaseballStage

class FishnetBaseballTournamentStage : FishnetTournamentStage(), BaseballStage
