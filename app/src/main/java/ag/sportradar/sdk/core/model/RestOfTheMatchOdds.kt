package ag.sportradar.sdk.core.model

interface RestOfTheMatchOdds : Odds<HomeAwayStringOddsOutcome>
