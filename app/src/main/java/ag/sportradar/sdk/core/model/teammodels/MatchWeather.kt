package ag.sportradar.sdk.core.model.teammodels

enum class MatchWeather {
    Good, Medium, Bad, Indoor, Extreme
}
