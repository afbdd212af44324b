package ag.sportradar.sdk.core.model

interface OverUnderOdds : Odds<OverUnderOddsOutcome>
