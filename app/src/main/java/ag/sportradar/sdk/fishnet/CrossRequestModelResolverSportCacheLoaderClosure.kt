/*
 * Loader that builds a sport from its id with FishnetSportParser. A null key becomes -1, and every
 * loaded sport gets index -1.
 */
package ag.sportradar.sdk.fishnet

import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser

import org.cache2k.integration.CacheLoader

class CrossRequestModelResolverSportCacheLoaderClosure : CacheLoader<Long, IndexedModel<out Sport<*, *, *,*, *>>>() {

    override fun load(key: Long?): IndexedModel<Sport<*, *, *,*, *>>
            = IndexedModel(FishnetSportParser.create(key ?: -1L, null) as Sport<*, *, *, *, *>, -1)
}
