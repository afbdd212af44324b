/*
 * Resolves the StoreProductInfo for one article. A value already present is returned at once.
 * Otherwise it is requested from a primary URL and, after any failure or a 20-second timeout, from
 * a second URL. A successful answer is stored in the repository's articleStoreProductInfo map
 * under the article before it is emitted.
 */
package biz.cylevik.winline.data.favorite_team

import androidx.collection.ArrayMap

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Request storeProductInfo
 */
internal class MyTeamsEventsRepositoryLoadStoreProductInfoClosure2(
    private val article: String,
    private val repository: MyTeamsEventsRepository
) : Function<Optional<StoreProductInfo>, SingleSource<StoreProductInfo>> {
    override fun apply(optional: Optional<StoreProductInfo>): SingleSource<StoreProductInfo> {
        // When the incoming Optional carries data, that data is emitted unchanged and no request
        // is made.
        optional.data?.let { info ->
            return Single.just(info)
        }
        val host = MyTeamsEventsRepository.STORE_PRODUCT_INFO_URL
        val hostMobile = MyTeamsEventsRepository.STORE_PRODUCT_INFO_URL_NEW
        return repository.storeService
            .loadStoreProduceInfo("$host$article")
            .timeout(20L, TimeUnit.SECONDS)
            .onErrorResumeNext {
                // The fallback runs only after the first request errors or times out, and it has
                // its own 20-second limit. The worst case therefore waits about 40 seconds before
                // an error reaches the subscriber.
                repository.storeService
                    .loadStoreProduceInfo("$hostMobile$article")
                    .timeout(20L, TimeUnit.SECONDS)
            }.map { storeProductInfo ->
                // The requests answer on their own threads at once, so the map is filled under the
                // repository's lock, as loadStoreProductInfo reads it.
                synchronized(repository) {
                    // The map is created lazily on the first stored answer. The null check and the
                    // put sit in one block, so two answers cannot each create a map and lose an
                    // entry.
                    if (repository.articleStoreProductInfo == null) {
                        repository.articleStoreProductInfo = ArrayMap()
                    }
                    repository.articleStoreProductInfo?.put(article, storeProductInfo)
                }
                storeProductInfo
            }
    }
}
