/*
 * Gson model of one round-of-32 match; it fills the same five Match properties from JSON, so it
 * can be treated as any other Match.
 */
package biz.cylevik.winline.domain.national_team

import com.google.gson.annotations.SerializedName

class Round32(
    @SerializedName("event_id")
    override val eventId: Int?,
    @SerializedName("event_timestamp")
    override val timestamp: Int?,
    @SerializedName("tv_channel")
    override val tvChannel: String?,
    @SerializedName("teams")
    override val listTeams: List<Teams>,
    @SerializedName("winner")
    override val winnerStatus: Int?
) : Match(eventId, timestamp, tvChannel, listTeams, winnerStatus)
