/*
 * Describes a race length as a number with its name and unit text.
 */
package ag.sportradar.sdk.sports.model.cycling

interface CyclingDistance {
    val distance: Float
    val name: String
    val unit: String
}
