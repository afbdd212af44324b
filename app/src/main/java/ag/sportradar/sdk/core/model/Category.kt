/*
 * Competition that may also name the country it belongs to.
 */
package ag.sportradar.sdk.core.model

interface Category : Competition {

    val country: Country?
}
