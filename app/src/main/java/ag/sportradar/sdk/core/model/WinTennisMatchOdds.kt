package ag.sportradar.sdk.core.model

interface WinTennisMatchOdds : Odds<HomeAwayOddsOutcome>
