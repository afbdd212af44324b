package ag.sportradar.sdk.core.model

interface ThreeWayOdds : Odds<HomeAwayOddsOutcome>
