package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyStage

class FishnetBeachVolleyTournamentStage : FishnetTournamentStage(), BeachVolleyStage
