package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Event
import java.util.concurrent.TimeUnit
import org.cache2k.Cache

/**
 * Creates the cache of served events; entries expire one minute after being written.
 */
object FishnetDataSourceServedEventsCacheClosure2 : () -> Cache<Event<Contester>, Boolean> {
    /**
     * The one-minute expiry is measured from the write, so later reads do not extend an entry's
     * life; the cast is unchecked.
     */
    override fun invoke(): Cache<Event<Contester>, Boolean> {
        return FishnetDataSourceServedEventsCacheCacheClosure2x1().expireAfterWrite(1L, TimeUnit.MINUTES).build() as Cache<Event<Contester>, Boolean>
    }
}
