package ag.sportradar.sdk.core.model

interface DrawNoBetOdds : Odds<HomeAwayOddsOutcome>
