/*
 * One contest event for a contester: type, name, contest time, optional coordinate, timestamps,
 * source id and a canceled flag.
 */
package ag.sportradar.sdk.core.model

import java.util.Calendar

interface Event<out C : Contester> : SportRadarModel {

    val canceled: Boolean

    val contestTime: ContestTime

    val contester: C

    val coordinate: Coordinate?

    val createdTime: Calendar?

    val name: String

    val sourceId: Long

    val type: EventType

    val updatedTime: Calendar?
}
