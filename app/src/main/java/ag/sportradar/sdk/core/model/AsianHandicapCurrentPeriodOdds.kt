package ag.sportradar.sdk.core.model

interface AsianHandicapCurrentPeriodOdds : Odds<HomeAwayNumberOddsOutcome>
