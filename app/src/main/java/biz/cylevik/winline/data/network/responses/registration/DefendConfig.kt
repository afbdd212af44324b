/*
 * Maps a JSON object through Gson @SerializedName keys, and every field is nullable, so callers
 * must handle absent keys.
 */
package biz.cylevik.winline.data.network.responses.registration

import com.google.gson.annotations.SerializedName

data class DefendConfig(
    @SerializedName("page")
    val page: Int?,
    @SerializedName("rq_cnt")
    val rq_cnt: Int?,
    @SerializedName("rq_tm")
    val rq_tm: Int?,
    @SerializedName("lrd_tm")
    val lrd_tm: Int?,
    @SerializedName("ldr")
    val ldr: Boolean?,
    @SerializedName("reg")
    val reg: Int?,
    @SerializedName("se")
    val garreTecKey: String?
) {
}
