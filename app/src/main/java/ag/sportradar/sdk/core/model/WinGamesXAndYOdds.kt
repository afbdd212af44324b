package ag.sportradar.sdk.core.model

interface WinGamesXAndYOdds : Odds<HomeAwaySetGamesOddsOddsOutcome>
