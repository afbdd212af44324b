package ag.sportradar.sdk.core.model

interface SpreadOdds : Odds<HomeAwayNumberOddsOutcome>
