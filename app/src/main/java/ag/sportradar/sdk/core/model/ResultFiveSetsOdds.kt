package ag.sportradar.sdk.core.model

interface ResultFiveSetsOdds : Odds<ScoresOddsOutcome>
