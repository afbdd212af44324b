package ag.sportradar.sdk.core.model.teammodels

enum class ServicePosition {
    Left, Right
}
