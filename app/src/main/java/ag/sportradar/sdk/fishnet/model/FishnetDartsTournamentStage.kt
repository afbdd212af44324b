package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.darts.DartsStage

class FishnetDartsTournamentStage : FishnetTournamentStage(), DartsStage
