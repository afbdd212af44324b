package ag.sportradar.sdk.core.model

interface StageType {
    fun getName(): String?
    fun getType(): StageTypeEnum?
}
