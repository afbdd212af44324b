package ag.sportradar.sdk.core.model

interface NextGoalOdds : Odds<HomeAwayStringOddsOutcome>
