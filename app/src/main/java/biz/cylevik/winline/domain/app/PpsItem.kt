/*
 * Gson model of one club. Gson sets fields by reflection, so a missing key can leave a non-null
 * property null.
 */
package biz.cylevik.winline.domain.app

import com.google.gson.annotations.SerializedName

data class PpsItem(
    @SerializedName("club_id")
    val id: Int,
    @SerializedName("club_name")
    val title: String,
    @SerializedName("club_address")
    val address: String,
    @SerializedName("club_phone")
    val phone: String,
    @SerializedName("club_hours")
    val workTime: String,
    @SerializedName("club_image_url")
    val imageUrl: String
)
