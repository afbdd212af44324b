package ag.sportradar.sdk.core.model

interface WhoScoresXthPointOdds : Odds<HomeAwayNumberOddsOutcome>
