/*
 * Gson model of gesture statistics: a concurrent map from string keys to integer values,
 * serialized under Map; getMock returns a new empty map.
 */
package biz.cylevik.winline.data.user_statistics

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

class UserGesturesStat(
    @SerializedName("Map")
    val map: ConcurrentHashMap<String, Int>
) {
    companion object {

        fun getMock(): UserGesturesStat {
            return UserGesturesStat(ConcurrentHashMap())
        }

        const val TYPING = "typing"
        const val DRAG = "drag"
        const val SWIPE = "swipe"
    }
}
