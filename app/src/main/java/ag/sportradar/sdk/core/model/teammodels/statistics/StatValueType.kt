package ag.sportradar.sdk.core.model.teammodels.statistics

enum class StatValueType {
    Number, Extended
}
