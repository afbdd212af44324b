package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.futsal.FutsalStage

class FishnetFutsalTournamentStage : FishnetTournamentStage(), FutsalStage
