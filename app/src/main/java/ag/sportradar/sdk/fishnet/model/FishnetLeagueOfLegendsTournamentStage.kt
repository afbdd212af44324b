package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsStage

class FishnetLeagueOfLegendsTournamentStage : FishnetTournamentStage(), LeagueOfLegendsStage
