/*
 * Specializes the token wrapper for a FishnetDataSource. After the base resolution step, each call
 * replaces the source's additional headers with a single Authorization Bearer header built from
 * the resolver's current token.
 */
package ag.sportradar.sdk.datasource

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.fishnet.FishnetDataSource
import ag.sportradar.sdk.mdp.MDPTokenResolver

internal open class PlaybackDataSourceMDPLogin(
    originalDatasource: FishnetDataSource,
    tokenResolver: MDPTokenResolver?,
    executor: ExecutorWrapper
) : DataSourceWithMDPLogin<FishnetDataSource>(originalDatasource, tokenResolver, executor) {

    override fun verifyMDPJWTToken() {
        super.verifyMDPJWTToken()
        originalDatasource.fishnetConfig.additionalHeaders = mutableMapOf("Authorization" to "Bearer ${tokenResolver?.currentToken}")
    }
}
