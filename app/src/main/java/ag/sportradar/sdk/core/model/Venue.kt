package ag.sportradar.sdk.core.model

interface Venue : SportRadarModel {
    fun getCity() : String?
    fun getCountry() : Country?
    fun getName() : String?
}
