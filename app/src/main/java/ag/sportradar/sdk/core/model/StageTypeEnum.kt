package ag.sportradar.sdk.core.model

enum class StageTypeEnum {
    Qualification, GroupPhase, FinalPhase
}
