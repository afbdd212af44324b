/*
 * Wraps custom screen lookups from CustomScreenDataHolder in RxJava Singles.
 */
package biz.cylevik.winline.data.custom

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.main.CustomScreenResponse
import io.reactivex.rxjava3.core.Single

class CustomRepository {

    fun getDataCustomScreenById(id : Int): Single<Optional<CustomScreenResponse>> {
        // The lookup runs on each subscription, so it sees the current map; an unknown id yields
        // Optional(null), not an error.
        return Single.fromCallable {
            CustomScreenDataHolder.getCustomScreenById(id)?.let { Optional(it) } ?: Optional(null)
        }
    }
    
}
