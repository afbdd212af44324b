package ag.sportradar.sdk.core.model

interface Stadium : Venue {
    fun getCapacity(): Int?
}
