package ag.sportradar.sdk.core.model

interface OverUnderIncludingOvertimeOdds : Odds<OverUnderOddsOutcome>
