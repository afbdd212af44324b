/*
 * Groups business, device and gesture statistics into the one object that UserStatisticsHelper
 * publishes.
 */
package biz.cylevik.winline.data.user_statistics

import com.google.gson.annotations.SerializedName

class UserStat(
    @SerializedName("business")
    val business: UserBusinessStat,
    @SerializedName("device")
    val device: UserDeviceStat,
    @SerializedName("gestures")
    val gestures: UserGesturesStat
)
