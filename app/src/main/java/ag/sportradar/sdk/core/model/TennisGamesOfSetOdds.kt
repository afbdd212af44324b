package ag.sportradar.sdk.core.model

interface TennisGamesOfSetOdds : Odds<HomeAwayNumberOddsOutcome>
