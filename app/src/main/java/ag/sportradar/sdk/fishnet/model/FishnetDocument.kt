/*
 * Contract for a feed document: its id, document name and uId.
 */
package ag.sportradar.sdk.fishnet.model

internal interface FishnetDocument {
    val id: Long
    val documentName: String
    val uId: Long
}
