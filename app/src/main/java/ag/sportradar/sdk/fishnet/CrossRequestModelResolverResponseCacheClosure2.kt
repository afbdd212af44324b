/*
 * Creates a String-to-Boolean cache whose entries expire five TTL_UNIT after write. No loader is
 * attached.
 */
package ag.sportradar.sdk.fishnet

import org.cache2k.Cache

internal object CrossRequestModelResolverResponseCacheClosure2 : () -> Cache<String, Boolean> {
    override fun invoke(): Cache<String, Boolean> = ResponseCacheBuilder()
        .expireAfterWrite(5, CrossRequestModelResolver.TTL_UNIT)
        .build()
}
