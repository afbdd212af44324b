package ag.sportradar.sdk.core.model

interface DoubleChanceOdds : Odds<DoubleChanceOddsOutcome>
