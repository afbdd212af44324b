package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.bandy.BandyStage

class FishnetBandyTournamentStage : FishnetTournamentStage(), BandyStage
