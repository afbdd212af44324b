package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyStage

class FishnetFieldHockeyTournamentStage : FishnetTournamentStage(), FieldHockeyStage
