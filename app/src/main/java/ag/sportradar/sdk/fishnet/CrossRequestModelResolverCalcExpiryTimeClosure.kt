/*
 * Cache2k entry processor that turns a time-to-live and an entry's last refresh time into an
 * absolute expiry instant on the accurate clock.
 */
package ag.sportradar.sdk.fishnet

import org.cache2k.processor.EntryProcessor
import org.cache2k.processor.MutableCacheEntry

internal class CrossRequestModelResolverCalcExpiryTimeClosure<K, V>(
    private val resolver: CrossRequestModelResolver,
    private val ttl: Long
) : EntryProcessor<K, V, Long> {

    override fun process(entry: MutableCacheEntry<K, V>?): Long {
        return entry?.let {
            val timePassed = System.currentTimeMillis() - entry.refreshedTime
            // The remaining lifetime is added to the accurate-time provider's current value. For
            // example, with ttl 300000 and 100000 elapsed, the result is accurate now plus 200000.
            // A null entry gives 0.
            ttl - timePassed + resolver.fishnetConfig.accurateTimeProvider.accurateTime.time
        }?: 0L
    }

}
