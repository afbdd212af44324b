package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballStage

class FishnetAmericanFootballTournamentStage : FishnetTournamentStage(), AmericanFootballStage
