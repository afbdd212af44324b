package ag.sportradar.sdk.core.model

interface TwoWayFirstHalfOdds : Odds<HomeAwayOddsOutcome>
