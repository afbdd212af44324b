package ag.sportradar.sdk.core.model

interface Country : SportRadarModel {

    val continent: String?

    val countryAbbr: String?

    /**
     * countryCode and countryAbbr are held as separate values.
     */
    val countryCode: String?
    /**
     * Name of the country - Not localized.
     */
    val name: String
}
