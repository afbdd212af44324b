/*
 * Gson model holding a nullable list of integers read from userid_mask.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class PingSettingsResponse(@SerializedName("userid_mask") val ids: List<Int>?)
