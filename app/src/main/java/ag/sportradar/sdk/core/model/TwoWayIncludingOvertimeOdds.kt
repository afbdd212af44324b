package ag.sportradar.sdk.core.model

interface TwoWayIncludingOvertimeOdds : Odds<HomeAwayOddsOutcome>
