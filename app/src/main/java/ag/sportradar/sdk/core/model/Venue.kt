/*
 * A model place with an optional city, country and name.
 */
package ag.sportradar.sdk.core.model

interface Venue : SportRadarModel {
    val city: String?
    val country: Country?
    val name: String?
}
