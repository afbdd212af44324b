package ag.sportradar.sdk.core.model

interface HalfTimeWhoWinsTheRestOdds : Odds<HomeAwayStringOddsOutcome>
