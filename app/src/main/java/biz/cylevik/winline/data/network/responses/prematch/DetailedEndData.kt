/*
 * EndData batch of prematch responses tagged with an event id and two team ids.
 */
package biz.cylevik.winline.data.network.responses.prematch

class DetailedEndData(
    val eventId: Int,
    val firstTeamId: Int, val secondTeamId: Int,
    items: List<PrematchResponses>
) : EndData(items)
