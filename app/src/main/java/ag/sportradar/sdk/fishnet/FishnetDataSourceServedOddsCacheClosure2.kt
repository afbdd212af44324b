package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome
import java.util.concurrent.TimeUnit
import org.cache2k.Cache

/**
 * Creates the cache of served odds; entries expire one minute after being written.
 */
object FishnetDataSourceServedOddsCacheClosure2 : () -> Cache<Odds<OddsOutcome>, Boolean> {
    /**
     * The one-minute expiry is measured from the write, so later reads do not extend an entry's
     * life; the cast is unchecked.
     */
    override fun invoke(): Cache<Odds<OddsOutcome>, Boolean> {
        return FishnetDataSourceServedOddsCacheCacheClosure2x1().expireAfterWrite(1L, TimeUnit.MINUTES).build() as Cache<Odds<OddsOutcome>, Boolean>
    }
}
