/*
 * Point in contest time: minutes, seconds, injury time and kind of time.
 */
package ag.sportradar.sdk.core.model

interface ContestTime {

    val injuryTime: Int

    val minutes: Int?

    val seconds: Int?

    val timeType: ContestTimeType?
}
