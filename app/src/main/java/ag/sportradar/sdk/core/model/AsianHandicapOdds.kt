package ag.sportradar.sdk.core.model

interface AsianHandicapOdds : Odds<HomeAwayNumberOddsOutcome>
