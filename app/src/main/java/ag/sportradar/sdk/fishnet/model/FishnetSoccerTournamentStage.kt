package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.soccer.SoccerStage

class FishnetSoccerTournamentStage : FishnetTournamentStage(), SoccerStage
