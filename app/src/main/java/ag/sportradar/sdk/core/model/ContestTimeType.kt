package ag.sportradar.sdk.core.model

enum class ContestTimeType {
    Regular, BeforeKickoff, DuringHalftime, AfterMatchEnd, OnBench
}
