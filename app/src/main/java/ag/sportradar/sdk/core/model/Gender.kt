package ag.sportradar.sdk.core.model

enum class Gender {
    Male, Female
}
