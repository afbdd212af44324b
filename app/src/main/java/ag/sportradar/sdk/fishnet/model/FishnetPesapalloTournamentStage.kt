package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.pesapallo.PesapalloStage

class FishnetPesapalloTournamentStage : FishnetTournamentStage(), PesapalloStage
