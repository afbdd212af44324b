package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.sports.model.aussierules.AussieRulesStage

class FishnetAussieRulesTournamentStage : FishnetTournamentStage(), AussieRulesStage
