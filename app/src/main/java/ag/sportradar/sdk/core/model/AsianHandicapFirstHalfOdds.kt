package ag.sportradar.sdk.core.model

interface AsianHandicapFirstHalfOdds : Odds<HomeAwayNumberOddsOutcome>
