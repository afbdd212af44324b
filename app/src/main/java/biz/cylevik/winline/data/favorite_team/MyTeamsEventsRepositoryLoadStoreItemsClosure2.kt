/*
 * Produces the store item list from a map of JSON strings and wraps the result in a Single so a
 * flatMap can return it. The data is read from the entry under key 1304.
 */
package biz.cylevik.winline.data.favorite_team

import biz.cylevik.winline.data.network.responses.favourite_team.StoreItemsResponse

import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Data for store
 */
internal class MyTeamsEventsRepositoryLoadStoreItemsClosure2(
    private val superId: Int,
    private val repository: MyTeamsEventsRepository
) : Function<Map<Int, String>, SingleSource<StoreItemsResponse>> {
    override fun apply(map: Map<Int, String>): SingleSource<StoreItemsResponse> {
        val storeItems = map[1304] ?: ""
        return if (storeItems.isEmpty()) {
            // With no cached data, an empty store with version 0 is emitted rather than an error.
            Single.just(
                StoreItemsResponse(version = 0,
                    superId = superId,
                    marketItems = emptyList())
            )
        } else {
            // The entry is parsed with the repository's shared Gson. Malformed JSON throws inside
            // apply, and RxJava delivers that as an error to the outer stream.
            Single.just(
                repository.gson.fromJson<StoreItemsResponse>(storeItems, object : TypeToken<StoreItemsResponse>() {}.type)
            )
        }
    }
}
