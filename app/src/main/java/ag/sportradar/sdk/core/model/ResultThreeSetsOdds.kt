package ag.sportradar.sdk.core.model

interface ResultThreeSetsOdds : Odds<ScoresOddsOutcome>
