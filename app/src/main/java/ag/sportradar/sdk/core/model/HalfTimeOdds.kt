package ag.sportradar.sdk.core.model

interface HalfTimeOdds : Odds<HomeAwayOddsOutcome>
