package ag.sportradar.sdk.core.model

interface OverUnderCurrentPeriodOdds : Odds<OverUnderOddsOutcome>
