package ag.sportradar.sdk.core.model

interface TotalCornersOdds : Odds<OverUnderOddsOutcome>
