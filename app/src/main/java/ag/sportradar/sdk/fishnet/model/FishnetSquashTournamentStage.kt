package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.squash.SquashStage

class FishnetSquashTournamentStage : FishnetTournamentStage(), SquashStage
