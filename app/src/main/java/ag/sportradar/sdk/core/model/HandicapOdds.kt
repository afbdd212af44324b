package ag.sportradar.sdk.core.model

interface HandicapOdds : Odds<HomeAwayStringOddsOutcome>
