/*
 * Describes one club as Gson maps it from the club_* JSON keys; every field is non-null in Kotlin:
 * id, name, address, phone, hours and image URL.
 */
package biz.cylevik.winline.domain.app

import com.google.gson.annotations.SerializedName

data class ClubsItem(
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
