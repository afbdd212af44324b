package ag.sportradar.sdk.core.model.teammodels

enum class PositionMovement {
    Up, Down
}
