/*
 * Holds one season id, which Gson maps to the JSON key SeasonId.
 */
package biz.cylevik.winline.data.network.responses.battle_pass

import com.google.gson.annotations.SerializedName

class RegisterBody(
    @SerializedName("SeasonId")
    val seasonId: Int
)
