package ag.sportradar.sdk.core.model

interface NumberOfSetsOdds : Odds<NumberOfSetsOddsOutcome>
