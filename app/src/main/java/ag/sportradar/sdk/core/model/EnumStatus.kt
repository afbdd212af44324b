/*
 * Status described by a single enum value.
 */
package ag.sportradar.sdk.core.model

interface EnumStatus<E : Enum<E>> : Status {

    val type: E
}
