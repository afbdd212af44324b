package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.icehockey.IceHockeyStage

class FishnetIceHockeyTournamentStage : FishnetTournamentStage(), IceHockeyStage
