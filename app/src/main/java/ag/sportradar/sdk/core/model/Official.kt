/*
 * Adds an optional official type string to the shared person fields.
 */
package ag.sportradar.sdk.core.model

interface Official : Person {
    val officialType: String?
}
