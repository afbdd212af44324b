package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.dota.DotaStage

class FishnetDotaTournamentStage : FishnetTournamentStage(), DotaStage
