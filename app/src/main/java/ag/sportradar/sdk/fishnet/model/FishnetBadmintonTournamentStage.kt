package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.badminton.BadmintonStage

class FishnetBadmintonTournamentStage : FishnetTournamentStage(), BadmintonStage
