package ag.sportradar.sdk.core.model

interface GoalNoGoalOdds : Odds<GoalNoGoalOddsOutcome>
