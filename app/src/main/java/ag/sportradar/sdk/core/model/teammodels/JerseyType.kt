package ag.sportradar.sdk.core.model.teammodels

enum class JerseyType {
    ShortSleeves, LongSleeves, NoSleeves
}
