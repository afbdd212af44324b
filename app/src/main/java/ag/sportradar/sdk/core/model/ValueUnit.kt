package ag.sportradar.sdk.core.model

enum class ValueUnit {
    Count, Percentage, Index, Minutes, Seconds, Date, Factor, String, Other
}
