package ag.sportradar.sdk.core.model.teammodels

enum class PitchCondition {
    Good, Medium, Bad
}
