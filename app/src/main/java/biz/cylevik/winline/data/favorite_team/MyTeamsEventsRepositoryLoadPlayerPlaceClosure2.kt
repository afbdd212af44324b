/*
 * Turns a map of JSON strings keyed by number into the user's PlayerPlaceResponse, parsing with
 * the repository's shared Gson.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.PlayerPlaceResponse

import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.functions.Function

/**
 * Data for user place
 */
internal class MyTeamsEventsRepositoryLoadPlayerPlaceClosure2(
    private val superId: Int,
    private val repository: MyTeamsEventsRepository
) : Function<Map<Int, String>, PlayerPlaceResponse> {
    override fun apply(map: Map<Int, String>): PlayerPlaceResponse {
        val place: String = map[1308] ?: ""
        // A missing key 1308 and an empty string are treated alike: both return getMock(superId)
        // instead of parsing.
        return if (place.isEmpty()) {
            PlayerPlaceResponse.getMock(superId)
        } else {
            repository.gson.fromJson(place, object : TypeToken<PlayerPlaceResponse>() {}.type)
        }
    }
}
