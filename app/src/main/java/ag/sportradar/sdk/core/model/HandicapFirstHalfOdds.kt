package ag.sportradar.sdk.core.model

interface HandicapFirstHalfOdds : Odds<HomeAwayStringOddsOutcome>
