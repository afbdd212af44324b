package ag.sportradar.sdk.core.model

interface TotalGamesInMatchOdds : Odds<OverUnderOddsOutcome>
