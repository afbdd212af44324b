package ag.sportradar.sdk.core.model

interface TwoWayOdds : Odds<HomeAwayOddsOutcome>
