/*
 * Status whose current state is a possibly null enum value.
 */
package ag.sportradar.sdk.core.model

interface EnumCurrentStatus<E : Enum<E>> : ContestStatus {

    val currentStatus: E?
}
