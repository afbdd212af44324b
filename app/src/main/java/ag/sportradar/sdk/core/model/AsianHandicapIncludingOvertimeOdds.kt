package ag.sportradar.sdk.core.model

interface AsianHandicapIncludingOvertimeOdds : Odds<HomeAwayNumberOddsOutcome>
