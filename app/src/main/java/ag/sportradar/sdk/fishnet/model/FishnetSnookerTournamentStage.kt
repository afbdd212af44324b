package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.snooker.SnookerStage

class FishnetSnookerTournamentStage : FishnetTournamentStage(), SnookerStage
