package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeStage

class FishnetCounterStrikeTournamentStage : FishnetTournamentStage(), CounterStrikeStage
