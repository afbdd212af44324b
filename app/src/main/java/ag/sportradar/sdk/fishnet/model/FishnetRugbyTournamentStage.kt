package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.rugby.RugbyStage

class FishnetRugbyTournamentStage : FishnetTournamentStage(), RugbyStage
