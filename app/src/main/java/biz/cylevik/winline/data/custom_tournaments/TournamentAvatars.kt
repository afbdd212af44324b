/*
 * Gson model for the list of available avatar ids; the list and each id may be null, and getEmpty
 * builds an instance with an empty list.
 */
package biz.cylevik.winline.data.custom_tournaments

import com.google.gson.annotations.SerializedName

class TournamentAvatars (
    @SerializedName("available")
    val availableAvatars: List<Id>?
    ) {

        companion object {
            fun getEmpty(): TournamentAvatars {
                return TournamentAvatars(
                    availableAvatars = listOf()
                )
            }
        }

        class Id (
            @SerializedName("id")
            val id: Int?
        )
}
