package ag.sportradar.sdk.core.model

interface CurrentPeriodOdds : Odds<HomeAwayNumberOddsOutcome>
