/*
 * A venue that adds an optional capacity.
 */
package ag.sportradar.sdk.core.model

interface Stadium : Venue {
    val capacity: Int?
}
