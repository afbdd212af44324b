package ag.sportradar.sdk.core.model

interface RaceToXPointsOdds : Odds<HomeAwayNumberOddsOutcome>
