package ag.sportradar.sdk.core.model

interface RestOfThePeriodOdds : Odds<HomeAwayStringOddsOutcome>
