package ag.sportradar.sdk.core.model

interface WinTennisSetOdds : Odds<HomeAwayNumberOddsOutcome>
