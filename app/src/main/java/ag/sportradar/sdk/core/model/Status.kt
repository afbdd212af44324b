/*
 * A status identified by a non-null name.
 */
package ag.sportradar.sdk.core.model

interface Status {
    val name: String
}
