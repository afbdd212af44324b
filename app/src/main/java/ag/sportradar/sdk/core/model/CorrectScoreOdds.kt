package ag.sportradar.sdk.core.model

interface CorrectScoreOdds : Odds<ScoresOddsOutcome>
