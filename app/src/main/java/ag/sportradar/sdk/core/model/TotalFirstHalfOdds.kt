package ag.sportradar.sdk.core.model

interface TotalFirstHalfOdds : Odds<OverUnderOddsOutcome>
