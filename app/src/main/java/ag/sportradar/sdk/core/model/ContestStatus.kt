package ag.sportradar.sdk.core.model

/**
 * State of a contest as reported by the feed, with its id and display name.
 */
interface ContestStatus {

    val id: Long

    val name: String

    val isNotStarted: Boolean

    val isCanceled: Boolean

    val isInterrupted: Boolean

    val isEnded: Boolean
}
