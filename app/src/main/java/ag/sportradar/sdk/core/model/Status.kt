package ag.sportradar.sdk.core.model

interface Status {
    fun getName(): String
}
