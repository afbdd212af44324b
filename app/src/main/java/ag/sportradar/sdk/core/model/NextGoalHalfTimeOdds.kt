package ag.sportradar.sdk.core.model

interface NextGoalHalfTimeOdds : Odds<HomeAwayStringOddsOutcome>
